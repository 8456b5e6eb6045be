/*
 * Abstract binding for a layout whose only exposed view is a bold title view, held in a public
 * final field set by the subclass constructor; it declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull com.ir.dtap.customView.TvBold titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    // fields
    @NonNull
    public final com.ir.dtap.customView.TvBold titleView;
}
