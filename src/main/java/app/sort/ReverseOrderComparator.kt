/*
 * Descending singleton comparator made by swapping the arguments; reversed() returns the ascending
 * singleton, so the pair maps back and forth.
 */
package app.sort

import java.util.Comparator

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
