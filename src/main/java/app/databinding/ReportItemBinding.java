/*
 * Abstract binding for a report list item. It exposes one action button and holds bindable
 * ReportAdapter, Report and Integer fields for a subclass to fill. The static inflate methods
 * build the layout through the data binding framework, using either the default component or a
 * supplied one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;
import com.ir.dtap.model.Report;

import adapters.ReportAdapter;
import res.LayoutIds;

public abstract class ReportItemBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    /**
     * getUser and getReport return whatever was last stored in these fields, which may be null.
     */
    @Bindable
    protected ReportAdapter user;
    @Bindable
    protected Report report;
    @Bindable
    protected Integer position;

    protected ReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    @NonNull
    public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // Uses whatever DataBindingUtil currently holds as the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setUser(@Nullable ReportAdapter User);
    @Nullable
    public ReportAdapter getUser() { return user; }

    public abstract void setReport(@Nullable Report Report);
    @Nullable
    public Report getReport() { return report; }

    @Deprecated
    @NonNull
    public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, the returned item is not added to root, and root serves only
        // to supply layout parameters.
        return ViewDataBinding.<ReportItemBinding>inflateInternal(inflater,
                LayoutIds.reportItem, root, attachToRoot, bindingComponent);
    }
}
