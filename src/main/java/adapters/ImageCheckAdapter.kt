/*
 * Shows ImageCheckList images loaded with Coil and lets the user preview a loaded image or delete
 * one on the server. loadImage requests each row's image with a bearer token, and
 * ImageLoadCallback reports the result into the holder. On success it stores the bitmap in
 * bitmapCache, which the photo's click handler reads to toggle a preview dialog. onImageMenuClick
 * builds a confirm sheet, and confirming runs the delete call through uploader with
 * DeleteResponseCallback, which drops the row from imageChecks on success. setDeleteCode supplies
 * the code shown in the sheet's title.
 */
package adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.DtapApi
import base.BaseFragment
import com.aghajari.rlottie.AXrLottieDrawable
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.ImageCheckList
import app.databinding.ImageCheckBinding
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import callback.ApiCallback
import res.Colors
import res.StringRes
import app.session.ResendSessionStore
import okhttp3.Headers
import app.binding.AppUtils
import app.binding.CustomBottomSheetDialog
import app.binding.LoadingDialog
import app.binding.MessageHelper
import app.binding.RequestBuilder

class ImageCheckAdapter(val activity: FragmentActivity, private val rootView: View, private val fragment: BaseFragment<*, *>) : RecyclerView.Adapter<ImageCheckAdapter.ImageViewHolder>() {

    /**
     * Each showDeleteDialog call replaces this, so only the latest sheet is kept.
     */
    private var dialog: CustomBottomSheetDialog? = null
    private val imageChecks = mutableListOf<ImageCheckList>()
    /**
     * Formatted into the delete sheet's title. It stays empty until setDeleteCode is called.
     */
    private var deleteCode = ""
    /**
     * One dialog is used for every preview, and togglePreview swaps its image.
     */
    private val previewDialog: LoadingDialog = LoadingDialog.Builder(activity).build()
    /**
     * Bound to the fragment's lifecycleScope and shared by every delete request.
     */
    private val uploader = RequestBuilder<BaseResponse<Any>>(activity, fragment.lifecycleScope)
    /**
     * Filled by ImageLoadCallback once a load succeeds, keyed by the image the holder shows, so
     * entries stay right when rows shift after a delete.
     */
    val bitmapCache = mutableMapOf<ImageCheckList, Bitmap>()
    /**
     * Read once when the adapter is created, so every image request uses that same token.
     */
    private val token = ResendSessionStore.getInstance().getToken()

    /**
     * Returns the backing list itself, so changes made through it change the rows the adapter
     * reports.
     */
    val images: MutableList<ImageCheckList>
        get() = imageChecks

    /**
     * The row index is looked up when the sheet is built and passed to DeleteResponseCallback,
     * which later removes that position. The delete call is only executed after the positive
     * button is pressed.
     */
    private fun showDeleteDialog(imageCheck: ImageCheckList, observable: retrofit2.Call<BaseResponse<Any>>, view: View) {
        val index = imageChecks.indexOf(imageCheck)
        dialog = CustomBottomSheetDialog.Builder(activity)
                .setAnimation("delete", 2)
                .setTitle(String.format(activity.getString(StringRes.deleteImageTitle), deleteCode))
                .setPositiveButton(activity.getString(StringRes.confirm)) { btn, _ ->
                    btn.dismiss()
                    uploader.setObservable(observable)
                            .setListener(DeleteResponseCallback(view, this, index))
                            .execute()
                }
                .setNegativeButton(activity.getString(StringRes.cancel)) { btn, _ ->
                    btn.dismiss()
                }
                .setMessage(activity.getString(StringRes.deleteImageMessage))
                .build()
    }

    /**
     * DtapApi.deleteImage creates the call object here, but it is sent only on confirmation. The
     * newly built sheet is shown when it is not showing and dismissed otherwise.
     */
    fun onImageMenuClick(imageCheckList: ImageCheckList, view: View) {
        showDeleteDialog(imageCheckList, DtapApi.deleteImage(imageCheckList.code), view)
        if (dialog?.isShowing == false)
            dialog!!.show()
        else
            dialog!!.dismiss()
    }

    override fun getItemCount(): Int {
        return imageChecks.size
    }

    /**
     * Each call flips the dialog: one tap on a loaded photo shows it, and the next tap dismisses
     * it.
     */
    private fun togglePreview(bitmap: Bitmap) {
        previewDialog.setImage(bitmap)
        if (previewDialog.isShowing)
            previewDialog.dismiss()
        else
            previewDialog.show()
    }

