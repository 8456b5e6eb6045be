/*
 * Binds two strings into a list screen. The primary text fills its text view and also decides
 * whether the list container is visible, and the secondary text fills its own view. The setters
 * set bit 0x1 or 0x2, notify property 14 or 13 and request a rebind. invalidateAll sets 0x4, which
 * both text masks include and which alone reapplies the primary text's typeface. executeBindings
 * snapshots and clears the bits under the lock before it touches any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import res.StringRes;
import res.ViewIds;

import app.binding.BindingAdapters;

import com.ir.dtap.customView.Tv;
import com.ir.dtap.customView.TvBold;

import util.StringUtils;

public class ListRefreshBindingImpl extends ListRefreshBinding
{
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TvBold primaryTextView;
    @NonNull
    private final Tv secondaryTextView;
    
    static {
        // There are no included layouts, and the views in slots 4 and 5 are found by id.
        includes = null;
        viewIds = new SparseIntArray();
        ListRefreshBindingImpl.viewIds.put(ViewIds.refresh_layout, 4);
        ListRefreshBindingImpl.viewIds.put(ViewIds.recycler_view, 5);
    }
    
    public ListRefreshBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, ListRefreshBindingImpl.includes, ListRefreshBindingImpl.viewIds));
    }
    
    private ListRefreshBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // localFieldCount is 0 because nothing is observed, which is why onFieldChange always
        // returns false. Slot 0 is the root FrameLayout.
        super(dataBindingComponent, view, 0, (LinearLayout)array[1], (RecyclerView)array[5], (SwipeRefreshLayout)array[4]);
        // invalidateAll below overwrites this value and sets only 0x4.
        this.dirtyFlags = -1L;
        this.listContainer.setTag(null);
        this.rootLayout = (FrameLayout)array[0];
        this.rootLayout.setTag(null);
        this.primaryTextView = (TvBold)array[2];
        this.primaryTextView.setTag(null);
        this.secondaryTextView = (Tv)array[3];
        this.secondaryTextView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void setPrimaryText(@Nullable final String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }
    
    @Override
    public void setSecondaryText(@Nullable final String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String primaryText = this.primaryText;
        final String secondaryText = this.secondaryText;
        int listVisibility = 0;
        // For example, setPrimaryText alone gives flags of 0x1, which match 0x5. When
        // StringUtils.isNotEmpty returns false the container goes GONE, and the primary view gets
        // the text either way. The secondary view is untouched because 0x6 does not overlap 0x1.
        if ((dirtyFlags & 0x5L) != 0L) {
            final boolean notEmpty = StringUtils.isNotEmpty(primaryText);
            if ((dirtyFlags & 0x5L) != 0L) {
                if (notEmpty) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!notEmpty) {
                // Otherwise listVisibility stays 0, which is View.VISIBLE.
                listVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.listContainer.setVisibility(listVisibility);
            TextViewBindingAdapter.setText(this.primaryTextView, primaryText);
        }
        // Only a full invalidate reapplies the typeface, which is read from
        // StringRes.typeface_main.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            BindingAdapters.setTypeface(this.primaryTextView, this.primaryTextView.getResources().getString(StringRes.typeface_main));
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.secondaryTextView, secondaryText);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, since it has no included bindings.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are replaced with 0x4, which overlaps all three masks, so every view is
            // rebound on the next pass.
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
        // Id 14 is the primary text and id 13 the secondary text; any other id returns false. A
        // value that is not a String throws ClassCastException.
        if (14 == variableId) {
            this.setPrimaryText((String)variable);
        }
        else {
            if (13 != variableId) {
                return false;
            }
            this.setSecondaryText((String)variable);
        }
        return true;
    }
}
