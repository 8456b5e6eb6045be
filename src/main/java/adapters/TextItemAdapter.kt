/*
 * Adapts a list for an ArrayAdapter, reusing the row view it is given or else inflating the
 * textItem layout, and writing each String item into the row's text view.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.ir.dtap.customView.Tv
import res.LayoutIds
import res.ViewIds

class TextItemAdapter<T>(context: Context, data: List<T>) : ArrayAdapter<T>(context, LayoutIds.textItem, data) {

    private var items: List<T> = data
    private var currentView: View? = null

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

    /**
     * Reuses convertView when it is given and otherwise inflates a new row. context has to be an
     * Activity here, or the cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        currentView = convertView
        if (convertView == null) {
            val inflater = (context as Activity).layoutInflater
            currentView = inflater.inflate(LayoutIds.textItem, parent, false)
        }
        bindText(currentView!!, items, position)
        return currentView!!
    }

    /**
     * Only String items are written. For any other type the text view keeps whatever it already
     * showed.
     */
    private fun <T> bindText(view: View, list: List<T>, pos: Int) {
        val textView = view.findViewById<Tv>(ViewIds.itemText)
        (list[pos] as? String)?.let {
            textView?.text = it
        }
    }
}
