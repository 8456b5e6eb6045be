/*
 * Ascending singleton comparator; reversed() returns the descending singleton rather than building
 * a new wrapper.
 */
package app.sort

import java.util.Comparator

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
