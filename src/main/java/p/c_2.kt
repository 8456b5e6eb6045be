package p

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import util.nightMode

/**
 * Key generator for a Uri, based on its string representation.
 * Resource URIs also include a value derived from the current configuration.
 */
class c_2 : b_2<Uri> {
    override fun a(data: Uri, params: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The same android.resource URI can resolve to another resource under a different
            // configuration, so the key adds a configuration-derived part after '-'.
            data.toString() + '-' + params.context.resources.configuration.nightMode()
        } else {
            data.toString()
        }
    }
}
