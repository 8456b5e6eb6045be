package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

import models.VehiclesViewModel;

/**
 * Abstract binding for the fr_vehicles list screen with swipe refresh, a shimmer list and two
 * included layouts. A subclass implements the setters and rebinds loading and loadingState.
 */
public abstract class VehicleListBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * errorBinding and headerBinding are bindings of included layouts, not plain views. Their
     * own variables are set through them.
     */
    @NonNull
    public final ListFooterBinding errorBinding;
    @NonNull
    public final ImageInputBinding headerBinding;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ShimmerRecyclerView shimmerList;

    @Bindable
    protected String title;
    @Bindable
    protected Boolean loading;
    @Bindable
    protected VehiclesViewModel loadingState;

    protected VehicleListBinding(Object _bindingComponent, View _root
            , int _localFieldCount, ProgressBar progressBar, FrameLayout frameContainer
            , ListFooterBinding errorBinding, ImageInputBinding headerBinding
            , SwipeRefreshLayout swipeRefresh, ShimmerRecyclerView shimmerList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.frameContainer = frameContainer;
        this.errorBinding = errorBinding;
        this.headerBinding = headerBinding;
        this.swipeRefresh = swipeRefresh;
        this.shimmerList = shimmerList;
    }

    public abstract void setLoading(@Nullable Boolean Loading);

    public abstract void setLoadingState(@Nullable VehiclesViewModel LoadingState);

}
