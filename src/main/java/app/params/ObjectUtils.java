/*
 * Null-safe equality: true for the same reference, or when a.equals(b).
 */
package app.params;

final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
