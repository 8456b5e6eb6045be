/*
 * Binding with no variables or expressions: it maps four views, passes three of them to its
 * superclass, keeps the root privately, and holds only a dirty mask whose single bit marks a
 * pending full rebind that executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class FormFieldsBindingImpl extends ImageInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.fieldInputLayout, 1);
        sViewsWithIds.put(ViewIds.fieldInput, 2);
        // Values are slot indexes; slot 0, the root container, is not listed, so mapBindings is
        // asked for 4 slots.
        sViewsWithIds.put(ViewIds.fieldImage, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootContainer;
    // 0x1: full rebind requested
    private long mDirtyFlags = -1L;

    public FormFieldsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FormFieldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the superclass: image (3), edit text (2), then input layout (1).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.ir.dtap.customView.NormalEDT) bindings[2]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[1]
        );
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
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
                mDirtyFlags = 0x1L;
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
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a pass only resets the mask so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
