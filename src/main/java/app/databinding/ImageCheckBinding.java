/*
 * Base binding for an image-check item: a loading animation, a shaped photo, and delete and edit
 * icons. It has two bindable variables, the ImageCheckList item and the ImageCheckAdapter acting
 * as view model. The setters are abstract so the subclass can mark dirty state and request a
 * rebind, and the getters return the stored fields directly. The static inflate methods create it
 * from the imageCheck layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import adapters.ImageCheckAdapter;
import com.aghajari.rlottie.AXrLottieImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ir.dtap.model.ImageCheckList;
import res.LayoutIds;

public abstract class ImageCheckBinding extends ViewDataBinding {
  @NonNull
  public final AXrLottieImageView loadingAnimation;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @Bindable
  protected ImageCheckList imageCheckList;

  /**
   * Named viewModel but typed as the adapter; like imageCheckList, it stays null until its setter
   * runs.
   */
  @Bindable
  protected ImageCheckAdapter viewModel;

  protected ImageCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AXrLottieImageView loadingAnimation, ShapeableImageView photo, ImageView deleteIcon,
      ImageView editIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.photo = photo;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
  }

  public abstract void setImageCheckList(@Nullable ImageCheckList imageCheckList);
  @Nullable
  public ImageCheckList getImageCheckList() { return imageCheckList; }

  public abstract void setViewModel(@Nullable ImageCheckAdapter viewModel);
  @Nullable
  public ImageCheckAdapter getViewModel() { return viewModel; }

  @NonNull
  public static ImageCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default binding component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds whatever binding is registered for LayoutIds.imageCheck; the type
    // argument only fixes the static type.
    return ViewDataBinding.<ImageCheckBinding>inflateInternal(inflater, LayoutIds.imageCheck, root, attachToRoot, component);
  }
}
