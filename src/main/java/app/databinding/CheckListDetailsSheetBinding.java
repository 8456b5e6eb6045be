/*
 * Holds references to the views that a subclass resolves from the inflated layout, and leaves
 * binding of the item to that subclass. The static inflate methods are the entry point and return
 * the binding that data binding creates for the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ir.dtap.customView.PersianEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.model.DtaPCheckListsItem;
import com.kyleduo.switchbutton.SwitchButton;

import res.LayoutIds;

/**
 * Base for the btm_check_list_details sheet with a list, a switch and a text input.
 * Subclasses bind item through setItem.
 */
public abstract class CheckListDetailsSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final PersianEDT editText;

  @NonNull
  public final TextInputLayoutEDT inputLayout;

  /**
   * Written through the subclass's setItem; the base only stores it and draws nothing from it.
   */
  @Bindable
  protected DtaPCheckListsItem item;

  /**
   * Each view argument is stored as given, and the local field count is passed straight to
   * ViewDataBinding.
   */
  protected CheckListDetailsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwitchButton switchButton, PersianEDT editText,
      TextInputLayoutEDT inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  public abstract void setItem(@Nullable DtaPCheckListsItem item);

  @NonNull
  public static CheckListDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component when the caller has none to supply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckListDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.btm_check_list_details. The cast holds only if the binding generated for
    // that layout is a CheckListDetailsSheetBinding.
    return ViewDataBinding.<CheckListDetailsSheetBinding>inflateInternal(inflater, LayoutIds.btm_check_list_details, root, attachToRoot, component);
  }
}
