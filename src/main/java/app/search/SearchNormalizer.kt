package app.search

/**
 * Brings a search text typed by the user into the spelling the app's Persian names use, so that a
 * plain contains() finds them: the surrounding blanks are dropped, the Arabic yeh and alef maksura
 * that some keyboards type become the Persian yeh, and the Arabic kaf becomes the Persian keheh.
 * The trailer type searches of the add-vehicle screen and of the vehicle list's edit sheet use it.
 */
object SearchNormalizer {

    /**
     * Returns [text] trimmed and with the Arabic letters above replaced by their Persian forms.
     */
    fun normalize(text: String): String {
        return text.trim()
            .replace('\u064A', '\u06CC')
            .replace('\u0649', '\u06CC')
            .replace('\u0643', '\u06A9')
    }
}
