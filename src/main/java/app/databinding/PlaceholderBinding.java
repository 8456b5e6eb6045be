/*
 * Abstract binding that only keeps one placeholder view, assigned once by a subclass constructor.
 * It has no variables and no inflate helpers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {

    @NonNull
    public final View placeholderView;

    protected PlaceholderBinding(Object _bindingComponent, View _root
            , int _localFieldCount, View placeholderView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholderView = placeholderView;
    }

}
