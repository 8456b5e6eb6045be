/*
 * Turns one DtaPCheckListsItem into the sheet's title text, divider visibility and included header
 * visibility, and forwards taps on the header to the CheckListAdapter. Each setter stores its
 * variable, sets its bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs are marked.
 * Invalidation, pending checks, lifecycle owner and binding execution are all passed on to the
 * included header binding. Position and viewModel feed no view; they are read only when the header
 * is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.ir.dtap.customView.PersianEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.DtaPCheckListsItem;
import com.kyleduo.switchbutton.SwitchButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import adapters.CheckListAdapter;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

/**
 * Binds the sheet of one checklist item. The title, divider and included header come from
 * checkList, and a tap on the header calls viewModel.showCameraDialog.
 */
public class CheckListDetailSheetBindingImpl extends CheckListDetailSheetBinding implements ClickListener.ClickCallback {
  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIds;

  static {
    // There are nine binding slots; slot 4 holds the get_image_btn layout, which is included under
    // slot 0, the root container.
    includedLayouts = new IncludedLayouts(9);
    includedLayouts.setIncludes(0, new String[] {"get_image_btn"}, new int[] {4}, new int[] {LayoutIds.get_image_btn});
    viewIds = new SparseIntArray();
    // Slots 5 to 8 are found by view id; slots 0 to 3 are the tagged views that the constructor
    // assigns.
    viewIds.put(ViewIds.check_item_label, 5);
    viewIds.put(ViewIds.check_item_list, 6);
    viewIds.put(ViewIds.check_item_input_layout, 7);
    viewIds.put(ViewIds.check_item_input, 8);
  }

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final Tv titleView;

  @NonNull
  private final View divider;

  /**
   * Created once in the constructor with source id 1, the only source, and attached to the
   * included header's root on full invalidation.
   */
  @Nullable
  private final android.view.View.OnClickListener clickListener;

  /**
   * Bits: 0x1 included header changed, 0x2 position, 0x4 checkList, 0x8 viewModel, 0x10 full
   * invalidation that also applies the one-time setup.
   */
  private long dirtyFlags = -1L;

  public CheckListDetailSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
  }

  private CheckListDetailSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 because the included header is observed as local field 0, which
    // onFieldChange handles.
    super(bindingComponent, root, 1, (SwitchButton) bindings[2], (CardHeaderBinding) bindings[4], (Tv) bindings[5], (PersianEDT) bindings[8], (TextInputLayoutEDT) bindings[7], (ShimmerRecyclerView) bindings[6]);
    this.switchButton.setTag(null);
    setContainedBinding(this.includedHeader);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (Tv) bindings[1];
    this.titleView.setTag(null);
    this.divider = (View) bindings[3];
    this.divider.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 alone also satisfies every 0x14 test in executeBindings, so one pass redraws the item
      // views and repeats the switch font and click listener setup.
      this.dirtyFlags = 16;
    }
    this.includedHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includedHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 27, 8 and 16 select position, checkList and viewModel; any other id returns false and is
    // ignored.
    if (27 == variableId) {
      setPosition((Integer) variable);
    } else if (8 == variableId) {
      setCheckList((DtaPCheckListsItem) variable);
    } else if (16 == variableId) {
      setViewModel((CheckListAdapter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    this.position = Position;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setCheckList(@Nullable DtaPCheckListsItem CheckList) {
    this.checkList = CheckList;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable CheckListAdapter ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChildChange((CardHeaderBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChildChange(CardHeaderBinding ChildView, int ChildId) {
    // 0 means every property of the included binding changed
    if (ChildId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a setter called during this pass marks
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean isImage = null;
    String imgLink = null;
    DtaPCheckListsItem checkList = this.checkList;
    int imgLinkNullViewGONEViewVISIBLE = 0;
    boolean imgLinkNull = false;
    boolean safeUnboxcheckListisImage = false;
    int statusViewDividerVISIBLEViewGONE3 = 0;
    String checkListName = null;

    // Example: after setCheckList alone the flags are 0x4, so this block and the view update below
    // run, while the 0x10 setup block is skipped.
    if ((dirtyFlags & 0x14L) != 0) {

      // A null checkList leaves isImage, imgLink and name null, so the header is hidden, the
      // divider is shown and the title is given null.
      if (checkList != null) {
        // read checkList.isImage
        isImage = checkList.isImage();
        // read checkList.imgLink
        imgLink = checkList.getImgLink();
        // read checkList.name
        checkListName = checkList.getName();
      }

      // read safeUnbox(checkList.isImage)
      safeUnboxcheckListisImage = ViewDataBinding.safeUnbox(isImage);
      // read (checkList.imgLink) != (null)
      imgLinkNull = (imgLink) != (null);
      if((dirtyFlags & 0x14L) != 0) {

        if(imgLinkNull) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }

      if((dirtyFlags & 0x14L) != 0) {

        if(safeUnboxcheckListisImage) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }

      // read (checkList.imgLink) != (null) ? View.GONE : View.VISIBLE
      imgLinkNullViewGONEViewVISIBLE = ((imgLinkNull) ? (View.GONE) : (View.VISIBLE));
      // read safeUnbox(checkList.isImage) ? View.VISIBLE : View.GONE
      statusViewDividerVISIBLEViewGONE3 = ((safeUnboxcheckListisImage) ? (View.VISIBLE) : (View.GONE));
    }
    // Runs only after invalidateAll, which happens once in the constructor and again on each later
    // invalidateAll call.
    if ((dirtyFlags & 0x10L) != 0) {
        BindingAdapters.setSwitchTypeface(this.switchButton, switchButton.getResources().getString(StringRes.switch_font));
        this.includedHeader.getRoot().setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        // The header is shown only when isImage is true, and the divider only when imgLink is
        // null.
        this.includedHeader.getRoot().setVisibility(statusViewDividerVISIBLEViewGONE3);
        TextViewBindingAdapter.setText(this.titleView, checkListName);
        this.divider.setVisibility(imgLinkNullViewGONEViewVISIBLE);
    }
    // Runs the included header's own pending bindings after this binding's views are updated.
    executeBindingsOn(includedHeader);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // checkList
    DtaPCheckListsItem checkList = this.checkList;
    // viewModel
    CheckListAdapter viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    CheckListAdapter viewModel1 = null;
    // position
    Integer position = this.position;

    // A tap with no viewModel set does nothing; checkList and position are passed on as they are,
    // null included.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel1 = viewModel;

      viewModel1.showCameraDialog(checkList, position);
    }
  }
}
