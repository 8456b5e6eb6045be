/*
 * Base holder for an image view beside a text input field and its layout, with no bindable
 * variables. The constructor only stores the three views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;

/**
 * Base with views only and no variables. The fr_report binding holds one as its included header.
 */
public abstract class ImageInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NormalEDT inputField;

  @NonNull
  public final TextInputLayoutEDT inputLayout;

  /**
   * The fields are marked non-null, so subclasses are expected to pass a real view for each of the
   * three.
   */
  protected ImageInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, NormalEDT inputField, TextInputLayoutEDT inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }
}
