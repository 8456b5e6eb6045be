/*
 * Describes the current device with the manufacturer, model, OS release, a fixed OS type and the
 * secure Android ID, all read once when the object is created and named for JSON through Gson.
 */
package com.ir.dtap.model

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings

import androidx.annotation.Keep

import com.ir.dtap.app.App

import com.google.gson.annotations.SerializedName

@Keep
@SuppressLint("HardwareIds")
class DeviceInfo {
    @SerializedName("deviceName")
    var deviceName: String = Build.MANUFACTURER + " " + Build.DEVICE + Build.MODEL
    @SerializedName("osVersion")
    var osVersion: String = Build.VERSION.RELEASE
    @SerializedName("osType")
    var osType = 1
    /**
     * Creating a DeviceInfo needs the app context to be set already, because the !! throws a
     * NullPointerException if getAppContext returns null.
     */
    @SerializedName("androidID")
    var androidID: String =
        Settings.Secure.getString(App.getAppContext()!!.contentResolver, Settings.Secure.ANDROID_ID)
}
