/*
 * Abstract binding for the user info layout: it exposes an animation view, an action button, an
 * avatar image and a container as public final fields, and holds a user info model and a profile
 * presenter as bindable variables. The getters return the protected fields directly, so they
 * reflect only what a subclass setter has stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UserInfoBinding extends ViewDataBinding {

    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull com.aghajari.rlottie.AXrLottieImageView animationView, @NonNull com.ir.dtap.customView.Button actionButton, @NonNull com.google.android.material.imageview.ShapeableImageView avatarView, @NonNull android.widget.FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.container = container;
    }

    // fields
    @NonNull
    public final com.aghajari.rlottie.AXrLottieImageView animationView;
    @NonNull
    public final com.ir.dtap.customView.Button actionButton;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarView;
    @NonNull
    public final android.widget.FrameLayout container;
    // variables
    @Bindable
    protected com.ir.dtap.model.UserInfo mUserInfo;
    /**
     * Protected so the concrete subclass setter can assign it; the Bindable mark lets the data
     * binding runtime generate a change id for it.
     */
    @Bindable
    protected app.account.ProfilePresenter mPresenter;
    // methods
    public abstract void setUserInfo(@Nullable com.ir.dtap.model.UserInfo UserInfo);
    @Nullable
    public com.ir.dtap.model.UserInfo getUserInfo() { return mUserInfo; }
    public abstract void setPresenter(@Nullable app.account.ProfilePresenter Presenter);
    @Nullable
    public app.account.ProfilePresenter getPresenter() { return mPresenter; }
}
