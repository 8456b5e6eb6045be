/*
 * Abstract binding for a snackbar view that keeps a message text, a header icon, two layouts and
 * an action button, with a title string that a subclass sets. It can only be inflated detached
 * from any parent, so the caller must place the returned root view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.TvBold;

import res.LayoutIds;

/**
 * Base for the snackbar_fail layout with a message text, an icon, two sections, an action button
 * and a bindable title.
 */
public abstract class SnackbarFailBinding extends ViewDataBinding {
    @NonNull
    public final TvBold messageText;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final Button actionButton;
    @Bindable
    protected String title;

    protected SnackbarFailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TvBold messageText
            , ImageView headerIcon
            , LinearLayout headerLayout
            , LinearLayout bodyLayout
            , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.headerIcon = headerIcon;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.actionButton = actionButton;
    }

    @NonNull
    public static SnackbarFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the current default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setTitle(@Nullable String Title);

    @Deprecated
    @NonNull
    public static SnackbarFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflater has no parent to build layout
        // parameters from the root element's layout attributes. The caller supplies them when it
        // adds the view.
        return ViewDataBinding.<SnackbarFailBinding>inflateInternal(inflater,
                LayoutIds.snackbar_fail, null, false, bindingComponent);
    }
}
