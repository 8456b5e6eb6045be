/*
 * Abstract binding for the tire input item layout, exposing a container, a text input layout and
 * its edit field. It declares no variables, so a subclass has nothing to bind beyond these views.
 * inflate creates it from the layout id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TireInputBinding extends ViewDataBinding {

    @NonNull
    public final com.ir.dtap.util.TireEDT descriptionInput;
    @NonNull
    public final com.ir.dtap.customView.TextInputLayoutEDT inputLayout;
    @NonNull
    public final android.widget.LinearLayout container;

    protected TireInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ir.dtap.util.TireEDT descriptionInput
        , com.ir.dtap.customView.TextInputLayoutEDT inputLayout
        , android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionInput = descriptionInput;
        this.inputLayout = inputLayout;
        this.container = container;
    }

    @NonNull
    public static TireInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the deprecated four-argument form, which
        // does the actual inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TireInputBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on tire_input_item being mapped to a TireInputBinding subclass.
        return (TireInputBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, res.LayoutIds.tire_input_item, root, attachToRoot, bindingComponent);
    }

}
