/*
 * Connects the button form layout to a ChangePasswordPresenter. The constructor casts the views
 * found by mapBindings into the superclass fields, creates the click listener and calls
 * invalidateAll. executeBindings later attaches the listener and applies the title typeface.
 * mDirtyFlags records what changed between a setter or invalidateAll and the next executeBindings,
 * which copies and clears it under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import res.ViewIds;

public class ButtonFormBindingImpl extends ButtonFormBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2 are filled
        // without this table and hold the root, the title and the button, which the constructor
        // then untags.
        sViewsWithIds.put(ViewIds.buttonFormSecondInputLayout, 3);
        sViewsWithIds.put(ViewIds.buttonFormSecondEdt, 4);
        sViewsWithIds.put(ViewIds.buttonFormFirstInputLayout, 5);
        sViewsWithIds.put(ViewIds.buttonFormFirstEdt, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 means the presenter changed and bit 0x2 means a full invalidation. The starting
     * value -1 has every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ButtonFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root plus six views, in slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ButtonFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ir.dtap.customView.Button) bindings[2]
            , (com.ir.dtap.customView.NormalEDT) bindings[6]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[5]
            , (com.ir.dtap.customView.NormalEDT) bindings[4]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[3]
            , (com.ir.dtap.customView.Tv) bindings[1]
            );
        this.submitButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Sets bit 0x2 so that the first executeBindings attaches the click listener and applies
        // the typeface.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 16 is the binding id of the viewModel variable, the same id passed to
        // notifyPropertyChanged. Any other id is rejected with false and stores nothing.
        if (16 == variableId) {
            setViewModel((app.account.ChangePasswordPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.account.ChangePasswordPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener and typeface. A presenter change alone
        // sets just 0x1, which needs no work here because the listener looks up the presenter at
        // click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(mCallback1);
            BindingAdapters.setTypeface(this.titleText, this.titleText.getResources().getString(StringRes.typefaceName));
        }
    }

    /**
     * Called by the ClickListener built in the constructor with sourceId 1, the only callback, so
     * sourceId is not checked. The presenter is read when the click happens, so one set after
     * binding still receives clicks, and a null presenter makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        app.account.ChangePasswordPresenter viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSubmitClick(callbackArg_0);
        }
    }
}
