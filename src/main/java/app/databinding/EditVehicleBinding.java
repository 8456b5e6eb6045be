/*
 * Abstract binding that holds three view references and a bindable selected flag, with static
 * inflate helpers that build the concrete binding through the data binding library. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * form, which calls inflateInternal with the btm_edit_vehicle layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Tv;

import res.LayoutIds;

/**
 * Base binding for the btm_edit_vehicle layout: root container, icon and title, plus an observable
 * selected flag.
 */
public abstract class EditVehicleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Tv titleText;

    /**
     * Only declared here; the subclass's setSelected assigns it.
     */
    @Bindable
    protected androidx.databinding.ObservableBoolean mSelected;

    /**
     * The views arrive already looked up and cast by the subclass; this constructor just stores
     * them in final fields, so they cannot be swapped later.
     */
    protected EditVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootContainer
        , ImageView icon
        , Tv titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.icon = icon;
        this.titleText = titleText;
    }

    /**
     * Passes the default component so callers need not supply one.
     */
    @NonNull
    public static EditVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EditVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates LayoutIds.btm_edit_vehicle. The cast holds only while that layout's binding
        // class extends EditVehicleBinding.
        return ViewDataBinding.<EditVehicleBinding>inflateInternal(inflater, LayoutIds.btm_edit_vehicle,
            root, attachToRoot, bindingComponent);
    }
}
