/*
 * Material button that applies the font named by font_bold once, at construction, so changing that
 * string resource changes every such button.
 */
package com.ir.dtap.customView

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import fonts.FontLoader
import res.StringRes

/**
 * Purpose For : This class use for generate customize button
 */
class Button(context: Context, attr: AttributeSet?) : MaterialButton(context, attr) {

    init {
        applyTypeface()
    }

    private fun applyTypeface() {
        val typeface = FontLoader.getInstance().getTypeFace(context, context.getString(StringRes.font_bold))
        this.setTypeface(typeface)
    }
}
