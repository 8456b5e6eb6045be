/*
 * Shows one feedback conversation as a paged chat list and sends new messages into it. bind reads
 * the Feedback from the fragment arguments, locks the input when its status is 3, and calls
 * loadConversations, which fetches the first page through conversationLoader, fills the adapter
 * and attaches a scroll listener. Scrolling up calls loadNextPage, which advances the shared
 * paginateRequest and puts older messages above the current ones. The scroll listener skips page
 * requests while loading is true; the page callbacks set and clear that flag. Swipe-to-refresh
 * resets to page 1, and sendFeedback posts the input text through feedbackLoader.
 */
package app.feedback

import adapters.ConversationAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.DtapApi
import app.binding.AppUtils
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.ShimmerListBinding
import app.model.ConversationPage
import app.model.Feedback
import app.model.GetFeedbackConversation
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.PaginateRequest
import presenter.BasePresenter
import res.StringRes
import callback.ApiCallback
import base.BaseFragment
import okhttp3.RequestBody
import contract.ViewPresenter

class ConversationPresenter(val activity: FragmentActivity, private val fragment: BaseFragment<*, *>) : BasePresenter(activity), ViewPresenter<ShimmerListBinding> {
    /**
     * Set in bind; the load and send callbacks read it, so bind must run before any of them or
     * lateinit throws.
     */
    lateinit var binding: ShimmerListBinding

    /**
     * The conversation from the fragment arguments; it stays null when the key is missing, and
     * then nothing is loaded.
     */
    private var selectedConversation: Feedback? = null
    /**
     * True from a next-page request's onStart until its result or error arrives.
     */
    private var loading = false

    /**
     * Request from the latest loadConversations; loadNextPage reuses it, so calling loadNextPage
     * before any load throws on the !!.
     */
    private var currentRequest: GetFeedbackConversation? = null
    /**
     * Shared by first-page and next-page loads; each call replaces its listener and observable
     * before execute.
     */
    private val conversationLoader = RequestBuilder<BaseResponse<ConversationPage>>(activity, fragment.lifecycleScope)
    val adapter = ConversationAdapter(activity)

    private val arguments = fragment.arguments
    private val conversationKey = activity.getString(StringRes.feedback_key)
    /**
     * Page state shared by first loads, refreshes and next-page loads.
     */
    private val paginateRequest = PaginateRequest()
    private val feedbackLoader = RequestBuilder<BaseResponse<Any>>(activity, fragment.lifecycleScope)

    override fun release() {
    }

    override fun bind(binding: ShimmerListBinding) {
        this.binding = binding
        binding.viewModel = this
        // stackFromEnd anchors the items to the bottom like a chat, so the last item of the
        // reversed page sits next to the input.
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        manager.stackFromEnd = true
        binding.listView.layoutManager = manager
        arguments?.let { bundle ->
            if (bundle.containsKey(conversationKey)) {
                selectedConversation = bundle.getParcelable(conversationKey)
                if (selectedConversation != null) {
                    // Status 3: the conversation no longer accepts new messages
                    if (selectedConversation!!.status == 3) {
                        binding.inputEdit.hint = activity.getString(StringRes.conversationClosedHint)
                        binding.inputEdit.isEnabled = false
                        binding.contentFrame.isEnabled = false
                    }
                }
                // Runs even when the parcelable is null; loadConversations then does nothing.
                loadConversations(selectedConversation)
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Refresh starts again from page 1, and the success callback replaces the adapter
            // contents.
            paginateRequest.pageIndex = 1
            loadConversations(selectedConversation)
        }
    }

    private fun loadConversations(feedback: Feedback?) {
        if (feedback != null) {
            // feedback.id must be non-null or the !! throws before any request is made.
            currentRequest = GetFeedbackConversation(paginateRequest, feedback.id!!)
            conversationLoader.setObservable(DtapApi.getFeedbackConversation(currentRequest!!))
                .setListener(object : ApiCallback<BaseResponse<ConversationPage>> {
                    override fun onStart() {
                        binding.listView.showShimmer()
                    }

                    override fun onFailure(response: BaseResponse<ConversationPage>) {
                        binding.listView?.hideShimmer()
                        MessageHelper.showInfo(context, response.message)
                        binding.swipeRefresh.isRefreshing = false
                    }

                    override fun onSuccess(response: BaseResponse<ConversationPage>) {
                        binding.listView?.hideShimmer()
                        binding.swipeRefresh.isRefreshing = false
                        if (response.data != null) {
                            if (response.data?.models != null) {
                                binding.listView?.adapter = adapter
                                // The list is cleared and refilled in reversed order, so a refresh
                                // never duplicates items.
                                adapter.conversations.clear()
                                adapter.conversations.addAll(response.data?.models!!.reversed().toMutableList())
                                // The listener decides from this response's totalPages and
                                // pageIndex whether older pages remain.
                                binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                        super.onScrolled(recyclerView, dx, dy)
                                        // Example: totalPages 3 and pageIndex 1 allow a load; once
                                        // the two are equal no further page is requested.
                                        if (!loading && response.data?.totalPages != response.data?.pageIndex) {
                                            // canScrollVertically(-1) stays true while the list
                                            // has not yet reached its top.
                                            if (recyclerView.canScrollVertically(-1) && dy < 0) { //check for scroll up
                                                loadNextPage(response.data!!.totalPages)
                                            }
                                        }
                                    }
                                })
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        binding.listView.hideShimmer()
                        MessageHelper.showInfo(context, e?.message)
                        binding.swipeRefresh.isRefreshing = false
                    }
                }).execute()
        }
    }

