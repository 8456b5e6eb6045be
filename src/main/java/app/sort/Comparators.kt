/*
 * Null-aware comparison helper plus an accessor for the shared natural-order comparator object.
 */
package app.sort

import java.util.Comparator

// Nulls order before any non-null value.
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // The same reference, including both null, compares as equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<T>).compareTo(b)
}

fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T> {
    return NaturalOrderComparator as Comparator<T>
}
