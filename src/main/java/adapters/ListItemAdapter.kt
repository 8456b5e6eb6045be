/*
 * Shows Feedback items in a RecyclerView and opens a DetailFragment for the tapped row. On bind
 * each row gets its item through data binding. The click handler puts that item under the feedback
 * key into one Bundle held by the adapter and asks the hosting BaseFragment to navigate.
 */
package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.databinding.ItemBinding
import detail.DetailFragment
import app.model.Feedback
import res.StringRes

class ListItemAdapter(private val activity: FragmentActivity, private val fragment: BaseFragment<*,*>) :
    RecyclerView.Adapter<ListItemAdapter.ListItemViewHolder>() {
    /**
     * The adapter never notifies the RecyclerView itself, so a caller that assigns a new list must
     * refresh the adapter.
     */
    var items: List<Feedback> = ArrayList()
    private val bundle= Bundle()
    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        holder.binding.item= items[position]
        holder.binding.root.setOnClickListener {
            // This reads holder.adapterPosition when the click happens, not when the row is bound,
            // so the item matches the row's current place.
            bundle.putParcelable(fragment.getString(StringRes.feedback_key),items[holder.adapterPosition])
            fragment.navigateTo( DetailFragment(),bundle)
        }
    }

    override fun getItemCount()= items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)= ListItemViewHolder(ItemBinding.inflate(LayoutInflater.from(activity),parent,false))

    inner class ListItemViewHolder(listItem:ItemBinding):RecyclerView.ViewHolder(listItem.root){
        val binding= listItem
    }
}