    /**
     * Advances pageIndex and fetches that page unless it passes totalPages. Example: pageIndex 1
     * with totalPages 3 becomes 2 and is requested; at pageIndex 3 it becomes 4, which is above 3,
     * so nothing is sent.
     */
    fun loadNextPage(totalPages: Int) {
        paginateRequest.pageIndex++
        if (totalPages < paginateRequest.pageIndex)
            return
        // This replaces the first-page listener on the shared loader, so loadConversations sets
        // its own listener again on each refresh.
        conversationLoader.setListener(object : ApiCallback<BaseResponse<ConversationPage>> {
            override fun onStart() {
                loading = true
                MessageHelper.showLoading(context)
            }

            override fun onFailure(response: BaseResponse<ConversationPage>) {
                MessageHelper.showInfo(context, response.message)
                loading = false
            }

            override fun onSuccess(response: BaseResponse<ConversationPage>) {
                // Older messages go in reversed at index 0, and notifyItemRangeInserted(0, size)
                // keeps the existing rows in place; null data or models throws on the !!.
                adapter.conversations.addAll(0, response.data?.models!!.reversed())
                adapter.notifyItemRangeInserted(0, response.data!!.models.size)
                loading = false
            }

            override fun onError(e: Throwable?) {
                MessageHelper.showInfo(context, e?.message)
                loading = false
            }
        }).setObservable(DtapApi.getFeedbackConversation(currentRequest!!))?.execute()
    }


    fun sendFeedback() {
        // Only empty text is rejected; text of spaces alone is still sent.
        if (binding.inputEdit.text.isNullOrEmpty()) {
            MessageHelper.showInfo(activity, activity.getString(StringRes.emptyMessage))
        } else {
            // Fields go as a map of named RequestBody parts: FeedBackId holds the conversation id
            // as text and Message holds the input text.
            val map: MutableMap<String, RequestBody> = mutableMapOf()
            val idRequestBody = AppUtils.toRequestBody(selectedConversation?.id.toString())
            val messageRequestBody = AppUtils.toRequestBody(binding.inputEdit.text.toString())

            map["FeedBackId"] = idRequestBody
            map["Message"] = messageRequestBody

            feedbackLoader.setObservable(DtapApi.sendFeedbackMessage(null, map)).setListener(object : ApiCallback<BaseResponse<Any>> {
                override fun onStart() {
                    MessageHelper.showLoading(activity)
                }

                override fun onFailure(response: BaseResponse<Any>?) {
                    MessageHelper.showInfo(activity, response?.message)
                }

                override fun onSuccess(response: BaseResponse<Any>?) {
                    MessageHelper.showWarning(activity, activity.getString(StringRes.messageSent))
                    // The input clears only on success, so a failed send keeps the text for
                    // another try.
                    binding.inputEdit.text?.clear()
                }

                override fun onError(e: Throwable?) {
                    MessageHelper.showInfo(activity, e?.message)
                }
            }).execute()
        }

    }
}
