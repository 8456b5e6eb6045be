/*
 * Concrete ShimmerListBinding for a layout holding a refresh layout around a list, an input bar
 * with a text field, and a content frame. Its only binding work is to attach a click listener to
 * the content frame on full invalidation. A tap calls sendFeedback on the ConversationPresenter
 * set as viewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.PersianEDT;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import callback.ClickListener;
import app.feedback.ConversationPresenter;
import res.ViewIds;

public class SwipeListBinding extends ShimmerListBinding implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Slots 2 to 5 are found by id; slot 0 is the root RelativeLayout and slot 1 is the tagged
    // content frame.
    viewIds.put(ViewIds.swipy_refresh, 2);
    viewIds.put(ViewIds.feedback_list, 3);
    viewIds.put(ViewIds.feedback_input_bar, 4);
    viewIds.put(ViewIds.feedback_input, 5);
  }
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Created in the constructor with source id 1, the only source; _internalCallbackOnClick does
   * not check the id.
   */
  @Nullable
  private final android.view.View.OnClickListener clickListener;

  /**
   * Bits: 0x1 viewModel, 0x2 full invalidation.
   */
  private long dirtyFlags = -1L;

  public SwipeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
  }

  private SwipeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go to the base in its order: input, input bar, list, content frame, refresh
    // layout.
    super(bindingComponent, root, 0, (PersianEDT) bindings[5], (LinearLayout) bindings[4], (ShimmerRecyclerView) bindings[3], (FrameLayout) bindings[1], (SwipyRefreshLayout) bindings[2]);
    this.contentFrame.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 16 is accepted; any other id returns false.
    if (16 == variableId) {
      setViewModel((ConversationPresenter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ConversationPresenter ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only invalidateAll sets 0x2, so setViewModel alone schedules a pass that changes nothing;
    // the listener reads viewModel on each tap instead.
    if ((dirtyFlags & 0x2L) != 0) {
        this.contentFrame.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    ConversationPresenter viewModel = this.viewModel;
    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A tap before any viewModel is set, or after it is set to null, does nothing.
    if (viewModelJavaLangObjectNull) {


      viewModel.sendFeedback();
    }
  }
}
