package ui.navigation

import android.os.Bundle
import app.databinding.ListFormBinding
import app.feedback.FeedbackPresenter
import base.BaseFragment
import com.ir.dtap.R
import res.LayoutIds

/**
 * The support screen: the driver's feedback tickets and the form for a new one. Hosts
 * FeedbackPresenter on the fr_operator layout; tapping a ticket opens its conversation
 * (detail.DetailFragment). The More tab's openFeedback row opens it.
 */
class NavFeedback : BaseFragment<ListFormBinding, FeedbackPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.fr_operator

    override fun getTitle(): String = getString(R.string.layout_feedback)

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { FeedbackPresenter(it, this) })
    }

    override fun bindBinding(binding: ListFormBinding) {}
}
