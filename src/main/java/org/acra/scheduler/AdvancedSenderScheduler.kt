package org.acra.scheduler

import android.app.job.JobInfo
import android.content.Context
import android.os.Build
import o9.a_2
import o9.e_2
import o9.m_2
import org.acra.plugins.HasConfigPlugin
import y9.b_2
import y9.d

/**
 * A more advanced sender scheduler that checks device condition like
 * charging and battery level before send reports
 */
class AdvancedSenderScheduler private constructor(context: Context, config: e_2) : b_2(context, config) {
    private val c: m_2 = a_2.b(config, m_2::class.java)

    override fun c(builder: JobInfo.Builder) {
        builder
                .setRequiredNetworkType(c.d())
                .setRequiresCharging(c.b())
                .setRequiresDeviceIdle(c.c())
        // JobScheduler refuses to build a job with no constraints and no deadline. This flag
        // tracks whether the network, charging or idle settings added any constraint.
        var batteryCheckEnabled = c.d() != JobInfo.NETWORK_TYPE_NONE || c.b() || c.c()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Battery-not-low exists only from API 26, so only there does it count toward the
            // flag.
            builder.setRequiresBatteryNotLow(c.a())
            batteryCheckEnabled = batteryCheckEnabled or c.a()
        }
        // With no constraint set, a deadline of zero lets the job run at once.
        if (!batteryCheckEnabled) {
            builder.setOverrideDeadline(0L)
        }
    }

    open class Factory : HasConfigPlugin(m_2::class.java), SenderSchedulerFactory {
        override fun create(context: Context, config: e_2): d {
            return AdvancedSenderScheduler(context, config)
        }
    }

}
