/*
 * Binds a version screen that extends ScreenBinding. A text view shows BuildConfig.VERSION_NAME in
 * the main typeface, and the inherited animation view plays a Lottie resource chosen by the title.
 * setTitle sets bit 0x1 and requests a rebind, and invalidateAll sets 0x4. executeBindings applies
 * the version text only on 0x4, and applies the animation on either bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import res.BuildConfig;
import res.StringRes;
import res.ViewIds;

import app.binding.BindingAdapters;

import com.aghajari.rlottie.AXrLottieImageView;
import com.ir.dtap.customView.Tv;

public class VersionLayoutBinding extends ScreenBinding
{
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    @NonNull
    private final Tv versionText;
    
    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Only the content layout is found by id, in slot 3 of the four.
        viewIds.put(ViewIds.content_layout, 3);
    }
    
    public VersionLayoutBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, VersionLayoutBinding.includes, VersionLayoutBinding.viewIds));
    }
    
    private VersionLayoutBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // ScreenBinding receives the content layout (slot 3), the root coordinator (slot 0) and
        // the animation view (slot 1). The version text (slot 2) is kept in this class.
        super(dataBindingComponent, view, 0, (RelativeLayout)array[3], (CoordinatorLayout)array[0], (AXrLottieImageView)array[1]);
        this.dirtyFlags = -1L;
        this.versionText = (Tv)array[2];
        this.versionText.setTag(null);
        this.coordinator.setTag(null);
        this.animationView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void setTitle(@Nullable final String title) {
        // title is an inherited field. Bit 0x1 reaches only the animation branch, so the version
        // text is not rebound.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }
    
    /**
     * Only stores the build constants (variable id 6, "buildConfig"), whose version name the
     * version text already shows. It sets no dirty bit and requests no rebind.
     */
    public void setHandler(@Nullable final BuildConfig viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String title = this.title;
        // The version text and typeface are set only on a full invalidate, because neither depends
        // on a variable.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            BindingAdapters.setTypeface(this.versionText, this.versionText.getResources().getString(StringRes.typeface_main));
            TextViewBindingAdapter.setText(this.versionText, BuildConfig.VERSION_NAME);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // This runs on a title change or a full invalidate, and a null title is passed through
            // unchanged.
            BindingAdapters.setLottieRaw(this.animationView, title, 50);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 overlaps both masks, so the first pass sets both the version text and the
            // animation.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Id 23 is the title and id 6 the build constants; any other id returns false.
        if (23 == variableId) {
            this.setTitle((String)variable);
        }
        else {
            if (6 != variableId) {
                return false;
            }
            this.setHandler((BuildConfig)variable);
        }
        return true;
    }
}
