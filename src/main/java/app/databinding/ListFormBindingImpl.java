/*
 * Concrete binding for the feedback list form: it wires eighteen view slots, one of them an
 * included layout binding that it owns and keeps in step. Setters for the presenter and the
 * loading flag mark dirty bits and request a rebind; executeBindings takes and clears the bits,
 * updates the include's root visibility and the static views, then runs the include's own pending
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed on to the include
 * so the two rebind together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the feedback form: the footer include is shown only while `loading` is true, and the
 * submit button calls the presenter's submitForm. Dirty bits are 0x1 footer, 0x2 viewModel, 0x4
 * loading and 0x8 static.
 */
public class ListFormBindingImpl extends ListFormBinding implements callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootContainer;
    @NonNull
    private final com.ir.dtap.customView.Button submitButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // 0x1: footer include, 0x2: viewModel, 0x4: loading, 0x8: static bindings
    private long mDirtyFlags = -1L;

    static {
        // Eighteen slots in total; slot 4 is the frame that contains the included error layout,
        // whose binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(4,
                new String[] {"inc_error"},
                new int[] {5},
                new int[] {res.LayoutIds.inc_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id fill slots 6 to 17.
        sViewsWithIds.put(res.ViewIds.empty_icon, 6);
        sViewsWithIds.put(res.ViewIds.second_radio, 7);
        sViewsWithIds.put(res.ViewIds.skeleton_icon, 8);
        sViewsWithIds.put(res.ViewIds.gear_input, 9);
        sViewsWithIds.put(res.ViewIds.item_name, 10);
        sViewsWithIds.put(res.ViewIds.location_name, 11);
        sViewsWithIds.put(res.ViewIds.layout, 12);
        sViewsWithIds.put(res.ViewIds.edit_layout, 13);
        sViewsWithIds.put(res.ViewIds.check, 14);
        sViewsWithIds.put(res.ViewIds.container, 15);
        sViewsWithIds.put(res.ViewIds.refresh_layout, 16);
        sViewsWithIds.put(res.ViewIds.item_shamelash, 17);
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Bit 0x4 is one half of the 0xc mask that recomputes the include's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.feedback.FeedbackPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 leads to no view update; the submit click reads viewModel when it happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public ListFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves all eighteen slots once, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ListFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single case in onFieldChange, id 0 for the
        // footer.
        super(bindingComponent, root, 1
            , (ListFooterBinding) bindings[5]
            , (com.ir.dtap.customView.PersianEDT) bindings[14]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[13]
            , (com.todkars.shimmer.ShimmerRecyclerView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (com.ir.dtap.customView.PersianEDT) bindings[12]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[11]
            , (com.ir.dtap.customView.AutoCompleteView) bindings[10]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[9]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Makes the include send its rebind requests through this binding.
        setContainedBinding(this.errorInclude);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.submitButton = (com.ir.dtap.customView.Button) bindings[3];
        this.submitButton.setTag(null);
        this.secondRadio.setTag(null);
        this.emptyContainer.setTag(null);
        this.firstRadio.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        // Sets only the static bit 0x8 and invalidates the include, so the first pass covers both.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending for this binding, even when this binding's own flags
        // are clear.
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((app.feedback.FeedbackPresenter) variable);
        }
        else if (12 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the footer include; other ids are not tracked.
                return onFooterChanged((ListFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFooterChanged(ListFooterBinding Footer, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the footer dirty with bit 0x1; returning true tells the runtime to
            // schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        boolean loading_read = false;
        int errorVisibility = 0;

        // Example: the first pass has flags 0x8, and 0x8 & 0xc is nonzero, so a null loading
        // unboxes to false through safeUnbox and the visibility becomes GONE; setLoading(true)
        // sets 0x4 and gives VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {

                // read loading
                loading_read = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0xcL) != 0) {
                if(loading_read) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read loading ? true : false
                errorVisibility = ((loading_read) ? (true) : (false)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // getRoot is the include's root view, so hiding it hides the whole included layout.
            this.errorInclude.getRoot().setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Static bit only: the listener and typefaces are applied on the first pass and after
            // invalidateAll, not on variable changes.
            this.submitButton.setOnClickListener(mCallback1);
            // Both radio buttons get the typeface named by the same string resource, read from
            // each view's own resources.
            app.binding.BindingAdapters.setTypeface(this.secondRadio, this.secondRadio.getResources().getString(res.StringRes.bYekan));
            app.binding.BindingAdapters.setTypeface(this.firstRadio, this.firstRadio.getResources().getString(res.StringRes.bYekan));
        }
        // Runs after this binding's own updates, so the include binds with its root visibility
        // already set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(errorInclude);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        app.feedback.FeedbackPresenter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null presenter makes the submit click do nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.submitForm();
        }
    }
}
