/*
 * Binds a tire input layout that has no variables. The container, input layout and input field are
 * cast from three mapped slots and handed to the base class. A binding pass only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.util.TireEDT;
import res.ViewIds;

public class TireInputBindingImpl extends TireInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        // The input layout and the input field are found by view id into slots 1 and 2. Slot 0 is
        // the tagged container root.
        SPARSE_IDS.put(ViewIds.inputLayout, 1);
        SPARSE_IDS.put(ViewIds.tireInput, 2);
    }

    public TireInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_IDS));
    }

    // variables
    private long dirtyFlags = -1L;

    private TireInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
                , (TireEDT) bindings[2],
                (TextInputLayoutEDT) bindings[1],
                (LinearLayout) bindings[0]);
        // Clearing the container's tag removes the marker mapBindings matched on.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, and the variable is not stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the bit set by invalidateAll so hasPendingBindings reports false. No view is
            // touched.
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Bit 0x1 is the only bit ever set, and the next pass just clears it.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
