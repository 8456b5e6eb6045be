/*
 * Drives a feedback screen that submits a new feedback entry and lists earlier entries page by
 * page. bind must run first: it stores the binding, wires the radio, dropdown and text listeners,
 * registers pull-to-refresh and starts the first list fetch. The first fetch and the next-page
 * loads share the request object and the page, totalPages and loading fields, and the scroll
 * listener reads these fields to decide when to call loadNextPage. submitForm validates the form,
 * sends its fields as a map of request bodies and clears the form on success.
 */
package app.feedback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.DtapApi
import app.binding.AppUtils
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.ListFormBinding
import app.model.Feedback
import app.model.FeedbackPage
import adapters.ListItemAdapter
import adapters.TextItemAdapter
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.GetFeedback
import presenter.BasePresenter
import res.StringRes
import res.ViewIds
import res.ArrayRes
import callback.ApiCallback
import base.BaseFragment
import okhttp3.RequestBody
import contract.ViewPresenter

/**
 * Presenter for the Feedback screen.
 */
class FeedbackPresenter(
    frActivity: FragmentActivity,
    private val fragment: BaseFragment<*, *>
) : BasePresenter(frActivity), ViewPresenter<ListFormBinding> {

    /**
     * Null until bind runs; every view access goes through safe calls, so earlier calls leave the
     * views untouched.
     */
    var binding: ListFormBinding? = null
        private set
    /**
     * Last page index loaded: taken from the server on the first fetch, then raised by one in
     * loadNextPage.
     */
    var page = 0
    var totalPages = 0
    /**
     * True while a list request is in flight; the scroll listener starts no further page while it
     * is set.
     */
    var loading = false

    val activity: FragmentActivity = frActivity

    /**
     * A single request object is reused for every list call; configureRequest and loadNextPage
     * change its paginatedRequest in place.
     */
    private val request = GetFeedback()

    /**
     * Shared by the first fetch and by next-page loads; each use replaces its observable and
     * listener before execute.
     */
    private val listCall = RequestBuilder<BaseResponse<FeedbackPage>>(activity, fragment.lifecycleScope)

    private val submitCall = RequestBuilder<BaseResponse<Any>>(activity, fragment.lifecycleScope)

    /**
     * Stays -1 until a dropdown item is picked, then holds position + 1; picking the first option
     * (position 0) stores 1, which is sent as TypeId.
     */
    private var selectedIndex = -1

    val adapter = ListItemAdapter(activity, fragment)

    private val options: MutableList<String> = activity.resources
        .getStringArray(ArrayRes.feedbackOptions).toMutableList()

    override fun bind(view: ListFormBinding) {
        this.binding = view
        binding?.viewModel = this

        // The change listener is attached after this call, so this initial check does not run it,
        // and the starting visibility of emptyContainer and buttonsRow comes from the layout.
        binding?.secondRadio?.setChecked(true)
        // The first radio shows emptyContainer and hides buttonsRow, the second does the reverse,
        // and any other id changes neither.
        binding?.radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == ViewIds.firstRadioId) {
                binding?.emptyContainer?.visibility = View.VISIBLE
                binding?.buttonsRow?.visibility = View.GONE
            } else if (checkedId == ViewIds.secondRadioId) {
                binding?.emptyContainer?.visibility = View.GONE
                binding?.buttonsRow?.visibility = View.VISIBLE
            }
        }

        // Setup autocomplete
        val autoAdapter = TextItemAdapter(activity, options)
        binding?.autoComplete?.setAdapter(autoAdapter)
        // Picking an item sets the view's isSelected flag, which validateInputs reads, and clears
        // any type error left from a failed submit.
        binding?.autoComplete?.setOnItemClickListener { _, _, position, _ ->
            binding?.autoComplete!!.isSelected = true
            selectedIndex = position + 1
            binding?.autoCompleteInputLayout?.isErrorEnabled = false
        }

        // The error is cleared only once the field has text; emptying the field again does not
        // bring the error back until the next submit.
        binding?.titleEdt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    binding?.titleInputLayout?.isErrorEnabled = false
                }
            }
        })

        binding?.messageEdt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    binding?.messageInputLayout?.isErrorEnabled = false
                }
            }
        })

        // Pull-to-refresh reruns the same first-page fetch that bind starts on the next line.
        setupRefresh()
        fetchFeedback()
    }

    override fun release() {}

    private fun validateInputs(): Boolean = when {
        // The isSelected flag is set only by picking an item from the dropdown, so text typed
        // without picking an item fails here. The checks run in order (type, then messageEdt, then
        // titleEdt), and only the first failing field shows an error.
        binding?.autoComplete?.isSelected == false -> {
            binding?.autoCompleteInputLayout?.error = activity.getString(StringRes.feedbackTypeRequired)
            false
        }
        // The trim predicate removes leading and trailing characters up to and including the space
        // character, so a message made only of spaces or tabs counts as empty.
        TextUtils.isEmpty(binding?.messageEdt?.text.toString().trim { it <= ' ' }) -> {
            binding?.messageInputLayout?.error = activity.getString(StringRes.messageRequired)
            false
        }
        TextUtils.isEmpty(binding?.titleEdt?.text.toString().trim { it <= ' ' }) -> {
            binding?.titleInputLayout?.error = activity.getString(StringRes.titleRequired)
            false
        }
        else -> true
    }

    /**
     * When validation fails nothing is sent, and only the failing field shows an error.
     */
    fun submitForm() {
        if (validateInputs()) {
            // The values are keyed by the field names "TypeId", "Message" and "Title"; messageEdt
            // supplies "Message" and titleEdt supplies "Title".
            val bodyMap = mutableMapOf<String, RequestBody>()
            val typeIdBody = AppUtils.toRequestBody(selectedIndex.toString())
            // The raw text is sent untrimmed, even though validation checks the trimmed text.
            val messageBody = AppUtils.toRequestBody(binding?.messageEdt?.text.toString())
            val titleBody = AppUtils.toRequestBody(binding?.titleEdt?.text.toString())

            bodyMap["TypeId"] = typeIdBody
            bodyMap["Message"] = messageBody
            bodyMap["Title"] = titleBody

            // Success shows a confirmation and clears the form.
            submitCall.setObservable(DtapApi.submitFeedback(null, bodyMap))
                .setListener(object : ApiCallback<BaseResponse<Any>> {
                    override fun onStart() {
                        MessageHelper.showLoading(activity)
                    }

                    override fun onFailure(response: BaseResponse<Any>?) {
                        MessageHelper.showInfo(activity, response?.message)
                    }

                    override fun onSuccess(response: BaseResponse<Any>?) {
                        MessageHelper.showWarning(activity, activity.getString(StringRes.feedbackSent))
                        // Resetting isSelected means the next submit needs a fresh dropdown pick;
                        // selectedIndex keeps its old value but is read only after a new pick
                        // overwrites it.
                        binding?.autoComplete?.isSelected = false
                        binding?.autoComplete?.setText("", false)
                        binding?.messageEdt?.text?.clear()
                        binding?.titleEdt?.text?.clear()
                    }

                    override fun onError(error: Throwable?) {
                        MessageHelper.showInfo(activity, error?.message)
                    }

                })
                .execute()
        }
    }

    fun hideShimmer() {
        binding?.shimmerList?.hideShimmer()
    }

    private fun setupRefresh() {
        binding?.refreshLayout?.setOnRefreshListener { fetchFeedback() }
    }


    /**
     * Resets the request to the first page of 10 with default sorting, so every refresh starts
     * again from page 1 even after more pages were appended.
     */
    private fun configureRequest() {
        request.paginatedRequest.apply {
            pageSize = 10
            sortType = 0
            defaultSortBy = ""
            sortBy = ""
            pageIndex = 1
        }
    }

    private fun fetchFeedback() {

        configureRequest()

        listCall
            .setObservable(DtapApi.getFeedback(request))
            .setListener(object : ApiCallback<BaseResponse<FeedbackPage>> {

                override fun onStart() {
                    binding?.shimmerList?.showShimmer()
                    // setLoading(true) goes with each path that fills errorText, and
                    // setLoading(false) with the start of a fetch and with a list that has rows.
                    binding?.setLoading(false)
                    loading = true
                }

                override fun onFailure(response: BaseResponse<FeedbackPage>?) {
                    hideShimmer()
                    binding?.refreshLayout?.isRefreshing = false
                    binding?.errorInclude?.errorText?.text = response?.message
                    binding?.setLoading(true)

                    loading = false
                }

                override fun onSuccess(response: BaseResponse<FeedbackPage>?) {

                    hideShimmer()
                    binding?.refreshLayout?.isRefreshing = false
                    loading = false

                    // A null response throws at the !!. Null data shows noData and an empty list
                    // shows emptyList. If data is present but models is null, no branch matches
                    // and the screen keeps its current state.
                    when {
                        response!!.data == null -> {
                            binding?.errorInclude?.errorText
                                ?.setText(activity.getString(StringRes.noData))
                            binding?.setLoading(true)
                        }

                        response.data?.models?.isEmpty() == true -> {
                            binding?.errorInclude?.errorText
                                ?.setText(getString(StringRes.emptyList))
                            binding?.setLoading(true)
                        }

                        response.data?.models != null -> {
                            binding?.setLoading(false)

                            // Both values come from the server; for example pageIndex 1 with
                            // totalPages 3 lets scrolling load pages 2 and 3.
                            totalPages = response.data!!.totalPages
                            page = response.data!!.pageIndex

                            binding?.shimmerList?.setAdapter(adapter)
                            binding?.shimmerList?.setLayoutManager(
                                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            )

                            // The adapter's items are replaced outright, so a refresh drops any
                            // pages appended earlier.
                            adapter.items = response.data!!.models!!.toMutableList()

                            // Registers the scroll listener that calls loadNextPage.
                            addPaginationListener()
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    binding?.refreshLayout?.isRefreshing = false
                    binding?.errorInclude?.errorText?.text = error?.message
                    binding?.setLoading(true)

                    hideShimmer()
                    loading = false
                }
            })
            .execute()
    }

    /**
     * page is raised and written into the request before the bound check. From page 2 of 3, page
     * becomes 3, and since 3 >= 3 page 3 is requested. When the new page exceeds totalPages, page
     * still advances but nothing is sent.
     */
    fun loadNextPage(totalPages: Int) {
        page++
        request.paginatedRequest.pageIndex = page

        if (totalPages >= page) {
            listCall
                .setObservable(DtapApi.getFeedback(request))
                .setListener(object : ApiCallback<BaseResponse<FeedbackPage>> {
                    override fun onStart() {
                        // listContainer serves as the load-more indicator: it is shown while the
                        // page loads and hidden on every outcome.
                        binding?.listContainer?.visibility = View.VISIBLE
                        loading = true
                    }

                    override fun onFailure(response: BaseResponse<FeedbackPage>?) {
                        MessageHelper.showInfo(activity, response?.message)
                        binding?.listContainer?.visibility = View.GONE
                        loading = false
                    }

                    override fun onSuccess(response: BaseResponse<FeedbackPage>?) {
                        // Only the appended range is announced; with 10 rows already shown and 10
                        // new ones, insertion is reported at position 10 with a count of 10. A
                        // response without models throws at the !!.
                        val start = adapter.items.size
                        (adapter.items as MutableList<Feedback>).addAll(response?.data?.models!!)
                        adapter.notifyItemRangeInserted(start, adapter.items.size - start)
                        binding?.listContainer?.visibility = View.GONE
                        loading = false
                    }

                    override fun onError(error: Throwable?) {
                        MessageHelper.showInfo(activity, error?.message)
                        binding?.listContainer?.visibility = View.GONE
                        loading = false
                    }
                })
                .execute()
        }
    }

    fun addPaginationListener() {
        binding?.shimmerList?.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // All four conditions must hold: no load is running, the last page is not yet
                // loaded, the list cannot scroll further down (direction 1), and the user scrolled
                // downward (dy > 0).
                val reachedEnd = !loading &&
                        totalPages != page &&
                        !recyclerView.canScrollVertically(1) &&
                        dy > 0

                if (reachedEnd) {
                    loadNextPage(totalPages)
                }
            }
        })
    }

}
