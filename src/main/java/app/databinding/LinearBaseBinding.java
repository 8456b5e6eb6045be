package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base that exposes only the contentLayout LinearLayout and has no bindable variables.
 */
public abstract class LinearBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    protected LinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }
}
