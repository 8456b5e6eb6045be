/*
 * Concrete main-screen binding that puts the observable title into the toolbar title view and
 * applies the app font to it. setTitle registers the observable in local slot 0, so both replacing
 * the field and changing its value set dirty bit 0x1 and request a rebind. invalidateAll sets bit
 * 0x2 instead. executeBindings snapshots and clears the flags, then updates only what the set bits
 * call for.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import res.StringRes;
import res.ViewIds;

public class MainContentBinding extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar, logo, content frame and bottom nav are found by id. Index 0 is the root
        // coordinator and index 1 is the toolbar title, which gets no entry here, giving 6 slots
        // in all.
        sViewsWithIds.put(ViewIds.app_bar, 2);
        sViewsWithIds.put(ViewIds.logo_image, 3);
        sViewsWithIds.put(ViewIds.content_frame, 4);
        sViewsWithIds.put(ViewIds.bottom_nav, 5);
    }

    private long mDirtyFlags = -1;
    public MainContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes that arrive during the pass
        // set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> title = mTitle;
        java.lang.String titleGet = null;

        // Mask 0x3 covers both a title change and a full invalidation. If the observable is null,
        // the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (title != null) {
                    // read title.get()
                    titleGet = title.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, titleGet);
        }
        // The typeface is applied only on bit 0x2, so a title change alone (flags 0x1) updates the
        // text without reloading the font.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTypeface(this.toolbarTitle, this.toolbarTitle.getResources().getString(StringRes.font_name));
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Field id 0 means the whole observable changed, which is what a set on an ObservableField
        // reports. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 is the same id setTitle passes to notifyPropertyChanged, and any other id returns
        // false.
        if (30 == variableId) {
            setTitle((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable androidx.databinding.ObservableField<java.lang.String> Title) {
        // Registering before storing moves the listener from any previous observable to the new
        // one, so changes in the old one stop marking this binding dirty.
        updateRegistration(0, Title);
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    private MainContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (com.ir.dtap.customView.TvBold) bindings[1]
                , (android.widget.FrameLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
        );
        this.toolbarTitle.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
