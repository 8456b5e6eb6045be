/*
 * Orders checklist items by descending priority, so a higher priority sorts first.
 */
package app.checklist

import com.ir.dtap.model.DtaPCheckListsItem

class CheckListPriorityComparator : Comparator<DtaPCheckListsItem> {
    override fun compare(o1: DtaPCheckListsItem, o2: DtaPCheckListsItem): Int {
        return o2.priority - o1.priority
    }
}
