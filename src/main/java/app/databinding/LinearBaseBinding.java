package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base that exposes only the root LinearLayout and has no bindable variables.
 */
public abstract class LinearBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    protected LinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout
    ) {
        super((_bindingComponent), (_root), (_localFieldCount));
        this.rootLayout = rootLayout;
    }
}
