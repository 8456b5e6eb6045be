package app.sort

/**
 * Base of the comparator holders in this package: it gives a subclass the package's comparison
 * functions as members, so code inside the holder can call them without naming the package.
 */
open class BaseComparators {

    /**
     * Compares two nullable values the way compareNullable does: nulls come first.
     */
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = app.sort.compareNullable(a, b)

    /**
     * Returns the shared natural-order comparator, as naturalOrderComparator does.
     */
    fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T> = app.sort.naturalOrderComparator()
}
