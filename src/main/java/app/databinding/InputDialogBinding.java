/*
 * Base binding for an input dialog. It exposes a submit button, a text field and its input layout,
 * plus a bindable ForgotPasswordPresenter whose setter is left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;

import app.account.ForgotPasswordPresenter;

public abstract class InputDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final NormalEDT inputField;

  @NonNull
  public final TextInputLayoutEDT inputLayout;

  /**
   * Read through getInputModel; it stays null until a subclass's setter stores a presenter.
   */
  @Bindable
  protected ForgotPasswordPresenter inputModel;

  protected InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, NormalEDT inputField, TextInputLayoutEDT inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  public abstract void setInputModel(@Nullable ForgotPasswordPresenter inputModel);
  @Nullable
  public ForgotPasswordPresenter getInputModel() { return inputModel; }
}
