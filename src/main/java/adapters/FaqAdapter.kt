/*
 * Lists Faq entries as rows that expand and collapse. setFaqs swaps in a whole new list,
 * onCreateViewHolder inflates one FaqItemBinding per holder, and onBindViewHolder fills it and
 * wires the tap.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.model.Faq
import app.databinding.FaqItemBinding

class FaqAdapter(private val context: Context) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setFaqs is called.
     */
    private var faqs = listOf<Faq>()

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.binding.faq = faqs[position]
        // The listener is set again on every bind, so it always acts on this holder's binding. A
        // tap flips the expandable layout and copies the new state into the binding's expanded
        // variable: a collapsed row becomes expanded and expanded becomes true.
        holder.binding.contentLayout.setOnClickListener {
            holder.binding.expandableLayout.setExpanded(!holder.binding.expandableLayout.isExpanded)
            holder.binding.expanded = holder.binding.expandableLayout.isExpanded
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val listItem = FaqItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return FaqViewHolder(listItem)
    }

    /**
     * Replaces the list and redraws every row.
     */
    fun setFaqs(faqs: List<Faq>) {
        this.faqs = faqs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return faqs.size
    }

    inner class FaqViewHolder(val binding: FaqItemBinding) : RecyclerView.ViewHolder(binding.root)
}
