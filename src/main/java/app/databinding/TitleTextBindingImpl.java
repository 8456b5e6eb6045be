/*
 * Binds a layout with a LinearLayout root, a bold title view, and a Tv exposed through
 * TitleTextBinding. The two variables arrive through setVariable ids 16 and 9 or through the
 * direct setters, which only store the value: they neither set a dirty bit nor request a rebind.
 * invalidateAll, run from the constructor, sets bit 0x4, and executeBindings acts only on that
 * bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.account.TermsPresenter;
import app.binding.BindingAdapters;
import res.StringRes;
import res.ViewIds;

/**
 * Applies the app font to termsTitleView. No binding in this class reads the two stored variables.
 */
public class TitleTextBindingImpl extends TitleTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sparseIds = new android.util.SparseIntArray();
    // Views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.ir.dtap.customView.TvBold termsTitleView;
    // dirty flag: 0x4 full rebind
    private  long dirtyFlags = -1;
    static {
        // Slot 2 comes from this map. Slots 0 and 1 are the tagged container and termsTitleView.
        sparseIds.put(ViewIds.titleView, 2);
    }

    public TitleTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIds));
    }
    private TitleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, filled through the id map, becomes the base class's titleView; slots 0 and 1
        // stay private to this class.
        super(bindingComponent, root, 0
            , (com.ir.dtap.customView.Tv) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.termsTitleView = (com.ir.dtap.customView.TvBold) bindings[1];
        this.termsTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitleModel(@Nullable TermsPresenter TitleModel) {
        this.mTitleModel = TitleModel;
    }
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
    }

    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        // Example: construction sets the flags to 0x4, so the first pass sees 0x4 & 0x4 as nonzero
        // and sets the font. The flags are then 0, and later passes skip this step until
        // invalidateAll runs again.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTypeface(this.termsTitleView, this.termsTitleView.getResources().getString(StringRes.fontName));
        }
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

    /**
     * Bit 0x4 is the only bit ever set or tested in this class, so hasPendingBindings is true only
     * between this call and the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false. A null value for a known id is stored as is, and a value
            // that is not a String for id 9 throws ClassCastException.
            if (16 == variableId) {
                setTitleModel((TermsPresenter) variable);
            }
            else if (9 == variableId) {
                setTitleText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
