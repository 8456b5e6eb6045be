/*
 * Abstract base for a shimmer list in a swipe-to-refresh layout, with an included
 * ImageInputBinding as its header. The title lives in the bindable text field: setTitle is left to
 * a subclass, and getTitle returns that field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.todkars.shimmer.ShimmerRecyclerView;

public abstract class ShimmerSwipeFormBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Bindable
  protected String text;

  @NonNull
  public final ImageInputBinding header;

  protected ShimmerSwipeFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ImageInputBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.header = header;
  }

  public abstract void setTitle(@Nullable String title);
  @Nullable
  public String getTitle() { return text; }
}
