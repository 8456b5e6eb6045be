package ui.screens

import android.os.Bundle
import app.account.ProfilePresenter
import app.session.ResendSessionStore
import app.databinding.UserInfoBinding
import base.BaseFragment
import com.ir.dtap.model.User
import res.LayoutIds

/**
 * Hosts ProfilePresenter on the userInfo layout for the user passed in at construction. When the
 * system recreates it, the user is the session's signed-in one.
 */
class UserEditFragment(private var user: User) : BaseFragment<UserInfoBinding, ProfilePresenter>() {
    constructor() : this(ResendSessionStore.getInstance().getUser() ?: User())

    override fun getLayoutId(): Int  = LayoutIds.userInfo

    override fun getTitle(): String =  "\u0648\u06cc\u0631\u0627\u06cc\u0634  \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc"

    override fun createPresenter(savedOrNull: Bundle?) {
        // The presenter gets the user held here and stays null when there is no activity.
        setPresenter(activity?.let { ProfilePresenter(it, this, user) })
    }

    override fun bindBinding(binding: UserInfoBinding) {}
}
