/*
 * Holds the views of a camera-scan layout (a close button, flash and switch icons and a camera
 * PreviewView) and two bindable values, a hint text and an icon drawable. The getters return the
 * protected fields directly, while the setters are abstract, so a subclass decides how a new value
 * reaches the views. Instances come from the static inflate methods, which inflate
 * LayoutIds.cameraScanLayout through ViewDataBinding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class CameraScanBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView flashIcon;
    @NonNull
    public final ImageView switchIcon;
    @NonNull
    public final PreviewView previewView;

    @Bindable
    protected String mHint;
    @Bindable
    protected Drawable mIcon;

    protected CameraScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton closeButton, ImageView flashIcon, ImageView switchIcon,
        PreviewView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.flashIcon = flashIcon;
        this.switchIcon = switchIcon;
        this.previewView = previewView;
    }

    public abstract void setIcon(@Nullable Drawable icon);
    @Nullable
    public Drawable getIcon() { return mIcon; }

    public abstract void setHint(@Nullable String hint);
    @Nullable
    public String getHint() { return mHint; }

    @NonNull
    public static CameraScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null
        // unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CameraScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot to the layout inflater: with a null root nothing is
        // attached and the layout's own root layout params are dropped, and with a non-null root
        // and attachToRoot false the root only supplies those params.
        return ViewDataBinding.<CameraScanBinding>inflateInternal(inflater, LayoutIds.cameraScanLayout, root, attachToRoot, component);
    }
}
