/*
 * Screen on the baseForm layout with an empty title, run by a LoginPresenter made from the host
 * activity and this fragment; with no activity, setPresenter gets null.
 */
package ui.screens

import android.os.Bundle
import app.account.LoginPresenter
import app.databinding.BaseFormBinding
import base.BaseFragment
import res.LayoutIds

class LinkSheetFragment : BaseFragment<BaseFormBinding, LoginPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.baseForm

    override fun getTitle(): String = ""

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { LoginPresenter(it, this) })
    }

    override fun bindBinding(binding: BaseFormBinding) {}
}
