package extensions

import android.view.View
import util.ViewUtils

/**
 * Hides the soft keyboard from the window this view is attached to.
 */
fun View.collapseKeyboard() {
    ViewUtils.hideKeyboard(this)
}
