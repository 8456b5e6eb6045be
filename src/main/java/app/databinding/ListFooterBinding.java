package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Footer views only; this binding declares no variables.
 */
public abstract class ListFooterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final com.ir.dtap.customView.Tv footerText;

    protected ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView footerIcon, com.ir.dtap.customView.Tv footerText       ) {
        // The views are passed in already mapped from the inflated layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.footerIcon = footerIcon;
        this.footerText = footerText;
    }
}
