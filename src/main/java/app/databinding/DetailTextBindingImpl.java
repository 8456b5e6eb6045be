/*
 * Generated data binding for a layout with a root LinearLayout and two text views, driven by one
 * Feedback variable. setItem, or setVariable with id 8, stores the item, marks bit 0x1 and
 * requests a rebind; the constructor's invalidateAll marks bit 0x2 instead. executeBindings later
 * takes and clears the flags under the object's lock. It then writes the item's title into one
 * view and passes its status to BindingAdapters.setFeedbackStatus for the other, applying the app
 * font only on a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.model.Feedback;
import res.StringRes;

public class DetailTextBindingImpl extends ItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sparseIds = null;
    // Views
    @NonNull
    private final com.ir.dtap.customView.Tv titleView;
    @NonNull
    private final com.ir.dtap.customView.Tv subtitleView;
    // dirty flag: 0x1 item changed, 0x2 full rebind
    private  long dirtyFlags = -1;
    /**
     * mapBindings collects three slots, all from tagged views since there is no id map. The -1
     * that dirtyFlags starts with is replaced by 0x2 when the private constructor calls
     * invalidateAll.
     */
    public DetailTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIds));
    }
    private DetailTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags mapBindings used to locate these views; setRootTag then records this
        // binding on the root view.
        this.root.setTag(null);
        this.titleView = (com.ir.dtap.customView.Tv) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (com.ir.dtap.customView.Tv) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable Feedback Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any full-rebind bit still pending, so setting an item before the first pass
            // does not turn it into a partial rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((Feedback) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
    // Copy-and-clear under the same lock the setters use: a setter that runs after this block sets
    // its bit again and gets its own pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        Feedback item = mItem;
        java.lang.String itemTitle = null;
        int itemStatus = 0;

        // 0x3 covers both an item change and a full rebind. Example: after setItem alone the flags
        // are 0x1, so 0x1 & 0x3 is nonzero and the text is rewritten, while 0x1 & 0x2 is zero and
        // the typeface step is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the title stays null and the status stays 0, and those defaults
                // are still written to the views below.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.status
                    itemStatus = item.getStatus();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTypeface(this.titleView, this.titleView.getResources().getString(StringRes.fontName));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            BindingAdapters.setFeedbackStatus(this.subtitleView, itemStatus);
        }
    }
}
