/*
 * Binds a two-button dialog whose buttons call a NotificationPermissionPresenter: the first calls
 * navigateToHome and the second navigateToNext. The constructor maps the root and both buttons,
 * creates one ClickListener per button with source ids 1 and 2, and calls invalidateAll, whose
 * rebind runs executeBindings once to attach those listeners and set the buttons' typeface. The
 * presenter is read only at click time in _internalCallbackOnClick, so setting it needs no view
 * update, and a click before any presenter is set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.NotificationPermissionPresenter;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import com.ir.dtap.customView.Button;

public class DialogButtonsBinding extends DualButtonBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener positiveClickListener;
    @Nullable
    private final View.OnClickListener negativeClickListener;
    /**
     * Bit 0x1 marks a new presenter and 0x2 the one-time setup; -1 keeps hasPendingBindings true
     * until the first pass.
     */
    private long dirtyFlags = -1L;

    public DialogButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, the three slots (root RelativeLayout at 0, the two buttons at 1 and 2)
        // are filled from the views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private DialogButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (Button) bindings[1], (Button) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        this.positiveClickListener = new ClickListener(this, 1);
        this.negativeClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Any other source id matches no case and the click is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                NotificationPermissionPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToHome();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NotificationPermissionPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigateToNext();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable NotificationPermissionPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings tests only 0x2, so this rebind changes no view; the click handler
            // reads the presenter field when the click happens.
            dirtyFlags |= 0x1L;
        }
        // 16 is the same variable id that setVariable accepts for the presenter.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x2L is only set by invalidateAll: one-time setup of listeners and typefaces
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(positiveClickListener);
            BindingAdapters.setButtonTypeface(this.firstButton, this.firstButton.getResources().getString(StringRes.fontName));
            BindingAdapters.setButtonTypeface(this.secondButton, this.secondButton.getResources().getString(StringRes.fontName));
            this.secondButton.setOnClickListener(negativeClickListener);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone, the bit that triggers the listener and
                // typeface setup.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Only id 16 is accepted; any other id returns false and leaves the presenter unchanged.
        if (16 == variableId) {
            setViewModel((NotificationPermissionPresenter) variable);
            variableSet = true;
        }
        return variableSet;
    }
}
