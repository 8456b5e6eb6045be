/*
 * Holds view references for a registration form: a terms checkbox, name, email and phone edit
 * fields each with its input layout, and an action button. It also holds two bindable variables, a
 * Register model and a RegisterPresenter. The constructor calls the ViewDataBinding superclass
 * first and then stores each view once. This class declares only the presenter setter, as an
 * abstract method.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.RegisterPresenter;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.CheckBox;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.model.Register;

public abstract class RegisterFormBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final NormalEDT nameEdit;

  @NonNull
  public final TextInputLayoutEDT nameLayout;

  @NonNull
  public final NormalEDT emailEdit;

  @NonNull
  public final TextInputLayoutEDT emailLayout;

  @NonNull
  public final NormalEDT phoneEdit;

  @NonNull
  public final TextInputLayoutEDT phoneLayout;

  @NonNull
  public final Button actionButton;

  @Bindable
  protected Register register;

  @Bindable
  protected RegisterPresenter viewModel;

  /**
   * The parameter order must match the order in which the concrete subclass passes its mapped
   * views.
   */
  protected RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox termsCheckBox, NormalEDT nameEdit, TextInputLayoutEDT nameLayout,
      NormalEDT emailEdit, TextInputLayoutEDT emailLayout, NormalEDT phoneEdit,
      TextInputLayoutEDT phoneLayout, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsCheckBox = termsCheckBox;
    this.nameEdit = nameEdit;
    this.nameLayout = nameLayout;
    this.emailEdit = emailEdit;
    this.emailLayout = emailLayout;
    this.phoneEdit = phoneEdit;
    this.phoneLayout = phoneLayout;
    this.actionButton = actionButton;
  }

  /**
   * A subclass implements this to store the presenter in viewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable RegisterPresenter viewModel);
}
