package app.params;

/**
 * A class which parses comma-separated parameters from a string to a callback.
 * <p>
 *   keys and (optional) values are separated by a '=' character.
 *   Values are optionally enclosed in double quotation-marks.
 * </p>
 */
final class ParameterParser {

    /**
     * An object to be invoked for each (key, value)-pair; the value is null for a key without '='.
     */
    public interface ParameterCallback {
        void accept(String key, String value);
    }

    /**
     * A null input produces no callbacks. For example, "a" gives ("a", null).
     */
    public static void parseParameters(String value, ParameterCallback callback) {
        if (value == null) return;
        int i = 0;
        while (i < value.length()) {
            int keyEnd = skipUntil(value, i, "=,");
            String key = value.substring(i, keyEnd).trim();
            if (keyEnd == value.length() || value.charAt(keyEnd) == ',') {
                // Key without a value
                callback.accept(key, null);
                // Skips past the comma, or one past the end, which stops the loop.
                i = keyEnd + 1;
            } else {
                i = skipWhitespace(value, keyEnd + 1);
                String paramValue;  // Quoted values run to the next double quote, without escapes
                if (i < value.length() && value.charAt(i) == '\"') {
                    // An unterminated quote runs to the end of the string.
                    int endQuote = skipUntil(value, ++i, "\"");
                    paramValue = value.substring(i, endQuote);
                    // Skips past the comma that follows the closing quote.
                    i = skipUntil(value, endQuote, ",") + 1;
                } else { // Unquoted value
                    int end = skipUntil(value, i, ",");
                    paramValue = value.substring(i, end).trim();
                    i = end + 1;
                }
                callback.accept(key, paramValue);
            }
        }
    }

    /**
     * "3000000000" gives Integer.MAX_VALUE, "-5" gives 0, and "abc", null or a number beyond the
     * long range give -1.
     */
    public static int parseClampedInt(String value) {
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException ignored) {
            return -1;
        }
        if (parsed > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;  // clamp
        } else if (parsed < 0) {
            // Negative values clamp to 0
            return 0;
        }
        return (int) parsed;
    }

    /**
     * Returns value.length() when no character from search is found.
     */
    private static int skipUntil(String value, int i, String search) {
        while (i < value.length() && search.indexOf(value.charAt(i)) == -1) {
            i++;
        }
        return i;
    }

    /**
     * Only spaces and tabs count as whitespace here.
     */
    private static int skipWhitespace(String value, int i) {
        while (i < value.length() && (value.charAt(i) == ' ' || value.charAt(i) == '\t')) {
            i++;
        }
        return i;
    }
}
