/*
 * Drop-down text field that loads the font named by font_regular and clears its key listener, so
 * its text comes from the list or from code, not from the keyboard.
 */
package com.ir.dtap.customView

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import fonts.FontLoader
import res.StringRes

class AutoCompleteView(context: Context, attr: AttributeSet?) : MaterialAutoCompleteTextView(context, attr) {

    init {
        applyTypeface()
    }

    private fun applyTypeface() {
        val typeface = FontLoader.getInstance().getTypeFace(context, context.getString(StringRes.font_regular))
        keyListener = null
        this.setTypeface(typeface)
    }
}
