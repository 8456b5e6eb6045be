/*
 * Shows the detail entries of one expanded report row as a selectable strip, and puts the selected
 * entry's images into that row's image list. A tap, or the first bind of entry 0, calls
 * showImages. showImages either shows the row's title text, reattaches a cached
 * ImagePreviewAdapter, or creates a new one and hands it to loadImage. loadImage caches that
 * adapter by position only when the request succeeds. The selected flag lives on the entries
 * themselves, and selectedPosition tracks which one carries it.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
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
import app.databinding.ProgressFrameBinding
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ImageCheckList
import com.ir.dtap.model.ReportCheckListDetail
import retrofit2.Call

/**
 * The binding passed in belongs to the parent report row; image results go into its detailList and
 * titleText, not into this adapter's own holders.
 */
class DetailItemAdapter(frActivity: FragmentActivity, view:ReportCheckItemBinding,mFragment: BaseFragment<*, *>) : RecyclerView.Adapter<DetailItemAdapter.DetailViewHolder>() {
    val activity = frActivity
    private val binding = view
    private val fragment = mFragment
    /**
     * ReportCheckAdapter assigns this once with the first entry already flagged as selected, which
     * matches selectedPosition starting at 0.
     */
    var details = mutableListOf<ReportCheckListDetail>()
    /**
     * Keyed by adapter position and filled only in loadImage's onSuccess, so a failed or errored
     * load leaves no entry and the next selection requests again.
     */
    private val imagePreviewAdapters = mutableMapOf<Int, ImagePreviewAdapter>()
    var imagePreviewAdapter: ImagePreviewAdapter? = null
        private set
    private var selectedPosition = 0
    /**
     * Makes the automatic showImages for entry 0 happen once per adapter, so later rebinds of
     * entry 0 from notifyItemChanged do not reload it.
     */
    private var firstBind = true
    /**
     * One RequestBuilder serves every image request from this adapter, tied to the fragment's
     * lifecycleScope.
     */
    private val imageLoader =
        RequestBuilder<BaseResponse<List<ImageCheckList>>>(activity, fragment.lifecycleScope)

    inner class DetailViewHolder(var binding:ProgressFrameBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(ProgressFrameBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        holder.binding.model = details[holder.adapterPosition]
        // The first item's images are shown automatically on the initial bind
        if (holder.adapterPosition == 0 && firstBind){
            showImages(holder.adapterPosition, holder)
            firstBind = false
        }
        // Both branches set the background and text colour because holders are recycled, so a
        // holder last styled as selected has to be reset.
        if (details[position].itemSelected){
            holder.binding.frame.background =
                ContextCompat.getDrawable(activity, R.drawable.progressLightBackground)
            holder.binding.label.setTextColor(ContextCompat.getColor(activity, R.color.black))
        }else {
            holder.binding.frame.background = null
            holder.binding.label.setTextColor(ContextCompat.getColor(activity, R.color.progressTextColor))
        }
        binding.detailList.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // For example, with selectedPosition 0, tapping entry 2 clears entry 0's flag and redraws
        // it, flags entry 2, redraws it and shows its images. Tapping the already selected entry
        // skips the clearing and runs showImages again.
        holder.binding.root.setOnClickListener {
            if (selectedPosition != holder.adapterPosition){
                details[selectedPosition].itemSelected = false
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = holder.adapterPosition
            details[holder.adapterPosition].itemSelected = true
            notifyItemChanged(holder.adapterPosition)
            showImages(holder.adapterPosition, holder)
        }

    }

    override fun getItemCount(): Int {
        return details.size
    }

    fun showImages(position: Int, holder: DetailViewHolder) {
        binding.detailList.adapter = imagePreviewAdapter
        // An entry without a link sends no request and only shows the row's title text.
        if (details[position].imgLink.isNullOrEmpty()) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            // Cache miss: a request is made, and its adapter is cached only if the request
            // succeeds.
            if (imagePreviewAdapters[position] == null) {
                // Created before loadImage, which takes this adapter for its request.
                imagePreviewAdapter = ImagePreviewAdapter(activity)
                loadImage(
                    details[position],
                    DtapApi.getImageCheckLists(details[position].imgLink!!),
                    binding,
                    holder.adapterPosition
                )
            } else binding.detailList.adapter = imagePreviewAdapters[position]
        }
    }

    /**
     * Callbacks drive the parent row's views. Start hides the title and shows the shimmer, and
     * success caches and attaches the adapter.
     */
    private fun loadImage(
        detail: ReportCheckListDetail,
        call: Call<BaseResponse<List<ImageCheckList>>>,
        itemBinding: ReportCheckItemBinding,
        position: Int
    ) {
        // The entry's own adapter, so a later selection does not change which adapter this
        // request fills.
        val previewAdapter = imagePreviewAdapter!!
        if (!(detail.imgLink.isNullOrEmpty())) {
            imageLoader.setObservable(call)
                .setListener(object : ApiCallback<BaseResponse<List<ImageCheckList>>> {
                    override fun onStart() {
                        itemBinding.titleText.visibility = View.GONE
                        itemBinding.detailList.showShimmer()
                    }

                    override fun onSuccess(response: BaseResponse<List<ImageCheckList>>?) {
                        itemBinding.titleText.visibility = View.GONE
                        itemBinding.detailList.hideShimmer()
                        imagePreviewAdapters[position] = previewAdapter
                        itemBinding.detailList.adapter =
                            imagePreviewAdapters[position]
                        // An empty or missing data list still caches the adapter, with no images,
                        // so this entry is not requested again.
                        if (!(response?.data.isNullOrEmpty())) {
                            previewAdapter.images = response!!.data!!.toMutableList()
                        }
                    }

                    // Only a NotFoundItem status shows a message; other failures and errors just
                    // stop the shimmer, and nothing is cached.
                    override fun onFailure(response: BaseResponse<List<ImageCheckList>>?) {
                        if (response != null) {
                            if (response.status == ResultCode.NotFoundItem.code) {
                                itemBinding.titleText.visibility = View.VISIBLE
                                itemBinding.titleText.text = activity.getString(R.string.notFoundItem)
                            }
                        }
                        itemBinding.detailList.hideShimmer()
                    }

                    override fun onError(e: Throwable?) {
                        itemBinding.detailList.hideShimmer()
                    }
                }).execute()
        }
    }
}
