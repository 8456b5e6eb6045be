/*
 * Binds a layout whose LinearLayout root holds an input layout, its field and a message view, and
 * has no variables to apply. Construction maps the views into four slots, passes three of them to
 * EditFormBinding, and marks itself dirty. One binding pass then runs, and its only effect is to
 * clear the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;

import res.ViewIds;

public class EditTextFormBinding extends EditFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array built by mapBindings. Slot 0 is the root, hence
        // the count of 4 below.
        sViewsWithIds.put(ViewIds.inputLayout, 1);
        sViewsWithIds.put(ViewIds.inputField, 2);
        sViewsWithIds.put(ViewIds.messageView, 3);
    }

    // views
    @NonNull
    private final LinearLayout root;
    // variables
    private long dirtyFlags;

    public EditTextFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
        );
    }

    private EditTextFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((bindingComponent), (root), 0
                , (NormalEDT) bindings[2]
                , (TextInputLayoutEDT) bindings[1]
                , (Tv) bindings[3]
        );
        // All bits stay set until invalidateAll below narrows them to 1, so the binding reports
        // pending work from the start.
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, so callers see every variable as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; after it, hasPendingBindings returns false.
            dirtyFlags = 0x0;
        }

    }
}
