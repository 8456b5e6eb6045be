package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feedback.ViewBindingHolder;

/**
 * Base for the fr_aboutus layout: no views of its own, only the bindable item.
 */
public abstract class AboutUsBinding extends ViewDataBinding {

    @Bindable
    protected ViewBindingHolder item;

    protected AboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ViewBindingHolder Item);
    @Nullable
    public ViewBindingHolder getItem() { return item; }

}
