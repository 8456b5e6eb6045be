/*
 * Declares the views of a one-time-password form (a submit button, resend and timer texts, a PIN
 * input with its input layout, a progress container and an OtpView) together with four bindable
 * values: a presenter, a loading flag, a message and an enabled flag. The views are final and set
 * once by the constructor. Values live in protected fields that the getters return directly, while
 * the setters are abstract, so a subclass decides how each change reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.account.OtpVerificationPresenter;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;
import com.mukesh.OtpView;

public abstract class OtpFormBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final Tv resendText;
    @NonNull
    public final Tv timerText;
    @NonNull
    public final NormalEDT pinInput;
    @NonNull
    public final TextInputLayoutEDT inputLayout;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final OtpView otpView;

    /**
     * Reached through getModel and setModel rather than through accessors named after the field.
     */
    @Bindable
    protected OtpVerificationPresenter mPresenter;
    @Bindable
    protected ObservableBoolean mLoading;
    /**
     * getMessage returns this ObservableField itself, not its current text, and it stays null
     * until setMessage is given one.
     */
    @Bindable
    protected ObservableField<String> mMessage;
    @Bindable
    protected ObservableBoolean mEnabledFlag;

    /**
     * The view arguments arrive already resolved by the subclass, in this fixed order, and each is
     * stored once in its final field.
     */
    protected OtpFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button submitButton, LinearLayout buttonContainer, Tv resendText, Tv timerText,
        NormalEDT pinInput, TextInputLayoutEDT inputLayout, LinearLayout progressContainer,
        OtpView otpView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.buttonContainer = buttonContainer;
        this.resendText = resendText;
        this.timerText = timerText;
        this.pinInput = pinInput;
        this.inputLayout = inputLayout;
        this.progressContainer = progressContainer;
        this.otpView = otpView;
    }

    public abstract void setModel(@Nullable OtpVerificationPresenter model);
    @Nullable
    public OtpVerificationPresenter getModel() { return mPresenter; }

    public abstract void setLoading(@Nullable ObservableBoolean loading);
    @Nullable
    public ObservableBoolean getLoading() { return mLoading; }

    public abstract void setMessage(@Nullable ObservableField<String> message);
    @Nullable
    public ObservableField<String> getMessage() { return mMessage; }
}
