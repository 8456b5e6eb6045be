package detail

import android.os.Bundle
import app.databinding.ShimmerListBinding
import app.feedback.ConversationPresenter
import app.model.Feedback
import base.BaseFragment
import res.LayoutIds
import res.StringRes

/**
 * The conversation of one feedback ticket: hosts ConversationPresenter on the fr_conversation
 * layout. The support list opens it with the ticket as the Parcelable argument under
 * StringRes.feedback_key; the ticket's title is the screen's title.
 */
class DetailFragment : BaseFragment<ShimmerListBinding, ConversationPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.fr_conversation

    override fun getTitle(): String =
        arguments?.getParcelable<Feedback>(getString(StringRes.feedback_key))?.title ?: ""

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(activity?.let { ConversationPresenter(it, this) })
    }

    override fun bindBinding(binding: ShimmerListBinding) {}
}
