/*
 * Stand-in for ozaydin.serkan.com.image_zoom_view.ImageViewZoom (a zoomable image view library
 * that no registry here serves). Written from the app's callers: the full-screen image dialog
 * (layout dl_full_screen_image, through FullScreenImageBinding) only inflates it and calls
 * setImageBitmap, which ImageView has. No caller relies on zooming, so this view shows the picture
 * without pinch or double-tap zoom.
 */
package ozaydin.serkan.com.image_zoom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the full-screen image dialog. It shows its picture as an ImageView does.
 */
public class ImageViewZoom extends AppCompatImageView {

    public ImageViewZoom(@NonNull Context context) {
        super(context);
    }

    public ImageViewZoom(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewZoom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
