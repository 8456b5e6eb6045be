/*
 * Declares the views of an OTP entry layout and the bindable state that a concrete subclass binds
 * to them: a click handler, an observable input string, and observable loading and enabled flags.
 * The views are final and set once by the protected constructor, called from the subclass. The
 * setters are abstract so that the subclass decides how each value triggers a rebind, while the
 * getters return the protected fields as the subclass left them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OtpEntryBinding extends ViewDataBinding {
    @NonNull
    public final com.ir.dtap.customView.Button submitButton;
    @NonNull
    public final com.ir.dtap.customView.TvBold resendLabel;
    @NonNull
    public final com.ir.dtap.customView.Tv timerLabel;
    @NonNull
    public final com.ir.dtap.customView.Tv otpHintLabel;
    @NonNull
    public final com.mukesh.OtpView otpView;
    @Bindable
    protected app.account.MobileVerificationVm mClickHandler;
    @Bindable
    protected androidx.databinding.ObservableField<String> mInputText;
    @Bindable
    protected androidx.databinding.ObservableBoolean mLoadingFlag;
    @Bindable
    protected androidx.databinding.ObservableBoolean enabledFlag;

    protected OtpEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ir.dtap.customView.Button submitButton, com.ir.dtap.customView.TvBold resendLabel, com.ir.dtap.customView.Tv timerLabel, com.ir.dtap.customView.Tv otpHintLabel, com.mukesh.OtpView otpView       ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.resendLabel = resendLabel;
        this.timerLabel = timerLabel;
        this.otpHintLabel = otpHintLabel;
        this.otpView = otpView;
    }

    /**
     * Each getter below returns null until the matching field has been assigned, since no code in
     * this class assigns these fields.
     */
    public abstract void setClickHandler(@Nullable app.account.MobileVerificationVm clickHandler);
    @Nullable
    public app.account.MobileVerificationVm getClickHandler() { return mClickHandler; }

    public abstract void setInputText(@Nullable androidx.databinding.ObservableField<String> inputText);
    @Nullable
    public androidx.databinding.ObservableField<String> getInputText() { return mInputText; }

    public abstract void setLoadingFlag(@Nullable androidx.databinding.ObservableBoolean loadingFlag);
    @Nullable
    public androidx.databinding.ObservableBoolean getLoadingFlag() { return mLoadingFlag; }
}
