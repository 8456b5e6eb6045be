/*
 * Holds two bindable strings and three view references for a list screen with swipe refresh. The
 * setters are abstract so the implementation can track changes, and the getters only return the
 * stored strings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListRefreshBinding extends ViewDataBinding
{
    /**
     * In the implementation, this text also decides whether listContainer is shown.
     */
    @Bindable
    protected String primaryText;
    @Bindable
    protected String secondaryText;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    
    /**
     * The views are stored as given. localFieldCount is passed on to ViewDataBinding as the count
     * of observed local fields.
     */
    protected ListRefreshBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout listContainer, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    
    /**
     * In the implementation, each setter marks a change bit and then requests a rebind.
     */
    public abstract void setPrimaryText(@Nullable String primaryText);
    @Nullable
    public String getPrimaryText() { return primaryText; }
    
    public abstract void setSecondaryText(@Nullable String secondaryText);
    @Nullable
    public String getSecondaryText() { return secondaryText; }
}
