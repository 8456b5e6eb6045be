/*
 * Text view that applies the font named by font_regular. It has no primary constructor, so the
 * init block runs inside each of the two secondary constructors, whether the view is created from
 * code or from a layout.
 */
package com.ir.dtap.customView

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import fonts.FontLoader
import res.StringRes

/**
 * Purpose For : This class use for generate customize text view
 */
class Tv : MaterialTextView {
    init {
        applyTypeface()
    }

    constructor(context: Context) : super(context)


    private fun applyTypeface() {
        val typeface = FontLoader.getInstance().getTypeFace(context, context.getString(StringRes.font_regular))
        this.setTypeface(typeface)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
}
