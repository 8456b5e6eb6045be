/*
 * Abstract data binding base for a layout holding one bold text view, which a subclass passes in
 * and which stays exposed as titleText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.TvBold;

public abstract class BoldTextBinding extends ViewDataBinding {
  @NonNull
  public final TvBold titleText;

  protected BoldTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TvBold titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
