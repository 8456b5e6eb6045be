package fonts

import android.content.Context
import android.graphics.Typeface

/**
 * Loads typefaces from the app's assets by path (the font string resources, such as
 * "fonts/regular.ttf") and keeps each one, so every view that asks for the same font shares one
 * Typeface.
 */
class FontLoader private constructor() {

    private val typefaces = HashMap<String, Typeface>()

    /**
     * Returns the typeface stored at the asset path name, loading it on the first request. A null
     * or empty name, or a path with no font in the assets, gives the platform's default typeface.
     */
    fun getTypeFace(context: Context, name: String?): Typeface {
        if (name.isNullOrEmpty()) {
            return Typeface.DEFAULT
        }
        typefaces[name]?.let { return it }
        val typeface = try {
            Typeface.createFromAsset(context.applicationContext.assets, name)
        } catch (e: RuntimeException) {
            // createFromAsset throws when the asset is missing or is not a font.
            Typeface.DEFAULT
        }
        typefaces[name] = typeface
        return typeface
    }

    companion object {
        private var instance: FontLoader? = null

        /**
         * Returns the one loader of the process, creating it on the first call.
         */
        @JvmStatic
        fun getInstance(): FontLoader {
            return instance ?: FontLoader().also { instance = it }
        }
    }
}
