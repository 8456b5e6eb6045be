package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feedback.ViewBindingHolder;

/**
 * A base with no views of its own that only carries the bindable item.
 */
public abstract class FilterBinding extends ViewDataBinding {

    @Bindable
    protected ViewBindingHolder item;

    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ViewBindingHolder Item);
    @Nullable
    public ViewBindingHolder getItem() { return item; }

}
