package util.image

import java.io.File
import coil.key.Keyer
import coil.request.Options

/**
 * Key generator for files based on their path, optionally followed by
 * the last-modified time.
 */
class FileKeyer(private val addLastModified: Boolean) : Keyer<File> {
    override fun key(data: File, options: Options): String {
        // With the flag set, a changed file gets a new key, for example "/a.png:1234" becoming
        // "/a.png:5678".
        return if (addLastModified) data.path + ":" + data.lastModified() else data.path
    }
}
