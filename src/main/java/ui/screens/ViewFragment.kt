/*
 * Screen on the dualButton layout with a single-space title, driven by a
 * NotificationPermissionPresenter built from the host activity and this fragment, or null when
 * detached.
 */
package ui.screens

import android.os.Bundle
import app.account.NotificationPermissionPresenter
import app.databinding.DualButtonBinding
import base.BaseFragment
import res.LayoutIds

class ViewFragment : BaseFragment<DualButtonBinding, NotificationPermissionPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.dualButton

    override fun getTitle(): String = " "

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { NotificationPermissionPresenter(it, this) })
    }

    override fun bindBinding(binding: DualButtonBinding) { }
}
