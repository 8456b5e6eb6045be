/*
 * Turns a drawable resource id into an android.resource URI for the app's own package, or returns
 * null when no resource has that id.
 */
package app.loader

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import coil.request.Options

class ResourceIdLoader : ModelLoader<Any, Uri> {

    /**
     * Returns true if a resource with the given id exists in the given context.
     */
    private fun isValidResource(@DrawableRes resId: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    override fun load(
        model: Any,
        options: Options
    ): Uri? {
        // A model that is not an Int throws ClassCastException here.
        return getResourceUri((model as Int), options)
    }

    fun getResourceUri(@DrawableRes resId: Int, options: Options): Uri? {
        if (!isValidResource(resId, options.context)) {
            return null
        }
        return Uri.parse("android.resource://" + options.context.packageName + "/" + resId)
    }
}
