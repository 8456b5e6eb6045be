/*
 * Abstract data-binding base for a form with name and email inputs, their layouts, a submit button
 * and a title view. The constructor stores the views the concrete binding found, and setActions
 * hands a CardSheetPresenter to the implementation for click handling.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;

import app.account.CardSheetPresenter;

public abstract class FormInputBinding extends ViewDataBinding {

    /**
     * The implementation reads this at click time, so a null value makes clicks do nothing rather
     * than throw.
     */
    @Bindable
    protected CardSheetPresenter mActions;
    @NonNull
    public final com.ir.dtap.customView.NextFocusEDT nameInput;
    @NonNull
    public final com.ir.dtap.customView.TextInputLayoutEDT nameLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final com.ir.dtap.customView.TvBold titleView;

    @NonNull
    public final com.ir.dtap.customView.NextFocusEDT emailInput;

    @NonNull
    public final com.ir.dtap.customView.TextInputLayoutEDT emailLayout;

    /**
     * Argument order must match the implementation's super call, which passes the mapped views by
     * slot number.
     */
    protected FormInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.ir.dtap.customView.NextFocusEDT nameInput
            , com.ir.dtap.customView.TextInputLayoutEDT nameLayout
            , Button submitButton
            , com.ir.dtap.customView.TvBold titleView
            , com.ir.dtap.customView.NextFocusEDT emailInput
            , com.ir.dtap.customView.TextInputLayoutEDT emailLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.emailInput = emailInput;
        this.emailLayout =  emailLayout;
    }

    public abstract void setActions(@Nullable CardSheetPresenter Actions);
}
