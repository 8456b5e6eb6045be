/*
 * Screen on the formInput layout with a single-space title, whose logic sits in a
 * CardSheetPresenter built from the host activity and this fragment; bindBinding adds nothing.
 */
package ui.screens

import android.os.Bundle
import app.account.CardSheetPresenter
import app.databinding.FormInputBinding
import base.BaseFragment
import res.LayoutIds

class CardSheetFragment : BaseFragment<FormInputBinding, CardSheetPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.formInput

    override fun getTitle(): String = " "

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { CardSheetPresenter(it, this) })
    }

    override fun bindBinding(binding: FormInputBinding) {}
}
