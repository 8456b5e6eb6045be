/*
 * Interface for naming an image file by its compression format.
 */
package util.image

import android.graphics.Bitmap

interface FileNameProvider {

    fun generateFileName(format: Bitmap.CompressFormat): String
}
