/*
 * Abstract binding for the feedback item layout: it holds the root LinearLayout and a bindable
 * Feedback item, leaves setItem to subclasses, and inflates through the data binding library using
 * LayoutIds.feedbackItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.Feedback;
import res.LayoutIds;

public abstract class ItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Read by getItem; only subclasses assign it, through setItem.
     */
    @Bindable
    protected Feedback mItem;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
    public abstract void setItem(@Nullable Feedback Item);
    @Nullable
    public Feedback getItem() { return mItem; }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the feedbackItem layout's binding class extends ItemBinding.
        return ViewDataBinding.<ItemBinding>inflateInternal(inflater, LayoutIds.feedbackItem,
            root, attachToRoot, bindingComponent);
    }
}
