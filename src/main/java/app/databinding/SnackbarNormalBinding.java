/*
 * Exposes the views of a plain snackbar layout (a bold title, an icon image and left and right
 * containers) as final fields set once by the constructor, with no bindable variables. Both
 * inflate methods inflate LayoutIds.snackbar_normal with no parent and attachToRoot false, so the
 * returned view is detached and its top view's layout params from the layout are dropped; the
 * caller must add it to a container itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import com.ir.dtap.customView.TvBold;

public abstract class SnackbarNormalBinding extends ViewDataBinding {
    @NonNull
    public final TvBold titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;

    protected SnackbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TvBold titleText, AppCompatImageView iconImage, LinearLayout leftContainer,
        LinearLayout rightContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }

    @NonNull
    public static SnackbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil, null unless the app has set
        // one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SnackbarNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root the inflater has no parent to build layout params from, so the
        // attachToRoot value false has no effect either way.
        return ViewDataBinding.<SnackbarNormalBinding>inflateInternal(inflater, LayoutIds.snackbar_normal, null, false, component);
    }
}
