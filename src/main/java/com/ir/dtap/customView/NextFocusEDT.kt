/*
 * Text field with the font named by font_regular and long-press turned off. When its layout gives
 * a maximum length, it moves focus to the next field below once that length is reached.
 */
package com.ir.dtap.customView

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import fonts.FontLoader
import res.StringRes
import util.StringUtils

/**
 * Purpose For : This class use for generate customize EditText
 */
class NextFocusEDT(context: Context, attr: AttributeSet) : TextInputEditText(context, attr) {

    val face: Typeface? = FontLoader.getInstance().getTypeFace(this.context, this.context.getString(StringRes.font_regular))


    init {
        applyDefaults()
        setupLengthAdvance()
    }

    private fun setupLengthAdvance() {
        // Only the first filter is checked, so a length limit placed elsewhere in the array adds
        // no watcher. The limit is read once here, so later filter changes do not update it.
        if (StringUtils.isNotEmpty(this.filters) &&
            this.filters[0] is InputFilter.LengthFilter
        ) {
            val filter = this.filters[0] as InputFilter.LengthFilter
            this.addTextChangedListener(FocusAdvanceWatcher(filter, this))
        }
    }

    private fun applyDefaults() {

        this.setTypeface(face)
        this.isLongClickable = false


    }

    private class FocusAdvanceWatcher
        (private val filter: InputFilter.LengthFilter, private val edt: NextFocusEDT) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // With maxLength 4, the fourth character makes the length 4 and focus moves. This also
            // fires for text set from code, and nothing happens if the next view is not an
            // EditText.
            if (editable.length == filter.max) {
                val v = edt.focusSearch(View.FOCUS_DOWN)
                if (null != v && v is EditText) {
                    v.requestFocus()
                }
            }

        }
    }

}
