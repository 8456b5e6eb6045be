/*
 * Abstract binding for the vehicle checklist screen: it exposes a submit button, a recycler view
 * and a swipe-refresh layout, and holds four bindable variables, namely the vehicle, an enabled
 * flag, the checklist presenter and the checklist model. Each variable has an abstract setter for
 * the concrete subclass and a getter that returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleCheckListBinding extends ViewDataBinding {

    /**
     * The subclass looks the views up and passes them in; the base constructor only needs the
     * local field count.
     */
    protected VehicleCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull com.ir.dtap.customView.Button submitButton, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    // fields
    @NonNull
    public final com.ir.dtap.customView.Button submitButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    // variables
    @Bindable
    protected com.ir.dtap.model.Vehicle mVehicle;
    /**
     * Held as a nullable Boolean, so code reading it has to handle null as well as true and false.
     */
    @Bindable
    protected java.lang.Boolean mEnabled;
    @Bindable
    protected app.checklist.VehicleCheckListPresenter mViewModel;
    @Bindable
    protected com.ir.dtap.model.CheckList mCheckList;
    // methods
    public abstract void setVehicle(@Nullable com.ir.dtap.model.Vehicle Vehicle);
    @Nullable
    public com.ir.dtap.model.Vehicle getVehicle() { return mVehicle; }
    public abstract void setEnabled(@Nullable java.lang.Boolean Enabled);
    @Nullable
    public java.lang.Boolean getEnabled() { return mEnabled; }
    public abstract void setViewModel(@Nullable app.checklist.VehicleCheckListPresenter ViewModel);
    @Nullable
    public app.checklist.VehicleCheckListPresenter getViewModel() { return mViewModel; }
    public abstract void setCheckList(@Nullable com.ir.dtap.model.CheckList CheckList);
    @Nullable
    public com.ir.dtap.model.CheckList getCheckList() { return mCheckList; }
}
