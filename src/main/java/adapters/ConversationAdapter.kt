/*
 * Shows Conversation items in a RecyclerView with two row layouts, chosen per item by its isAdmin
 * flag. getItemViewType picks the type, onCreateViewHolder inflates the data binding for that
 * type, and onBindViewHolder gets that binding back from the row's view and sets its conversation.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.model.Conversation
import app.databinding.ConversationBinding
import app.databinding.ConversationItemBinding

class ConversationAdapter(private val context: Context) : RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder>() {

    /**
     * Callers read and change this list directly. The adapter sends no change notifications of its
     * own, so whoever edits the list has to notify RecyclerView before rows update.
     */
    val conversations = mutableListOf<Conversation>()
    private val adminViewType = 1
    private val userViewType = 2
    /**
     * Each of these holds only the binding most recently inflated for its type. onBindViewHolder
     * does not read them and looks the binding up from the holder's view instead.
     */
    private var adminBinding: ConversationBinding? = null
    private var userBinding: ConversationItemBinding? = null

    /**
     * The holder's view type decides which binding class DataBindingUtil looks for. If the view
     * carries no binding of that class, the ?. call leaves the row as it was.
     */
    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        when (holder.itemViewType) {
            adminViewType -> {
                // Each holder is bound through its own binding, so a recycled row shows its new item.
                DataBindingUtil.getBinding<ConversationBinding>(holder.itemView)?.conversation = conversations[position]
            }
            userViewType -> {
                DataBindingUtil.getBinding<ConversationItemBinding>(holder.itemView)?.conversation = conversations[position]
            }
            else -> throw IllegalArgumentException("Invalid item type")
        }
    }

    /**
     * Inflates without attaching to parent, because RecyclerView adds the view itself. Any type
     * other than 1 or 2 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        return when (viewType) {
            userViewType -> {
                userBinding = ConversationItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ConversationViewHolder(userBinding!!.root)
            }
            adminViewType -> {
                adminBinding = ConversationBinding.inflate(LayoutInflater.from(context), parent, false)
                ConversationViewHolder(adminBinding!!.root)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    /**
     * The id is only the position, so one conversation gets a different id once items before it
     * are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * For example, a conversation with isAdmin true gets type 1 and the admin layout, and false
     * gets type 2 and the user layout. Any other value reaches the else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (conversations[position].isAdmin) {
            true -> {
                return adminViewType
            }
            false -> {
                return userViewType
            }
            else -> throw IllegalArgumentException("Invalid item type")
        }
    }

    inner class ConversationViewHolder(private val item: View) : RecyclerView.ViewHolder(item)
}
