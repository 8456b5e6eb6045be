package ui.navigation

import android.os.Bundle
import android.view.View
import app.account.TermsPresenter
import app.databinding.TitleTextBinding
import base.BaseFragment
import com.ir.dtap.R
import res.LayoutIds

/**
 * The terms and conditions screen: hosts TermsPresenter on the fr_terms layout and shows the
 * terms text once the view is bound. The More tab's openTerms row opens it.
 */
class NavTerms : BaseFragment<TitleTextBinding, TermsPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.fr_terms

    override fun getTitle(): String = getString(R.string.layout_terms_title)

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { TermsPresenter(it) })
    }

    override fun bindBinding(binding: TitleTextBinding) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is bound by now, so the text goes into its binding.
        presenter.showTerms()
    }
}
