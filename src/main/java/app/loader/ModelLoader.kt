/*
 * Converts a model of type T into a V for a Coil request's Options, or returns null.
 */
package app.loader

import coil.request.Options

interface ModelLoader<T : Any, V> {
    fun load(
        model: T,
        options: Options
    ): V?
}
