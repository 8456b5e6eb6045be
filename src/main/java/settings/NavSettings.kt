package settings

import android.os.Bundle
import android.view.View
import app.account.TermsPresenter
import app.databinding.TitleTextBinding
import base.BaseFragment
import com.ir.dtap.R
import res.LayoutIds

/**
 * The terms and conditions screen, opened by the terms link of the registration form
 * (RegisterPresenter.onTermsClick). It hosts TermsPresenter on the fr_terms layout and shows the
 * terms once the presenter is bound.
 */
class NavSettings : BaseFragment<TitleTextBinding, TermsPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.fr_terms

    override fun getTitle(): String = getString(R.string.layout_terms_title)

    override fun createPresenter(savedOrNull: Bundle?) {
        // The presenter stays null when the fragment has no activity, because let is skipped on
        // null.
        setPresenter(activity?.let { TermsPresenter(it) })
    }

    override fun bindBinding(binding: TitleTextBinding) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.showTerms()
    }
}
