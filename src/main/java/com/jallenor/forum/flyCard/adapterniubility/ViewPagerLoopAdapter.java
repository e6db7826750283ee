package com.jallenor.forum.flyCard.adapterniubility;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made from a data list, each from its own layout, with a dot indicator. With loop on, the
 * pager runs round: it offers many copies of the list and starts in the middle of them. Subclasses
 * bind pages and hear page changes (with the data position and whether the user drags).
 */
public abstract class ViewPagerLoopAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /** Copies of the list a looping pager offers. */
    private static final int LOOP_COPIES = 200;

    protected final ViewPager pager;
    protected final SimpleIndicatorView indicator;
    private final List<T> dataList = new ArrayList<>();
    private boolean loop = true;
    private boolean isDragging;
    /** The pages alive, by pager position. */
    private final SparseArray<LoopViewHolder> pages = new SparseArray<>();

    public ViewPagerLoopAdapter(ViewPager pager, SimpleIndicatorView indicator) {
        this.pager = pager;
        this.indicator = indicator;
        pager.addOnPageChangeListener(this);
    }

    public abstract void onBindView(LoopViewHolder viewHolder, int position, T data);

    public abstract int getItemLayoutId(int position, T data);

    public abstract void onRecycleView(LoopViewHolder viewHolder, int position, T data);

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public List<T> getData() {
        return dataList;
    }

    /** Shows the data set last: the pager starts over (in the middle when looping). */
    public void refresh() {
        notifyDataSetChanged();
        if (indicator != null) {
            indicator.setCount(dataList.size());
        }
        if (dataList.isEmpty()) {
            return;
        }
        final int first = loop ? (LOOP_COPIES / 2) * dataList.size() : 0;
        boolean reportedByPager = pager.getCurrentItem() != first;
        pager.setCurrentItem(first, false);
        if (reportedByPager) {
            return;
        }
        // The pager does not report the page it already stands on, so it is reported here.
        pager.post(new Runnable() {
            @Override
            public void run() {
                if (pager.getCurrentItem() == first) {
                    onPageSelected(first);
                }
            }
        });
    }

    /** The data position of a pager position. */
    public int getRealPosition(int position) {
        return dataList.isEmpty() ? 0 : position % dataList.size();
    }

    @Override
    public int getCount() {
        return loop && !dataList.isEmpty() ? dataList.size() * LOOP_COPIES : dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof LoopViewHolder && ((LoopViewHolder) object).itemView == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int real = getRealPosition(position);
        T data = dataList.get(real);
        View view = LayoutInflater.from(container.getContext()).inflate(getItemLayoutId(real, data), container, false);
        LoopViewHolder holder = new LoopViewHolder(view, real);
        container.addView(view);
        pages.put(position, holder);
        onBindView(holder, real, data);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        LoopViewHolder holder = (LoopViewHolder) object;
        container.removeView(holder.itemView);
        pages.remove(position);
        if (holder.position < dataList.size()) {
            onRecycleView(holder, holder.position, dataList.get(holder.position));
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /** The page at realPosition was selected; the indicator follows. */
    public void onPageSelected(LoopViewHolder viewHolder, int realPosition, T data) {
        if (indicator != null) {
            indicator.setCurrentPosition(realPosition);
        }
    }

    /** As onPageScrolled, and whether the user drags the pager. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, boolean isDragging) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset, positionOffsetPixels, isDragging);
    }

    @Override
    public final void onPageSelected(int position) {
        if (dataList.isEmpty()) {
            return;
        }
        int real = getRealPosition(position);
        LoopViewHolder holder = pages.get(position);
        onPageSelected(holder != null ? holder : new LoopViewHolder(null, real), real, dataList.get(real));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            isDragging = false;
        }
    }
}
