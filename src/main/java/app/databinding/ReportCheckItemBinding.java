/*
 * Holds the views of one expandable report-checklist row: title and subtitle texts, a header, two
 * ShimmerRecyclerViews and an ExpandableLayout. It carries two bindable values, a ReportCheckList
 * and a boxed expanded state, whose getters return the protected fields directly while the
 * abstract setters leave the view updates to a subclass. The static inflate methods build the row
 * from LayoutIds.li_report_detail.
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

import res.LayoutIds;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.ReportCheckList;
import com.todkars.shimmer.ShimmerRecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ReportCheckItemBinding extends ViewDataBinding {
    @NonNull
    public final Tv titleText;
    @NonNull
    public final Tv subtitleText;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final ShimmerRecyclerView shimmerList;
    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final ShimmerRecyclerView detailList;

    @Bindable
    protected ReportCheckList mCheckList;
    /**
     * A boxed Boolean, so isExpanded returns null until setExpanded is given a value, and a caller
     * that unboxes it must handle that case.
     */
    @Bindable
    protected Boolean mExpanded;

    /**
     * Each view is stored once in its final field; the _localFieldCount passed to the superclass
     * says how many observable fields the binding tracks.
     */
    protected ReportCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Tv titleText, Tv subtitleText, LinearLayout header, ShimmerRecyclerView shimmerList,
        ExpandableLayout expandableLayout, ShimmerRecyclerView detailList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.header = header;
        this.shimmerList = shimmerList;
        this.expandableLayout = expandableLayout;
        this.detailList = detailList;
    }

    public abstract void setCheckList(@Nullable ReportCheckList checkList);
    @Nullable
    public ReportCheckList getCheckList() { return mCheckList; }

    public abstract void setExpanded(@Nullable Boolean expanded);
    @Nullable
    public Boolean isExpanded() { return mExpanded; }

    @NonNull
    public static ReportCheckItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil; with a null root nothing is
        // attached, whatever attachToRoot says.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReportCheckItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates LayoutIds.li_report_detail. A non-null root supplies layout params even when the
        // view is not attached.
        return ViewDataBinding.<ReportCheckItemBinding>inflateInternal(inflater, LayoutIds.li_report_detail, root, attachToRoot, component);
    }
}
