/*
 * Lists notifications with a delete action and a mark-as-read action on each row, and keeps the
 * in-memory list, the repository and the RecyclerView in step. Tapping the status icon opens a
 * confirmation bottom sheet. Confirming deletes the notification through the repository in the
 * activity's lifecycle scope, removes it from the list and asks the view model for the empty state
 * once none remain. Tapping the row writes status 1 through the repository and onto the local
 * object, then rebinds that row. Callers fill the list through getNotifications.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.model.Notification
import app.databinding.NotificationItemBinding
import kotlinx.coroutines.launch
import repository.AppRepository
import res.StringRes
import app.binding.CustomBottomSheetDialog
import app.feedback.NotificationViewModel

class NotificationAdapter(
    private val activity: FragmentActivity,
    private val viewModel: NotificationViewModel
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {
    /**
     * Both click handlers index into this list directly, so its order must match the adapter
     * positions.
     */
    private val notifications: MutableList<Notification> = ArrayList()
    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.binding.notification = notifications[position]
        holder.binding.statusIcon.setOnClickListener {
            // The dialog deletes the notification the row shows when the icon is tapped.
            val notification = holder.binding.notification
            CustomBottomSheetDialog.Builder(activity)
                .setTitle(activity.getString(StringRes.delete_confirmation))
                .setMessage(activity.getString(StringRes.delete_confirmation_message))
                .setNegativeButton(activity.getString(StringRes.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setAnimation("delete", 1)
                .setPositiveButton(activity.getString(StringRes.delete)) { dialog, _ ->
                    dialog.dismiss()
                    // A notification that an earlier dialog already deleted is no longer in the
                    // list, so a second confirm does nothing.
                    val index = notifications.indexOf(notification)
                    if (index == -1) return@setPositiveButton
                    // The delete is launched and not awaited, and the removal and
                    // notifyItemRemoved below follow straight away.
                    activity.lifecycleScope.launch {
                        AppRepository.getNotificationRepository()
                            .deleteNotification(notifications[index])
                    }
                    notifications.removeAt(index)
                    notifyItemRemoved(index)

                    // Refresh empty state after deletion
                    refreshIfEmpty()
                }
                .build()
                .show()
        }
        holder.binding.root.setOnClickListener {
            // Positions shift after deletions, so read the holder's current one
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            activity.lifecycleScope.launch {
                AppRepository.getNotificationRepository()
                    .updateStatus(status = 1, notificationId = notifications[currentPosition].notificationId)
            }
            // The list's Notification takes the read state too, so the rebound row shows as read.
            notifications[currentPosition].readNotification = 1
            notifyItemChanged(currentPosition)
        }
    }

    /**
     * Runs after each deletion; when the last notification is gone the view model switches to its
     * empty state, and a non-empty list changes nothing.
     */
    private fun refreshIfEmpty(){
        if(notifications.isEmpty()){
            viewModel.showEmptyState()
        }
    }

    override fun getItemCount() = notifications.size

    /**
     * Returns the live list, not a copy, so callers who add to it must notify the adapter
     * themselves.
     */
    fun getNotifications() = notifications

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotificationViewHolder(
            NotificationItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

    inner class NotificationViewHolder(listItem: NotificationItemBinding) :
        RecyclerView.ViewHolder(listItem.root) {
        val binding = listItem
    }
}
