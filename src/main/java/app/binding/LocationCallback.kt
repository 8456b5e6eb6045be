/*
 * Single-method callback receiving a LocationStatus and a possibly null location.
 */
package app.binding

import android.location.Location

fun interface LocationCallback {
    fun onResult(status: LocationStatus, location: Location?)
}
