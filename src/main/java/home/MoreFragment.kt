package home

import android.os.Bundle
import app.databinding.UserProfileBinding
import app.feedback.MoreViewModel
import base.BaseFragment
import res.LayoutIds
import res.StringRes

/**
 * The More tab: hosts MoreViewModel on the fr_more layout, the profile menu.
 */
class MoreFragment : BaseFragment<UserProfileBinding, MoreViewModel>() {
    override fun getLayoutId(): Int = LayoutIds.fr_more

    override fun getTitle(): String = getString(StringRes.languages)

    override fun createPresenter(savedOrNull: Bundle?) {
        // The presenter stays null when the fragment has no activity, because let is skipped on
        // null.
        setPresenter(activity?.let { MoreViewModel(it, this) })
    }

    override fun bindBinding(binding: UserProfileBinding) {}
}
