/*
 * Loads the FAQ list into a swipe-refresh RecyclerView and reloads it on each pull. bind sets the
 * layout manager and adapter, wires the refresh listener and starts the first load. Every load
 * goes through faqLoader, and its callbacks hide the shimmer and the refresh spinner. release
 * clears the binding, and all view access goes through ?. calls.
 */
package app.feedback

import adapters.FaqAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.DtapApi
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.ShimmerSwipeBinding
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.Faq
import presenter.BasePresenter
import callback.ApiCallback
import base.BaseFragment
import contract.ViewPresenter

class FaqPresenter(val activity: FragmentActivity, private val fragment: BaseFragment<*, *>) : BasePresenter(activity), ViewPresenter<ShimmerSwipeBinding> {
    /**
     * Null after onDestroyView; a response that arrives then updates only the adapter.
     */
    var binding: ShimmerSwipeBinding? = null
        private set
    /**
     * Tied to the fragment's lifecycleScope and reused for every load with a fresh observable and
     * listener.
     */
    private val faqLoader = RequestBuilder<BaseResponse<List<Faq>>>(activity, fragment.lifecycleScope)
    val adapter = FaqAdapter(activity)

    override fun release() {
        binding = null
    }

    override fun bind(binding: ShimmerSwipeBinding) {
        this.binding = binding
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.recyclerView?.adapter = adapter
        setupRefresh()
        loadFaqs()
    }

    private fun loadFaqs() {
        faqLoader.setObservable(DtapApi.getFaqs())
            .setListener(object : ApiCallback<BaseResponse<List<Faq>>> {
                override fun onStart() {
                    // The pull spinner stops at once because the shimmer shows progress instead.
                    binding?.swipeRefresh?.isRefreshing = false
                    binding?.recyclerView?.showShimmer()
                    MessageHelper.showLoading(activity)
                }

                override fun onFailure(response: BaseResponse<List<Faq>>?) {
                    binding?.swipeRefresh?.isRefreshing = false
                    binding?.recyclerView?.hideShimmer()
                    MessageHelper.showInfo(activity, response?.message)
                }

                override fun onSuccess(response: BaseResponse<List<Faq>>?) {
                    binding?.recyclerView?.hideShimmer()
                    // A success with null data throws on the !!; otherwise the adapter gets a
                    // mutable copy of the list.
                    adapter.setFaqs(response?.data!!.toMutableList())
                    binding?.swipeRefresh?.isRefreshing = false
                }

                override fun onError(e: Throwable?) {
                    binding?.swipeRefresh?.isRefreshing = false
                    binding?.recyclerView?.hideShimmer()
                    MessageHelper.showInfo(activity, e?.message)
                }
            }).execute()
    }

    private fun setupRefresh() {
        binding?.swipeRefresh?.setOnRefreshListener {
            loadFaqs()
        }
    }
}
