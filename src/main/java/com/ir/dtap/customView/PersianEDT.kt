/*
 * Text field that keeps the layout's maximum length and accepts only spaces and the characters
 * listed in PersianOnlyFilter's pattern.
 */
package com.ir.dtap.customView

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import fonts.FontLoader
import res.StringRes

class PersianEDT(context: Context, attr: AttributeSet?) : TextInputEditText(context, attr) {

  init {
    setupFilters()
  }


  private fun setupFilters() {
    val typeface = FontLoader.getInstance().getTypeFace(context, context.getString(StringRes.font_regular))
    this.setTypeface(typeface)
    // Requires a maxLength in the layout: with no filters, or with a different first filter, this
    // line throws. Any other filter set in the layout is dropped by the assignment below.
    val filter = this.filters[0] as InputFilter.LengthFilter
    this.filters = arrayOf(MaxLengthFilter(filter.max), PersianOnlyFilter())
    this.isLongClickable = false
  }

  private class MaxLengthFilter(max: Int) : InputFilter.LengthFilter(max)


  private class PersianOnlyFilter : InputFilter {

    override fun filter(
      source: CharSequence?,
      start: Int,
      end: Int,
      dest: Spanned?,
      dstart: Int,
      dend: Int
    ): CharSequence? {

      if (source != null && source == " ")
        return source

      val s = source.toString()

      // The whole inserted text must match, so a paste with one character outside the set inserts
      // nothing. An empty source, as in a deletion, fails the pattern, but returning "" still
      // deletes.
      return if (Regex("^[ \\u0622\\u0627\\u0628\\u067E\\u062A-\\u062C\\u0686\\u062D-\\u0632\\u0698\\u0633-\\u063A\\u0641\\u0642\\u06A9\\u06AF\\u0644-\\u0648\\u06CC ]+\$").matches(
          s
        )
      ) {
        source!!
      } else ""

    }
  }

}
