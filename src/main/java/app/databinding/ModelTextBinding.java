/*
 * Concrete binding that shows a ReportCheckListDetail's name in a label inside a frame and applies
 * the app font to that label. setModel stores the model in the base class field and sets dirty bit
 * 0x1, while invalidateAll sets 0x2. executeBindings reads the name when either bit is set and
 * reapplies the font only on 0x2.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import res.StringRes;

public class ModelTextBinding extends ProgressFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ModelTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ModelTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the model is not registered as an observable. Only a
        // new setModel call, not a change inside the model, triggers a rebind.
        super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (com.ir.dtap.customView.Tv) bindings[1]
        );
        this.frame.setTag(null);
        this.label.setTag(null);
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
        com.ir.dtap.model.ReportCheckListDetail model = this.mModel;
        java.lang.String modelBeanName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the name null, and setText then receives null.
                if (model != null) {
                    // read model.name
                    modelBeanName = model.getName();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTypeface(this.label, this.label.getResources().getString(StringRes.font_name));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelBeanName);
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
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 matches the id setModel passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (8 == variableId) {
            setModel((com.ir.dtap.model.ReportCheckListDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ir.dtap.model.ReportCheckListDetail model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
