/*
 * Abstract binding for the check-list item layout. It holds the action button and title text views
 * and two bindable variables: an item and an adapter. A concrete subclass implements the setters
 * for both variables. Callers get an instance through inflate, which maps the layout to that
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckListBinding extends ViewDataBinding {

    @NonNull
    public final com.ir.dtap.customView.Button actionButton;
    @Bindable
    protected com.ir.dtap.model.DtaPCheckListsItem checkListItem;
    @Bindable
    protected adapters.CheckListAdapter viewModel;
    @NonNull
    public final com.ir.dtap.customView.Tv titleText;

    protected CheckListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ir.dtap.customView.Button actionButton
        , com.ir.dtap.customView.Tv titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public abstract void setCheckListItem(@Nullable com.ir.dtap.model.DtaPCheckListsItem CheckListItem);
    public abstract void setViewModel(@Nullable adapters.CheckListAdapter ViewModel);

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component, so
     * bindings made here share whatever component the app registered globally.
     */
    @NonNull
    public static CheckListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CheckListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal builds the binding registered for this layout id, and the cast holds
        // only while that layout maps to a CheckListBinding subclass.
        return (CheckListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, res.LayoutIds.check_list_item, root, attachToRoot, bindingComponent);
    }

}
