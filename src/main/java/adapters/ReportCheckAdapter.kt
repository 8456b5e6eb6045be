/*
 * Lists report checklists as expandable rows. Expanding a row with detail entries fills its
 * horizontal strip with a DetailItemAdapter. Expanding a row with no detail entries but with an
 * image link loads that row's images into a new ImagePreviewAdapter. Both kinds of adapter are
 * cached by adapter position: detail adapters on creation, image adapters only after a successful
 * load. The imagePreviewAdapter field has to be set before loadImages, which reads it.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.R
import app.api.DtapApi
import base.BaseFragment
import app.binding.RequestBuilder
import app.binding.ResultCode
import callback.ApiCallback
import app.databinding.ReportCheckItemBinding
import app.model.DtapChecklistRequest
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ImageCheckList
import com.ir.dtap.model.ReportCheckList
import retrofit2.Call

class ReportCheckAdapter(frActivity: FragmentActivity, mFragment: BaseFragment<*, *>) : RecyclerView.Adapter<ReportCheckAdapter.ReportViewHolder>() {

	val activity = frActivity
	private val fragment = mFragment
	/**
	 * The caches below are keyed by adapter position, not by checklist.
	 */
	var reportList: List<ReportCheckList> = mutableListOf()
	/**
	 * Filled only in loadImages' onSuccess.
	 */
	val imagePreviewAdapters = mutableMapOf<Int, ImagePreviewAdapter>()
	private val detailAdapters = mutableMapOf<Int, DetailItemAdapter>()
	/**
	 * Receives the id of the checklist whose images are being requested.
	 */
	private val loadedIds = DtapChecklistRequest()
	private val imageLoader =
		RequestBuilder<BaseResponse<List<ImageCheckList>>>(activity, fragment.lifecycleScope)
	/**
	 * Holds the adapter created most recently. loadImages keeps its own reference to it, so a
	 * later expand does not change which adapter an earlier request fills.
	 */
	var imagePreviewAdapter: ImagePreviewAdapter? = null
		private set
	/**
	 * Most recently created detail adapter, used only while it is being set up.
	 */
	private var detailAdapter: DetailItemAdapter? = null

	inner class ReportViewHolder(var binding: ReportCheckItemBinding) :
		RecyclerView.ViewHolder(binding.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
		return ReportViewHolder(
			ReportCheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		)
	}

	override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
		holder.binding.checkList = reportList[position]
		holder.binding.detailList.layoutManager =
			LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
		// Toggles the row, then on expand picks one case. A row with details gets the detail
		// strip, new or cached. A row with a link and no cached adapter starts a request. A row
		// with a cached image adapter gets it reattached. Collapsing calls setExpanded(false)
		// again.
		holder.binding.root.setOnClickListener {
			holder.binding.expandableLayout.setExpanded(!holder.binding.expandableLayout.isExpanded)
			holder.binding.isExpanded = holder.binding.expandableLayout.isExpanded
			if (holder.binding.expandableLayout.isExpanded) {
				if (!(reportList[position].reportCheckListDetail.isNullOrEmpty())) {
					// Detail adapters are created once per row and reused afterwards
					if (detailAdapters[holder.adapterPosition] == null) {
						detailAdapter = DetailItemAdapter(activity, holder.binding, fragment)
						detailAdapters[holder.adapterPosition] = detailAdapter!!
						holder.binding.shimmerList.visibility = View.VISIBLE
						holder.binding.shimmerList.layoutManager =
							androidx.recyclerview.widget.LinearLayoutManager(
								activity,
								androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
								false
							)
						// toMutableList copies the list but not its entries, so this flag is the
						// one DetailItemAdapter reads; it agrees with that adapter's
						// selectedPosition of 0.
						reportList[position].reportCheckListDetail!![0].itemSelected = true
						detailAdapter!!.details =
							reportList[position].reportCheckListDetail!!.toMutableList()

						holder.binding.shimmerList.adapter = detailAdapter

					} else {
						// Reattaches the cached detail adapter, which keeps its selection and
						// cached images.
						holder.binding.shimmerList.adapter = detailAdapters[holder.adapterPosition]
					}
				} else if (!(reportList[position].imgLink.isNullOrEmpty()) &&
					imagePreviewAdapters[holder.adapterPosition] == null
				) {
					// Must be assigned before loadImages, which takes this adapter for its request.
					imagePreviewAdapter = ImagePreviewAdapter(activity)
					loadImages(
						reportList[position],
						DtapApi.getImageCheckLists(reportList[position].imgLink!!),
						holder
					)
				} else if (imagePreviewAdapters[holder.adapterPosition] != null) {
					// Reattaches the cached image adapter without a new request.
					holder.binding.detailList.adapter =
						imagePreviewAdapters[holder.adapterPosition]
				}
			} else holder.binding.expandableLayout.setExpanded(false)
		}
	}

	override fun getItemCount(): Int {
		return reportList.size
	}

	private fun loadImages(
		checkList: ReportCheckList,
		call: Call<BaseResponse<List<ImageCheckList>>>,
		holder: ReportViewHolder
	) {
		// The row's adapter and position as they are when its request starts.
		val previewAdapter = imagePreviewAdapter!!
		// Captured when the request starts, so the success handler caches under this position even
		// if the holder is later rebound.
		val rowPosition = holder.adapterPosition
		if (!(checkList.imgLink.isNullOrEmpty())) {
			// Requires a non-null id whenever the row has an image link; !! throws otherwise.
			loadedIds.dtapChecklistId = checkList.id!!
			imageLoader.setObservable(call)
				.setListener(object : ApiCallback<BaseResponse<List<ImageCheckList>>> {
					override fun onStart() {
						holder.binding.titleText.visibility = View.GONE
						holder.binding.detailList.showShimmer()
					}

					override fun onSuccess(response: BaseResponse<List<ImageCheckList>>?) {
						holder.binding.titleText.visibility = View.GONE
						holder.binding.detailList.hideShimmer()
						imagePreviewAdapters[rowPosition] = previewAdapter
						holder.binding.detailList.adapter =
							imagePreviewAdapters[rowPosition]
						// An empty data list still caches the adapter with no images, so later
						// expands reuse it and do not retry.
						if (!(response?.data.isNullOrEmpty())) {
							previewAdapter.images = response!!.data!!.toMutableList()
						}
					}

					// Only a NotFoundItem status shows a message; other failures and errors just
					// stop the shimmer, and because nothing is cached, the next expand requests
					// again.
					override fun onFailure(response: BaseResponse<List<ImageCheckList>>?) {
						if (response != null) {
							if (response.status == ResultCode.NotFoundItem.code) {
								holder.binding.titleText.visibility = View.VISIBLE
								holder.binding.titleText.text = activity.getString(R.string.notFoundItem)
							}
						}
						holder.binding.detailList.hideShimmer()
					}

					override fun onError(e: Throwable?) {
						holder.binding.detailList.hideShimmer()
					}
				}).execute()
		}
	}
}
