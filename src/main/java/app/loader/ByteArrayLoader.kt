/*
 * Wraps the byte array in a ByteBuffer that shares it, so later changes to the array show through
 * the buffer.
 */
package app.loader

import java.nio.ByteBuffer
import coil.request.Options

class ByteArrayLoader : ModelLoader<ByteArray, ByteBuffer> {
    override fun load(
        model: ByteArray,
        options: Options
    ): ByteBuffer? {
        return ByteBuffer.wrap(model)
    }
}
