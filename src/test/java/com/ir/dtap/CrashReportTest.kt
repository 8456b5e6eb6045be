package com.ir.dtap

import android.app.job.JobScheduler
import android.content.Context
import android.os.Bundle
import org.acra.ACRA
import org.acra.config.CoreConfiguration
import org.acra.sender.JobSenderService
import org.acra.sender.SendingConductor
import org.acra.util.IOUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J26: crash reports. App.initAcra sets up ACRA with its HTTP sender pointed at the crash-report
 * endpoint. ACRA writes the report and leaves sending to its JobSenderService, which Android runs
 * in the ":acra" process; Robolectric only records the scheduled job, so the test does what that
 * job does (ACRA's SendingConductor with the job's own extras) and then asks the server.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    @Test
    fun caughtExceptionIsReportedToTheCrashEndpoint() {
        val app = RuntimeEnvironment.getApplication()
        val before = TestServer.server.crashReports().size
        val marker = "crash report test " + System.nanoTime()

        ACRA.errorReporter.handleSilentException(IllegalStateException(marker))

        val jobs = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        TestServer.waitFor("the sender job") {
            jobs.allPendingJobs.any { it.service.className == JobSenderService::class.java.name }
        }
        val extras = Bundle(jobs.allPendingJobs.first { it.service.className == JobSenderService::class.java.name }.extras)
        val config = IOUtils.deserialize(CoreConfiguration::class.java, extras.getString("acraConfig"))!!
        SendingConductor(app, config).sendReports(false, extras)

        val reports = TestServer.server.crashReports()
        assertEquals(before + 1, reports.size)
        val report = reports.last()
        assertTrue(report, marker in report)
        // The configured fields are sent (ACRA adds its report id, date and silent flag), no others.
        assertTrue(report, "\"APP_VERSION_NAME\"" in report && "\"ANDROID_VERSION\"" in report && "\"PHONE_MODEL\"" in report)
        assertFalse(report, "\"LOGCAT\"" in report || "\"DEVICE_FEATURES\"" in report || "\"BUILD\"" in report)
    }
}
