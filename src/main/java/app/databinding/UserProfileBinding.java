/*
 * Abstract binding for a user profile layout, exposing an animation view, four linear sections and
 * a divider. It holds two bindable variables, a MoreViewModel and a UserInfo. A subclass provides
 * the setters, and the getters return the stored fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feedback.MoreViewModel;

public abstract class UserProfileBinding extends ViewDataBinding {

    @NonNull
    public final com.aghajari.rlottie.AXrLottieImageView animationView;
    @Bindable
    protected MoreViewModel viewModel;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout bottomLayout;
    @Bindable
    protected com.ir.dtap.model.UserInfo user;
    @NonNull
    public final LinearLayout middleLayout;

    /**
     * The views are passed as animation, top, middle, bottom, footer, divider, an order that
     * differs from the field declarations, and a subclass must follow this parameter order.
     */
    protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.aghajari.rlottie.AXrLottieImageView animationView
        , LinearLayout topLayout
        , LinearLayout middleLayout
        , LinearLayout bottomLayout
        , LinearLayout footerLayout
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable MoreViewModel ViewModel);
    @Nullable
    public MoreViewModel getViewModel() { return viewModel; }
    public abstract void setUser(@Nullable com.ir.dtap.model.UserInfo User);
    /**
     * Returns the field as the subclass's setUser stored it, or null before that.
     */
    @Nullable
    public com.ir.dtap.model.UserInfo getUser() { return user; }

}
