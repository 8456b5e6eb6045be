/*
 * Binds a failure snackbar whose action button shows a title string. setTitle, or setVariable with
 * id 5, stores the title, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 for
 * the one-time typeface setup of the message text. executeBindings copies and clears the bits,
 * then on either bit (mask 0x3) sets the button's visibility from StringUtils.isEmpty(title) and
 * its text to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import res.StringRes;
import res.ViewIds;
import util.StringUtils;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.TvBold;

public class SnackbarFailBindingImpl extends SnackbarFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Views without a binding tag are found by id: headerIcon goes to slot 3 and headerContent
        // to slot 4, while slots 0 to 2 (header layout, message text, button) come from tags.
        sparseIntArray.put(ViewIds.headerIcon, 3);
        sparseIntArray.put(ViewIds.headerContent, 4);
    }

    public SnackbarFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one per index from 0 to the highest used, 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }

    private SnackbarFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (TvBold) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[4], (Button) bindings[2]);
        // Only the tagged views in slots 0 to 2 have their tags cleared; the id-mapped icon and
        // content layout keep theirs.
        this.messageText.setTag(null);
        this.headerLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            // 0x1 lies inside mask 0x3, so a new title updates both the button's visibility and
            // its text on the next pass.
            dirtyFlags |= 0x1L;
        }
        // 5 is the title's id, the same one setVariable checks.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        String title = this.title;
        // StringUtils.isEmpty(title) ? View.VISIBLE : View.GONE
        int actionButtonStringUtilsIsEmptyTitleVISIBLEViewGONE = 0;

        // Mask 0x3 covers both a title change and the first pass, so the button is set up even if
        // setTitle is never called, with a null title.
        if ((dirtyFlags & 0x3L) != 0) {

            if((dirtyFlags & 0x3L) != 0) {
                actionButtonStringUtilsIsEmptyTitleVISIBLEViewGONE = ((StringUtils.isEmpty(title)) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // 0x2L is only set by invalidateAll: one-time typeface setup
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTypeface(this.messageText, this.messageText.getResources().getString(StringRes.fontName));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setVisibility(actionButtonStringUtilsIsEmptyTitleVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.actionButton, title);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2; since 0x2 lies in mask 0x3, the button is
                // refreshed along with the typeface.
                dirtyFlags = 0x2L;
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
        // Only id 5 is accepted; any other id returns false without a change.
        if (5 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
