/*
 * Maps the layout's views into three slots and tracks pending work in a dirty bit mask.
 * invalidateAll and observable field changes set bits, hasPendingBindings reports any nonzero
 * mask, and executeBindings clears the mask without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

/**
 * Binding for the btm_edit_vehicle layout. Title and icon are found by id, and the root
 * container is slot 0.
 */
public class EditVehicleBindingImpl extends EditVehicleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slot indexes in the array mapBindings returns; slot 0 is the root, so the
        // array needs 3 entries.
        sViewsWithIds.put(ViewIds.toggleTitle, 1);
        sViewsWithIds.put(ViewIds.toggleIcon, 2);
    }
    // 0x1: selected changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public EditVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array using sViewsWithIds, and the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EditVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observable slot, id 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.ir.dtap.customView.Tv) bindings[1]
        );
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
                // Assigns rather than ORs, so any earlier bits are replaced by the full-rebind bit
                // before a rebind is scheduled.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean updateSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        // Field id 0 means the whole observable changed; any other id returns false and leaves the
        // mask untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 is the only one accepted; any other id returns false.
        if (19 == variableId) {
            setSelected((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable androidx.databinding.ObservableBoolean Selected) {
        // Only stores the reference; no dirty bit is set here.
        this.mSelected = Selected;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit, so hasPendingBindings returns false afterward.
            mDirtyFlags = 0;
        }
    }
}
