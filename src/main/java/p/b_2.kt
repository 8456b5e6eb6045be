package p

import coil.request.Options

/**
 * Key generator gets cache key for the data of type [T].
 *
 * @param <T> Data type.
 */
interface b_2<in T> {
    /**
     * Data that should share one cache entry must produce the same string from this method.
     */
    fun a(data: T, params: Options): String
}
