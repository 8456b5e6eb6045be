/*
 * Lists the image thumbnails of one checklist entry, and opens a dialog with the full bitmap when
 * a loaded thumbnail is tapped. Each bind starts loadThumbnail, which builds a Coil request with a
 * bearer-token header and a Target. The Target's callbacks run a Lottie placeholder, then show the
 * image or apply an error tint. Successful loads are stored in bitmaps, which the click handler
 * reads; the disposable kept on each holder lets a rebind cancel the previous load.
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
import androidx.recyclerview.widget.RecyclerView
import com.ir.dtap.R
import app.binding.AppUtils
import app.binding.LoadingDialog
import app.databinding.ImageListBinding
import app.session.ResendSessionStore
import com.ir.dtap.model.ImageCheckList
import okhttp3.Headers
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target

class ImagePreviewAdapter(fragmentActivity: FragmentActivity) :
    RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder>() {
    private val activity = fragmentActivity
    /**
     * Callers assign this as a whole in their success handlers; nothing in this adapter calls a
     * notify method.
     */
    var images: MutableList<ImageCheckList> = mutableListOf()
    /**
     * One dialog is reused for every preview; showPreview only swaps its image.
     */
    private val previewDialog = LoadingDialog.Builder(activity).build()
    /**
     * Filled only when a thumbnail loads successfully, keyed by the image the holder shows.
     */
    val bitmaps = mutableMapOf<ImageCheckList, Bitmap>()
    /**
     * The token is read once, when the adapter is built, and every thumbnail request from this
     * adapter sends that same value.
     */
    private val apiToken = ResendSessionStore.getInstance().getToken()

    inner class ImageViewHolder(val binding: ImageListBinding) : RecyclerView.ViewHolder(binding.root) {
        // Handle for the holder's in-flight load, kept so the next bind can dispose it.
        var request: Disposable? = null
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ImageListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.binding.imageCheckList = images[holder.adapterPosition]
        loadThumbnail(holder, images[holder.adapterPosition])
        holder.binding.shapeImage.setOnClickListener {
            // The lookup uses the holder's current model, so a tap before the load finishes, or
            // after it failed, does nothing.
            if (bitmaps[holder.binding.imageCheckList] != null) {
                showPreview(bitmaps[holder.binding.imageCheckList]!!)
            }
        }
    }

    override fun getItemCount(): Int {
        return images.size
    }

    private fun loadThumbnail(holder: ImageViewHolder, image: ImageCheckList) {
        // The thumbnail address is the base returned by ServerUrl.of with the image's link
        // appended.
        val url = app.api.ServerUrl.of("https://service.example/app/api") + image.link
        val header = Headers.Builder().add("Authorization", "Bearer $apiToken").build()
        val target = object : Target {
            override fun onSuccess(resource: Drawable) {
                holder.binding.shapeImage.setImageBitmap(resource.toBitmap())
                // A loaded image drops the tint that an earlier failed load on this holder left.
                holder.binding.shapeImage.imageTintList = null
                bitmaps[image] = resource.toBitmap()
                holder.binding.animationView.stopAnimation()
                holder.binding.animationView.visibility = View.GONE
                holder.binding.iconImage.visibility = View.VISIBLE
            }

            // No bitmap is stored on error, so the thumbnail stays tinted and cannot be tapped
            // open.
            override fun onError(errorDrawable: Drawable?) {
                holder.binding.animationView.stopAnimation()
                holder.binding.animationView.visibility = View.GONE
                holder.binding.shapeImage.imageTintList = ContextCompat.getColorStateList(
                    holder.binding.shapeImage.context,
                    R.color.secondSurface
                )
                holder.binding.iconImage?.visibility = View.GONE
            }

            // Plays the placeholder.json Lottie animation from assets until success or error stops
            // and hides it.
            override fun onStart(placeHolder: Drawable?) {
                holder.binding.animationView.setLottieDrawable(
                    com.aghajari.rlottie.AXrLottieDrawable.fromAssets(
                        holder.binding.animationView.context,
                        "placeholder.json"
                    )
                        .setAutoStart(true)
                        .setAutoRepeat(45)
                        .setSize(2500, 2500)
                        .build()
                )
                holder.binding.animationView.playAnimation()
            }
        }
        val req = ImageRequest.Builder(activity).data(url).headers(header).target(target).build()

        // A new SSL client and ImageLoader are built for every thumbnail bound. A recycled
        // holder's earlier request is cancelled, so it cannot fill the row's new image.
        val client = AppUtils.createSslClient()
        holder.request?.dispose()
        holder.request = ImageLoader.Builder(activity).okHttpClient(client).build().enqueue(req)
    }

    private fun showPreview(bitmap: Bitmap) {
        previewDialog.setImage(bitmap)
        // The image is set either way, so the same call dismisses an open dialog and opens a
        // closed one.
        if (previewDialog.isShowing) previewDialog.dismiss() else previewDialog.show()
    }
}
