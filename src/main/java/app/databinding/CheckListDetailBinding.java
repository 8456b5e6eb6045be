/*
 * Declares the bindable state and view references for the check list detail layout, and leaves
 * change tracking to the implementing subclass. Five bindable fields are read through concrete
 * getters and written through abstract setters: an adapter, a check list item, a view holder, a
 * details item and a checked flag. The six public views are fixed at construction. Callers get an
 * instance through inflate, which inflates LayoutIds.check_list_detail and returns the binding
 * cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import adapters.CheckListDetailsAdapter;
import adapters.CheckListDetailsAdapter.CheckListViewHolder;

import res.LayoutIds;

import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.DetailsItem;
import com.ir.dtap.model.DtaPCheckListsItem;
import com.kyleduo.switchbutton.SwitchButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class CheckListDetailBinding extends ViewDataBinding
{
    /**
     * Adapter used as the view model; the implementing binding calls its showPhotoSheet when the
     * header is clicked.
     */
    @Bindable
    protected CheckListDetailsAdapter viewModel;
    @Bindable
    protected DtaPCheckListsItem item;
    @Bindable
    protected CheckListViewHolder listener;
    @Bindable
    protected DetailsItem details;
    @Bindable
    protected boolean checked;
    @NonNull
    public final SwitchButton cardDtaptitleSwitchenabled;
    @NonNull
    public final ExpandableLayout checkListContainer;
    @NonNull
    public final LinearLayout checkListContainerLayout;
    @NonNull
    public final CardHeaderBinding checkListHeader;
    @NonNull
    public final Tv detailsCardDtaptitleTextTxt1;
    @NonNull
    public final ShimmerRecyclerView recycler;
    
    /**
     * Each view is stored exactly as passed. localFieldCount goes to ViewDataBinding as the number
     * of observed local fields, and the implementation passes 1.
     */
    protected CheckListDetailBinding(final Object bindingComponent, final View root, final int localFieldCount, final SwitchButton cardDtaptitleSwitchenabled, final ExpandableLayout checkListContainer, final Tv detailsCardDtaptitleTextTxt1, final CardHeaderBinding checkListHeader, final LinearLayout checkListContainerLayout, final ShimmerRecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.cardDtaptitleSwitchenabled = cardDtaptitleSwitchenabled;
        this.checkListContainer = checkListContainer;
        this.detailsCardDtaptitleTextTxt1 = detailsCardDtaptitleTextTxt1;
        this.checkListHeader = checkListHeader;
        this.checkListContainerLayout = checkListContainerLayout;
        this.recycler = recycler;
    }
    
    /**
     * Inflates check_list_detail with the default binding component. attachToRoot decides whether
     * the root is attached to viewGroup.
     */
    @NonNull
    public static CheckListDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Same as the three-argument inflate, but with a binding component the caller chooses. A null
     * component is passed to inflateInternal unchanged.
     */
    @Deprecated
    @NonNull
    public static CheckListDetailBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object component) {
        return ViewDataBinding.<CheckListDetailBinding>inflateInternal(layoutInflater, LayoutIds.check_list_detail, viewGroup, attachToRoot, component);
    }
    
    /**
     * Each setter is abstract so the implementation can flag the change and request a rebind. The
     * matching getter only reads the stored value.
     */
    public abstract void setChecked(boolean checked);
    public boolean isChecked() { return checked; }
    
    public abstract void setDetails(@Nullable DetailsItem details);
    @Nullable
    public DetailsItem getDetails() { return details; }
    
    public abstract void setItem(@Nullable DtaPCheckListsItem item);
    @Nullable
    public DtaPCheckListsItem getItem() { return item; }
    
    public abstract void setListener(@Nullable CheckListViewHolder listener);
    @Nullable
    public CheckListViewHolder getListener() { return listener; }
    
    public abstract void setViewModel(@Nullable CheckListDetailsAdapter viewModel);
    @Nullable
    public CheckListDetailsAdapter getViewModel() { return viewModel; }
}
