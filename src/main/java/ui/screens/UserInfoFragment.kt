/*
 * Screen on the driverInfo layout whose title is a fixed Unicode-escaped string; createPresenter
 * gives setPresenter a DriverInfoPresenter made from the host activity and this fragment, or null
 * without one, and bindBinding adds nothing.
 */
package ui.screens

import android.os.Bundle
import app.account.DriverInfoPresenter
import app.databinding.DriverInfoBinding
import base.BaseFragment
import res.LayoutIds

class UserInfoFragment : BaseFragment<DriverInfoBinding, DriverInfoPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.driverInfo

    override fun getTitle(): String= "\u062a\u0627\u06cc\u06cc\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0627\u0631\u0628\u0631\u06cc"

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { DriverInfoPresenter(it, this) })
    }

    override fun bindBinding(binding: DriverInfoBinding) {}
}
