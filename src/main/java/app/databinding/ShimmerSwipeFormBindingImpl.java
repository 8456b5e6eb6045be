/*
 * Binds a frame holding a footer with a title, a search container whose included search binding is
 * the header, and a shimmer recycler inside a swipe-refresh view. setTitle stores the text, sets
 * bit 0x2 and requests a rebind. invalidateAll sets 0x4 and also invalidates the header.
 * executeBindings shows the footer only for a non-null title and puts the title into titleText,
 * then runs the header's bindings. Lifecycle owners and pending-binding checks are passed on to
 * the header too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import res.LayoutIds;
import res.ViewIds;

/**
 * The fr_report screen. It wraps an included ImageInputBinding as header and shows titleText and
 * footerLayout only while text is non-null.
 */
public class ShimmerSwipeFormBindingImpl extends ShimmerSwipeFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in all. Slot 3, the search container, includes the search layout
        // under the tag search, and that layout's binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, 
            new String[] {"search"},
            new int[] {4},
            new int[] {LayoutIds.search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.search_swipe_refresh,5);
        sViewsWithIds.put(ViewIds.search_shimmer_recycler,6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameRoot;
    @NonNull
    private final android.widget.LinearLayout footerLayout;
    @NonNull
    private final com.ir.dtap.customView.TvBold titleText;
    @NonNull
    private final android.widget.LinearLayout searchContainer;

    private long dirtyFlags = -1;
    public ShimmerSwipeFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShimmerSwipeFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 1, the included header is watched as local field 0, and its
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (com.todkars.shimmer.ShimmerRecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (ImageInputBinding) bindings[4]
            );
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.titleText = (com.ir.dtap.customView.TvBold) bindings[2];
        this.titleText.setTag(null);
        this.searchContainer = (android.widget.LinearLayout) bindings[3];
        this.searchContainer.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The header is invalidated too, so a full rebind also refreshes the included views.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for this binding as well.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 sets the title, and the value is cast to String.
        if (24 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            // Bit 0x2 marks a title change. executeBindings tests it with mask 0x6, together with
            // the full-rebind bit.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so both follow the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSearchChanged((ImageInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSearchChanged(ImageInputBinding Search, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the header sets bit 0x1 and returns true; any other field id is
            // ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        boolean textIsNotNull = false;
        int footerVisibility = 0;

        // Example: setTitle("Help") sets 0x2, so the footer becomes VISIBLE and titleText shows
        // Help. A later setTitle(null) sets 0x2 again, so the footer goes GONE and titleText is
        // given null.
        if ((dirtyFlags & 0x6L) != 0) {
            textIsNotNull = (text) != (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if(textIsNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            footerVisibility = (textIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, text);
        }
        // Runs after this binding's own views on every pass, whatever bits were set.
        executeBindingsOn(header);
    }
}
