package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

/**
 * Binding for the full-screen image dialog. It holds the zoomable image view that shows the
 * picture and has no variables.
 */
public abstract class FullScreenImageBinding extends ViewDataBinding {
    @NonNull
    public final ozaydin.serkan.com.image_zoom_view.ImageViewZoom imageView;

    protected FullScreenImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ozaydin.serkan.com.image_zoom_view.ImageViewZoom imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Inflates the full-screen image layout with the default binding component.
     */
    @NonNull
    public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullScreenImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FullScreenImageBinding>inflateInternal(inflater, LayoutIds.dl_full_screen_image, root, attachToRoot, component);
    }
}
