/*
 * Stand-in for com.todkars.shimmer.ShimmerRecyclerView (a shimmer-placeholder RecyclerView library
 * that no registry here serves). Written from the app's callers; it carries only the members they
 * call: showShimmer() and hideShimmer(). The placeholder rows are plain grey bars, not animated.
 */
package com.todkars.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows placeholder rows while its data loads. showShimmer() puts the
 * placeholder rows in place of the list's adapter; hideShimmer() puts the list's adapter back.
 * An adapter set while the placeholders show is kept and attached by hideShimmer().
 */
public class ShimmerRecyclerView extends RecyclerView {

    /** How many placeholder rows are shown. */
    private static final int PLACEHOLDER_COUNT = 10;
    /** Height of one placeholder row, in dp. */
    private static final int PLACEHOLDER_HEIGHT_DP = 72;
    /** Space around one placeholder row, in dp. */
    private static final int PLACEHOLDER_MARGIN_DP = 8;
    private static final int PLACEHOLDER_COLOR = Color.rgb(0xE0, 0xE0, 0xE0);

    private final PlaceholderAdapter placeholderAdapter = new PlaceholderAdapter();
    @Nullable
    private Adapter<?> actualAdapter;
    private boolean shimmerShowing;

    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the adapter as the list's own. While the placeholders show, it is attached only when
     * hideShimmer() is called.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmerShowing) {
            super.setAdapter(adapter);
        }
    }

    /**
     * Shows the placeholder rows in place of the list's adapter. A list with no layout manager
     * yet gets a vertical LinearLayoutManager so the rows can be laid out.
     */
    public void showShimmer() {
        if (getLayoutManager() == null) {
            super.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
        shimmerShowing = true;
        super.setAdapter(placeholderAdapter);
    }

    /**
     * Removes the placeholder rows and shows the list's adapter again. Does nothing while no
     * placeholders show.
     */
    public void hideShimmer() {
        if (!shimmerShowing) {
            return;
        }
        shimmerShowing = false;
        super.setAdapter(actualAdapter);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Adapter of the placeholder rows: each row is one grey bar of a fixed height. */
    private final class PlaceholderAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View bar = new View(parent.getContext());
            MarginLayoutParams params = new MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(PLACEHOLDER_HEIGHT_DP));
            int margin = dp(PLACEHOLDER_MARGIN_DP);
            params.setMargins(margin, margin, margin, margin);
            bar.setLayoutParams(new RecyclerView.LayoutParams(params));
            bar.setBackgroundColor(PLACEHOLDER_COLOR);
            return new ViewHolder(bar) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Every placeholder row looks the same, so there is nothing to bind.
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_COUNT;
        }
    }
}
