/*
 * An input field that applies the app font and checks each edit against a pattern of a single
 * digit with an optional decimal, rewriting a two-digit entry as a decimal.
 */
package com.ir.dtap.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import fonts.FontLoader
import res.StringRes

class TireEDT(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    init {
        setupValidation()
    }

    private fun setupValidation() {
        setTypeface(FontLoader.getInstance().getTypeFace(context, context.getString(StringRes.FONT_NAME)))

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()

                // Accepts one or two digits with an optional point and one digit. "7", "12" and
                // "1.2" pass, while "123", "1." and an empty field fail.
                if (text.matches(Regex("^(([0-9]\\d?)|0)(\\.\\d)?$"))) {
                    error = null

                    // two digits typed: turn "12" into "1.2"
                    if (text.length == 2) {
                        // setText runs afterTextChanged again. "1.2" still matches but has length
                        // 3, so the rewrite stops there.
                        this@TireEDT.setText("${text[0]}.${text[1]}")
                        // Puts the cursor at the end: length 2 plus the inserted point gives 3.
                        setSelection(text.length + 1)
                    }
                } else {
                    error = "لطفا عددی بین 0 تا 9 را وارد نمایید"
                }
            }
        })
    }

}
