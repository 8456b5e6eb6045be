/*
 * Stand-in for org.acra.config.SchedulerConfiguration from ACRA's acra-advanced-scheduler module
 * (ch.acra:acra-advanced-scheduler 5.11.3), which the registry here does not serve; acra-core and
 * acra-http, which are served, do not hold it. Written from its one caller,
 * org/acra/scheduler/AdvancedSenderScheduler.kt, which reads the four job conditions below. It is
 * the plugin configuration that scheduler looks up in ACRA's CoreConfiguration.
 */
package org.acra.config;

import android.app.job.JobInfo;

/**
 * The conditions under which scheduled crash reports are sent: the network type the job needs
 * (a JobInfo.NETWORK_TYPE_* value) and whether the device must be charging, idle or not low on
 * battery.
 */
public final class SchedulerConfiguration implements Configuration {
    private final boolean enabled;
    private final int requiresNetworkType;
    private final boolean requiresCharging;
    private final boolean requiresDeviceIdle;
    private final boolean requiresBatteryNotLow;

    public SchedulerConfiguration(boolean enabled, int requiresNetworkType, boolean requiresCharging,
            boolean requiresDeviceIdle, boolean requiresBatteryNotLow) {
        this.enabled = enabled;
        this.requiresNetworkType = requiresNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
    }

    /** No condition at all: any network state, charging or not, idle or not. */
    public SchedulerConfiguration() {
        this(true, JobInfo.NETWORK_TYPE_NONE, false, false, false);
    }

    @Override
    public boolean enabled() {
        return enabled;
    }

    public int getRequiresNetworkType() {
        return requiresNetworkType;
    }

    public boolean getRequiresCharging() {
        return requiresCharging;
    }

    public boolean getRequiresDeviceIdle() {
        return requiresDeviceIdle;
    }

    public boolean getRequiresBatteryNotLow() {
        return requiresBatteryNotLow;
    }
}
