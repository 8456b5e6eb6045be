package app.loader

import okhttp3.HttpUrl
import coil.request.Options as LoadOptions

class ToStringLoader : ModelLoader<HttpUrl, String> {
    override fun load(
        model: HttpUrl,
        options: LoadOptions
    ): String {
        // Never returns null, so this loader handles every Url.
        return model.toString()
    }
}
