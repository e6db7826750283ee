/*
 * Asks the adapter for a header id at each position; adjacent positions with the same id form one
 * section. Each header view is created, bound, measured and laid out once per id, then cached and
 * reused both for item offsets (space above each section's first item) and for drawing over the
 * list. invalidateHeaders must be called after the data changes, or the stale cached views keep
 * being used.
 */
package com.jallenor.forum.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Section headers for a vertical RecyclerView: each item that starts a section gets its header
 * above it, and the header of the topmost section stays pinned at the top until the next one
 * pushes it away.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /** What the list's adapter tells the decoration: the section of each item and its header. */
    public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        /**
         * Adjacent positions with equal ids belong to the same section.
         */
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T holder, int position);
    }

    private final StickyHeaderAdapter adapter;
    /**
     * Built header holders, keyed by header id, cleared only by invalidateHeaders.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the built headers, after the list's data changed. */
    public void invalidateHeaders() {
        headers.clear();
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            // Binds with the position that first asks for this id. Later positions of the same
            // section reuse that binding.
            adapter.onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            // Width is the list's width minus its horizontal padding (for a MATCH_PARENT or
            // missing width) and height wraps the content. The layout at 0,0 makes getHeight valid
            // before the first draw.
            view.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams() == null ? ViewGroup.LayoutParams.MATCH_PARENT : view.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(height, 0, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    private boolean startsSection(int position) {
        // The first item always starts a section.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item that starts a section gets a top offset equal to its header's height. An item
        // with NO_POSITION, such as one being removed, gets none.
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.set(0, header(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        long drawnSection = Long.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long id = adapter.getHeaderId(position);
            // The first visible child always gets a header (the pinned one), even in the middle of
            // a section; other children only get one at a section start. A section drawn just
            // before is skipped.
            if (id == drawnSection || !(i == 0 || startsSection(position))) {
                continue;
            }
            drawnSection = id;
            View header = header(parent, position);
            // Clamping at 0 keeps the top section's header pinned while its first item scrolls
            // out.
            int top = Math.max(0, child.getTop() - header.getHeight());
            if (i == 0) {
                // The pinned header is pushed up by the next section's header.
                for (int j = 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsSection(nextPosition) && adapter.getHeaderId(nextPosition) != id) {
                        // Every header is drawn h above its item, so the pinned one must end by
                        // next.top - h. Example: h 50 and next item top 80 give a pinned top of
                        // -20, ending exactly where the next header starts at 30.
                        top = Math.min(top, next.getTop() - 2 * header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            // Shifted by the left padding, matching the width measured without that padding.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