    private fun loadImage(holder: ImageViewHolder, imageCheck: ImageCheckList) {
        // The URL is the server base joined with the image's link, and the Authorization header
        // carries the token the adapter read at creation.
        val url = app.api.ServerUrl.of("https://service.example/api") + imageCheck.link
        val headers = Headers.Builder().add("Authorization", "Bearer $token").build()
        val request: ImageRequest = ImageRequest.Builder(activity)
                .data(url)
                .headers(headers)
                .target(ImageLoadCallback(holder, holder, holder, this))
                .build()
        // A recycled holder's earlier request is cancelled, so it cannot fill the row's new image.
        holder.request?.dispose()
        // A new ImageLoader using the client from AppUtils.createSslClient is built for each load.
        // The returned Disposable is kept on the holder so the next bind can cancel it.
        holder.request = ImageLoader.Builder(activity).okHttpClient(AppUtils.createSslClient()).build().enqueue(request)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The image set on the binding here is the key that the click handler and
        // ImageLoadCallback later use for bitmapCache.
        holder.binding.imageCheckList = imageChecks[holder.adapterPosition]
        // Gives the layout this adapter as its viewModel variable.
        holder.binding.viewModel = this
        loadImage(holder, imageChecks[holder.adapterPosition])
        // Tapping does nothing until a bitmap for the row's image has been cached. That only
        // happens after a successful load.
        holder.binding.photo.setOnClickListener {
            if (bitmapCache[holder.binding.imageCheckList] != null) {
                togglePreview(bitmapCache[holder.binding.imageCheckList]!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val listItem = ImageCheckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(listItem)
    }

    fun setDeleteCode(deleteCode: String) {
        this.deleteCode = deleteCode
    }

    inner class ImageViewHolder(val binding: ImageCheckBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the holder's current Coil load so that loadImage can dispose of it when the holder
         * is bound again.
         */
        var request: Disposable? = null
    }

    /**
     * Reports the delete request on the view's root. onStart shows a loading message, and each
     * outcome removes it before showing the server message, the error text or a deleted notice.
     */
    class DeleteResponseCallback(private val view: View?, private val adapter: ImageCheckAdapter, private val index: Int) : ApiCallback<BaseResponse<Any>> {
        override fun onStart() {
            MessageHelper.showLoadingMessageOn(view?.rootView, adapter.activity.getString(StringRes.deletingImage), "deleting.json")
        }

        override fun onFailure(response: BaseResponse<Any>?) {
            MessageHelper.removeLoadingView(view?.rootView)
            MessageHelper.showInfoOnView(adapter.activity, response?.message, view)
        }

        override fun onSuccess(response: BaseResponse<Any>?) {
            MessageHelper.removeLoadingView(view?.rootView)
            MessageHelper.showWarningOnView(adapter.activity, adapter.activity.getString(StringRes.imageDeleted), view)
            // On success the row at the captured index is announced as removed and then dropped
            // from imageChecks.
            adapter.notifyItemRemoved(index)
            adapter.imageChecks.removeAt(index)
        }

        override fun onError(e: Throwable?) {
            MessageHelper.removeLoadingView(view?.rootView)
            MessageHelper.showInfoOnView(adapter.activity, e?.message, view)
        }
    }
}

/**
 * loadImage passes the same holder for all three holder parameters, one for each load stage. Coil
 * calls onStart and then either onSuccess or onError.
 */
class ImageLoadCallback(private val loadingHolder: ImageCheckAdapter.ImageViewHolder, private val errorHolder: ImageCheckAdapter.ImageViewHolder, private val successHolder: ImageCheckAdapter.ImageViewHolder, private val adapter: ImageCheckAdapter) : Target {
    override fun onSuccess(drawable: Drawable) {
        // On success the photo is shown without an earlier error tint, the bitmap is cached for
        // the preview, the loading animation is stopped and hidden, and the edit icon is shown.
        successHolder.binding.photo.setImageBitmap(drawable.toBitmap())
        successHolder.binding.photo.imageTintList = null
        adapter.bitmapCache[successHolder.binding.imageCheckList!!] = drawable.toBitmap()
        successHolder.binding.loadingAnimation.stopAnimation()
        successHolder.binding.loadingAnimation.visibility = View.GONE
        successHolder.binding.editIcon.visibility = View.VISIBLE
    }

    /**
     * On failure the photo gets the error tint and the edit icon is hidden. No bitmap is cached,
     * so taps on the photo keep doing nothing.
     */
    override fun onError(drawable: Drawable?) {
        errorHolder.binding.loadingAnimation.stopAnimation()
        errorHolder.binding.loadingAnimation.visibility = View.GONE
        errorHolder.binding.photo.imageTintList = ContextCompat.getColorStateList(errorHolder.binding.photo.context, Colors.imageError)
        errorHolder.binding.editIcon.visibility = View.GONE
    }

    /**
     * Each load start builds a new placeholder animation from the assets and plays it in the row
     * until onSuccess or onError stops it.
     */
    override fun onStart(drawable: Drawable?) {
        val composition: AXrLottieDrawable.Builder = AXrLottieDrawable.fromAssets(loadingHolder.binding.loadingAnimation.context, "placeholder.json")
        loadingHolder.binding.loadingAnimation.setLottieDrawable(composition
                .setAutoStart(true)
                .setAutoRepeat(45)
                .setSize(2500, 2500).build())
        loadingHolder.binding.loadingAnimation.playAnimation()
    }
}
