/*
 * Concrete binding for the three-field form. It takes its views from the array that mapBindings
 * fills and holds no variables, so no values are ever bound. The dirty-flag methods still follow
 * the data binding contract: hasPendingBindings reports true from construction until the first
 * executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class EdtFormBindingImpl extends EdtFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 come from these view ids; slot 0 is the root LinearLayout.
        sViewsWithIds.put(ViewIds.edtFormFirstInputLayout, 1);
        sViewsWithIds.put(ViewIds.edtFormThirdEdt, 2);
        sViewsWithIds.put(ViewIds.edtFormThirdInputLayout, 3);
        sViewsWithIds.put(ViewIds.edtFormSecondEdt, 4);
        sViewsWithIds.put(ViewIds.edtFormSecondInputLayout, 5);
        sViewsWithIds.put(ViewIds.edtFormFirstEdt, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;
    public EdtFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: one slot for the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EdtFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ir.dtap.customView.NormalEDT) bindings[6]
            , (com.ir.dtap.customView.NormalEDT) bindings[4]
            , (com.ir.dtap.customView.NormalEDT) bindings[2]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables; it only marks that a
                // first pass is pending.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so any id is answered with true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
