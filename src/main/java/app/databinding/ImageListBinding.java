/*
 * Abstract binding for the image check-list item layout, exposing a Lottie animation view, a
 * shapeable image and an icon image. It holds one bindable ImageCheckList: a concrete subclass
 * implements the setter, while getImageCheckList reads the stored field directly. inflate creates
 * the instance from the layout id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageListBinding extends ViewDataBinding {

    @NonNull
    public final com.aghajari.rlottie.AXrLottieImageView animationView;
    @Bindable
    protected com.ir.dtap.model.ImageCheckList imageCheckList;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView shapeImage;
    @NonNull
    public final android.widget.ImageView iconImage;

    protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.aghajari.rlottie.AXrLottieImageView animationView
        , com.google.android.material.imageview.ShapeableImageView shapeImage
        , android.widget.ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.shapeImage = shapeImage;
        this.iconImage = iconImage;
    }

    public abstract void setImageCheckList(@Nullable com.ir.dtap.model.ImageCheckList ImageCheckList);
    /**
     * Returns whatever the subclass's setImageCheckList last stored, or null before that, and does
     * not read anything from the views.
     */
    @Nullable
    public com.ir.dtap.model.ImageCheckList getImageCheckList() { return imageCheckList; }

    @NonNull
    public static ImageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // This four-argument form is deprecated. inflateInternal picks the subclass registered for
        // image_check_list_item, and the cast depends on that mapping.
        return (ImageListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, res.LayoutIds.image_check_list_item, root, attachToRoot, bindingComponent);
    }

}
