/*
 * Holds the views of a login form as public final fields, plus a bindable LoginPresenter model,
 * and leaves the setting of that model to subclasses. A concrete binding such as ScrollFormBinding
 * maps the inflated views into an array and passes seven of them to this constructor in a fixed
 * order. It then implements setModel to store the presenter and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.NextFocusEDT;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.TvBold;

import app.account.LoginPresenter;

public abstract class BaseFormBinding extends ViewDataBinding {
    @NonNull
    public final TvBold titleView;
    @NonNull
    public final NormalEDT passwordEdit;
    @NonNull
    public final TextInputLayoutEDT passwordLayout;
    @NonNull
    public final TvBold subtitleView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final NextFocusEDT usernameEdit;
    @NonNull
    public final TextInputLayoutEDT usernameLayout;
    @Bindable
    protected LoginPresenter model;

    /**
     * Each view argument is stored as given, with no null check, so the caller must pass views
     * from one inflated layout in the declared parameter order.
     */
    protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TvBold titleView
            , NormalEDT passwordEdit
            , TextInputLayoutEDT passwordLayout
            , TvBold subtitleView
            , Button submitButton
            , NextFocusEDT usernameEdit
            , TextInputLayoutEDT usernameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
        this.subtitleView = subtitleView;
        this.submitButton = submitButton;
        this.usernameEdit = usernameEdit;
        this.usernameLayout = usernameLayout;
    }

    public abstract void setModel(@Nullable LoginPresenter Model);
}
