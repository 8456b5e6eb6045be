/*
 * Binds a list of Menu entries to data-bound rows. An entry whose type is 4 gets a chevron icon,
 * and tapping it opens a MenuFragment through the supplied Navigator. Rows of any other type are
 * bound with their Menu, but tapping them does nothing.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.Navigator
import com.ir.dtap.model.Menu
import app.databinding.MenuItemBinding
import menu.MenuFragment
import res.DrawableRes

class MenuAdapter(private val context: Context,private val navigator: Navigator) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    /**
     * Nothing here notifies the RecyclerView, so a caller that replaces this list must refresh the
     * adapter.
     */
    var menus: List<Menu> = emptyList()
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.binding.menu = menus[position]
        // The drawable is set only for type 4; the icon is left untouched for every other type.
        if (menus[position].type == 4) {
            holder.binding.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    context, DrawableRes.ic_chevron_left
                )
            )
        }
        holder.binding.root.setOnClickListener {
            if (menus[position].type == 4) {
                navigator.navigateTo(MenuFragment())
            }
        }
    }

    override fun getItemCount() = menus.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuViewHolder(MenuItemBinding.inflate(LayoutInflater.from(context), parent, false))

    inner class MenuViewHolder(itemviewBinding: MenuItemBinding) :
        RecyclerView.ViewHolder(itemviewBinding.root) {
        val binding = itemviewBinding
    }

}
