package p

import java.io.File
import coil.request.Options

/**
 * Key generator for files based on their path, optionally followed by
 * the last-modified time.
 */
class a_2(private val a: Boolean) : b_2<File> {
    override fun a(data: File, params: Options): String {
        // With the flag set, a changed file gets a new key, for example "/a.png:1234" becoming
        // "/a.png:5678".
        return if (a) data.path + ":" + data.lastModified() else data.path
    }
}
