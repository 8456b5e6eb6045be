/*
 * Abstract binding whose four views a concrete subclass passes in once; they are exposed as final
 * fields. The inflate methods create the binding through the data binding library for the layout
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The snackbar_success layout: a title, an icon and two side containers, and no bindable variables.
 */
public abstract class SnackbarSuccessBinding extends ViewDataBinding {
    @NonNull
    public final com.ir.dtap.customView.TvBold titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;

    protected SnackbarSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ir.dtap.customView.TvBold titleText, ImageView iconImage, LinearLayout leftContainer, LinearLayout rightContainer       ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @NonNull
    public static SnackbarSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which is null unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SnackbarSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a view hierarchy itself.
        return ViewDataBinding.<SnackbarSuccessBinding>inflateInternal(inflater, res.LayoutIds.snackbar_success, null, false, component);
    }
}
