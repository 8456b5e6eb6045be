/*
 * Shows vehicle reports in a paged, searchable list with swipe-to-refresh and a date filter. bind
 * stores the binding, attaches ReportAdapter and wires the header, and the header setup starts a
 * collector on AppRepository.reportFlow() that runs for a long time. First-page loads (search,
 * clear, refresh or a picked day) send their result into that flow, whether it succeeded, failed
 * or threw. The collector then fills the list or sets the title. Later pages are fetched from a
 * scroll listener and appended straight to the adapter, and the paths coordinate through isLoading
 * and the shared request object.
 */
package report.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ReportAdapter
import com.ir.dtap.R
import app.api.DtapApi
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.binding.ResultCode
import app.databinding.ShimmerSwipeFormBinding
import presenter.BasePresenter
import calendar.CalendarConfig
import callback.ApiCallback
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.PaginateGetVehicle
import com.ir.dtap.model.Reports
import datepicker.DatePickerDialog
import dates.PickedDate
import base.BaseFragment
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import contract.ViewPresenter
import repository.AppRepository
import util.ViewUtils

class ReportVM(
    val activity: FragmentActivity,
    private val fragment: BaseFragment<*, *>
) : BasePresenter(activity), ViewPresenter<ShimmerSwipeFormBinding> {

    /**
     * Set only in bind; createSearchView dereferences it with !!, so it must run after bind has
     * stored it.
     */
    var binding: ShimmerSwipeFormBinding? = null
        private set

    var adapter: ReportAdapter? = null
        private set

    /**
     * True while a request is running and false once its result is handled; the scroll listener
     * checks it so that page loads never overlap.
     */
    var isLoading = false

    /**
     * One mutable request is shared by every load path, so the card number, fromDate and sort
     * fields persist between calls until something overwrites them.
     */
    private val request = PaginateGetVehicle()
    /**
     * One builder serves every call; each load replaces its observable and listener before
     * execute, and only then is the callback set for that call.
     */
    private val apiCall: RequestBuilder<BaseResponse<Reports>> =
        RequestBuilder(activity, fragment.lifecycleScope)
    private val datePicker: DatePickerDialog

    /**
     * Single-day selection with auto-dismiss off keeps the dialog open after a day changes; each
     * change reloads at once, and confirming reloads again and then dismisses.
     */
    init {
        datePicker = DatePickerDialog(activity).apply {
            setSelectionMode(CalendarConfig.SelectionMode.Single)
            setAutoDismiss(false)
            setCanceledOnTouchOutside(true)
            setOnDateChangeListener { onDateSelected(it) }
            // the dialog being configured is dismissed, not the built one
            setOnConfirmListener { onDateSelectedAndDismiss(this, it) }
        }.build()
    }

    override fun release() {}

    /**
     * Binding and adapter must exist before createSearchView, because it wires listeners and
     * starts the collector that write to them.
     */
    override fun bind(binding: ShimmerSwipeFormBinding) {
        this.binding = binding
        adapter = ReportAdapter(activity, fragment)

        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        createSearchView()
    }

    /**
     * Suspends for as long as the flow stays open, switching to the main thread for every emitted
     * response, so every first-page result from loadReports or refreshReport arrives here.
     */
    private suspend fun getReportList() {
        AppRepository.reportFlow().collect {
            withContext(Dispatchers.Main) {

                binding?.swipeRefresh?.setProgressViewEndTarget(true, 200)
                isLoading = false
                binding?.recyclerView?.hideShimmer()
                binding?.swipeRefresh?.isRefreshing = false

                // A null or empty model shows the server message as the title when the status is
                // missing or not OK, and the no-data text otherwise.
                if (it.data?.model == null || it.data!!.model!!.isEmpty()) {
                    if (it?.status == null || it.status != ResultCode.OK.code)
                        binding?.title = it.message
                    else
                        binding?.title = activity.getString(R.string.no_data_found)
                } else {
                    // A fresh mutable copy replaces the list so that loadNextPage can append to
                    // it.
                    adapter?.reports = it.data!!.model!!.toMutableList()
                    adapter?.notifyDataSetChanged()
                    // The previous load's listener goes, so only this response's paging remains.
                    binding?.recyclerView?.clearOnScrollListeners()
                    binding?.recyclerView?.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)

                            if (isLoading)
                                return

                            // The page numbers come from the response that installed this
                            // listener, so the same values are checked on every scroll until the
                            // next first-page load.
                            if (it.data?.totalPages == it.data?.pageIndex)
                                return

                            // Fires only while scrolling downward with the bottom already reached;
                            // it passes the total page count as the upper bound.
                            if (!recyclerView.canScrollVertically(1) && dy > 0) {
                                loadNextPage(it.data!!.totalPages)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Restores first-page defaults with five items per page and empty sorting, and clears the card
     * filter.
     */
    private fun resetRequest() {
        request.vehicleCardNumber = null
        request.paginatedRequest.pageIndex = 1
        request.paginatedRequest.defaultSortBy = ""
        request.paginatedRequest.sortBy = ""
        request.paginatedRequest.sortType = 0
        request.paginatedRequest.pageSize = 5
    }

    private fun createSearchView() {
        setupRefresh()

        // The coroutine is tied to the activity's lifecycle and stays suspended in collect, so one
        // collector serves every later emission.
        activity.lifecycleScope.launchWhenCreated {
            getReportList()
        }

        // Search is disabled until the field has text; the watcher below keeps the end icon and
        // search button in step with whether the field is empty.
        binding!!.header.inputLayout.isEndIconVisible = false
        binding?.header?.imageView?.isEnabled = false
        binding?.header?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    binding!!.header.inputLayout.isEndIconVisible = false
                    binding!!.header.imageView.isEnabled = false
                } else {
                    binding!!.header.inputLayout.isEndIconVisible = true
                    binding!!.header.imageView.isEnabled = true
                }
            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding?.header?.imageView?.setOnClickListener {
            ViewUtils.hideKeyboard(it)
            // Text that is not a whole number, such as "12a", parses to null, so the load runs
            // without a card filter.
            val cardNumber = "${binding?.header?.inputField?.text}".toLongOrNull()
            loadReports(cardNumber)
        }

        // Clearing the field also resets paging and sorting before an unfiltered reload.
        binding?.header?.inputLayout?.setEndIconOnClickListener {
            binding?.header?.inputField?.text?.clear()
            resetRequest()
            loadReports(null)
        }

        // Replaces the listener set in setupRefresh; an empty field refreshes without a filter,
        // and other text is parsed as in search.
        binding?.swipeRefresh?.setOnRefreshListener {
            if (binding?.header?.inputField?.text.isNullOrEmpty()) {
                loadReports(null)
            } else {
                val cardNumber = "${binding?.header?.inputField?.text}".toLongOrNull()
                loadReports(cardNumber)
            }
        }
    }

    /**
     * Always requests page 1. onStart clears the list and shows the shimmer, and every outcome is
     * sent into the flow for getReportList to render.
     */
    private fun loadReports(cardNumber: Long?) {
        request.vehicleCardNumber = cardNumber
        request.paginatedRequest.pageIndex = 1
        apiCall.setObservable(DtapApi.getVehicleReports(request)).setListener(object :
            ApiCallback<BaseResponse<Reports>> {
            override fun onStart() {
                binding?.title = null
                adapter?.reports?.clear()
                binding?.recyclerView?.showShimmer()
                isLoading = true
            }

            override fun onFailure(response: BaseResponse<Reports>?) {
                // Failures are sent into the flow like successes, and the collector shows their
                // message when the model is empty.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    AppRepository.reportFlow().emit(response!!)
                }
            }

            override fun onSuccess(response: BaseResponse<Reports>) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    AppRepository.reportFlow().emit(response)
                }
            }

            override fun onError(error: Throwable?) {
                // A thrown error becomes a response with no data and the Throwable status code, so
                // the collector shows the error message as the title when that code differs from
                // OK.
                activity.lifecycleScope.launch {
                    AppRepository.reportFlow().emit(
                        BaseResponse<Reports>().apply {
                            this.status = ResultCode.Throwable.code
                            this.message = error?.message
                            this.data = null
                        }
                    )
                }
            }
        })?.execute()
    }

    /**
     * Called first in createSearchView; its listener is later replaced there.
     */
    fun setupRefresh() {
        binding?.swipeRefresh?.setOnRefreshListener { loadReports(null) }
    }

    /**
     * Keeps the current card number and fromDate and restarts at page 1; used after a day is
     * picked.
     */
    fun refreshReport() {
        request.paginatedRequest.pageIndex = 1

        apiCall.setObservable(DtapApi.getVehicleReports(request)).setListener(object :
            ApiCallback<BaseResponse<Reports>> {
            override fun onStart() {
                binding?.title = null
                binding?.swipeRefresh?.isRefreshing = false
                adapter?.reports?.clear()
                binding?.recyclerView?.showShimmer()
                isLoading = true
            }

            override fun onFailure(response: BaseResponse<Reports>?) {
                activity.lifecycleScope.launch {
                    AppRepository.reportFlow().emit(response!!)
                }
            }

            override fun onSuccess(response: BaseResponse<Reports>) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    AppRepository.reportFlow().emit(response)
                }
            }

            override fun onError(error: Throwable?) {
                activity.lifecycleScope.launch {
                    AppRepository.reportFlow().emit(
                        BaseResponse<Reports>().apply {
                            this.status = ResultCode.Throwable.code
                            this.message = error?.message
                            this.data = null
                        }
                    )
                }
            }
        }).execute()
    }

    /**
     * The index moves ahead before the check, so with 3 total pages and index 2 it becomes 3 and
     * page 3 is requested; at index 3 it becomes 4, and nothing is sent.
     */
    fun loadNextPage(pageNumber: Int) {

        request.paginatedRequest.pageIndex += 1

        if (pageNumber >= request.paginatedRequest.pageIndex)
            apiCall.setListener(object : ApiCallback<BaseResponse<Reports>> {
                override fun onStart() {
                    isLoading = true
                    MessageHelper.showLoading(activity)
                }

                override fun onFailure(response: BaseResponse<Reports>?) {
                    MessageHelper.showInfo(activity, response?.message)
                    isLoading = false
                }

                // Rows are appended after the current ones, and only the inserted range is
                // notified; for example, 5 existing plus 5 new notifies positions 5 to 9.
                override fun onSuccess(response: BaseResponse<Reports>?) {
                    val start = adapter!!.reports.size
                    adapter?.reports?.addAll(response?.data?.model!!)
                    adapter?.notifyItemRangeInserted(start, adapter!!.reports.size - start)
                    isLoading = false
                }

                override fun onError(error: Throwable?) {
                    MessageHelper.showInfo(activity, error?.message)
                    isLoading = false
                }
            })?.setObservable(DtapApi.getVehicleReports(request))?.execute()
    }

    /**
     * The picked day becomes fromDate as year, month and day separated by spaces, each
     * zero-padded, such as "yyyy MM dd" gives for any date.
     */
    private fun onDateSelected(date: PickedDate) {
        val sdfMonth = "yyyy MM dd"

        val sdf = SimpleDateFormat(sdfMonth)
        request.fromDate = sdf.format(date.time)
        refreshReport()
    }

    private fun onDateSelectedAndDismiss(dialog: DatePickerDialog, date: PickedDate) {
        val sdfMonth = "yyyy MM dd"

        val sdf = SimpleDateFormat(sdfMonth)
        request.fromDate = sdf.format(date.time)
        refreshReport()

        dialog.dismiss()
    }

    /**
     * Opens the date picker. Each day picked in it filters the reports from that day on and
     * reloads them.
     */
    fun showCalendar() {
        datePicker.show()
    }

    /**
     * Releases the date picker; release() itself does nothing, so this must be called separately.
     */
    fun releaseResources() {
        datePicker.release()
    }
}
