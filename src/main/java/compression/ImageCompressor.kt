package compression

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Shrinks photos before they are uploaded. compress names the photo, the returned request takes
 * the JPEG quality, and compressAsync runs it off the main thread.
 */
object ImageCompressor {

    /**
     * Starts a request for the image at [uri], which is read through the content resolver of
     * [context]. The quality is 100 until the request's quality is set.
     */
    fun compress(context: Context, uri: Uri): CompressionRequest {
        return CompressionRequest(context.applicationContext, uri)
    }
}

/**
 * One image to re-encode as JPEG. The result is written to a new file in the app's cache
 * directory, and the source image is left as it is.
 */
class CompressionRequest internal constructor(private val context: Context, private val uri: Uri) {

    private var quality = 100

    /**
     * Sets the JPEG quality, from 0 (smallest file) to 100 (best image). Values outside that range
     * are clamped to it.
     */
    fun quality(quality: Int): CompressionRequest {
        this.quality = quality.coerceIn(0, 100)
        return this
    }

    /**
     * Decodes the image and writes it as JPEG at the set quality, blocking the calling thread.
     * Throws IOException when the image cannot be read or decoded.
     */
    internal fun compressNow(): File {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode image $uri")
        val file = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
        try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } finally {
            bitmap.recycle()
        }
        return file
    }
}

/**
 * A compression that runs when it is awaited. [onCompressed] receives the written file on the
 * context given to await.
 */
class PendingCompression internal constructor(
    private val request: CompressionRequest,
    private val onCompressed: (File) -> Unit
) {

    /**
     * Compresses on the IO dispatcher, then calls the callback on [resultContext] and returns the
     * file. Any failure to read or write the image is thrown to the caller.
     */
    suspend fun await(resultContext: CoroutineContext): File {
        val file = withContext(Dispatchers.IO) { request.compressNow() }
        withContext(resultContext) { onCompressed(file) }
        return file
    }
}

/**
 * Prepares this request to run in the background. Nothing is compressed until await is called on
 * the result.
 */
fun CompressionRequest.compressAsync(onCompressed: (File) -> Unit): PendingCompression {
    return PendingCompression(this, onCompressed)
}
