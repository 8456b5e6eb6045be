/*
 * Screen on the inputDialog layout with an empty title; createPresenter builds a
 * ForgotPasswordPresenter from the host activity and this fragment, or passes null when none is
 * attached.
 */
package ui.screens

import android.os.Bundle
import app.account.ForgotPasswordPresenter
import app.databinding.InputDialogBinding
import base.BaseFragment
import res.LayoutIds

class InfoFragment : BaseFragment<InputDialogBinding, ForgotPasswordPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.inputDialog

    override fun getTitle(): String = ""

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { ForgotPasswordPresenter(it, this) })
    }

    override fun bindBinding(binding: InputDialogBinding) {}
}
