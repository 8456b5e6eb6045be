/*
 * Material check box that, at construction, sets the font named by font_regular and a tint from
 * checkbox_tint. It then swaps its text color between two resource colors as it is checked and
 * unchecked.
 */
package com.ir.dtap.customView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.google.android.material.checkbox.MaterialCheckBox
import fonts.FontLoader
import res.Colors
import res.StringRes

/**
 * Purpose For : This class use for generate customize check box buton
 */
class CheckBox(context: Context, attr: AttributeSet?) : MaterialCheckBox(context, attr) {

    /**
     * Declared above init so that both properties are already set when setupListeners reads them,
     * since Kotlin runs initializers in source order.
     */
    val face: Typeface? = FontLoader.getInstance().getTypeFace(this.context, this.context.getString(StringRes.font_regular))
    var buttonTint: ColorStateList? =
        ContextCompat.getColorStateList(this.context, Colors.checkbox_tint)

    init {
        setupListeners()
    }

    private fun setupListeners() {
        this.typeface = face
        this.buttonTintList = buttonTint
        // A view holds one change listener, so a caller that sets its own replaces this color
        // switching. The color also stays as the layout sets it until the first change after
        // construction.
        this.setOnCheckedChangeListener { buttonView, isChecked ->
            updateTextColor(this, buttonView, isChecked)
        }

    }

    companion object {

        /**
         * Purpose For : This method use for change text color of the check box
         */
        private fun updateTextColor(checkBox: CheckBox, buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked)
                buttonView.setTextColor(ContextCompat.getColor(checkBox.context, Colors.checkbox_checked_text))
            else
                buttonView.setTextColor(ContextCompat.getColor(checkBox.context, Colors.checkbox_unchecked_text))
        }

    }
}
