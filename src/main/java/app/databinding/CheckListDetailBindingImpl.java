/*
 * Binds the check list detail views to their variables through a bit mask of pending changes. Each
 * setter stores its value, sets its bit, notifies its property id and requests a rebind.
 * executeBindings takes and clears the mask under the lock, rebinds only the views whose masks
 * overlap it, and always finishes with the included header binding. invalidateAll sets 0x40, which
 * every mask includes, so a full pass also applies the switch typeface and the header click
 * listener. That listener is built with this binding as its callback, and _internalCallbackOnClick
 * hands the current item, listener and details to the adapter's photo sheet.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import adapters.CheckListDetailsAdapter;
import adapters.CheckListDetailsAdapter.CheckListViewHolder;

import res.DrawableRes;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

import app.binding.BindingAdapters;

import callback.ClickListener;

import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.DetailsItem;
import com.ir.dtap.model.DtaPCheckListsItem;
import com.kyleduo.switchbutton.SwitchButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CheckListDetailBindingImpl extends CheckListDetailBinding implements ClickListener.ClickCallback
{
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Bits are 0x2 details, 0x4 item, 0x8 view model, 0x10 listener, 0x20 checked, 0x40 full
     * rebind and 0x1 header change. Bits 0x8 and 0x10 select no view update, because those two
     * values are only read on a click.
     */
    private long dirtyFlags;
    @NonNull
    private final Tv nameText;
    @NonNull
    private final ImageView checkListIcon;
    @NonNull
    private final LinearLayout checkListNameDetail;
    @NonNull
    private final Tv descriptionText;
    @Nullable
    private final View.OnClickListener headerClickListener;
    
    static {
        // The include inside slot 4 puts its get_image_btn binding in slot 6, which the
        // constructor casts to CardHeaderBinding as checkListHeader.
        includes = new IncludedLayouts(10);
        CheckListDetailBindingImpl.includes.setIncludes(4, new String[] { "get_image_btn" }, new int[] { 6 }, new int[] { LayoutIds.get_image_btn });
        viewIds = new SparseIntArray();
        // Views found by id take slots 7 to 9 of the ten.
        CheckListDetailBindingImpl.viewIds.put(ViewIds.check_list_container, 7);
        CheckListDetailBindingImpl.viewIds.put(ViewIds.details_card_dtaptitle_text_txt1, 8);
        CheckListDetailBindingImpl.viewIds.put(ViewIds.recycler, 9);
    }
    
    public CheckListDetailBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, CheckListDetailBindingImpl.includes, CheckListDetailBindingImpl.viewIds));
    }
    
    private CheckListDetailBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // localFieldCount is 1 because the included header is observed as local field 0. Slot 0 is
        // the root LinearLayout.
        super(dataBindingComponent, view, 1, (SwitchButton)array[2], (ExpandableLayout)array[7], (Tv)array[8], (CardHeaderBinding)array[6], (LinearLayout)array[0], (ShimmerRecyclerView)array[9]);
        // invalidateAll at the end of the constructor overwrites this value and sets only 0x40.
        this.dirtyFlags = -1L;
        this.cardDtaptitleSwitchenabled.setTag(null);
        this.setContainedBinding(this.checkListHeader);
        this.checkListContainerLayout.setTag(null);
        this.nameText = (Tv)array[1];
        this.nameText.setTag(null);
        this.checkListIcon = (ImageView)array[3];
        this.checkListIcon.setTag(null);
        this.checkListNameDetail = (LinearLayout)array[4];
        this.checkListNameDetail.setTag(null);
        this.descriptionText = (Tv)array[5];
        this.descriptionText.setTag(null);
        this.setRootTag(view);
        // Source id 1 goes to the callback, which ignores it because this is the only click
        // listener here.
        this.headerClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }
    
    /**
     * Only field id 0 from the header counts: it sets bit 0x1 and returns true. Any other id
     * returns false.
     */
    private boolean onIncludedChanged(final CardHeaderBinding header, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // Copying viewModel to a local means the null check and the call use the same reference.
        // With a null viewModel a click does nothing, while item, listener and details are passed
        // on even when they are null.
        final DetailsItem details = this.details;
        final CheckListDetailsAdapter viewModel = this.viewModel;
        final CheckListViewHolder listener = this.listener;
        final DtaPCheckListsItem item = this.item;
        if (viewModel != null) {
            viewModel.showPhotoSheet(item, listener, details);
        }
    }
    
    @Override
    public void setItem(@Nullable final DtaPCheckListsItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x4 selects the 0x44 branches, which set the header visibility and the
            // description text.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    @Override
    public void setDetails(@Nullable final DetailsItem details) {
        this.details = details;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable final CheckListDetailsAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in no binding mask, so this only schedules a pass; the value is read at
            // click time.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }
    
    @Override
    public void setListener(@Nullable final CheckListViewHolder listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared in one locked step, so a setter that runs during binding
        // sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DetailsItem details = this.details;
        final DtaPCheckListsItem item = this.item;
        final boolean checked = this.checked;
        String name = null;
        // When details is null the name stays null, so the text is cleared rather than left stale.
        if ((dirtyFlags & 0x42L) != 0x0L && details != null) {
            name = details.getName();
        }
        String description = null;
        int imageVisibility = 0;
        Boolean isImage;
        // For example, setItem(null) gives an isImage of null. safeUnbox turns that into false, so
        // hideImage is true, the header is hidden and the description is cleared.
        if ((dirtyFlags & 0x44L) != 0L) {
            if (item != null) {
                isImage = item.isImage();
                description = item.getDescription();
            }
            else {
                isImage = null;
            }
            final boolean hideImage = !safeUnbox(isImage);
            if ((dirtyFlags & 0x44L) != 0L) {
                if (hideImage) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (hideImage) {
                // Otherwise the visibility stays 0, which is View.VISIBLE.
                imageVisibility = View.GONE;
            }
        }
        Drawable drawable = null;
        if ((dirtyFlags & 0x60L) != 0x0L) {
            if ((dirtyFlags & 0x60L) != 0L) {
                if (checked) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            final int iconRes = checked ? DrawableRes.checked : DrawableRes.unchecked;
            // For example, setChecked(true) alone leaves the flags at 0x20, so only this drawable,
            // from DrawableRes.checked, is rebound.
            drawable = AppCompatResources.getDrawable(this.checkListIcon.getContext(), iconRes);
        }
        // Only a full invalidate (0x40) reapplies the switch typeface from
        // StringRes.typeface_switch and the header click listener.
        if ((dirtyFlags & 0x40L) != 0x0L) {
            BindingAdapters.setSwitchTypeface(this.cardDtaptitleSwitchenabled, this.cardDtaptitleSwitchenabled.getResources().getString(StringRes.typeface_switch));
            this.checkListHeader.getRoot().setOnClickListener(this.headerClickListener);
        }
        if ((dirtyFlags & 0x44L) != 0x0L) {
            this.checkListHeader.getRoot().setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x42L) != 0x0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x60L) != 0x0L) {
            ImageViewBindingAdapter.setImageDrawable(this.checkListIcon, drawable);
        }
        // This runs on every pass so the header's own pending changes are bound too, even when
        // this binding had none.
        executeBindingsOn(this.checkListHeader);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.checkListHeader.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are replaced rather than ORed. The header is invalidated too, so both
            // bindings rebind fully on the next pass.
            this.dirtyFlags = 64L;
        }
        this.checkListHeader.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the header, is observed. Any other change returns false and triggers
        // no rebind.
        return localFieldId == 0 && this.onIncludedChanged((CardHeaderBinding)object, fieldId);
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header uses the same lifecycle owner.
        this.checkListHeader.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The ids are 10 details, 8 item, 16 view model, 18 listener and 20 checked, and any other
        // id returns false. Casts are unchecked, so a value of the wrong type throws
        // ClassCastException. Id 20 needs a non-null Boolean because the value is unboxed.
        if (10 == variableId) {
            this.setDetails((DetailsItem)variable);
        }
        else if (8 == variableId) {
            this.setItem((DtaPCheckListsItem)variable);
        }
        else if (16 == variableId) {
            this.setViewModel((CheckListDetailsAdapter)variable);
        }
        else if (18 == variableId) {
            this.setListener((CheckListViewHolder)variable);
        }
        else {
            if (20 != variableId) {
                return false;
            }
            this.setChecked((Boolean)variable);
        }
        return true;
    }
}
