/*
 * Base binding for a layout with front and back image views and a bindable check-list image model;
 * it only stores the two views handed in by a subclass and declares no setter for the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.model.DriverCheckListImagesGet;

public abstract class DriverCheckListImagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final ImageView backImage;

  @Bindable
  protected DriverCheckListImagesGet checkListImages;

  protected DriverCheckListImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView frontImage, ImageView backImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frontImage = frontImage;
    this.backImage = backImage;
  }
}
