/*
 * Stand-in for com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout (a
 * pull-to-refresh layout library). The registry serves it (com.github.orangegangsters:swipy:1.2.3),
 * but that build is made against the old android.support.v4 classes, which don't exist here, so
 * inflating a layout that holds it fails. Written from the app's callers, which call only
 * setOnRefreshListener and setRefreshing/isRefreshing; all three come from androidx's
 * SwipeRefreshLayout, which this stand-in is. Refresh is pulled from the top only.
 */
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A layout around one scrolling child that calls its refresh listener when the user pulls the
 * child down from its top, and shows a spinner until setRefreshing(false).
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public SwipyRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public SwipyRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
