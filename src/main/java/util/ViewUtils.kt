package util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small helpers for views.
 */
object ViewUtils {

    /**
     * Hides the soft keyboard from the window [view] is attached to. A null view does nothing.
     */
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The LayoutInflater of [context].
     */
    fun layoutInflater(context: Context): LayoutInflater {
        return LayoutInflater.from(context)
    }
}
