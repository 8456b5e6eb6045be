package o

import t.h
import t.i_2

interface b_2 {

    interface a_2 {

        fun e(): h

        val size: u.i_2
    }

    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun a(it: a_2): i_2
}
