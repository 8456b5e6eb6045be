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

/**
 * Binds one vehicle row: a button, an icon and a status-colour image. The vehicle is the only
 * bindable variable.
 */
public abstract class VehicleBinding extends ViewDataBinding
{
    @Bindable
    protected Vehicle mVehicle;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView statusColor;
    
    protected VehicleBinding(final Object o, final View view, final int n, final Button button, final ImageView icon, final ImageView statusColor) {
        super(o, view, n);
        this.button = button;
        this.icon = icon;
        this.statusColor = statusColor;
    }
    
    /**
     * Inflates the vehicle layout with the default binding component. b decides whether the root
     * is attached to viewGroup.
     */
    @NonNull
    public static VehicleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Explicit-component overload; the three-argument form delegates here.
     */
    @Deprecated
    @NonNull
    public static VehicleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        return (VehicleBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.vehicle, viewGroup, b, o);
    }
    
    public abstract void setVehicle(@Nullable final Vehicle p0);
    @Nullable
    public Vehicle getVehicle() { return mVehicle; }
}
