/*
 * Reserves space in getItemOffsets and paints the drawable into that space in onDraw. Both use the
 * same last-item and orientation checks, so offsets and drawing match. Horizontal is detected only
 * for a LinearLayoutManager; any other layout manager is treated as vertical. A null divider from
 * either constructor turns the decoration off, with no offsets and nothing drawn.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable between the items of a RecyclerView: a line of the drawable's height
 * below each item of a vertical list, or a gap of its width after each item of a horizontal one.
 * The last item gets none. Without a drawable the theme's list divider is used.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerDecoration(Context context) {
        // Reads the theme's listDivider attribute; the TypedArray is recycled right away because
        // such arrays are pooled.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerDecoration(Context context, Drawable divider) {
        // The given drawable may be null, which disables the decoration.
        this.divider = divider;
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A missing adapter counts as "last", so no gap is reserved. A view no longer in the
        // adapter has position -1, which matches only when the adapter is empty.
        return adapter == null || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isHorizontal(parent)) {
            // A drawable without an intrinsic size reports -1, which is clamped to 0 so no
            // negative offset is set.
            outRect.set(0, 0, Math.max(divider.getIntrinsicWidth(), 0), 0);
        } else {
            outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 0));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // Starts past the child's right margin, inside the gap reserved by getItemOffsets,
                // and spans the child's height.
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, child.getTop(), left + Math.max(divider.getIntrinsicWidth(), 0), child.getBottom());
            } else {
                // Starts below the child's bottom margin, inside the reserved gap, and spans the
                // child's width.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + Math.max(divider.getIntrinsicHeight(), 0));
            }
            divider.draw(c);
        }
    }
}
