/*
 * Binds an input dialog with a message, a text field and a submit button whose click is forwarded
 * to a ForgotPasswordPresenter. One ClickListener is built in the constructor; the full-rebind
 * pass applies the font named by StringRes.fontName to the button and the message and attaches
 * that listener. The presenter is read only when a click arrives, so setting a new one needs no
 * view update.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.account.ForgotPasswordPresenter;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import res.ViewIds;

import android.util.SparseIntArray;

public class InputDialogBindingImpl extends InputDialogBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dialogInputLayout, 3);
        // Slots 3 and 4 come from these ids; slots 0 to 2, the container, message and button, are
        // cast by the constructor.
        sViewsWithIds.put(ViewIds.dialogInput, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final com.ir.dtap.customView.Tv messageView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener listener;
    // 0x1: input model changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public InputDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InputDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed up: button (slot 2), edit text (slot 4), input layout (slot 3).
        super(bindingComponent, root, 0
            , (com.ir.dtap.customView.Button) bindings[2]
            , (com.ir.dtap.customView.NormalEDT) bindings[4]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[3]
        );
        this.submitButton.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.messageView = (com.ir.dtap.customView.Tv) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        // listeners
        listener = new ClickListener(this, 1);
        invalidateAll();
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
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setInputModel((ForgotPasswordPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputModel(@Nullable ForgotPasswordPresenter InputModel) {
        this.inputModel = InputModel;
        synchronized(this) {
            // Marks bit 0x1, but executeBindings only tests 0x2, so a new model changes no view;
            // clicks reach it by reading the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Fonts and the listener are set only on a full rebind, which the constructor's
        // invalidateAll requests.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each view's font name is read from StringRes.fontName through that view's own
            // resources and passed to BindingAdapters.
            com.ir.dtap.customView.Button oldSubmitButtonView = this.submitButton;

            // read android.content.res.Resources.getString(int)
            java.lang.String submitButtonFont = ((this.submitButton.getResources().getString(StringRes.fontName)));

            BindingAdapters.setButtonTypeface(oldSubmitButtonView, submitButtonFont);
            // Attaches the single listener made in the constructor, so repeated full rebinds reuse
            // it.
            this.submitButton.setOnClickListener(this.listener);
            com.ir.dtap.customView.Tv oldMessageViewView = this.messageView;

            // read android.content.res.Resources.getString(int)
            java.lang.String messageViewFont = ((this.messageView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldMessageViewView, messageViewFont);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View sourceView) {
        // Copied to a local so a concurrent setInputModel cannot change it between the null check
        // and the call.
        final ForgotPasswordPresenter inputModel = this.inputModel;
        // With no presenter set the click is dropped; callbackId is not checked because only one
        // callback exists.
        if (inputModel != null) {
            inputModel.onResetClick(sourceView);
        }
    }

}
