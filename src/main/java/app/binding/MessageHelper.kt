/*
 * Shows snackbars and loading overlays on top of an activity's content. Each public show method
 * picks a container (mainContainer in MainActivity, activityContent elsewhere) and passes it to a
 * private builder. Each snackbar builder inflates its own layout into the SnackbarLayout of an
 * empty Snackbar, pins it full width at the top, and shows it for 6000 ms. Loading overlays are
 * inflated into the container, and removeLoadingView later finds and removes them by
 * ViewIds.loadingView. The colours, the fade-in animation and the default loading drawable are
 * built once from the app context when the object loads, and every call shares them.
 */
package app.binding

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.aghajari.rlottie.AXrLottieDrawable
import com.google.android.material.snackbar.Snackbar
import com.ir.dtap.app.App
import com.ir.dtap.view.activity.MainActivity
import app.databinding.LottieBinding
import app.databinding.SnackbarFailBinding
import app.databinding.SnackbarNormalBinding
import app.databinding.SnackbarSuccessBinding
import res.AnimRes
import res.Colors
import res.StringRes
import res.ViewIds

@SuppressLint("RestrictedApi")
object MessageHelper {

    private var enabled = true

    /**
     * This is evaluated once, when the object is first touched. The !! throws if App.getAppContext() is
     * still null then, so no helper here may run before the app context is set.
     */
    private val ctx = App.getAppContext()!!
    /**
     * All addLoadingView calls share this one drawable, so overlays shown at the same time play
     * the same animation instance.
     */
    private val loadingAnimation = AXrLottieDrawable
        .fromAssets(ctx, "loading.json")
        .setAutoStart(true)
        .build()

    private val fadeInAnimation = AnimationUtils.loadAnimation(ctx, AnimRes.fadeIn);

    private val infoColor: Int = ContextCompat.getColor(ctx, Colors.info)
    private val successColor: Int = ContextCompat.getColor(ctx, Colors.success)
    private val warningColor: Int = ContextCompat.getColor(ctx, Colors.warning)

    /**
     * Does nothing when either the activity or the view is null. It uses the SnackbarFailBinding
     * layout on successColor and falls back to StringRes.defaultMessage when the text is null.
     */
    private fun addInfoSnackbar(activity: Activity?, view: View?, text: String?) {
        if (activity != null && view != null) {
            // The snackbar is created with empty text because the custom view added below carries
            // the message; 6000 is a duration in milliseconds.
            val snackbar = Snackbar.make(view, "", 6000)
            val backgroundColor = successColor

            snackbar.setBackgroundTint(backgroundColor)

            val customSnackView =
                SnackbarFailBinding.inflate(LayoutInflater.from(activity))

            val layoutSnackBar = snackbar.view as Snackbar.SnackbarLayout

            customSnackView.headerIcon.startAnimation(fadeInAnimation)
            customSnackView.messageText.text = text ?: activity.getString(StringRes.defaultMessage)

            applyFullWidthLayout(snackbar)
            layoutSnackBar.setBackgroundColor(backgroundColor)
            layoutSnackBar.addView(customSnackView.root)

            snackbar.show()

        }
    }

    /**
     * Builds the same layout and colour as addInfoSnackbar, plus an action button. The button
     * title and listener are set only when buttonText is non-null, so a null buttonText leaves the
     * listener unset even if one is passed.
     */
    private fun addActionSnackbar(
        view: View?,
        text: String?,
        activity: Activity?,
        buttonText: String?,
        listener: View.OnClickListener?
    ) {
        if (activity != null && view != null) {
            val snackbar = Snackbar.make(view, "", 6000)
            val backgroundColor = successColor

            snackbar.setBackgroundTint(backgroundColor)

            val customSnackView =
                SnackbarFailBinding.inflate(LayoutInflater.from(activity))

            val layoutSnackBar = snackbar.view as Snackbar.SnackbarLayout

            if (buttonText != null) {
                customSnackView.setTitle(buttonText)
                customSnackView.actionButton.setOnClickListener(listener)
            }

            customSnackView.headerIcon.startAnimation(fadeInAnimation)
            customSnackView.messageText.text = text ?: activity.getText(StringRes.defaultMessage)

            applyFullWidthLayout(snackbar)
            layoutSnackBar.setBackgroundColor(backgroundColor)
            layoutSnackBar.addView(customSnackView.root)

            snackbar.show()

        }
    }

