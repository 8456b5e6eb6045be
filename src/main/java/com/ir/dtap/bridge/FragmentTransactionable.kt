package com.ir.dtap.bridge

/**
 * An activity that hosts the app's fragments. DtapRetrofit clears its back stack on a forced
 * logout.
 */
interface FragmentTransactionable {

    /**
     * Pops every entry off the fragment back stack.
     */
    fun clearBackStack()
}
