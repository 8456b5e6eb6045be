package o

import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

interface b_2 {

    interface a_2 {

        fun e(): ImageRequest

        val size: Size
    }

    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun a(it: a_2): ImageResult
}
