/*
 * Abstract binding for the edit field layout that exposes a plain edit view and an input-layout
 * edit view as public fields, set once by the subclass constructor, and inflates the layout
 * through the data binding runtime. It declares no bindable variables, so subclasses only wire
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EditFieldBinding extends ViewDataBinding {

    protected EditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull com.ir.dtap.customView.NormalEDT normalEdit, @NonNull com.ir.dtap.customView.TextInputLayoutEDT inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.normalEdit = normalEdit;
        this.inputLayout = inputLayout;
    }

    // fields
    @NonNull
    public final com.ir.dtap.customView.NormalEDT normalEdit;
    @NonNull
    public final com.ir.dtap.customView.TextInputLayoutEDT inputLayout;

    @NonNull
    public static EditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The deprecated overload takes the component as Object; the runtime picks the binding
        // class registered for the edit field layout, and the cast relies on that mapping.
        return (EditFieldBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, res.LayoutIds.edit_field, root, attachToRoot, bindingComponent);
    }
}
