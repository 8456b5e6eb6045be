package ui.navigation

import android.os.Bundle
import app.databinding.ShimmerSwipeBinding
import app.feedback.FaqPresenter
import base.BaseFragment
import com.ir.dtap.R
import res.LayoutIds

/**
 * The help screen, the list of frequently asked questions: hosts FaqPresenter on the fr_faq
 * layout. The More tab's help row opens it.
 */
class NavFaq : BaseFragment<ShimmerSwipeBinding, FaqPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.fr_faq

    override fun getTitle(): String = getString(R.string.layout_faq)

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { FaqPresenter(it, this) })
    }

    override fun bindBinding(binding: ShimmerSwipeBinding) {}
}
