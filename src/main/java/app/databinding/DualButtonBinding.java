/*
 * Abstract binding for a layout with two buttons and a bindable NotificationPermissionPresenter.
 * The constructor keeps both buttons as given, and a subclass implements setViewModel to store the
 * presenter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;

import app.account.NotificationPermissionPresenter;

public abstract class DualButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button firstButton;
    @Bindable
    protected NotificationPermissionPresenter viewModel;

    protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button secondButton
            , Button firstButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondButton = secondButton;
        this.firstButton = firstButton;
    }

    /**
     * Null is permitted, so implementations must cope with an absent presenter.
     */
    public abstract void setViewModel(@Nullable NotificationPermissionPresenter viewModel);
}
