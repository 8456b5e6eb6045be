package com.ir.dtap.model

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings

import androidx.annotation.Keep

import com.ir.dtap.app.App

import i3.c_2

@Keep
@SuppressLint("HardwareIds")
class DeviceInfo {
    @c_2("deviceName")
    var deviceName: String = Build.MANUFACTURER + " " + Build.DEVICE + Build.MODEL
    @c_2("osVersion")
    var osVersion: String = Build.VERSION.RELEASE
    @c_2("osType")
    var osType = 1
    /**
     * The app context must be set before construction. If it is null, creating a DeviceInfo throws
     * NullPointerException.
     */
    @c_2("androidID")
    var androidID: String =
        Settings.Secure.getString(App.getAppContext()!!.contentResolver, Settings.Secure.ANDROID_ID)
}
