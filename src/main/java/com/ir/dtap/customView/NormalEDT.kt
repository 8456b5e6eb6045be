/*
 * Text field that applies the font named by font_regular and turns off long-press. Unlike
 * NextFocusEDT, it never moves focus on its own.
 */
package com.ir.dtap.customView

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import fonts.FontLoader
import res.StringRes

/**
 * Purpose For : This class use for generate substitute EditText
 */
class NormalEDT(context: Context, attr: AttributeSet?) : TextInputEditText(context, attr) {

    val face: Typeface = FontLoader.getInstance().getTypeFace(this.context, this.context.getString(StringRes.font_regular))

    init {
        applyDefaults()
    }

    private fun applyDefaults() {
        this.setTypeface(face)
        this.isLongClickable = false
    }

}
