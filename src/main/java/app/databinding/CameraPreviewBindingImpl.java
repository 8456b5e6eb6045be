/*
 * Binds a camera screen layout to two variables, an icon drawable and a hint string, and applies a
 * font to the hint text. Each setter stores its value, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits in one step and updates
 * only the views whose bits are set. Bit 0x1 tracks the icon, 0x2 the hint and 0x4 a full refresh,
 * which the constructor requests through invalidateAll so that the first pass touches every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CameraPreviewBindingImpl extends CameraScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 4 to 6 in the array that
        // mapBindings fills; the bound views take slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.previewView, 4);
        sViewsWithIds.put(res.ViewIds.cameraButton, 5);
        sViewsWithIds.put(res.ViewIds.overlayImage, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView2;

    public CameraPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, cover every view that the constructor below casts out of
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CameraPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.camera.view.PreviewView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same is done for each
        // bound view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ir.dtap.customView.Tv) bindings[2];
        this.mboundView2.setTag(null);
        this.switchIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them: 0x4 alone makes every branch of
                // executeBindings run, because it is part of the 0x5 and 0x6 masks too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false so the caller can tell this layout has no such
        // variable; a value of the wrong type for id 11 or 4 fails the cast with
        // ClassCastException.
        if (11 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (4 == variableId) {
            setHint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees it. If a pass is
            // already running, the bit stays in mDirtyFlags for the next pass, because that pass
            // cleared the field when it took its own copy.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // icon
        android.graphics.drawable.Drawable icon = mIcon;
        // hint
        java.lang.String hint = mHint;
        // icon != null
        boolean iconJavaLangObjectNull = false;
        // hint != null
        boolean hintJavaLangObjectNull = false;
        // icon != null ? View.VISIBLE : View.GONE
        int iconVisibility = 0;
        // hint != null ? View.VISIBLE : View.GONE
        int hintVisibility = 0;

        // Example: after setHint alone the bits are 0x2, so 0x2 & 0x5 is 0 and the icon work is
        // skipped, while 0x2 & 0x6 is 2 and the hint is rebound.
        if ((dirtyFlags & 0x5L) != 0) {

                // read icon != null
                iconJavaLangObjectNull = (icon) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(iconJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // A null icon hides the whole icon container (slot 1), not just the image.
                iconVisibility = iconJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read hint != null
                hintJavaLangObjectNull = (hint) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(hintJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                hintVisibility = hintJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(iconVisibility);
            app.binding.BindingAdapters.setDrawable(this.switchIcon, icon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, hint);
            this.mboundView2.setVisibility(hintVisibility);
        }
        // Only a full refresh reapplies the font, so changing the hint alone keeps the typeface
        // already set.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            app.binding.BindingAdapters.setTypeface(this.mboundView2, this.mboundView2.getResources().getString(res.StringRes.fontName));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
