package util

import android.content.res.Configuration
import android.net.Uri

/**
 * Returns the first segment of the URI's path, or null when the path has none. For
 * "file:///android_asset/a.png" it is "android_asset".
 */
fun Uri.firstPathSegment(): String? = pathSegments.firstOrNull()

/**
 * True for a "file" URI whose path starts with the android_asset folder, that is a file packaged
 * in the app's assets rather than one on the device's storage.
 */
fun Uri.isAssetUri(): Boolean = scheme == "file" && firstPathSegment() == "android_asset"

/**
 * Returns the night-mode bits of uiMode (one of the Configuration.UI_MODE_NIGHT_* values), so two
 * configurations that differ only in night mode give different values.
 */
fun Configuration.nightMode(): Int = uiMode and Configuration.UI_MODE_NIGHT_MASK
