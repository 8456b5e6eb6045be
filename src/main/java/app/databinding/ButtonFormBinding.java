/*
 * Holds typed references to the views of a form: a title, two text fields each inside an input
 * layout, and a submit button, plus a bindable presenter. The constructor only stores views that
 * the subclass has already located. setViewModel stays abstract so the subclass can record the
 * change and schedule a rebind, while getViewModel just returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.ChangePasswordPresenter;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;

public abstract class ButtonFormBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final NormalEDT firstEdt;

  @NonNull
  public final TextInputLayoutEDT firstInputLayout;

  @NonNull
  public final NormalEDT secondEdt;

  @NonNull
  public final TextInputLayoutEDT secondInputLayout;

  @NonNull
  public final Tv titleText;

  /**
   * Stored by the subclass setter and read by the submit click handler at the moment of the click.
   */
  @Bindable
  protected ChangePasswordPresenter mViewModel;

  protected ButtonFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, NormalEDT firstEdt, TextInputLayoutEDT firstInputLayout,
      NormalEDT secondEdt, TextInputLayoutEDT secondInputLayout, Tv titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.firstEdt = firstEdt;
    this.firstInputLayout = firstInputLayout;
    this.secondEdt = secondEdt;
    this.secondInputLayout = secondInputLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ChangePasswordPresenter viewModel);
  @Nullable
  public ChangePasswordPresenter getViewModel() { return mViewModel; }
}
