/*
 * Builds and shows a Material bottom sheet whose content is an inflated BottomSheetBinding layout.
 * The nested Builder collects text, button listeners, an image or Lottie animation, a custom view
 * and cancel and drag flags. Its build() pushes these into the binding's variables, wires the
 * buttons, and hands the binding root to the dialog through setView. The dialog stores that view
 * and only attaches it as content in onCreate, so setView must run before the dialog is first
 * shown.
 */
package app.binding

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import app.databinding.BottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Dialog with a transparent window and no title, whose content is whatever view setView stored
 * before creation.
 */
class CustomBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    /**
     * Content view handed in by setView; while it is null, onCreate sets no content.
     */
    private var view: View? = null
    private var binding: BottomSheetBinding? = null


    fun setBinding(binding: BottomSheetBinding?) {
        this.binding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView below, because window features must be set before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view?.let { setContentView(it) }


    }

    /**
     * The binding is inflated once, when the Builder is made, with no parent, so every build()
     * from the same Builder reuses these views.
     */
    class Builder(private val context: Context) {
        private val binding: BottomSheetBinding = BottomSheetBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        private val root: View = binding.root
        private var title: String? = null
        private var message: String? = null
        private var footer: String? = null

        private var positiveText: String? = null
        private var negativeText: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var customView: View? = null
        private var imageUri: Uri? = null
        private var imageRes: Int? = null
        private var cancelable = true
        /**
         * Behavior of the most recently built dialog; it is null before build(), so until then
         * setDraggable only records the flag.
         */
        private var behavior: BottomSheetBehavior<*>? = null

        private var draggable = true

        fun getBinding(): BottomSheetBinding {
            return binding
        }

        fun getRoot(): View {
            return root
        }

        /**
         * The positive text's listener is wired to secondaryButton and the negative one to
         * primaryButton. A button without a listener just dismisses the dialog if it is showing. A
         * button with a set listener gets the dialog plus BUTTON_POSITIVE or BUTTON_NEGATIVE and
         * does not dismiss on its own.
         */
        private fun bindButtons(viewBinding: BottomSheetBinding, dialog: CustomBottomSheetDialog) {
            if (positiveListener == null)
                viewBinding.secondaryButton.setOnClickListener {
                    if (dialog.isShowing) dialog.dismiss()
                }
            else
                viewBinding.secondaryButton.setOnClickListener {
                    positiveListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            if (negativeListener == null)
                viewBinding.primaryButton.setOnClickListener {
                    if (dialog.isShowing) dialog.dismiss()
                }
            else
                viewBinding.primaryButton.setOnClickListener {
                    negativeListener!!.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
        }

        private var animationName: String? = null
        private var animationRepeat = 1

        private fun bindAnimation(viewBinding: BottomSheetBinding) {
            // The animation is loaded as "<name>.json", for example "done" becomes "done.json";
            // isRawLottie is true only when a name is set.
            if (animationName != null) {
                viewBinding.animation.setAutoRepeat(animationRepeat)
                val drawable = com.aghajari.rlottie.AXrLottieDrawable.fromAssets(context, "$animationName.json")
                    .setAutoStart(true)
                    .build()
                viewBinding.isRawLottie = true
                viewBinding.animation.setLottieDrawable(drawable)
                viewBinding.animation.playAnimation()
            } else
                viewBinding.isRawLottie = false
        }

        /**
         * isImage is true when a URI or a drawable resource was given; if both are set, the
         * resource is applied last and is what the avatar shows.
         */
        private fun bindImage(viewBinding: BottomSheetBinding) {
            if (imageUri != null || imageRes != null) {
                imageUri?.let { viewBinding.avatar.setImageURI(it) }
                imageRes?.let {
                    val imageView = viewBinding.avatar
                    imageView.setImageDrawable((ContextCompat.getDrawable(context, it)))
                }
                viewBinding.isImage = true
            } else viewBinding.isImage = false
        }

        fun build(): CustomBottomSheetDialog {
            val _dialog = CustomBottomSheetDialog(context)
            _dialog.setBinding(
                binding
            )
            // Captured before setDraggable below, so the stored flag reaches this dialog's
            // behavior.
            behavior = _dialog.behavior
            binding.title = title
            binding.message = message
            binding.messageRight = footer
            binding.positiveButtonText = positiveText
            binding.negativeButtonText = negativeText
            bindAnimation(binding)
            bindImage(binding)
            bindButtons(binding, _dialog)
            setDraggable(draggable)
            // A custom view replaces everything inside container, and the root is detached from
            // any parent so it can be handed to the dialog again.
            customView?.let {
                binding.container.removeAllViews()
                if (binding.root.parent != null) (binding.root.parent as ViewGroup).removeView(
                    binding.root
                )
                binding.container.addView(it)

            }
            // One flag governs both back-press cancel and tap-outside cancel.
            _dialog.setCancelable(cancelable)
            _dialog.setCanceledOnTouchOutside(cancelable)
            if (null != dismissListener) _dialog.setOnDismissListener(
                dismissListener
            )
            // The root is stored for onCreate to attach, so this must happen before show() creates
            // the dialog.
            _dialog.setView(binding.root)
            return _dialog
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCustomView(view: View?): Builder {
            this.customView = view
            return this
        }

        /**
         * Before build(), only the field changes; afterwards, the last built dialog's behavior is
         * updated right away too.
         */
        fun setDraggable(draggable: Boolean): Builder {
            this.draggable = draggable
            behavior?.isDraggable = draggable

            return this
        }

        fun setImageUri(imageUri: Uri?): Builder {
            this.imageUri = imageUri
            return this
        }

        /**
         * name is the asset file name without the .json suffix; repeat goes to setAutoRepeat and
         * stays 1 if this is never called.
         */
        fun setAnimation(name: String, repeat: Int): Builder {
            animationName = name
            animationRepeat = repeat
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setFooter(footer: String?): Builder {
            this.footer = footer
            return this
        }

        fun setNegativeButton(
            text: String?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            negativeText = text
            negativeListener = listener
            return this
        }

        fun setPositiveButton(
            text: String?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            positiveText = text
            positiveListener = listener
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }


        /**
         * Each call builds a new dialog from the current settings and acts on that new instance.
         */
        fun show() {
            val _dialog = this.build()
            if (_dialog.isShowing) {
                _dialog.dismiss()
            } else {
                _dialog.show()

            }
        }
    }

    fun getView(): View? {
        return view
    }


    /**
     * Detaches the view from any current parent first, since a view that already has a parent
     * cannot be added to another one.
     */
    fun setView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        this.view = view
    }
}
