package app.model

import android.net.Uri

/**
 * The photo the checklist screen is handling: the row of the checklist item it was taken for and
 * the address the camera saved it under. Each capture overwrites both, so it describes only the
 * latest photo.
 */
class ImageInfo {
    /**
     * Adapter position of the item the photo belongs to, or -1 before the first capture.
     */
    var position: Int = -1

    /**
     * Where the camera saved the photo, or null before the first capture.
     */
    var uri: Uri? = null
}
