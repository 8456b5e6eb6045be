/*
 * Builds a file name from the current millisecond time plus a random int, with an extension picked
 * by compression format.
 */
package util.image

import android.graphics.Bitmap
import java.util.Random

object FileNameGenerator : FileNameProvider {

    /**
     * The three WebP formats all map to .webp; any other format throws.
     */
    override fun generateFileName(format: Bitmap.CompressFormat): String =
        (System.currentTimeMillis() + Random().nextInt()).toString() + when (format) {
            Bitmap.CompressFormat.JPEG -> ".jpeg"
            Bitmap.CompressFormat.PNG -> ".png"
            Bitmap.CompressFormat.WEBP, Bitmap.CompressFormat.WEBP_LOSSY,
            Bitmap.CompressFormat.WEBP_LOSSLESS -> ".webp"
            else -> throw NoWhenBranchMatchedException()
        }
}
