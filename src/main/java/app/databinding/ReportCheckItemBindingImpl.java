/*
 * Binds one check-list row to a ReportCheckList and an expanded flag. The check list sets the
 * name, the description, a status text and color chosen by isHealthy, and the header's visibility;
 * the expanded flag sets the title's line limit and the arrow icon. Setters set bit 0x1 for the
 * list and 0x2 for the flag, invalidateAll sets 0x4, and executeBindings updates only the group
 * whose mask, 0x5 or 0x6, meets the pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.model.ReportCheckList;

public class ReportCheckItemBindingImpl extends ReportCheckItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.expandableLayout, 6);
        sViewsWithIds.put(res.ViewIds.itemsRecycler, 7);
        sViewsWithIds.put(res.ViewIds.labelText, 8);
        sViewsWithIds.put(res.ViewIds.detailsRecycler, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ir.dtap.customView.TvBold mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView5;

    public ReportCheckItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 5 for views with expressions and 6 to 9 for views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReportCheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ir.dtap.customView.Tv) bindings[8]
            , (com.ir.dtap.customView.Tv) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.todkars.shimmer.ShimmerRecyclerView) bindings[7]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[6]
            , (com.todkars.shimmer.ShimmerRecyclerView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ir.dtap.customView.TvBold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.ir.dtap.customView.Tv) bindings[5];
        this.mboundView5.setTag(null);
        this.subtitleText.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to both the 0x5 and the 0x6 masks, so one full refresh rebinds both
                // groups.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 8 and 20 return false; a value of the wrong type fails its cast.
        if (8 == variableId) {
            setCheckList((com.ir.dtap.model.ReportCheckList) variable);
        }
        else if (20 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckList(@Nullable ReportCheckList checkList) {
        this.mCheckList = checkList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.mExpanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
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
            dirtyFlags = mDirtyFlags;
            // Bits are read and cleared together under the lock, so a setter called while this
            // pass runs keeps its bit for the pass its own requestRebind schedules.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // checkList
        com.ir.dtap.model.ReportCheckList checkList = mCheckList;
        // expanded
        java.lang.Boolean expanded = mExpanded;
        // checkList.isHealthy()
        java.lang.Boolean checkListIsHealthy = null;
        // checkList.getDescription()
        java.lang.String checkListDescription = null;
        // checkList.getName()
        java.lang.String checkListName = null;
        // ViewDataBinding.safeUnbox(checkList.isHealthy())
        boolean viewDataBindingSafeUnboxCheckListIsHealthy = false;
        // StringUtils.isNotEmpty(checkList.getDescription())
        boolean hasDescription = false;
        // status text chosen by checkList.isHealthy()
        java.lang.String statusText = null;
        // status color chosen by checkList.isHealthy()
        int statusColor = 0;
        // description shown only when present
        int descriptionVisibility = 0;
        // ViewDataBinding.safeUnbox(expanded)
        boolean viewDataBindingSafeUnboxExpanded = false;

        // Example: setExpanded(true) alone gives bits 0x2; 0x2 & 0x5 is 0, so the check list is
        // not read again and its views keep their values.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null check list all three values stay null, so the name and description
                // texts are set to null and the status falls into the unhealthy case below.
                if (checkList != null) {
                    // read checkList.isHealthy()
                    checkListIsHealthy = checkList.isHealthy();
                    // read checkList.getDescription()
                    checkListDescription = checkList.getDescription();
                    // read checkList.getName()
                    checkListName = checkList.getName();
                }

                // read ViewDataBinding.safeUnbox(checkList.isHealthy())
                viewDataBindingSafeUnboxCheckListIsHealthy = ViewDataBinding.safeUnbox(checkListIsHealthy);
                // read StringUtils.isNotEmpty(checkList.getDescription())
                hasDescription = util.StringUtils.isNotEmpty(checkListDescription);

            if((dirtyFlags & 0x5L) != 0) {
                if(viewDataBindingSafeUnboxCheckListIsHealthy) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasDescription) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // Example: isHealthy returning TRUE selects statusHealthy and healthyColor; FALSE
                // or null selects statusUnhealthy and unhealthyColor.
                statusText = this.subtitleText.getResources().getString(viewDataBindingSafeUnboxCheckListIsHealthy ? res.StringRes.statusHealthy : res.StringRes.statusUnhealthy);
                statusColor = ViewDataBinding.getColorFromResource(this.subtitleText, viewDataBindingSafeUnboxCheckListIsHealthy ? res.Colors.healthyColor : res.Colors.unhealthyColor);
                // The computed visibility is applied to the header view, not to the description
                // text itself.
                descriptionVisibility = hasDescription ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null expanded value stays false, which gives the collapsed state.
                if (expanded != null) {
                    // read ViewDataBinding.safeUnbox(expanded)
                    viewDataBindingSafeUnboxExpanded = ViewDataBinding.safeUnbox(expanded);
                }

            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataBindingSafeUnboxExpanded) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.subtitleText.setTextColor(statusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, statusText);
            this.header.setVisibility(descriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, checkListName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, checkListDescription);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView1.setMaxLines(viewDataBindingSafeUnboxExpanded ? 3 : 1);
            // AppCompatResources loads the drawable through the view's context, so it resolves
            // against that context's theme.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), viewDataBindingSafeUnboxExpanded ? res.DrawableRes.iconExpanded : res.DrawableRes.iconCollapsed));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
