/*
 * Binds a frame holding a title and a Lottie image view; its only work is to set the title's font.
 * It has no variables, and setVariable accepts anything. Only invalidateAll sets bit 0x1, which is
 * what makes executeBindings apply the font.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import res.StringRes;
import res.ViewIds;

public class LottieTextBinding extends LottieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the Lottie view is found by id, into slot 2. Slots 0 and 1 are the container and
        // the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.lottie_animation,2);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;
    public LottieTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LottieTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.aghajari.rlottie.AXrLottieImageView) bindings[2]
            , (com.ir.dtap.customView.TvBold) bindings[1]
            );
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, since executeBindings reads no
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll, so the font is set on the first pass and after
        // each later full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setTypeface(this.titleView, this.titleView.getResources().getString(StringRes.lalezar_font));
        }
    }
}
