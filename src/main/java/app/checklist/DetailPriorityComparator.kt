/*
 * Orders detail items by descending priority, so a higher priority sorts first.
 */
package app.checklist

import com.ir.dtap.model.DetailsItem

class DetailPriorityComparator : Comparator<DetailsItem> {
    override fun compare(o1: DetailsItem, o2: DetailsItem): Int {
        return o2.priority - o1.priority
    }
}
