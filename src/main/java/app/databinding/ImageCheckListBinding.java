/*
 * Binds an image checklist entry's description to a bold text view. The row also holds an
 * animation view, a thumbnail and an image, which are found by id and handed to the base class.
 * Setting the item sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings rebinds the
 * description when either bit is present.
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

import com.ir.dtap.customView.TvBold;
import com.ir.dtap.model.ImageCheckList;
import res.ViewIds;

public class ImageCheckListBinding extends ImageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        // These three views are placed by view id into slots 2, 3 and 4. Slots 0 and 1 hold the
        // tagged root and the description view.
        SPARSE_IDS.put(ViewIds.imageView, 2);
        SPARSE_IDS.put(ViewIds.thumbnailImage, 3);
        SPARSE_IDS.put(ViewIds.animationView, 4);
    }

    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TvBold descriptionText;

    public ImageCheckListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_IDS));
    }

    // variables
    private long dirtyFlags = -1L;

    private ImageCheckListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot order differs from argument order: slot 4 is the animation view, slot 3 the
        // shapeable thumbnail, and slot 2 the plain image view.
        super(bindingComponent, root, 0,
                (com.aghajari.rlottie.AXrLottieImageView) bindings[4],
                (com.google.android.material.imageview.ShapeableImageView) bindings[3],
                (ImageView) bindings[2]);

        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.descriptionText = ((com.ir.dtap.customView.TvBold) bindings[1]);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setImageCheckList((ImageCheckList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageCheckList(@Nullable ImageCheckList imageCheckList) {
        this.imageCheckList = imageCheckList;
        synchronized (this) {
            // Bit 0x1 is one of the two bits in the 0x3 mask tested by executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String description = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
       ImageCheckList imageCheckList = this.imageCheckList;
        // With a null item the description stays null. The setter below still runs, so the text
        // view is cleared.
        if ((dirtyFlags & 0x3L) != 0 && imageCheckList != null) {
            description = imageCheckList.getDescription();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(descriptionText, description);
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
            // Bit 0x2 alone passes the 0x3 mask, so a full invalidation rebinds the description
            // even if no item was ever set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
