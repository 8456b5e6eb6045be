/*
 * Declares the abstract data-binding base for the btm_root layout. It holds eight non-null view
 * references, handed in by a concrete binding's constructor, and @Bindable values that the
 * generated implementation fills through the abstract setters. It also offers static inflate
 * helpers. Callers inflate through inflate, which takes the default binding component and lets
 * ViewDataBinding pick the concrete subclass for the layout. They then push values in through the
 * setters and read them back through getters that only return the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aghajari.rlottie.AXrLottieImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.customView.TvBold;

import res.LayoutIds;

/**
 * Base class for the btm_root layout. All seven variables are nullable and set through abstract
 * setters.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {

    @Bindable
    protected Boolean isImage;
    @Bindable
    protected String title;
    @Bindable
    protected String message;
    @Bindable
    protected String positiveButtonText;
    @Bindable
    protected String negativeButtonText;
    @Bindable
    protected Boolean isRawLottie;
    @Bindable
    protected String messageRight;
    @NonNull
    public final AXrLottieImageView animation;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Tv primaryLabel;
    @NonNull
    public final Tv secondaryLabel;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TvBold titleView;
    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Receives the views the concrete binding already looked up and keeps them in public final
     * fields, so callers reach each view directly. The three leading arguments pass unchanged to
     * ViewDataBinding.
     */
    protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AXrLottieImageView animation
        , LinearLayout container
        , Tv primaryLabel
        , Tv secondaryLabel
        , Button primaryButton
        , Button secondaryButton
        , TvBold titleView
        , ShapeableImageView avatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animation = animation;
        this.container = container;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.avatar = avatar;
    }

    /**
     * The implementation keeps each value in the field its setter comment names, so each getter
     * reads the field its setter writes.
     */
    public abstract void setIsRawLottie(@Nullable Boolean IsRawLottie);
    /**
     * Getters read the protected field directly and do not run pending bindings first.
     */
    @Nullable
    public Boolean getIsRawLottie() { return isRawLottie; }

    public abstract void setIsImage(@Nullable Boolean IsImage);
    @Nullable
    public Boolean getIsImage() { return isImage; }

    public abstract void setMessage(@Nullable String Message);
    @Nullable
    public String getMessage() { return message; }

    public abstract void setMessageRight(@Nullable String MessageRight);
    @Nullable
    public String getMessageRight() { return messageRight; }

    public abstract void setNegativeButtonText(@Nullable String NegativeButtonText);
    @Nullable
    public String getNegativeButtonText() { return negativeButtonText; }

    public abstract void setPositiveButtonText(@Nullable String PositiveButtonText);
    @Nullable
    public String getPositiveButtonText() { return positiveButtonText; }

    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() { return title; }


    /**
     * Shortcut for inflateWithComponent with DataBindingUtil's default component, so any component
     * set globally through DataBindingUtil applies here too.
     */
    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BottomSheetBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutIds.btm_root must bind to a subclass of BottomSheetBinding, or the cast in
        // inflateInternal fails.
        return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, LayoutIds.btm_root, root, attachToRoot, component);
    }
}
