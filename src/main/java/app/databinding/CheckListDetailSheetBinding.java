/*
 * Holds the view references and bindable variables of a check-list detail sheet, and builds
 * instances by inflating a layout through the data binding library. The views are assigned once in
 * the constructor. The check list item, position and adapter are set through setters that a
 * concrete subclass must supply. The static inflate methods are the entry point. The
 * three-argument form fills in the default binding component, and the four-argument form returns
 * whatever inflateInternal builds for the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import adapters.CheckListAdapter;
import res.LayoutIds;
import com.ir.dtap.customView.PersianEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.DtaPCheckListsItem;
import com.kyleduo.switchbutton.SwitchButton;
import com.todkars.shimmer.ShimmerRecyclerView;

/**
 * Base for the btm_check_list_detail sheet. Views are fixed at construction, and the three
 * bindable values change only through the abstract setters.
 */
public abstract class CheckListDetailSheetBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final CardHeaderBinding includedHeader;

  @NonNull
  public final Tv statusView;

  @NonNull
  public final PersianEDT inputEdit;

  @NonNull
  public final TextInputLayoutEDT inputLayout;

  @NonNull
  public final ShimmerRecyclerView listView;

  /**
   * The constructor does not assign this or the two variables below, so all three start as null.
   */
  @Bindable
  protected DtaPCheckListsItem checkList;

  /**
   * This is a boxed Integer, so a null position can be stored and is distinct from position 0.
   */
  @Bindable
  protected Integer position;

  @Bindable
  protected CheckListAdapter viewModel;

  protected CheckListDetailSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchButton switchButton, CardHeaderBinding includedHeader,
      Tv statusView, PersianEDT inputEdit, TextInputLayoutEDT inputLayout,
      ShimmerRecyclerView listView) {
    // The local field count passed up tells the library how many observable fields this binding
    // may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchButton = switchButton;
    this.includedHeader = includedHeader;
    this.statusView = statusView;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.listView = listView;
  }

  public abstract void setCheckList(@Nullable DtaPCheckListsItem CheckList);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setViewModel(@Nullable CheckListAdapter viewModel);

  /**
   * Uses the component registered through DataBindingUtil.setDefaultComponent, which may be null,
   * so that binding adapters from that component apply.
   */
  @NonNull
  public static CheckListDetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is for callers that pass a specific binding component instead of the default
   * one.
   */
  @Deprecated
  @NonNull
  public static CheckListDetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast requires LayoutIds.btm_check_list_detail to inflate to a binding of this type. Any
    // other result throws ClassCastException.
    return ViewDataBinding.<CheckListDetailSheetBinding>inflateInternal(inflater, LayoutIds.btm_check_list_detail, root, attachToRoot, component);
  }
}
