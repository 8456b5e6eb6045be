/*
 * Binds a header row that has no variables. The static table maps the header text view id to slot
 * 1, so mapBindings returns the root LinearLayout in slot 0 and the TvBold in slot 1.
 * invalidateAll marks the single dirty bit and requests a rebind. executeBindings only zeroes that
 * bit, which makes hasPendingBindings false again.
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
import com.ir.dtap.customView.TvBold;

/**
 * The list_item_company header, with no variables. Binding only clears the dirty flags.
 */
public class TitleBindingImpl extends TitleBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Without this entry the untagged header view would not be found, and slot 1 would be null
        // when it is cast.
        sViewsWithIds.put(ViewIds.headerText, 1);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root and index 1 is the header text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TvBold) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root was tagged for binding, so only its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so clearing the flag is the whole bind pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
