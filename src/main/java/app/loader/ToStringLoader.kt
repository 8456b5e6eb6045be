/*
 * Turns an okhttp HttpUrl into its string form, and load never returns null.
 */
package app.loader

import okhttp3.HttpUrl
import coil.request.Options

class ToStringLoader : ModelLoader<HttpUrl, String> {
    override fun load(
        model: HttpUrl,
        options: Options
    ): String {
        return model.toString()
    }
}
