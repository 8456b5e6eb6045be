/*
 * Runs a vehicle list screen: it binds a layout, loads the first page of vehicles (optionally
 * filtered by a card number typed in the search field), and appends later pages as the user
 * scrolls to the bottom. bind must be called first, because it stores the binding that every
 * callback reads, builds the adapter, wires the search, clear and refresh controls, and starts the
 * unfiltered first load. loadVehicles and loadNextPage share one request object and one loader.
 * The first sets the page index back to 1, and the second advances it. A scroll listener installed
 * after each successful first load decides when the next page is requested. isLoading keeps a
 * second page request from starting while one is running.
 */
package models

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.VehicleAdapter
import app.api.DtapApi
import presenter.BasePresenter
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.PaginateGetVehicle
import com.ir.dtap.model.TrailerType
import contract.ViewPresenter
import app.databinding.VehicleListBinding
import extensions.collapseKeyboard
import app.binding.AppUtils
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.binding.ResultCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.model.VehiclePage
import navigation.FilterDestination
import callback.ApiCallback
import repository.AppRepository
import base.BaseFragment

class VehiclesViewModel(frActivity: FragmentActivity, private val fragment: BaseFragment<*, *>) :
    BasePresenter(frActivity), ViewPresenter<VehicleListBinding> {

    /**
     * Set only by the next-page path: true once a page request starts, false after any outcome.
     * The scroll listener asks for no page while it is true.
     */
    var isLoading = false
    private var binding: VehicleListBinding? = null
    lateinit var vehicleAdapter: VehicleAdapter
    val activity: FragmentActivity = frActivity
    /**
     * Shared by first-page and next-page loads, so the card number set by loadVehicles also
     * filters every later page.
     */
    private val request = PaginateGetVehicle()
    /**
     * Every load sets a fresh listener on this one builder before it executes.
     */
    private val loader = RequestBuilder<BaseResponse<VehiclePage>>(activity, fragment.lifecycleScope)
    /**
     * The adapter receives this same list instance, and the trailer collector changes it in place,
     * so the adapter sees new types without a new reference.
     */
    private val trailerTypes = ArrayList<TrailerType>()

    // Keeps the trailer types shared with the adapter in sync with the repository, on the main
    // thread the adapter reads them on, for as long as the fragment lives. The current types are
    // in place before the adapter is built.
    private val job: Job = fragment.lifecycleScope.launch(Dispatchers.Main.immediate) {
        AppRepository.trailerTypesFlow().collect(TrailerFlowCollector(this@VehiclesViewModel))
    }

    fun openFilters() {
        fragment.navigate(FilterDestination())
    }

    /**
     * The binding is stored before setupViews runs, because setupViews and every load callback
     * read it through this field.
     */
    override fun bind(binding: VehicleListBinding) {
        this.binding = binding
        binding?.swipeRefresh?.setProgressViewEndTarget(false, 0)
        this.binding!!.setLoadingState(this)
        setupViews()
        loadVehicles(null)
    }

    /**
     * Because the page index goes back to 1 here, search, clear and refresh always start from the
     * first page.
     */
    private fun loadVehicles(vehicleCardNumber: Long?) {
        request.vehicleCardNumber = vehicleCardNumber
        request.paginatedRequest.pageIndex = 1
        loader
            .setListener(object : ApiCallback<BaseResponse<VehiclePage>> {

                override fun onStart() {
                    binding?.setLoading(null)
                    binding!!.shimmerList.showShimmer()
                }

                // Null or empty models show the empty state. Otherwise the adapter gets a copy of
                // the models, and old scroll listeners are removed first, so only the listener
                // tied to this response can trigger paging.
                override fun onSuccess(data: BaseResponse<VehiclePage>) {
                    binding!!.shimmerList.hideShimmer()
                    if (data.data?.models.isNullOrEmpty()) {
                        binding?.setLoading(false)
                    } else {
                        vehicleAdapter.vehicles = data.data?.models!!.toMutableList()
                        binding?.shimmerList?.adapter = vehicleAdapter
                        binding?.setLoading(true)
                        binding?.shimmerList?.clearOnScrollListeners()
                        binding?.shimmerList?.addOnScrollListener(
                            PaginationScrollListener(
                                this@VehiclesViewModel,
                                data
                            )
                        )
                    }
                    binding?.swipeRefresh?.isRefreshing = false
                }

                // Whatever the status, the list is emptied and the loading state is set to false.
                override fun onFailure(data: BaseResponse<VehiclePage>) {
                    when (data.status) {
                        // This result code puts the message in the error text instead of a
                        // popup.
                        ResultCode.NotFoundVehicle.code -> {
                            binding?.errorBinding?.errorText?.text = data.message.toString()
                        }
                        else -> {
                            MessageHelper.showInfo(activity, data.message)
                        }
                    }
                    binding!!.shimmerList.hideShimmer()
                    vehicleAdapter.vehicles.clear()
                    binding?.swipeRefresh?.isRefreshing = false
                    binding?.setLoading(false)
                }

                override fun onError(e: Throwable?) {
                    MessageHelper.showInfo(activity, e?.message.toString())
                    binding!!.shimmerList.hideShimmer()
                    vehicleAdapter.vehicles.clear()
                    binding?.swipeRefresh?.isRefreshing = false
                    binding?.setLoading(false)
                }

            }).setObservable(DtapApi.getVehicles(request)).execute()
    }

    /**
     * The index is advanced before the check, and pageNo is the total page count. For example,
     * with 3 total pages and index 1, the index becomes 2 and page 2 is requested. Later the index
     * becomes 3 and page 3 is requested. On the next call the index becomes 4, which is more than
     * 3, so no request is sent.
     */
    fun loadNextPage(pageNo: Int) {
        request.paginatedRequest.pageIndex += 1
        if (pageNo >= request.paginatedRequest.pageIndex) {
            loader
                .setListener(object : ApiCallback<BaseResponse<VehiclePage>> {

                    override fun onStart() {
                        isLoading = true
                        MessageHelper.showLoading(activity)
                    }

                    // New items are appended, and only their range is announced. For example, with
                    // 20 items shown and 10 arriving, the call is notifyItemRangeInserted(20, 10).
                    override fun onSuccess(response: BaseResponse<VehiclePage>) {
                        response.data?.models?.let {
                            val start = vehicleAdapter.vehicles.size
                            vehicleAdapter.vehicles.addAll(it.toMutableList())
                            vehicleAdapter.notifyItemRangeInserted(start, it.size)
                        }
                        isLoading = false
                    }

                    override fun onFailure(response: BaseResponse<VehiclePage>?) {
                        MessageHelper.showInfo(activity, response?.message)
                        isLoading = false
                    }

                    override fun onError(e: Throwable?) {
                        MessageHelper.showInfo(activity, e?.message)
                        isLoading = false
                    }
                })?.setObservable(DtapApi.getVehicles(request))?.execute()
        }
    }

    /**
     * The adapter is created only once, so a second bind keeps the existing adapter and its list.
     * The search icon and the clear icon start disabled, and the text watcher turns them on only
     * while the field holds text.
     */
    private fun setupViews() {
        if (!::vehicleAdapter.isInitialized) {
            vehicleAdapter = VehicleAdapter(activity, fragment, trailerTypes)
        }
        binding?.shimmerList?.layoutManager = LinearLayoutManager(activity)
        binding?.headerBinding!!.inputLayout.setEndIconVisible(false)
        binding?.headerBinding?.imageView?.isEnabled = false

        binding?.headerBinding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?): Unit = with(binding!!) {
                val isEmpty = (editable == null || editable.isEmpty())
                headerBinding.inputLayout.setEndIconVisible(!isEmpty)
                headerBinding.imageView.isEnabled = !isEmpty
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        binding?.headerBinding?.imageView?.setOnClickListener {
            onSearchClick(this, it)
        }
        binding?.headerBinding?.inputLayout?.setEndIconOnClickListener {
            onClearClick(this, it)
        }
        binding?.swipeRefresh?.setOnRefreshListener {
            onRefresh(this)
        }
    }

    /**
     * Text that does not parse as a Long gives null, so an entry such as "12a" loads the
     * unfiltered list.
     */
    private fun onSearchClick(vm: VehiclesViewModel, view: View) {
        view.collapseKeyboard()
        val vehicleNoTxt = vm.binding?.headerBinding?.inputField?.text.toString()
        vm.loadVehicles(vehicleNoTxt.toLongOrNull())
    }

    /**
     * Empties the field, then reloads without a filter.
     */
    private fun onClearClick(vm: VehiclesViewModel, view: View) {
        AppUtils.hideKeyboard(view)
        vm.binding?.headerBinding?.inputField?.text?.clear()
        vm.loadVehicles(null)
    }

    /**
     * An empty field gives null, and other text is parsed as in search, so a refresh repeats the
     * current filter.
     */
    private fun onRefresh(vm: VehiclesViewModel) {
        val vehicleNoTxt = vm.binding?.headerBinding?.inputField?.text?.toString()
        vm.loadVehicles(if (vehicleNoTxt.isNullOrEmpty()) null else vehicleNoTxt.toLongOrNull())
    }

    override fun release() {

    }

    // Requests the next page once the list is scrolled down to its end
    private class PaginationScrollListener(
        private val vm: VehiclesViewModel,
        private val response: BaseResponse<VehiclePage>
    ) : RecyclerView.OnScrollListener() {

        /**
         * The check compares totalPages with the pageIndex of the first-page response this
         * listener was built with. If that response has no data, both sides are null and equal, so
         * no paging happens. A page is requested only when the user scrolls downward and the list
         * cannot scroll any further down.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!vm.isLoading && response.data?.totalPages != response.data?.pageIndex) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    vm.loadNextPage(response.data?.totalPages!!)
                }
            }
        }
    }

    private class TrailerFlowCollector(private val vm: VehiclesViewModel) :
        FlowCollector<List<TrailerType>> {
        /**
         * The list is cleared and refilled in place, keeping the instance the adapter holds.
         */
        override suspend fun emit(value: List<TrailerType>) {
            vm.trailerTypes.clear()
            vm.trailerTypes.addAll(value)
        }
    }
}
