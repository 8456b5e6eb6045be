/*
 * Keeps elements through weak references, so being held here does not keep them alive, and shows
 * only live ones as a collection. Size drops cleared references first; contains and remove match
 * live referents by equals and return false for null; the iterator skips cleared entries.
 */
package util.weak

import java.lang.ref.WeakReference
import java.util.AbstractCollection
import java.util.EmptyStackException

class WeakRefCollection<T> : AbstractCollection<T>() {

    /**
     * The refs to keep track of.
     */
    private val refs: MutableList<WeakReference<T>> = ArrayList()

    /**
     * remove any cleared references.
     */
    private fun removeCleared() {
        // Removes through the iterator so the list is not changed under a running loop.
        val it = refs.iterator()
        while (it.hasNext()) {
            val reference: WeakReference<T> = it.next()
            if (reference.get() == null) {
                it.remove()
            }
        }
    }

    override fun add(element: T): Boolean {
        return refs.add(WeakReference(element))
    }

    fun liveSize(): Int {
        removeCleared()
        return refs.size
    }

    override fun clear() {
        refs.clear()
    }

    override operator fun contains(element: T): Boolean {
        if (element != null) {
            for (ref in refs) {
                if (element == ref.get()) {
                    return true
                }
            }
        }
        return false
    }

    override fun iterator(): MutableIterator<T> {
        return WeakIterator(refs.iterator())
    }

    /**
     * Scans from the end, so after adding a then b, peek returns b while b lives and a once b is
     * cleared; throws EmptyStackException when none live.
     */
    fun peek(): T {
        for (i in refs.indices.reversed()) {
            val item: T? = refs[i].get()
            if (item != null) {
                return item
            }
        }
        throw EmptyStackException()
    }

    override fun remove(element: T): Boolean {
        if (element != null) {
            // Stops at the first match, so an element added twice needs two remove calls.
            for (index in 0 until refs.size) {
                if (element == refs[index].get()) {
                    refs.removeAt(index)
                    return true
                }
            }
        }
        return false
    }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    private class WeakIterator<T>(private val source: MutableIterator<WeakReference<T>>) :
        MutableIterator<T> {

        private var nextItem: T? = null

        override operator fun hasNext(): Boolean {
            // Skip cleared references and keep the next live element for next().
            if (nextItem != null) {
                return true
            }
            while (source.hasNext()) {
                val item: T? = source.next().get()
                if (item != null) {
                    nextItem = item
                    return true
                }
            }
            return false
        }

        /**
         * Takes the element hasNext kept; without one, it pulls from the source until a live
         * element appears, so with only cleared entries left the source's next throws
         * NoSuchElementException.
         */
        override operator fun next(): T {
            var item: T? = nextItem
            nextItem = null
            while (item == null) {
                item = source.next().get()
            }
            return item
        }

        override fun remove() {
            source.remove()
        }
    }

    override val size: Int
        get() = liveSize();
}
