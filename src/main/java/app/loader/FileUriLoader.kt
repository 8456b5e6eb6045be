package app.loader

import android.net.Uri
import java.io.File
import coil.request.Options
import util.firstPathSegment
import util.isAssetUri

class FileUriLoader : ModelLoader<Uri, File> {

    /**
     * Returns whether the URI is a non-asset URI with a "file" scheme (or no scheme),
     * an absolute path and a first path segment.
     */
    private fun isFileUri(uri: Uri): Boolean {
        if (uri.isAssetUri()) {
            return false
        }
        // A missing scheme counts as "file", so a bare path such as "/sdcard/a.png" is accepted.
        val scheme: String = uri.scheme ?: "file"
        return if ("file" != scheme) {
            false
        } else uri.path.orEmpty().startsWith('/') && uri.firstPathSegment() != null
    }

    override fun load(
        model: Uri,
        options: Options
    ): File? {
        if (isFileUri(model)) {
            if ("file" != model.scheme) {
                // Only scheme-less URIs reach here, so the whole string serves as the path.
                return File(model.toString())
            } else {
                return model.path?.let { File(it) }
            }
        }

        return null
    }
}
