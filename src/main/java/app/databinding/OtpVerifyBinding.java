/*
 * Concrete binding for an OTP verification screen. It shows a formatted title string, applies the
 * app font to the submit button and two labels, and routes clicks on the submit button and timer
 * label to a MobileVerificationVm. Each click listener carries an id that _internalCallbackOnClick
 * switches on, reading the handler at click time. Dirty bits are 0x1 loading, 0x2 flag, 0x4 input
 * text, 0x8 click handler and 0x10 full invalidation. executeBindings acts only on 0x4 and 0x10,
 * so listeners and fonts are attached on full invalidation, as the constructor schedules.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.account.MobileVerificationVm;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import res.ViewIds;
import text.TextFormatter;

public class OtpVerifyBinding extends OtpEntryBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The header and OTP view are found by id at indices 5 and 6. Indices 0 to 4 are tagged
        // views, including the root layout at 0, giving 7 slots.
        sViewsWithIds.put(ViewIds.otp_header, 5);
        sViewsWithIds.put(ViewIds.otp_view, 6);
    }

    @NonNull
    private final com.ir.dtap.customView.TvBold titleView;

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1 and is replaced with 16 by the constructor's invalidateAll, so the first pass
     * runs the 0x10 branch.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;


    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                MobileVerificationVm clickHandler = OtpVerifyBinding.this.mClickHandler;


                boolean clickHandlerJavaLangObjectNull = false;



                // A null handler makes the click do nothing rather than throw, which matters when
                // the view is tapped before setClickHandler runs.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    // Case 1 comes from clickListener1, which executeBindings attaches to
                    // timerLabel.
                    clickHandler.onResendClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MobileVerificationVm clickHandler = OtpVerifyBinding.this.mClickHandler;


                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    // Case 2 comes from clickListener2, which is attached to submitButton.
                    clickHandler.onVerifyClick(callbackArg_0);
                }
                break;
            }
        }
    }

    public OtpVerifyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OtpVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observable slots 0 to 2, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (com.ir.dtap.customView.Button) bindings[4]
                , (com.ir.dtap.customView.TvBold) bindings[5]
                , (com.ir.dtap.customView.Tv) bindings[2]
                , (com.ir.dtap.customView.Tv) bindings[1]
                , (com.mukesh.OtpView) bindings[6]
        );
        this.submitButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (com.ir.dtap.customView.TvBold) bindings[3];
        this.titleView.setTag(null);
        this.timerLabel.setTag(null);
        this.otpHintLabel.setTag(null);
        setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick. Swapping them swaps resend and submit.
        clickListener2 = new ClickListener(this, 2);
        clickListener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> inputText = mInputText;
        java.lang.String inputTextValue = null;

        // Mask 0x14 fires on an input text change (0x4) or a full invalidation (0x10). For
        // example, after invalidateAll the flags are 16, and 16 & 0x14 is 16, so the title is
        // refreshed.
        if ((dirtyFlags & 0x14L) != 0) {
            if (inputText != null) {
                inputTextValue = inputText.get();
            }

            // TextFormatter.format runs on every pass through this branch, including when
            // inputText is null, in which case it receives null.
            inputTextValue = TextFormatter.format(inputTextValue);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, inputTextValue);
        }
        // Only a full invalidation runs this block, so input text changes leave fonts and click
        // listeners as they are.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setButtonTypeface(this.submitButton, this.submitButton.getResources().getString(StringRes.font_name));
            this.submitButton.setOnClickListener(this.clickListener2);
            BindingAdapters.setTypeface(this.timerLabel, this.timerLabel.getResources().getString(StringRes.font_name));
            this.timerLabel.setOnClickListener(this.clickListener1);
            BindingAdapters.setTypeface(this.otpHintLabel, this.otpHintLabel.getResources().getString(StringRes.font_name));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slots 0 and 1 report only if an observable was registered there, and
                // setLoadingFlag and setVisibility store their values without registering.
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean LoadingFlag, int fieldId) {
        // Field id 0 is the whole-object notification an ObservableBoolean sends on set. Other ids
        // are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16 and 29 match the ids their setters pass to notifyPropertyChanged, while 22 and 21
        // route to setters that notify nothing. Unknown ids return false.
        if (16 == variableId) {
            setClickHandler((MobileVerificationVm) variable);
        }
        else if (22 == variableId) {
            setVisibility((androidx.databinding.ObservableBoolean) variable);
        }
        else if (21 == variableId) {
            setLoadingFlag((androidx.databinding.ObservableBoolean) variable);
        }
        else if (29 == variableId) {
            setInputText((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable MobileVerificationVm clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // 0x8 only makes a pass pending. The handler itself is read at click time in _internalCallbackOnClick.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable androidx.databinding.ObservableField<java.lang.String> inputText) {
        // Registering in slot 2 moves the listener off any previous observable, so a later set on
        // the new one reaches onTitleChanged and marks 0x4.
        updateRegistration(2, inputText);
        this.mInputText = inputText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Stores the reference in enabledFlag and nothing else, and executeBindings does not read this
     * field.
     */
    public void setVisibility(@Nullable androidx.databinding.ObservableBoolean Flag) {
        this.enabledFlag = Flag;
    }
    @Override
    public void setLoadingFlag(@Nullable androidx.databinding.ObservableBoolean Loading) {
        this.mLoadingFlag = Loading;
    }
}