    /**
     * Stretches the snackbar across its parent, moves it to the top and removes its margins. Each
     * branch is separate because gravity is declared on each LayoutParams subclass.
     * RelativeLayout.LayoutParams has no gravity field, so that branch sets only size and margins,
     * and any other params type is left untouched.
     */
    private fun applyFullWidthLayout(snackbar: Snackbar) {
        when (val params = snackbar.view.layoutParams) {
            is CoordinatorLayout.LayoutParams -> params.apply {
                width = CoordinatorLayout.LayoutParams.MATCH_PARENT
                height = CoordinatorLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP
                setMargins(0, 0, 0, 0)
                // Assigning the params back makes the view apply the edited values on its next
                // layout.
                snackbar.view.layoutParams = this
            }

            is FrameLayout.LayoutParams -> params.apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP
                setMargins(0, 0, 0, 0)
                snackbar.view.layoutParams = this
            }

            is LinearLayout.LayoutParams -> params.apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP
                setMargins(0, 0, 0, 0)
                snackbar.view.layoutParams = this
            }

            is RelativeLayout.LayoutParams -> params.apply {
                width = RelativeLayout.LayoutParams.MATCH_PARENT
                height = RelativeLayout.LayoutParams.WRAP_CONTENT
                setMargins(0, 0, 0, 0)
                snackbar.view.layoutParams = this
            }
        }
    }

    /**
     * Uses the SnackbarNormalBinding layout on infoColor, and a null text shows as empty. The
     * inflater comes from the application context rather than the activity, so the layout resolves
     * its attributes against the application's theme.
     */
    private fun addErrorSnackbar(activity: Activity?, view: View?, text: String?) {
        if (activity != null && view != null) {
            val snackbar = Snackbar.make(view, "", 6000)
            val backgroundColor = infoColor

            snackbar.setBackgroundTint(backgroundColor)

            val customSnackView =
                SnackbarNormalBinding.inflate(LayoutInflater.from(App.getAppContext()!!))

            val layoutSnackBar = snackbar.view as Snackbar.SnackbarLayout
            customSnackView.iconImage.startAnimation(fadeInAnimation)
            customSnackView.titleText.text = text ?: ""

            applyFullWidthLayout(snackbar)
            layoutSnackBar.setBackgroundColor(backgroundColor)
            layoutSnackBar.addView(customSnackView.root)

            snackbar.show()

        }
    }

    /**
     * Inflates the overlay with attachToRoot false and then adds it as the container's last child.
     * Each call adds one more overlay, while removeLoadingView removes only the first one it
     * finds, so show and remove calls must be paired.
     */
    private fun addLoadingView(viewGroup: ViewGroup) {
        val loadingView =
            LottieBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        loadingView.animationView.setAutoRepeat(2000)
        loadingView.animationView.setLottieDrawable(loadingAnimation)

        // The drawable was built with auto-start, so play is requested only when the view is not
        // already animating.
        if (!loadingView.animationView.isAnimating())
            loadingView.animationView.playAnimation()

        viewGroup.addView(loadingView.root)
    }

    /**
     * Unlike addLoadingView, this builds a fresh drawable from assets on every call. It uses
     * customAnimation as the asset name, or loading.json when that is null. A null loadingMessage
     * leaves the title empty.
     */
    private fun addLoadingViewWithMessage(
        viewGroup: ViewGroup,
        loadingMessage: String?,
        customAnimation: String?
    ) {
        val loadingView =
            LottieBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        loadingView.titleView.text = loadingMessage
        loadingView.animationView.setAutoRepeat(2000)
        loadingView.animationView.setLottieDrawable(
            AXrLottieDrawable
                .fromAssets(viewGroup.context, customAnimation ?: "loading.json")
                .setAutoStart(true)
                .build()
        )
        if (!loadingView.animationView.isAnimating())
            loadingView.animationView.playAnimation()

        viewGroup.addView(loadingView.root)
    }

    /**
     * Uses the SnackbarSuccessBinding layout on warningColor, and a null message shows as empty.
     */
    private fun addWarningSnackbar(activity: Activity?, view: View?, message: String?) {
        if (activity != null && view != null) {
            val snackbar = Snackbar.make(view, "", 6000)
            val backgroundColor = warningColor

            snackbar.setBackgroundTint(backgroundColor)

            val customSnackView = SnackbarSuccessBinding
                .inflate(LayoutInflater.from(activity))

            val layoutSnackBar = snackbar.view as Snackbar.SnackbarLayout
            customSnackView.iconImage.startAnimation(fadeInAnimation)
            customSnackView.titleText.text = message ?: ""

            applyFullWidthLayout(snackbar)
            layoutSnackBar.setBackgroundColor(backgroundColor)
            layoutSnackBar.addView(customSnackView.root)

            snackbar.show()

        }
    }

    /**
     * A null activity gives a null view, and the snackbar helper then shows nothing.
     */
    fun showInfo(activity: Activity?, message: String?) {
        val view = if (activity is MainActivity) {
            activity.findViewById<View>(ViewIds.mainContainer)
        } else {
            activity?.findViewById<View>(ViewIds.activityContent)
        }

        addInfoSnackbar(activity, view, message)
    }

    /**
     * Routes through addActionSnackbar with no button, so the snackbar uses the same layout and
     * colour as showInfo, anchored on the given view without any container lookup.
     */
    fun showInfoOnView(activity: Activity?, message: String?, view: View?) {
        addActionSnackbar(view, message, activity, null, null)
    }

    fun showActionMessage(
        activity: Activity?,
        message: String?,
        buttonText: String?,
        view: View?,
        onClickListener: View.OnClickListener
    ) {
        addActionSnackbar(view, message, activity, buttonText, onClickListener)
    }

    /**
     * Unlike the snackbar methods, this throws when the activity is null or the container is
     * missing, because the cast to ViewGroup is non-null.
     */
    fun hideLoading(activity: Activity?) {
        val view = if (activity is MainActivity) {
            activity.findViewById<View>(ViewIds.mainContainer)
        } else {
            activity?.findViewById<View>(ViewIds.activityContent)
        }
        removeLoadingView(view as ViewGroup)
    }

    /**
     * findViewById searches the view and its descendants and returns the first match, but
     * removeView only detaches a direct child. The overlay is therefore removed only when it sits
     * directly under the view, and each call removes at most one overlay.
     */
    fun removeLoadingView(view: View?) {
        if (view != null) {
            val loadingView = view.findViewById<View>(ViewIds.loadingView)
            if (loadingView != null) {
                (view as ViewGroup?)?.removeView(loadingView)
            }
        }
    }

    fun showErrorMessage(activity: Activity?, message: String?) {
        val view = if (activity is MainActivity) {
            activity.findViewById<View>(ViewIds.mainContainer)
        } else {
            activity?.findViewById<View>(ViewIds.activityContent)
        }

        addErrorSnackbar(activity, view, message)
    }

    /**
     * Picks the container the same way as showInfo. The activity must be non-null and the
     * container must be a ViewGroup, or the cast throws.
     */
    fun showLoading(activity: Activity?) {
        val view = if (activity is MainActivity) {
            activity.findViewById<View>(ViewIds.mainContainer)
        } else {
            activity?.findViewById<View>(ViewIds.activityContent)
        }

        addLoadingView(view as ViewGroup)
    }

    /**
     * Follows the same container rules as showLoading. A null animation falls back to loading.json
     * inside addLoadingViewWithMessage.
     */
    fun showLoadingMessage(activity: Activity?, message: String, animation: String?) {
        val view = if (activity is MainActivity) {
            activity.findViewById<View>(ViewIds.mainContainer)
        } else {
            activity?.findViewById<View>(ViewIds.activityContent)
        }

        addLoadingViewWithMessage(view as ViewGroup, message, animation)
    }

    /**
     * The given view is cast without a null check, so it must be a non-null ViewGroup.
     */
    fun showLoadingMessageOn(view: View?, message: String, animation: String?) {
        addLoadingViewWithMessage(view as ViewGroup, message, animation)
    }

    fun showWarning(activity: Activity?, message: String?) {
        val view = if (activity is MainActivity) {
            activity.findViewById<View>(ViewIds.mainContainer)
        } else {
            activity?.findViewById<View>(ViewIds.activityContent)
        }

        addWarningSnackbar(activity, view, message)
    }

    /**
     * An explicit view overrides the container lookup. The activity must still be non-null, or
     * nothing is shown.
     */
    fun showWarningOnView(activity: Activity?, message: String?, view: View?) {
        var activityView = if (activity is MainActivity)
            activity.findViewById<View>(ViewIds.mainContainer)
        else activity?.findViewById<View>(ViewIds.activityContent)

        if (view != null)
            activityView = view

        addWarningSnackbar(activity, activityView, message)
    }
}
