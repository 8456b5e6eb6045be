/*
 * Base binding for a feedback form with a list. The form has title, message and auto-complete
 * fields in input layouts, a pair of radio buttons, a shimmer list inside a refresh layout, and
 * containers for the empty state and the list. An included ListFooterBinding is exposed as
 * errorInclude. Two bindable values, the FeedbackPresenter and a loading flag, are set through
 * abstract setters that a subclass implements, and the constructor only stores the views it is
 * handed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feedback.FeedbackPresenter;
import com.ir.dtap.customView.AutoCompleteView;
import com.ir.dtap.customView.PersianEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.todkars.shimmer.ShimmerRecyclerView;

public abstract class ListFormBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a single view, so its own views are
   * reached through its fields.
   */
  @NonNull
  public final ListFooterBinding errorInclude;

  @NonNull
  public final PersianEDT titleEdt;

  @NonNull
  public final TextInputLayoutEDT titleInputLayout;

  @NonNull
  public final ShimmerRecyclerView shimmerList;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final PersianEDT messageEdt;

  @NonNull
  public final TextInputLayoutEDT messageInputLayout;

  @NonNull
  public final AutoCompleteView autoComplete;

  @NonNull
  public final TextInputLayoutEDT autoCompleteInputLayout;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final LinearLayout buttonsRow;

  /**
   * Exposed publicly here, whereas the other bindings in this package keep their root layout as a
   * private field of the implementation.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected FeedbackPresenter viewModel;

  /**
   * A boxed Boolean, so it starts as null and can be set back to null, a third state besides true
   * and false.
   */
  @Bindable
  protected Boolean loading;

  /**
   * Arguments are stored in the order the subclass passes them. The two radio buttons share a
   * type, and so do the three TextInputLayoutEDT layouts, so swapping their positions would still
   * compile but wire the wrong views.
   */
  protected ListFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListFooterBinding errorInclude, PersianEDT titleEdt, TextInputLayoutEDT titleInputLayout,
      ShimmerRecyclerView shimmerList, FrameLayout listContainer, SwipeRefreshLayout refreshLayout,
      PersianEDT messageEdt, TextInputLayoutEDT messageInputLayout,
      AutoCompleteView autoComplete, TextInputLayoutEDT autoCompleteInputLayout,
      RadioButton firstRadio, FrameLayout emptyContainer, RadioGroup radioGroup,
      RadioButton secondRadio, LinearLayout buttonsRow, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorInclude = errorInclude;
    this.titleEdt = titleEdt;
    this.titleInputLayout = titleInputLayout;
    this.shimmerList = shimmerList;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.messageEdt = messageEdt;
    this.messageInputLayout = messageInputLayout;
    this.autoComplete = autoComplete;
    this.autoCompleteInputLayout = autoCompleteInputLayout;
    this.firstRadio = firstRadio;
    this.emptyContainer = emptyContainer;
    this.radioGroup = radioGroup;
    this.secondRadio = secondRadio;
    this.buttonsRow = buttonsRow;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable FeedbackPresenter viewModel);
  @Nullable
  public FeedbackPresenter getViewModel() { return viewModel; }

  public abstract void setLoading(@Nullable Boolean loading);
  @Nullable
  public Boolean getLoading() { return loading; }
}
