/*
 * Stand-in for net.cachapa.expandablelayout.ExpandableLayout (an expand/collapse layout library
 * that no registry here serves). Written from the app's callers; it carries only the members they
 * call: setExpanded(boolean) and isExpanded(). It expands and collapses at once, without animation.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout that shows its content when expanded and takes no height when collapsed. It
 * starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(@NonNull Context context) {
        super(context);
    }

    public ExpandableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Returns true while the content is shown. */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Expands (true) or collapses (false) the layout. A change lays the layout out again; setting
     * the state it already has does nothing.
     */
    public void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        requestLayout();
        invalidate();
    }

    /** Measures the content as a FrameLayout does, then takes no height while collapsed. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
