/*
 * Concrete binding for a success snackbar layout that has no variables, so its one job is applying
 * the app font to the title text. invalidateAll sets the single dirty bit 0x1. executeBindings
 * reads and clears it under the lock, then sets the typeface when the bit was present.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import res.StringRes;
import res.ViewIds;

public class SnackbarSuccessBindingImpl extends SnackbarSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header bar and icon are found by id at indices 2 and 3. The root container (0) and
        // title (1) come from their tags, giving 4 slots.
        sViewsWithIds.put(ViewIds.header_bar, 2);
        sViewsWithIds.put(ViewIds.header_icon, 3);
    }

    private long mDirtyFlags = -1;
    public SnackbarSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SnackbarSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ir.dtap.customView.TvBold) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.titleText.setTag(null);
        this.leftContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 is set only by invalidateAll, so the font is applied on the constructor's first
        // pass and again on each later full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setTypeface(this.titleText, this.titleText.getResources().getString(StringRes.font_name));
        }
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
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, since there are no variables to set.
        return true;
    }
}
