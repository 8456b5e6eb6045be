/*
 * Holds view references for a refreshable, shimmer-loading list screen with a text input, and a
 * bindable ConversationPresenter. The constructor stores the five views once, after the
 * ViewDataBinding superclass call. A concrete subclass implements setViewModel, and getViewModel
 * reads the stored field back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feedback.ConversationPresenter;
import com.ir.dtap.customView.PersianEDT;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

public abstract class ShimmerListBinding extends ViewDataBinding {
  @NonNull
  public final PersianEDT inputEdit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShimmerRecyclerView listView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SwipyRefreshLayout swipeRefresh;

  @Bindable
  protected ConversationPresenter viewModel;

  protected ShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PersianEDT inputEdit, LinearLayout container, ShimmerRecyclerView listView,
      FrameLayout contentFrame, SwipyRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.container = container;
    this.listView = listView;
    this.contentFrame = contentFrame;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable ConversationPresenter viewModel);
  /**
   * Returns null until a presenter has been stored in viewModel.
   */
  @Nullable
  public ConversationPresenter getViewModel() { return viewModel; }
}
