/*
 * Screen on the registerForm layout with an empty title, handing its work to a RegisterPresenter
 * built from the host activity and this fragment, or null when no activity is attached.
 */
package ui.screens

import android.os.Bundle
import app.account.RegisterPresenter
import app.databinding.RegisterFormBinding
import base.BaseFragment
import res.LayoutIds

class ServiceFragment : BaseFragment<RegisterFormBinding, RegisterPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.registerForm

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { RegisterPresenter(it, this) })
    }

    override fun bindBinding(binding: RegisterFormBinding) {}

    override fun getTitle(): String  = ""

}
