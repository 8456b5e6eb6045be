/*
 * Declares the get and set operators Kotlin calls for a delegated property.
 */
package data.property

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> {

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)

    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
