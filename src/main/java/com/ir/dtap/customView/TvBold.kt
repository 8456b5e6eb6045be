/*
 * Text view that applies the font named by font_bold once, when it is constructed from a layout or
 * from code.
 */
package com.ir.dtap.customView

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import fonts.FontLoader
import res.StringRes

class TvBold(context: Context, attr: AttributeSet?) : MaterialTextView(context, attr) {

    init {
        applyTypeface()
    }

    private fun applyTypeface() {
        val typeface = FontLoader.getInstance().getTypeFace(context, context.getString(StringRes.font_bold))
        this.setTypeface(typeface)
    }

}
