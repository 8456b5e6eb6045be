/*
 * Declares a binding for the vehicle layout with a button, an icon and a status image, plus a
 * bindable vehicle whose setter is left abstract for the implementing class. Instances come from
 * inflate, which inflates LayoutIds.vehicle.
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

import res.LayoutIds;

import com.ir.dtap.customView.Button;
import com.ir.dtap.model.Vehicle;

public abstract class VehicleBinding extends ViewDataBinding
{
    /**
     * getVehicle returns this field as it is stored. setVehicle is abstract, so the subclass
     * decides how a change reaches the views.
     */
    @Bindable
    protected Vehicle mVehicle;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView statusColor;
    
    /**
     * The views are stored exactly as given, and localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected VehicleBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button button, final ImageView icon, final ImageView statusColor) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.icon = icon;
        this.statusColor = statusColor;
    }
    
    /**
     * Inflates the vehicle layout with the default binding component. attachToRoot decides whether
     * the root is attached to viewGroup.
     */
    @NonNull
    public static VehicleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * The caller's component, which may be null, is passed straight to inflateInternal along with
     * LayoutIds.vehicle.
     */
    @Deprecated
    @NonNull
    public static VehicleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        return ViewDataBinding.<VehicleBinding>inflateInternal(layoutInflater, LayoutIds.vehicle, viewGroup, attachToRoot, component);
    }
    
    public abstract void setVehicle(@Nullable Vehicle vehicle);
    @Nullable
    public Vehicle getVehicle() { return mVehicle; }
}
