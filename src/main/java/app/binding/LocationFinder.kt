/*
 * Checks location permission and settings, then asks the fused location provider for one
 * high-accuracy fix and reports it through a LocationCallback. The first requestLocation creates
 * the client and the update request, and later calls reuse them. Each call resets the received,
 * mocked and failed flags, which then decide whether a fix is reported as Available, NotAvailable
 * or IsMock. Each call also registers this object for continuous updates, which stopUpdates
 * removes.
 */
package app.binding

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context.LOCATION_SERVICE
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices

class LocationFinder(val activity: FragmentActivity) :
    LocationListener {
    private var client: FusedLocationProviderClient? = null
    private var request: LocationRequest? = null

    /**
     * Public, unlike received and mocked; it is set when the current request fails or yields no
     * fix.
     */
    var failed = false
    private var received = false
    private var mocked = false
    /**
     * Returns NotPermission unless both fine and coarse permissions are granted, then GpsOff if
     * location is switched off, and otherwise PermissionEnable.
     */
    fun getLocationStatus(): LocationStatus {
        if (ContextCompat.checkSelfPermission(
                activity,
                ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity,
                ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!isGpsEnabled()) {
                return LocationStatus.GpsOff
            }
            return LocationStatus.PermissionEnable
        }
        return LocationStatus.NotPermission
    }

    /**
     * API 28 and later ask LocationManager directly. Older versions read
     * Settings.Secure.LOCATION_MODE, treating a missing value as off and any read exception as on,
     * because gpsEnabled starts out true.
     */
    private fun isGpsEnabled(): Boolean {
        var gpsEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val service = activity.getSystemService(LOCATION_SERVICE) as LocationManager
            gpsEnabled = service.isLocationEnabled
        } else {
            try {
                gpsEnabled = (Settings.Secure.getInt(
                    activity.contentResolver,
                    Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF
                ) != Settings.Secure.LOCATION_MODE_OFF)
            } catch (e: Exception) {
            }
        }
        return gpsEnabled
    }

    /**
     * Updates registered through requestLocationUpdates arrive here and are ignored; the callback
     * only sees the getCurrentLocation result.
     */
    override fun onLocationChanged(location: Location) {
        // Not used
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(callback: LocationCallback) {
        // These flags are per request, so a mock detected on an earlier call does not block this
        // one.
        received = false
        mocked = false
        failed = false
        if (client == null) {
            requestFreshLocation(callback)
        } else {
            // With a null cancellation token, this lookup cannot be cancelled from here.
            val task = client!!.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
            task.addOnSuccessListener {
                // Only this path hides the loading indicator, and only on success.
                MessageHelper.hideLoading(activity)
                // This path checks isFromMockProvider on every API level; once mocked is set,
                // every later location is reported as IsMock. No current fix reports NotAvailable.
                if (it == null) {
                    callback.onResult(LocationStatus.NotAvailable, null)
                    failed = true
                } else if (!it.isFromMockProvider && !mocked) {
                    if (!received && !failed) {
                        callback.onResult(LocationStatus.Available, it)
                        received=true
                    }
                    else {
                        callback.onResult(LocationStatus.NotAvailable, null)
                        failed=true
                    }
                } else {
                    mocked=true
                    callback.onResult(LocationStatus.IsMock, null)
                    stopUpdates()

                }

            }.addOnFailureListener {
                callback.onResult(LocationStatus.NotAvailable, null)
                failed = true
            }
            // request is non-null here because requestFreshLocation creates it together with
            // client.
            client!!.requestLocationUpdates(request!!, this,null)
        }
    }
    /**
     * Does nothing before the first requestLocation, while client is still null.
     */
    fun stopUpdates() {
        client?.removeLocationUpdates(this)
    }

    @SuppressLint("MissingPermission", "SuspiciousIndentation")
    private fun requestFreshLocation(callback: LocationCallback) {

        client = LocationServices.getFusedLocationProviderClient(activity)
        // Updates come every 200 ms but no closer than 500 ms apart, only after 1000 m of
        // movement, and may be batched for up to 2000 ms.
        request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 200L)
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(500L)
            .setMinUpdateDistanceMeters(1000f)
            .setMaxUpdateDelayMillis(2000L)
            .build()
        val task = client!!.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
        task.addOnSuccessListener {
            // Mock locations are rejected and further updates are stopped; no current fix
            // reports NotAvailable
            if (it == null) {
                callback.onResult(LocationStatus.NotAvailable, null)
                failed = true
            } else if (Build.VERSION.SDK_INT >= 31) {
                if (!it.isMock && !mocked) {
                    deliverLocation(it, callback)
                } else {
                    mocked=true
                    callback.onResult(LocationStatus.IsMock, null)
                    stopUpdates()
                }
            } else if (!it.isFromMockProvider && !mocked) {
                deliverLocation(it, callback)
            } else {
                mocked=true
                callback.onResult(LocationStatus.IsMock, null)
                stopUpdates()
            }
        }.addOnFailureListener { callback.onResult(LocationStatus.NotAvailable, null)
            failed=true}
        client!!.requestLocationUpdates(request!!,this,null)
    }

    /**
     * Reports Available and sets received only while neither received nor failed is set for the
     * current request; otherwise it reports NotAvailable and marks the request failed.
     */
    private fun deliverLocation(
        location: Location,
        callback: LocationCallback
    ) {
        if(!received &&!failed){
            callback.onResult(LocationStatus.Available, location)
            received=true
        }
        else{
            callback.onResult(LocationStatus.NotAvailable, null)
            failed=true
        }
    }
}
