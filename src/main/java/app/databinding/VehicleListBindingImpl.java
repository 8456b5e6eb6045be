/*
 * Drives the vehicle list screen through dirty bits. Setters record 0x4 for the view model and
 * 0x10 for loading, changes in a child binding record 0x1 or 0x2, and invalidateAll sets 0x20.
 * executeBindings snapshots and clears the bits, updates one child's root visibility and the fab
 * listener, then runs both children's bindings. Lifecycle owners and invalidation are passed on to
 * both children so that they rebind together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import callback.ClickListener;
import models.VehiclesViewModel;
import res.LayoutIds;
import res.ViewIds;

/**
 * Binds the fr_vehicles layout: two included layouts, error visibility driven by the loading
 * flag, and a fab click forwarded to the view model.
 */
public class VehicleListBindingImpl extends VehicleListBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all. inc_error is included inside view 0 and fills slot 3, search is
        // included inside view 1 and fills slot 4, and slots 5 to 7 come from ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"inc_error"}, new int[]{3}, new int[]{LayoutIds.incError});
        sIncludes.setIncludes(1, new String[]{"search"}, new int[]{4}, new int[]{LayoutIds.search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.swipeRefresh, 5);
        sViewsWithIds.put(ViewIds.recyclerView, 6);
        sViewsWithIds.put(ViewIds.progressBar, 7);
    }

    // views
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final FloatingActionButton fab;
    @Nullable
    private final View.OnClickListener fabClickListener;
    // variables
    private long dirtyFlags;

    public VehicleListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VehicleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared because the two included bindings are observed for changes
        // through onFieldChange.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[7]
                , (FrameLayout) bindings[0]
                , (ListFooterBinding) bindings[3]
                , (ImageInputBinding) bindings[4]
                , (SwipeRefreshLayout) bindings[5]
                , (ShimmerRecyclerView) bindings[6]
        );
        this.dirtyFlags = -1L;
        this.frameContainer.setTag(null);
        // Making each included binding a contained child routes its rebind requests through this
        // binding, so both run in one pass.
        setContainedBinding(this.errorBinding);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.fab = (FloatingActionButton) bindings[2];
        this.fab.setTag(null);
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // listeners
        this.fabClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen is pending if either included binding has unapplied changes.
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit. It falls inside the 0x30 mask, so it also recomputes
            // error visibility, and only this bit attaches the fab listener.
            dirtyFlags = 32L;
        }
        // The children are invalidated as well, so the executeBindingsOn calls at the end of the
        // next pass redo their views too.
        errorBinding.invalidateAll();
        headerBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ImageInputBinding and field 1 the ListFooterBinding. Only field id
        // 0 on either one marks a bit, and returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((ImageInputBinding) object, fieldId);
            case 1:
                return onChangeHeaderBinding((ListFooterBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ImageInputBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding(ListFooterBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 16, 24 and 15 map to the view model, keyword and loading setters, and any other id
        // returns false.
        if (16 == variableId) {
            setLoadingState((VehiclesViewModel) variable);
        } else if (24 == variableId) {
            setKeyword((String) variable);
        } else if (15 == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable VehiclesViewModel LoadingState) {
        // The view model is read only when a click arrives, so changing it does not alter any
        // view.
        this.loadingState = LoadingState;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setKeyword(@Nullable String Keyword) {
        // Only stores the keyword in title, with no dirty bit, notification or rebind request.
        this.title = Keyword;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            // Bit 0x10 lies in the 0x30 mask, so a new loading value recomputes the visibility of
            // the error layout on the next pass.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        int dataVisibility = 0;
        boolean loadingNull = false;
        boolean notLoading = false;
        int loadingVisibility = 0;

        // Bits 0x40 (non-null) and 0x80 (null) are added only to the local copy to steer the next
        // block, and they never reach the field.
        if ((dirtyFlags & 0x30L) != 0) {
            loadingNull = (loading) == (null);
            if ((dirtyFlags & 0x30L) != 0) {
                if (loadingNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // This block runs only for a non-null value, so unboxing cannot meet null. False gives
            // VISIBLE and true gives GONE.
            notLoading = !ViewDataBinding.safeUnbox(loading);

            if ((dirtyFlags & 0x40L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            loadingVisibility = notLoading ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // A null loading value also hides inc_error: null gives GONE, false gives VISIBLE,
            // true gives GONE.
            dataVisibility = loadingNull ? View.GONE : loadingVisibility;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            this.errorBinding.getRoot().setVisibility(dataVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.fab.setOnClickListener(fabClickListener);
        }
        // Both included bindings run on every pass of this binding, whichever bits were set.
        ViewDataBinding.executeBindingsOn(errorBinding);
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        VehiclesViewModel viewModel = this.loadingState;
        boolean viewModelNotNull = (viewModel) != (null);
        // Only one ClickListener is created here, so sourceId is not checked. With no view model,
        // the click is ignored.
        if (viewModelNotNull) {
            viewModel.openFilters();
        }
    }
}
