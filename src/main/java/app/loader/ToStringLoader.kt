package app.loader

import http.Url
import request.LoadOptions

class ToStringLoader : ModelLoader<Url, String> {
    override fun load(
        model: Url,
        options: LoadOptions
    ): String {
        // Never returns null, so this loader handles every Url.
        return model.toString()
    }
}
