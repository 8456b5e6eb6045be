/*
 * Base binding for a form of three text fields, each inside an input layout, with no bindable
 * variables. The static inflate methods build it from the edtForm layout through
 * ViewDataBinding.inflateInternal, so callers receive the concrete subclass without naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import res.LayoutIds;

public abstract class EdtFormBinding extends ViewDataBinding {
  @NonNull
  public final NormalEDT firstEdt;

  @NonNull
  public final NormalEDT secondEdt;

  @NonNull
  public final NormalEDT thirdEdt;

  @NonNull
  public final TextInputLayoutEDT firstInputLayout;

  /**
   * Unlike the first one, the second and third layouts are typed as the plain material
   * TextInputLayout.
   */
  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  protected EdtFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NormalEDT firstEdt, NormalEDT secondEdt, NormalEDT thirdEdt,
      TextInputLayoutEDT firstInputLayout, TextInputLayout secondInputLayout,
      TextInputLayout thirdInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEdt = firstEdt;
    this.secondEdt = secondEdt;
    this.thirdEdt = thirdEdt;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
  }

  @NonNull
  public static EdtFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default binding component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdtFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the static return type; the actual object is whatever binding
    // is registered for LayoutIds.edtForm.
    return ViewDataBinding.<EdtFormBinding>inflateInternal(inflater, LayoutIds.edtForm, root, attachToRoot, component);
  }

}
