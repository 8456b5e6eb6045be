/*
 * Abstract data binding base for a layout with a single Tv text view, which a subclass passes in
 * and which stays exposed as textView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Tv;

public abstract class TextBinding extends ViewDataBinding {
  @NonNull
  public final Tv textView;

  protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount, Tv textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
