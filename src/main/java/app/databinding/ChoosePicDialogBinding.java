/*
 * Binds a dialog layout whose root is a LinearLayout containing a second LinearLayout, found by id
 * and handed to LinearBaseBinding. No variables are bound: executeBindings only clears the dirty
 * flags, setVariable stores nothing and onFieldChange ignores every change, so the flags only
 * report whether a binding pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class ChoosePicDialogBinding extends LinearBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the contentLayout view id to slot 1, so mapBindings places that view at bindings[1];
     * slot 0 holds the root container.
     */
    @Nullable
    private static final SparseIntArray sparseIntArray;
    @NonNull
    private final LinearLayout container;
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true until the first executeBindings;
     * the constructor's invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ViewIds.contentLayout, 1);
    }

    public ChoosePicDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are enough: the root at index 0 and the id-mapped content layout at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private ChoosePicDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (LinearLayout) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only clear the pending flags
        synchronized(this) {
            this.dirtyFlags = 0;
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
                // Any non-zero value works here, because executeBindings tests no bit and only
                // resets the flags to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id, yet nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
