package util.image

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import util.nightMode

/**
 * Key generator for a Uri, based on its string representation.
 * Resource URIs also include a value derived from the current configuration.
 */
class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The same android.resource URI can resolve to another resource under a different
            // configuration, so the key adds a configuration-derived part after '-'.
            data.toString() + '-' + options.context.resources.configuration.nightMode()
        } else {
            data.toString()
        }
    }
}
