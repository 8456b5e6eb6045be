/*
 * Abstract binding for the main screen. It exposes the coordinator, app bar, logo, toolbar title,
 * content frame and bottom navigation, and holds an observable title string that a subclass binds
 * to the toolbar. setTitle is the one abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MainBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNav;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * An observable rather than a plain String, so a subclass can react to set calls on the field
     * and refresh the toolbar without a new setTitle call.
     */
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.String> mTitle;
    @NonNull
    public final com.ir.dtap.customView.TvBold toolbarTitle;
    @NonNull
    public final android.widget.ImageView logoImage;

    /**
     * The views come in a different order here than in the field declarations, and a subclass must
     * pass them in this parameter order.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNav
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.ir.dtap.customView.TvBold toolbarTitle
        , android.widget.FrameLayout contentFrame
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.ImageView logoImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.appBar = appBar;
        this.toolbarTitle = toolbarTitle;
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.logoImage = logoImage;
    }

    public abstract void setTitle(@Nullable androidx.databinding.ObservableField<java.lang.String> Title);

}
