/*
 * Binds a linear layout holding a swipe-refresh container and a shimmer recycler view. Three
 * variables can be set, but their setters only store the value: they set no dirty bit, request no
 * rebind and send no change notice. executeBindings reads none of them, so the only rebind comes
 * from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.feedback.FaqPresenter;

import res.ViewIds;

public class ShimmerRefreshBinding extends ShimmerSwipeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe container goes to slot 1 and the recycler to slot 2; slot 0 is the root
        // layout.
        sViewsWithIds.put(ViewIds.swipe_refresh,1);
        sViewsWithIds.put(ViewIds.shimmer_recycler,2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1;
    public ShimmerRefreshBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShimmerRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.todkars.shimmer.ShimmerRecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full rebind; executeBindings clears it without updating any
                // view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 16, 17 and 33 map to page state, loading and error message. A value of the wrong
        // type makes the cast throw ClassCastException.
        if (16 == variableId) {
            setPageState((FaqPresenter) variable);
        }
        else if (17 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (33 == variableId) {
            setErrorMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A plain store with no dirty bit and no requestRebind, so a changed value alone starts no
     * pass.
     */
    public void setPageState(@Nullable FaqPresenter PageState) {
        this.pageState = PageState;
    }

    public void setLoading(@Nullable Boolean Loading) {
        this.loading = Loading;
    }

    public void setErrorMessage(@Nullable String ErrorMessage) {
        this.errorMessage = ErrorMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
