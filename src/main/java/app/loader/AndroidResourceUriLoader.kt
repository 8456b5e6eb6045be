package app.loader

import android.net.Uri
import coil.request.Options

class AndroidResourceUriLoader : ModelLoader<Uri, Uri> {

    /**
     * Returns whether the given uri is an Android resource URI.
     *
     * Such a URI has the scheme "android.resource", a non-blank authority (the package name)
     * and exactly two path segments: the resource type and the resource name.
     *
     * For example, "android.resource://com.example.app/drawable/icon".
     */
    private fun isAndroidResourceUri(uri: Uri): Boolean {
        val scheme = uri.scheme
        val authority = uri.authority
        return ("android.resource" == scheme
            && !authority.isNullOrBlank()
            && uri.pathSegments.size == 2)
    }

    override fun load(
        model: Uri,
        options: Options
    ): Uri? {
        if (!isAndroidResourceUri(model)) {
            return null
        }

        // Throws an IllegalStateException if the type and name don't resolve to a resource id.
        val authority = model.authority ?: ""
        // Throws NameNotFoundException if no installed package matches the authority.
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val path = model.pathSegments[0]
        val name = model.pathSegments[1]
        // getIdentifier returns 0 when no resource matches the type and name.
        val id = resources.getIdentifier(name, path, authority)
        if (id != 0) {
            // Turns the name form into the id form, so .../drawable/icon becomes .../<id>.
            return Uri.parse("android.resource://" + authority + "/" + id)
        } else {
            throw IllegalStateException("Invalid android.resource URI: $model")
        }
    }
}
