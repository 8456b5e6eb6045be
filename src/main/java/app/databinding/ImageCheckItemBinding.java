/*
 * Binds one image checklist item: the title text follows the item's description, and clicks on the
 * delete icon go to the adapter's image menu handler. Setters store a variable, set its dirty bit
 * and request a rebind; executeBindings copies the flags under the lock, clears them, and updates
 * only the views whose bits are set. The click listener is a callback object that calls back into
 * _internalCallbackOnClick with source id 1 and reads the current variables at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageCheckItemBinding extends ImageCheckBinding implements callback.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final com.ir.dtap.customView.TvBold titleView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // 0x1: viewModel, 0x2: imageCheckList, 0x4: static bindings
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 3 to 5 of the six-slot array from mapBindings; slots 0 to 2 hold
        // views the constructor casts directly.
        sViewsWithIds.put(res.ViewIds.add_image, 3);
        sViewsWithIds.put(res.ViewIds.image_view, 4);
        sViewsWithIds.put(res.ViewIds.delete_image, 5);
    }

    @Override
    public void setImageCheckList(@Nullable com.ir.dtap.model.ImageCheckList ImageCheckList) {
        this.imageCheckList = ImageCheckList;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings reread the description and reset the title
            // text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable adapters.ImageCheckAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 triggers no view update because the click handler reads viewModel when the
            // click happens; the rebind still clears the flag.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public ImageCheckItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageCheckItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aghajari.rlottie.AXrLottieImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.deleteIcon.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleView = (com.ir.dtap.customView.TvBold) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        // invalidateAll sets only the static bit 0x4, which the first executeBindings uses to
        // attach the click listener and, through the 0x6 mask, to set the title.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((adapters.ImageCheckAdapter) variable);
        }
        else if (8 == variableId) {
            setImageCheckList((com.ir.dtap.model.ImageCheckList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ir.dtap.model.ImageCheckList imageCheckList = this.imageCheckList;
        java.lang.String imageCheckListDescription = null;

        // Example: after setImageCheckList alone the flags are 0x2, so 0x2 & 0x6 is nonzero and
        // the description is read; a null list leaves the text null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (imageCheckList != null) {
                // read imageCheckList.description
                imageCheckListDescription = imageCheckList.getDescription();
            }
        }
        // Only the static bit attaches the listener, so later changes to the list or the viewModel
        // do not reassign it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deleteIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, imageCheckListDescription);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        com.ir.dtap.model.ImageCheckList imageCheckList = this.imageCheckList;
        adapters.ImageCheckAdapter viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null adapter makes the click do nothing; the list may still be null and is passed on
        // as it is.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onImageMenuClick(imageCheckList, callbackArg_0);
        }
    }
}
