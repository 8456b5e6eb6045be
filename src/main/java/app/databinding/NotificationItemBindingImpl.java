/*
 * Fills one notification row from a Notification: the title, date and body text, an image handed
 * over together with a Lottie view, the visibility of a frame and a tint on the icon frame. The
 * frame's visibility depends on whether an image string is present, and the tint depends on the
 * read state. setNotification stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and
 * recomputes every derived value when either bit is set. It applies the fonts only on a full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aghajari.rlottie.AXrLottieImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.customView.TvBold;
import com.ir.dtap.model.Notification;

import app.binding.BindingAdapters;
import util.StringUtils;
import res.Colors;
import res.StringRes;
import res.ViewIds;

public class NotificationItemBindingImpl extends NotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 6 to 8. Slots 0 to 5 are the views the constructor reads by index
        // without an id here, giving nine slots in all.
        sViewsWithIds.put(ViewIds.contentLayout, 6);
        sViewsWithIds.put(ViewIds.iconView, 7);
        sViewsWithIds.put(ViewIds.lottieView, 8);
    }

    // variables
    private long dirtyFlags;
    @NonNull
    private final FrameLayout iconFrame;
    @NonNull
    private final FrameLayout visibilityFrame;
    @NonNull
    private final Tv titleView;
    @NonNull
    private final TvBold dateView;
    @NonNull
    private final Tv bodyView;

    public NotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
        );
    }

    private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the LinearLayout, ShapeableImageView, Lottie view and ImageView from
        // slots 6, 2, 8 and 7. The remaining slots become the private fields below.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (ShapeableImageView) bindings[2]
                , (AXrLottieImageView) bindings[8]
                , (ImageView) bindings[7]
        );
        this.dirtyFlags = -1L;
        this.avatarImage.setTag(null);
        this.iconFrame = (FrameLayout) bindings[0];
        this.iconFrame.setTag(null);
        this.visibilityFrame = (FrameLayout) bindings[1];
        this.visibilityFrame.setTag(null);
        this.titleView = (Tv) bindings[3];
        this.titleView.setTag(null);
        this.dateView = (TvBold) bindings[4];
        this.dateView.setTag(null);
        this.bodyView = (Tv) bindings[5];
        this.bodyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, yet executeBindings still recomputes the
            // notification fields, because 0x2 lies within the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 8 is the only variable here. Any other id returns false, so the caller knows the
        // variable was not applied.
        if (8 == variableId) {
            setNotification((Notification) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotification(@Nullable Notification Notification) {
        this.notification = Notification;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners of property 8 are notified before the rebind request that will read the new
        // value.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // marks the binding dirty again instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Notification notification = this.notification;
        int notificationReadNotification = 0;
        int dataVisibility = 0;
        int colorResId = 0;
        int colorId = 0;
        String notificationTitle = null;
        String notificationImage = null;
        String notificationDate = null;
        String notificationBody = null;
        boolean notificationUnread = false;
        boolean notificationHasImage = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null notification leaves every string null and readNotification at 0, so the row
            // is drawn as unread with empty text.
            if ((notification) != (null)) {
                notificationTitle = notification.getTitle();
                notificationReadNotification = notification.getReadNotification();
                notificationBody = notification.getBody();
                notificationImage = notification.getImage();
                notificationDate = notification.getDate();
            }

            // Only a value of exactly 0 counts as unread. For example, 0 selects
            // Colors.unreadNotification and 1 selects Colors.readNotification.
            notificationUnread = (notificationReadNotification) == (0);
            notificationHasImage = StringUtils.isNotEmpty(notificationImage);

            if ((dirtyFlags & 0x3L) != 0) {
                if (notificationUnread) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (notificationHasImage) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            colorResId = notificationUnread ? Colors.unreadNotification : Colors.readNotification;

            // The color resource id is resolved to a color using iconFrame's context, and is
            // wrapped into a tint list further down.
            colorId = ViewDataBinding.getColorFromResource(iconFrame, colorResId);

            // The frame shows only when StringUtils.isNotEmpty accepts the image string. Otherwise
            // it is GONE and takes no space.
            dataVisibility = notificationHasImage ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadNotificationImage(this.avatarImage, notificationImage, this.lottieIcon);
            this.visibilityFrame.setVisibility(dataVisibility);
            TextViewBindingAdapter.setText(this.titleView, notificationTitle);
            TextViewBindingAdapter.setText(this.dateView, notificationDate);
            TextViewBindingAdapter.setText(this.bodyView, notificationBody);
            // Background tint lists need API 21, so on older devices the read-state color is not
            // applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconFrame.setBackgroundTintList(Converters.convertColorToColorStateList(colorId));
            }
        }
        // Fonts are set only on a full rebind because they do not depend on the notification;
        // setNotification alone never reaches this block.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTypeface(this.titleView, titleView.getResources().getString(StringRes.notificationFont));
            BindingAdapters.setTypeface(this.dateView, dateView.getResources().getString(StringRes.notificationFont));
        }
    }
}
