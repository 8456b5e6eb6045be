/*
 * Supplies data binding adapters, as static companion functions, that map layout attributes onto
 * views: status codes to string resources, numbers to text, font names to typefaces, Lottie
 * assets, a colored clickable phrase, and remote images. Each image adapter builds a Coil request
 * whose target is one of the nested callback classes. That callback drives a Lottie loader view
 * through start, success and error. On error it falls back to drawables and a tint that the
 * companion loads once from the application context. Every callback shares the placeholder Lottie
 * builder, so each load start builds its animation from that same builder.
 */
package app.binding

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.BindingAdapter

import com.aghajari.rlottie.AXrLottieImageView
import com.aghajari.rlottie.AXrLottieDrawable
import com.google.android.material.imageview.ShapeableImageView
import com.ir.dtap.app.App
import com.ir.dtap.customView.Button
import com.kyleduo.switchbutton.SwitchButton

import coil.ImageLoader

import util.StringUtils

import res.DrawableRes
import res.Colors
import res.StringRes

import coil.request.ImageRequest

import fonts.FontLoader

import coil.target.Target

/**
 * Holds no instance state; everything lives in the companion so the adapters can be static.
 */
class BindingAdapters {
    companion object {
        /**
         * These four values are created when the companion is first initialized, so
         * App.getAppContext() must already return non-null by then or the !! throws.
         */
        val placeholderLottie: AXrLottieDrawable.Builder =
            AXrLottieDrawable.fromAssets(App.getAppContext()!!, "placeholder.json")
        val placeholderDrawable: Drawable? = ContextCompat.getDrawable(
            App.getAppContext()!!,
            DrawableRes.p
        )
        val fallbackDrawable: Drawable? = ContextCompat.getDrawable(
            App.getAppContext()!!,
            DrawableRes.o
        )
        val tintList: ColorStateList? = ContextCompat.getColorStateList(
            App.getAppContext()!!,
            Colors.j
        )

        /**
         * A null drawable is ignored, so the view keeps whatever image it had, such as one set in
         * the layout.
         */
        @JvmStatic
        @BindingAdapter("SetDrawble")
        fun setDrawable(imageView: ImageView, drawable: Drawable?) {
            if (drawable == null)
                return

            imageView.setImageDrawable(drawable)
        }

        @JvmStatic
        @BindingAdapter("generateFeedbackStatus")
        fun setFeedbackStatus(textView: TextView, status: Int) {
            // Only codes 1 to 3 have text; any other code leaves the view's current text
            // unchanged.
            when (status) {
                1 -> {
                    textView.setText(StringRes.e1)
                }

                2 -> {
                    textView.setText(StringRes.f1)
                }

                3 -> {
                    textView.setText(StringRes.g1)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("generateStatus")
        fun setStatusText(textView: TextView, status: Int) {
            // Codes 0 to 8 each map to one string resource; a code outside that range leaves the
            // text as it was.
            when (status) {
                0 -> {
                    textView.setText(StringRes.h)
                }

                1 -> {
                    textView.setText(StringRes.i)
                }

                2 -> {
                    textView.setText(StringRes.j)
                }

                3 -> {
                    textView.setText(StringRes.k)
                }

                4 -> {
                    textView.setText(StringRes.l)
                }

                5 -> {
                    textView.setText(StringRes.m)
                }

                6 -> {
                    textView.setText(StringRes.n)
                }

                7 -> {
                    textView.setText(StringRes.o)
                }

                8 -> {
                    textView.setText(StringRes.p)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("intText")
        fun setIntText(textView: TextView, number: Int) {
            // Converting to a String first matters: setText(Int) would treat the number as a
            // string resource ID, so 5 would be looked up as a resource instead of shown as 5.
            textView.setText(number.toString())
        }

        @JvmStatic
        @BindingAdapter("loadImage", "loader")
        fun loadImage(imageView: ImageView, imagePath: String?, loader: AXrLottieImageView) {

            val baseUrl = app.api.ServerUrl.of("https://backend.example/api")
            // The path is appended to the base with no separator added, so the path must bring its
            // own slash if the base lacks one; a null path is written out as the text null.
            val url = "$baseUrl$imagePath"

            // The same loader view plays the start, success and error roles, and imageView
            // receives both the loaded image and the error drawable.
            val imageRequest = ImageRequest
                .Builder(imageView.context)
                .data(url)
                .target(ImageLoadCallback(loader, imageView, loader, imageView, loader))
                .build()

            // Each call builds a new client.
            val imageLoader = ImageLoader.Builder(imageView.context)
                .okHttpClient(AppUtils.createSslClient())
                .build()

            // enqueue returns at once; the callback's methods run later as the request progresses.
            imageLoader.enqueue(imageRequest)
        }

        @JvmStatic
        @BindingAdapter("loadImageNotification", "loader")
        fun loadNotificationImage(
            imageView: ShapeableImageView,
            imagePath: String?,
            loader: AXrLottieImageView
        ) {
            // Unlike loadImage, imagePath is used as the whole data value with no base address in
            // front of it.
            val imageRequest = ImageRequest
                .Builder(imageView.context)
                .data(imagePath)
                .target(ShapeImageLoadCallback(loader, imageView, loader, imageView, loader))
                .build()

            val imageLoader = ImageLoader.Builder(imageView.context)
                .okHttpClient(AppUtils.createSslClient())
                .build()

            imageLoader.enqueue(imageRequest)
        }

        @JvmStatic
        @BindingAdapter("lottieRaw", "repeat")
        fun setLottieRaw(lottieImageView: AXrLottieImageView, lottieRaw: String?, repeat: Int) {
            // A null asset name does nothing and leaves any current animation in place; otherwise
            // .json is appended, so "done" loads done.json from assets, and the repeat count is
            // set on the view before the drawable is attached and played.
            if (lottieRaw != null) {
                lottieImageView.setAutoRepeat(repeat)
                val drawable =
                    AXrLottieDrawable.fromAssets(lottieImageView.context, "$lottieRaw.json")
                        .setAutoStart(true).build()
                lottieImageView.setLottieDrawable(drawable)
                lottieImageView.playAnimation()
            }
        }

        @JvmStatic
        @BindingAdapter("setLongToString")
        fun setLongText(textView: TextView, number: Long?) {
            // A null number becomes the text "null", because Kotlin's toString on a null Long?
            // returns that string.
            textView.setText(number.toString())
        }

        @JvmStatic
        @BindingAdapter("setSpanText", "setSpanColor")
        fun setSpanText(textView: TextView, text: String, color: Int) {
            // Works on the text already in the view, so the full text must be set before this
            // adapter runs and must contain the phrase; only the first occurrence is styled. For
            // "Read the policy" and text "policy", the range is 9 to 15.
            val allText = textView.text.toString()
            val startIndex = allText.indexOf(text)
            val spanText = SpannableString(allText)
            // Both spans cover the same range: LinkSpan makes it clickable and ForegroundColorSpan
            // paints it with color, which is a color int, not a resource ID.
            spanText.setSpan(
                LinkSpan(textView),
                startIndex,
                startIndex + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanText.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                startIndex + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.setText(spanText)
            // LinkMovementMethod is what routes touches to a ClickableSpan; without it the phrase
            // is colored but clicks do nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        @JvmStatic
        @BindingAdapter("setTypeface")
        fun setTypeface(textView: TextView, typeface: String?) {
            // If StringUtils.isNullOrEmpty accepts typeface, the font name comes from a string
            // resource instead; FontLoader then turns the name into a Typeface.
            val fontName = if (StringUtils.isNullOrEmpty(typeface)) textView.context.getString(
                StringRes.W1
            ) else typeface
            textView.typeface = FontLoader.getInstance().getTypeFace(textView.context, fontName)
        }

        /**
         * Shares the setTypeface attribute with the TextView adapter; data binding picks the most
         * specific view type, so the custom Button gets this one, whose default font name comes
         * from a different string resource.
         */
        @JvmStatic
        @BindingAdapter("setTypeface")
        fun setButtonTypeface(textView: Button, typeface: String?) {
            val fontName = if (StringUtils.isNullOrEmpty(typeface)) textView.context.getString(
                StringRes.E0
            ) else typeface
            textView.typeface = FontLoader.getInstance().getTypeFace(textView.context, fontName)
        }

        /**
         * Same fallback as the TextView adapter, for SwitchButton under its own attribute name.
         */
        @JvmStatic
        @BindingAdapter("setTypefaceSwich")
        fun setSwitchTypeface(textView: SwitchButton, typeface: String?) {
            val fontName = if (StringUtils.isNullOrEmpty(typeface)) textView.context.getString(
                StringRes.W1
            ) else typeface
            textView.typeface = FontLoader.getInstance().getTypeFace(textView.context, fontName)
        }

        class LinkSpan(private val textView: TextView) : ClickableSpan() {
            /**
             * Ignores the clicked widget and always opens the same fixed address with ACTION_VIEW,
             * started from the text view's context.
             */
            override fun onClick(widget: View) {
                val privacyPolicyUrl = "http://company.example"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                textView.context.startActivity(intent)
            }
        }

        // Plays the placeholder animation while loading, then shows the image or the error drawable.
        class ImageLoadCallback(
            private val startLoader: AXrLottieImageView,
            private val errorImage: ImageView,
            private val errorLoader: AXrLottieImageView,
            private val successImage: ImageView,
            private val successLoader: AXrLottieImageView
        ) : Target {

            /**
             * Each start builds a new animation drawable from the shared placeholderLottie
             * builder, applying the auto-start, repeat and size settings to that builder on every
             * call.
             */
            override fun onStart(placeholder: Drawable?) {
                startLoader.setLottieDrawable(
                    placeholderLottie.setAutoStart(true)
                        .setAutoRepeat(45)
                        .setSize(2500, 2500)
                        .build()
                )
                startLoader.playAnimation()
            }

            override fun onSuccess(result: Drawable) {
                // The result is turned into a bitmap before display; then the loader animation
                // stops and GONE removes it from layout.
                successImage.setImageBitmap(result.toBitmap())
                successLoader.stopAnimation()
                successLoader.visibility = View.GONE
            }

            override fun onError(error: Drawable?) {
                // The tint is set together with the placeholder drawable so the error image is
                // colored by tintList.
                errorImage.imageTintList = tintList
                errorImage.setImageDrawable(placeholderDrawable)
                errorLoader.stopAnimation()
                errorLoader.visibility = View.GONE
            }
        }

        /**
         * Mirrors ImageLoadCallback for ShapeableImageView; the only difference in behavior is
         * that an error shows fallbackDrawable instead of placeholderDrawable.
         */
        class ShapeImageLoadCallback(
            private val startLoader: AXrLottieImageView,
            private val errorImage: ShapeableImageView,
            private val errorLoader: AXrLottieImageView,
            private val successImage: ShapeableImageView,
            private val successLoader: AXrLottieImageView
        ) : Target {

            override fun onStart(placeholder: Drawable?) {
                startLoader.setLottieDrawable(
                    placeholderLottie.setAutoStart(true)
                        .setAutoRepeat(45)
                        .setSize(2500, 2500)
                        .build()
                )
                startLoader.playAnimation()
            }

            override fun onSuccess(result: Drawable) {
                successImage.setImageBitmap(result.toBitmap())
                successLoader.stopAnimation()
                successLoader.visibility = View.GONE
            }

            override fun onError(error: Drawable?) {
                errorImage.imageTintList = tintList
                errorImage.setImageDrawable(fallbackDrawable)
                errorLoader.stopAnimation()
                errorLoader.visibility = View.GONE
            }
        }
    }
}
