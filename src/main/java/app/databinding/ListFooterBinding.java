/*
 * Holds the error icon and error text views of a footer layout for a concrete binding subclass,
 * which passes both views to the constructor, where each final field is set once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The inc_error icon and text only; this binding declares no variables.
 */
public abstract class ListFooterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final com.ir.dtap.customView.Tv errorText;

    protected ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView errorIcon, com.ir.dtap.customView.Tv errorText       ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorIcon = errorIcon;
        this.errorText = errorText;
    }
}
