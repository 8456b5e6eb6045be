/*
 * Abstract binding for the progressFrame layout: a frame, a text label and one bindable model,
 * whose setter a concrete subclass supplies. The inflate methods build the binding through the
 * data binding library for that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final com.ir.dtap.customView.Tv label;
    @Bindable
    protected com.ir.dtap.model.ReportCheckListDetail mModel;

    protected ProgressFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frame, com.ir.dtap.customView.Tv label       ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.label = label;
    }

    public abstract void setModel(@Nullable com.ir.dtap.model.ReportCheckListDetail model);
    @Nullable
    public com.ir.dtap.model.ReportCheckListDetail getModel() { return mModel; }

    @NonNull
    public static ProgressFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters and the caller adds the view.
        return ViewDataBinding.<ProgressFrameBinding>inflateInternal(inflater, res.LayoutIds.progressFrame, root, attachToRoot, component);
    }
}
