package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a swipe-refresh list and two bindable texts. How each text is shown is left to the
 * implementation.
 */
public abstract class ListRefreshBinding extends ViewDataBinding
{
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
     * The views are stored as given. n is passed on to ViewDataBinding as the count of observed
     * local fields.
     */
    protected ListRefreshBinding(final Object o, final View view, final int n, final LinearLayout listContainer, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout) {
        super(o, view, n);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    
    public abstract void setPrimaryText(@Nullable final String p0);
    @Nullable
    public String getPrimaryText() { return primaryText; }
    
    public abstract void setSecondaryText(@Nullable final String p0);
    @Nullable
    public String getSecondaryText() { return secondaryText; }
}
