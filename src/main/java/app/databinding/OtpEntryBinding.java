package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the OTP screen's views and the current values of its bindable variables; subclasses set
 * them and bind.
 */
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
    protected app.account.MobileVerificationVm clickHandler;
    @Bindable
    protected androidx.databinding.ObservableField<String> inputText;
    @Bindable
    protected androidx.databinding.ObservableBoolean loadingFlag;
    @Bindable
    protected androidx.databinding.ObservableBoolean enabledFlag;

    /**
     * _localFieldCount is how many observable slots a subclass may register.
     */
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
     * These setters are abstract, so each subclass decides which dirty bits they raise;
     * enabledFlag has no setter here.
     */
    public abstract void setClickHandler(@Nullable app.account.MobileVerificationVm clickHandler);

    public abstract void setInputText(@Nullable androidx.databinding.ObservableField<String> inputText);

    public abstract void setLoadingFlag(@Nullable androidx.databinding.ObservableBoolean loadingFlag);
}
