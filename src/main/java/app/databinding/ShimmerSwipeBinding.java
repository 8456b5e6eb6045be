/*
 * Abstract base for a shimmer recycler view inside a swipe-to-refresh layout. It holds a
 * FaqPresenter, a loading flag and an error message as bindable state for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

import app.feedback.FaqPresenter;

public abstract class ShimmerSwipeBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Bindable
  protected FaqPresenter pageState;

  @Bindable
  protected Boolean loading;

  @Bindable
  protected String errorMessage;

  protected ShimmerSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
