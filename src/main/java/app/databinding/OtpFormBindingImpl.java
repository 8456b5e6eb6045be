/*
 * Binds an OTP verification form to a presenter and three observable values, and routes three
 * clicks to the presenter. The constructor creates the click listeners once, with source ids 1 to
 * 3, and _internalCallbackOnClick dispatches them, reading the current presenter at click time.
 * setMessage registers the message as observed local field 2, so a change to its value reaches
 * onFieldChange, sets bit 0x4 and lets executeBindings reformat the text. Bit 0x10 is the full
 * refresh that sets fonts and attaches the listeners; bit 0x8 marks a new presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public class OtpFormBindingImpl extends OtpFormBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.inputLayout, 6);
        sViewsWithIds.put(res.ViewIds.inputEdit, 7);
        sViewsWithIds.put(res.ViewIds.inputContainer, 8);
        sViewsWithIds.put(res.ViewIds.otpContainer, 9);
        sViewsWithIds.put(res.ViewIds.otpView, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView2;
    @NonNull
    private final com.ir.dtap.customView.TvBold mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public OtpFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 5 for views with binding expressions and 6 to 10 for views found only
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OtpFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observable local fields, matching the three cases of onFieldChange.
        super(bindingComponent, root, 3
            , (com.ir.dtap.customView.Button) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.ir.dtap.customView.Tv) bindings[3]
            , (com.ir.dtap.customView.Tv) bindings[1]
            , (com.ir.dtap.customView.NormalEDT) bindings[7]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.mukesh.OtpView) bindings[10]
            );
        this.submitButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ir.dtap.customView.Tv) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.ir.dtap.customView.TvBold) bindings[4];
        this.mboundView4.setTag(null);
        this.resendText.setTag(null);
        this.timerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone selects the font-and-listener block and, because it is part of 0x14,
                // the message block as well.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids outside these four return false; a value of the wrong type for a known id fails its
        // cast.
        if (16 == variableId) {
            setModel((app.account.OtpVerificationPresenter) variable);
        }
        else if (22 == variableId) {
            setEnabledFlag((androidx.databinding.ObservableBoolean) variable);
        }
        else if (21 == variableId) {
            setLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else if (29 == variableId) {
            setMessage((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.account.OtpVerificationPresenter model) {
        this.mPresenter = model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // The presenter feeds no view directly. Its 0x8 bit only keeps hasPendingBindings true
        // until the next pass, and clicks use the new presenter at once because they read
        // mPresenter when they fire.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable ObservableBoolean loading) {
        this.mLoading = loading;
    }

    @Override
    public void setMessage(@Nullable ObservableField<String> message) {
        // Registers this binding as an observer of the new message under local field 2 and drops
        // the registration on the previous value, so later set calls on the field reach
        // onChangeMessage.
        updateRegistration(2, message);
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setEnabledFlag(@Nullable ObservableBoolean enabledFlag) {
        this.mEnabledFlag = enabledFlag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledFlag(androidx.databinding.ObservableBoolean EnabledFlag, int fieldId) {
        // Field id 0 is the id reported for a change to the whole value; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(androidx.databinding.ObservableField<java.lang.String> Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // dispatches the click listeners created in the constructor by their source id
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mPresenter into a local first, so the null check and the call see the
        // same object even if setModel runs in between; with no presenter the click does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                app.account.OtpVerificationPresenter presenter = mPresenter;
                if ((presenter) != (null)) {
                    presenter.enableNumberEdit(callbackArg_0);
                }
                break;
            }
            case 2: {
                app.account.OtpVerificationPresenter presenter = mPresenter;
                if ((presenter) != (null)) {
                    presenter.onResendClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                app.account.OtpVerificationPresenter presenter = mPresenter;
                if ((presenter) != (null)) {
                    presenter.onVerifyClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // message
        androidx.databinding.ObservableField<java.lang.String> message = mMessage;
        // TextFormatter.format(message.get())
        java.lang.String formattedMessage = null;
        // message.get()
        java.lang.String messageGet = null;

        // 0x14 covers a message change (0x4) and a full refresh (0x10). Example: after set is
        // called on the observed field only 0x4 is set, so 0x4 & 0x14 is 4 and the text is
        // reformatted, while 0x4 & 0x10 is 0 and fonts and listeners stay as they are.
        if ((dirtyFlags & 0x14L) != 0) {

                // A null message leaves messageGet null, and that null is passed to the formatter.
                if (message != null) {
                    // read message.get()
                    messageGet = message.get();
                }

                // read TextFormatter.format(message.get())
                formattedMessage = text.TextFormatter.format(messageGet);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            app.binding.BindingAdapters.setButtonTypeface(this.submitButton, this.submitButton.getResources().getString(res.StringRes.fontName));
            // Listeners are attached only on a full refresh, which the constructor triggers; the
            // callback objects never change after construction.
            this.submitButton.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback1);
            app.binding.BindingAdapters.setTypeface(this.resendText, this.resendText.getResources().getString(res.StringRes.fontName));
            this.resendText.setOnClickListener(mCallback2);
            app.binding.BindingAdapters.setTypeface(this.timerText, this.timerText.getResources().getString(res.StringRes.fontName));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, formattedMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
