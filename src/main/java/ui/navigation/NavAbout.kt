package ui.navigation

import android.os.Bundle
import app.databinding.AboutUsBinding
import app.feedback.ViewBindingHolder
import base.BaseFragment
import com.ir.dtap.R
import res.LayoutIds

/**
 * The about screen: hosts ViewBindingHolder on the fr_aboutus layout, which shows the app's
 * title and version. The More tab's about row opens it.
 */
class NavAbout : BaseFragment<AboutUsBinding, ViewBindingHolder>() {
    override fun getLayoutId(): Int = LayoutIds.fr_aboutus

    override fun getTitle(): String = getString(R.string.layout_about)

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { ViewBindingHolder(it, this) })
    }

    override fun bindBinding(binding: AboutUsBinding) {}

    companion object {
        /**
         * A new about screen with no arguments.
         */
        fun newInstance(): NavAbout = NavAbout()
    }
}
