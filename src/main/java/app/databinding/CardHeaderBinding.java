/*
 * Exposes two views of a card header layout, a Tv title and a LinearLayout that holds the content,
 * as final fields assigned once in the constructor; no bindable variables are declared, so nothing
 * is bound to them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Tv;

public abstract class CardHeaderBinding extends ViewDataBinding {
    @NonNull
    public final Tv titleText;
    @NonNull
    public final LinearLayout contentContainer;

    protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Tv titleText, LinearLayout contentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentContainer = contentContainer;
    }
}
