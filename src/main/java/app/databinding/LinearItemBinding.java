/*
 * Binds a layout with a LinearLayout root and one placeholder view, and has no variables to apply.
 * The constructor maps two slots, passes slot 1 to PlaceholderBinding, clears the root's tag and
 * sets its own. It then invalidates, so one pass runs that only clears the dirty flag.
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

public class LinearItemBinding extends PlaceholderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.placeholderView, 1);
    }

    // views
    @NonNull
    private final LinearLayout root;
    // variables
    private long dirtyFlags;

    /**
     * mapBindings fills a two-slot array: slot 0 is the root and slot 1 is the view carrying the
     * placeholder id.
     */
    public LinearItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private LinearItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((bindingComponent), (root), 0
                , (android.view.View) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag string that mapBindings read from the root, before setRootTag
        // attaches this binding to it.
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
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0;
        }

    }
}
