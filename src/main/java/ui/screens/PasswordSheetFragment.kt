/*
 * Screen on the buttonForm layout with a single-space title; createPresenter wraps the host
 * activity and this fragment in a ChangePasswordPresenter, passing null to setPresenter if
 * detached, and bindBinding is empty.
 */
package ui.screens

import android.os.Bundle
import app.account.ChangePasswordPresenter
import app.databinding.ButtonFormBinding
import base.BaseFragment
import res.LayoutIds

class PasswordSheetFragment : BaseFragment<ButtonFormBinding, ChangePasswordPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.buttonForm

    override fun getTitle(): String = " "

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { ChangePasswordPresenter(it, this) })
    }

    override fun bindBinding(binding: ButtonFormBinding) {}
}
