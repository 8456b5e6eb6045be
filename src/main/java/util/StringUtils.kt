package util

/**
 * Null-safe checks on text, maps and arrays for views, data bindings and request builders.
 */
object StringUtils {

    /**
     * True when the text is non-null and has at least one character, whitespace included.
     */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean {
        return text != null && text.isNotEmpty()
    }

    /**
     * True when the map is non-null and holds at least one entry.
     */
    @JvmStatic
    fun isNotEmpty(map: Map<*, *>?): Boolean {
        return map != null && map.isNotEmpty()
    }

    /**
     * True when the array is non-null and has at least one element.
     */
    @JvmStatic
    fun isNotEmpty(array: Array<*>?): Boolean {
        return array != null && array.isNotEmpty()
    }

    /**
     * True when the text is null or has no characters. Text of spaces only is not empty.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean {
        return text == null || text.isEmpty()
    }

    /**
     * True when the text is null or has no characters, the same test as isEmpty.
     */
    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean {
        return text == null || text.isEmpty()
    }

    /**
     * True when the text holds at least one character that is not whitespace, so " " has no text.
     */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean {
        return text != null && text.isNotBlank()
    }
}
