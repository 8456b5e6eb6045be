/*
 * Fills an about screen with a font-styled span title and a version line. It accepts one item
 * variable, but setting the item marks nothing dirty, and binding never reads it. Views are
 * written only under bit 0x2, which only invalidateAll sets. The texts are therefore written on
 * the pass after each full invalidation, including the one the constructor starts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.feedback.ViewBindingHolder;
import res.Colors;
import res.StringRes;

public class VersionBinding extends AboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = null;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final com.ir.dtap.customView.TvBold titleView;
    @NonNull
    private final com.ir.dtap.customView.Tv versionText;


    public VersionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots, 0 to 2, hold the scroll root, the title and the version text, all found
        // by layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_IDS));
    }
    // variables
    private long dirtyFlags = -1L;

    private VersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // No local fields are observed and no views are passed up, so the three views live only in
        // this class.
        super(bindingComponent, root,0);
        this.scrollView = ((androidx.core.widget.NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.titleView = ((com.ir.dtap.customView.TvBold) bindings[1]);
        this.titleView.setTag(null);
        this.versionText = ((com.ir.dtap.customView.Tv) bindings[2]);
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((ViewBindingHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ViewBindingHolder Item) {
        // Stores the item only. No dirty bit is set and no pass is requested.
        this.item = Item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTypeface(titleView, titleView.getResources().getString(StringRes.typefaceName));
            // The span text and its color are both resolved through the title view's resources,
            // after the font is set on the same view.
            BindingAdapters.setSpanText(titleView, titleView.getResources().getString(StringRes.spanText), getColorFromResource(titleView, Colors.spanColor));
            // The format joins the localized label and the fixed version literal with a single
            // space between them.
            TextViewBindingAdapter.setText(versionText, String.format("%s %s",versionText.getResources().getString(StringRes.versionLabel),"0.0.3"));
        }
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
            // Bit 0x2 is the only bit executeBindings tests, so it alone decides whether the views
            // are rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
