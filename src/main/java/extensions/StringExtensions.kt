package extensions

/**
 * True when the text is present and holds more than blanks. A push message's datetime field is
 * read only when this holds.
 */
fun String?.isValid(): Boolean {
    return !this.isNullOrBlank()
}
