/*
 * Binds the registration form. On a full invalidation it sets the font named by
 * StringRes.register_font on the action button, title and subtitle, and it attaches click
 * listeners to the subtitle and the button. Each listener calls back into _internalCallbackOnClick
 * with its source id, which routes to the RegisterPresenter held in viewModel at the time of the
 * tap. Setting the view model only marks a flag; no view reads it during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.CheckBox;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.customView.TvBold;
import com.ir.dtap.model.Register;

import app.account.RegisterPresenter;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import res.ViewIds;

public class RegisterFormBindingImpl extends RegisterFormBinding implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Slots 4 to 10 are the three field layouts, their inputs and the check box, all found by id;
    // slots 0 to 3 are the tagged scroll view, title, subtitle and action button.
    viewIds.put(ViewIds.register_field1_layout, 4);
    viewIds.put(ViewIds.register_field1, 5);
    viewIds.put(ViewIds.register_field2_layout, 6);
    viewIds.put(ViewIds.register_field2, 7);
    viewIds.put(ViewIds.register_field3_layout, 8);
    viewIds.put(ViewIds.register_field3, 9);
    viewIds.put(ViewIds.register_check_box, 10);
  }
  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final TvBold titleView;

  @NonNull
  private final Tv subtitleView;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 viewModel, 0x4 full invalidation; only 0x4 changes views.
   */
  private long mDirtyFlags = -1L;

  public RegisterFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
  }

  private RegisterFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[10], (NormalEDT) bindings[9], (TextInputLayoutEDT) bindings[8], (NormalEDT) bindings[7], (TextInputLayoutEDT) bindings[6], (NormalEDT) bindings[5], (TextInputLayoutEDT) bindings[4], (Button) bindings[3]);
    this.actionButton.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.titleView = (TvBold) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (Tv) bindings[2];
    this.subtitleView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    // Source id 1 (mCallback1) goes on the subtitle and source id 2 on the action button, matching
    // the cases in _internalCallbackOnClick.
    mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 16 takes the presenter and id 8 takes the Register; any other id returns false.
    if (16 == variableId) {
      setViewModel((RegisterPresenter) variable);
    }
    else if (8 == variableId) {
      setRegister((Register) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RegisterPresenter ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  /**
   * Stores the register without setting a flag, notifying or requesting a rebind, and
   * executeBindings reads nothing from it.
   */
  public void setRegister(@Nullable Register Register) {
    this.register = Register;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: a setViewModel call leaves the flags at 0x1, so this test fails and the pass
    // changes no view; the listeners already set still reach the new presenter, because they read
    // viewModel on each tap.
    if ((dirtyFlags & 0x4L) != 0) {
        BindingAdapters.setButtonTypeface(this.actionButton, actionButton.getResources().getString(StringRes.register_font));
        this.actionButton.setOnClickListener(mCallback2);
        BindingAdapters.setTypeface(this.titleView, titleView.getResources().getString(StringRes.register_font));
        BindingAdapters.setTypeface(this.subtitleView, subtitleView.getResources().getString(StringRes.register_font));
        this.subtitleView.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    RegisterPresenter viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull1 = false;
    // viewModel
    RegisterPresenter viewModel1 = this.viewModel;

    // Any source id other than 1 or 2 is ignored, and either case does nothing while viewModel is
    // null; the clicked view is passed on to the presenter.
    switch(sourceId) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onTermsClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull1 = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull1) {
          viewModel1.onSubmitClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
