/*
 * Schedules ACRA report sending as an Android job that waits for the conditions set in
 * SchedulerConfiguration. configureJob overrides the DefaultSenderScheduler hook and applies the
 * configured network, charging and idle requirements, plus battery-not-low from Android O on. The
 * constructor is private, so instances come from Factory.
 */
package org.acra.scheduler

import android.app.job.JobInfo
import android.content.Context
import android.os.Build
import org.acra.config.CoreConfiguration
import org.acra.config.SchedulerConfiguration
import org.acra.config.getPluginConfiguration
import org.acra.plugins.HasConfigPlugin

/**
 * A more advanced sender scheduler that checks device condition like
 * charging and battery level before send reports
 */
class AdvancedSenderScheduler private constructor(context: Context, config: CoreConfiguration) : DefaultSenderScheduler(context, config) {
    private val schedulerConfig: SchedulerConfiguration = config.getPluginConfiguration(SchedulerConfiguration::class.java)

    override fun configureJob(builder: JobInfo.Builder) {
        builder
                .setRequiredNetworkType(schedulerConfig.requiresNetworkType)
                .setRequiresCharging(schedulerConfig.requiresCharging)
                .setRequiresDeviceIdle(schedulerConfig.requiresDeviceIdle)
        // hasConstraint records whether any requirement is on. Battery-not-low is added only on
        // Android O (API 26) and later, where the builder method exists.
        var hasConstraint = schedulerConfig.requiresNetworkType != JobInfo.NETWORK_TYPE_NONE || schedulerConfig.requiresCharging || schedulerConfig.requiresDeviceIdle
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setRequiresBatteryNotLow(schedulerConfig.requiresBatteryNotLow)
            hasConstraint = hasConstraint or schedulerConfig.requiresBatteryNotLow
        }
        // With no requirement at all, for example network NONE and every flag false, the job gets
        // an override deadline of 0 so it runs at once. JobInfo.Builder refuses to build a job
        // with no constraint, and a deadline counts as one.
        if (!hasConstraint) {
            builder.setOverrideDeadline(0L)
        }
    }

    /**
     * Open so it can be subclassed, and tied through HasConfigPlugin to SchedulerConfiguration.
     */
    open class Factory : HasConfigPlugin(SchedulerConfiguration::class.java), SenderSchedulerFactory {
        override fun create(context: Context, config: CoreConfiguration): SenderScheduler {
            return AdvancedSenderScheduler(context, config)
        }
    }

}
