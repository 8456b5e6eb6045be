/*
 * Keeps a checklist item's name in nameText and a fixed font on switchButton current, using a
 * bitmask of pending changes guarded by the instance lock. setItem sets bit 0x1 and invalidateAll
 * resets the mask to 0x2, and each then asks for a rebind. executeBindings takes and clears the
 * mask and updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.ir.dtap.model.DtaPCheckListsItem;

import res.StringRes;
import res.ViewIds;

/**
 * Binds the details sheet of one checklist item. The item's name goes into
 * nameText, and switchButton gets a font on a full rebind.
 */
public class CheckListDetailsSheetBindingImpl extends CheckListDetailsSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to fixed slots of the bindings array: the recycler to 3, the input
        // layout to 4 and the input field to 5. Slots 0 to 2 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.check_list_recycler,3);
        sViewsWithIds.put(ViewIds.check_list_input_layout,4);
        sViewsWithIds.put(ViewIds.check_list_input,5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.ir.dtap.customView.Tv nameText;

    /**
     * Starts as -1, with every bit set, and the constructor's invalidateAll narrows it to 0x2. Bit
     * 0x1 means the item changed and bit 0x2 means a full rebind.
     */
    private long dirtyFlags = -1;
    public CheckListDetailsSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckListDetailsSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[2]
            , (com.ir.dtap.customView.PersianEDT) bindings[5]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[4]
            );
        this.switchButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (com.ir.dtap.customView.Tv) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply the font and the name even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 8 is the only variable this layout accepts. Any other id returns false, so the caller
        // sees it was not handled.
        if (8 == variableId) {
            setItem((DtaPCheckListsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DtaPCheckListsItem Item) {
        this.item = Item;
        synchronized(this) {
            // The bit is OR-ed in under the lock, so it cannot be lost between invalidateAll and
            // executeBindings taking the mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ir.dtap.model.DtaPCheckListsItem item = this.item;
        java.lang.String stringValue = null;

        // Mask 0x3 matches an item change (0x1) or a full rebind (0x2). A null item leaves
        // stringValue null, so nameText is given null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    stringValue = item.getName();
                }
        }
        // Only invalidateAll sets 0x2, so setting the item again does not reload the font string.
        if ((dirtyFlags & 0x2L) != 0) {
                BindingAdapters.setSwitchTypeface(this.switchButton,
                    this.switchButton.getResources().getString(StringRes.alice_font));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringValue);
        }
    }
}
