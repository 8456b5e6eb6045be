package adapters

import app.binding.MessageHelper
import app.binding.ResultCode
import callback.ApiCallback
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.DetailsItem
import com.ir.dtap.model.ImageCheckList

/**
 * Fills the image list of one expanded detail row with the photos the server holds for
 * [detail]. The list shimmers while the request runs; the photos go into the image adapter that
 * [adapter] cached for the row's position.
 */
class ImageCheckCallback(
    private val holder: CheckListDetailsAdapter.CheckListViewHolder,
    private val adapter: CheckListDetailsAdapter,
    val detail: DetailsItem
) : ApiCallback<BaseResponse<List<ImageCheckList>>> {

    override fun onStart() {
        holder.binding.recycler.showShimmer()
    }

    override fun onSuccess(response: BaseResponse<List<ImageCheckList>>?) {
        holder.binding.recycler.hideShimmer()
        val imageAdapter = adapter.viewAdapters[holder.layoutPosition] ?: return
        // An empty or missing list leaves the row without images.
        if (!response?.data.isNullOrEmpty()) {
            imageAdapter.images.addAll(response!!.data!!)
            imageAdapter.notifyDataSetChanged()
        }
    }

    override fun onFailure(response: BaseResponse<List<ImageCheckList>>?) {
        holder.binding.recycler.hideShimmer()
        // A detail without photos is reported as NotFoundItem, which is not an error to show.
        if (response != null && response.status != ResultCode.NotFoundItem.code) {
            MessageHelper.showInfoOnView(adapter.activity, response.message, holder.binding.root)
        }
    }

    override fun onError(e: Throwable?) {
        holder.binding.recycler.hideShimmer()
        MessageHelper.showInfoOnView(adapter.activity, e?.message, holder.binding.root)
    }
}
