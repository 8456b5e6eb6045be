/*
 * Private open subclass of BaseComparators that adds no members of its own.
 */
package app.sort

private open class ComparatorDefaults : BaseComparators()
