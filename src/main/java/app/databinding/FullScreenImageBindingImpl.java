/*
 * Concrete binding for a full-screen image layout that has no variables and no expressions. It
 * hands the zoomable image view to its base class and keeps the root container. The dirty-flag
 * cycle still runs: invalidateAll marks a pass and executeBindings clears it, but that pass
 * touches no view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class FullScreenImageBindingImpl extends FullScreenImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The zoom view is found by id and stored at index 1, and index 0 is the root container,
        // so mapBindings is asked for 2 slots.
        sViewsWithIds.put(ViewIds.image_zoom_view, 1);
    }

    private long mDirtyFlags = -1;
    public FullScreenImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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

    /**
     * Accepts any id and returns true without storing anything, since the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @NonNull
    private final RelativeLayout container;

    private FullScreenImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (ozaydin.serkan.com.image_zoom_view.ImageViewZoom) bindings[1]
        );
        this.container = (RelativeLayout) bindings[0];
        // Clears the binding tag the layout put on the container once mapping has used it to
        // locate the view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
