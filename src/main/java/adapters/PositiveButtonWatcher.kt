package adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Enables [button] while the watched field holds text and disables it while the field is empty,
 * so a sheet can only be confirmed once its description is filled in.
 */
class PositiveButtonWatcher(private val button: View) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        button.isEnabled = !s.isNullOrEmpty()
    }
}
