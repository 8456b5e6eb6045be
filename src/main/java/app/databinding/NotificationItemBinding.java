/*
 * Abstract binding for the LayoutIds.NOTIFICATION_ITEM layout. It holds the item root, an avatar
 * image, a Lottie icon and a status icon, together with one bindable Notification. A subclass
 * implements setNotification, and the static inflate methods build the binding from the layout;
 * the shorter one uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aghajari.rlottie.AXrLottieImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ir.dtap.model.Notification;

import res.LayoutIds;

public abstract class NotificationItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout itemRoot;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AXrLottieImageView lottieIcon;
    @NonNull
    public final ImageView statusIcon;

    /**
     * Written only through the subclass's setNotification, so getNotification returns null until
     * that is first called.
     */
    @Bindable
    protected Notification notification;

    protected NotificationItemBinding(Object _bindingComponent, View _root
        , int _localFieldCount, LinearLayout itemRoot, ShapeableImageView avatarImage
        , AXrLottieImageView lottieIcon, ImageView statusIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemRoot = itemRoot;
        this.avatarImage = avatarImage;
        this.lottieIcon = lottieIcon;
        this.statusIcon = statusIcon;
    }

    public abstract void setNotification(@Nullable Notification Notification);
    @Nullable
    public Notification getNotification() { return notification; }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates LayoutIds.NOTIFICATION_ITEM and returns its binding typed as
        // NotificationItemBinding.
        return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, LayoutIds.NOTIFICATION_ITEM, root, attachToRoot, bindingComponent);
    }

}
