package ui.navigation

import android.os.Bundle
import app.databinding.ListRefreshBinding
import app.feedback.NotificationViewModel
import base.BaseFragment
import com.ir.dtap.R
import res.LayoutIds

/**
 * The notifications screen, the inbox of push messages kept in the local database: hosts
 * NotificationViewModel on the fr_notification layout. The More tab's openNotifications row, which
 * carries the unread badge, opens it.
 */
class NavNotifications : BaseFragment<ListRefreshBinding, NotificationViewModel>() {
    override fun getLayoutId(): Int = LayoutIds.fr_notification

    override fun getTitle(): String = getString(R.string.layout_notifications)

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { NotificationViewModel(it) })
    }

    override fun bindBinding(binding: ListRefreshBinding) {}
}
