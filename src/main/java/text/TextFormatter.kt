package text

/**
 * Formats text for display in the app's Persian screens; the verification screens pass their
 * countdown (such as "01:35") through it.
 */
object TextFormatter {

    private const val LATIN_ZERO = '0'
    private const val PERSIAN_ZERO = '\u06F0'

    /**
     * Returns [text] with each Latin digit 0-9 replaced by the Persian digit of the same value,
     * the other characters kept. Null gives an empty text.
     */
    @JvmStatic
    fun format(text: String?): String {
        if (text == null) return ""
        val builder = StringBuilder(text.length)
        for (c in text) {
            builder.append(if (c in '0'..'9') PERSIAN_ZERO + (c - LATIN_ZERO) else c)
        }
        return builder.toString()
    }
}
