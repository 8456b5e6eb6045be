/*
 * Abstract data-binding base for the menuItem layout. It exposes the icon view, holds a @Bindable
 * Menu that the implementation sets, and offers static inflate helpers that let ViewDataBinding
 * choose the concrete binding for that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.model.Menu;

import res.LayoutIds;

public abstract class MenuItemBinding extends ViewDataBinding {

    @Bindable
    protected Menu mMenu;
    @NonNull
    public final ImageView icon;

    protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    /**
     * The implementation flags the change and schedules a rebind; getMenu returns the stored
     * field, which is null until a menu is set.
     */
    public abstract void setMenu(@Nullable Menu Menu);
    @Nullable
    public Menu getMenu() { return mMenu; }


    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding returned is whichever class is registered for LayoutIds.menuItem; any other
        // type fails in the cast inside inflateInternal.
        return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, LayoutIds.menuItem, root, attachToRoot, component);
    }
}
