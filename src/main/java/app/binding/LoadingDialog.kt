/*
 * Shows a full-screen, title-less dialog built through the nested Builder, which inflates
 * FullScreenImageBinding and hands both the binding and its root view to the dialog; setImage then
 * places a bitmap in its image view.
 */
package app.binding

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import app.databinding.FullScreenImageBinding

class LoadingDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    lateinit var binding: FullScreenImageBinding
    private var rootView: View? = null

    fun setRootView(rootView: View) {
        this.rootView = rootView
    }

    fun setImage(data: Bitmap) {
        // Needs build() to have set binding first, or the lateinit access throws; posting applies
        // the bitmap on the view's UI thread.
        binding.imageView.post { binding.imageView.setImageBitmap(data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView; without a root view the dialog
        // shows no content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (rootView != null) {
            setContentView(rootView!!)
        }
    }

    class Builder(private val context: Context) {
        private val binding: FullScreenImageBinding
        init {
            binding = FullScreenImageBinding.inflate(LayoutInflater.from(context), null, false)
        }

        fun build(): LoadingDialog {
            val loadingDialog = LoadingDialog(context)
            loadingDialog.binding = binding
            loadingDialog.setRootView(binding.root)
            return loadingDialog
        }
    }
}
