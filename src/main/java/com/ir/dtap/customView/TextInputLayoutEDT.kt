/*
 * Input layout whose setError removes the error icon and, when an error is shown, applies the font
 * named by font_regular to the layout and its error text and then focuses the first child.
 */
package com.ir.dtap.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import fonts.FontLoader
import res.StringRes

/**
 * Purpose For : This class use for generate customize TextInputLayout
 */
class TextInputLayoutEDT(context: Context, attr: AttributeSet) : TextInputLayout(context, attr) {

    override fun setError(error: CharSequence?) {
        try {
            errorIconDrawable = null

            if (null != error) {
                // Must come before the reflection: the error view exists only while errors are
                // enabled, and a null value would make the TextView cast below throw.
                isErrorEnabled = true
                val typeface = FontLoader.getInstance().getTypeFace(context, this.context.getString(StringRes.font_regular))
                this.setTypeface(typeface)
                // The error view is not exposed, so its typeface is set through reflection
                val indicatorField = TextInputLayout::class.java.getDeclaredField("indicatorViewController")
                indicatorField.isAccessible = true
                // These private field names belong to the Material library, so a library change
                // can make getDeclaredField throw, and the empty finally lets that reach the
                // caller.
                val errorViewField = indicatorField.type.getDeclaredField("errorView")
                errorViewField.isAccessible = true
                val errorView = errorViewField.get(indicatorField.get(this))
                (errorView as TextView).setTypeface(typeface)
                if (this.childCount > 0) {
                    val v = this.getChildAt(0)
                    v.requestFocus()
                }
            } else
                isErrorEnabled = false
            super.setError(error)
        } finally {

        }

    }

}
