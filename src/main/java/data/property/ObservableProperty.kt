/*
 * Holds one value behind Kotlin's delegated-property get and set operators, letting subclasses
 * veto a write beforehand and react afterwards, each hook given the old and new value.
 */
package data.property

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

    private var value = initialValue

    override operator fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false veto leaves the stored value untouched and skips afterChange.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean =
        true

    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)

    override fun toString(): String = "ObservableProperty(value=$value)"
}
