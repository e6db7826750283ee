// Stand-in for com.lancewu.graceviewpager.GracePagerAdapter (GraceViewPager), which no registry serves.
// A PagerAdapter over a list: makes each page with instantiateItemView, binds it with bindItemView, and on
// notifyDataSetChanged binds the pages already made again (refresh = true).
package com.lancewu.graceviewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class GracePagerAdapter<T> extends PagerAdapter {
    private final List<T> data;
    private final SparseArray<View> pages = new SparseArray<View>();

    public GracePagerAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract View instantiateItemView(ViewGroup container, T item, int position);

    protected abstract void bindItemView(View itemView, T item, int position, boolean refresh);

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = instantiateItemView(container, data.get(position), position);
        bindItemView(view, data.get(position), position, false);
        container.addView(view);
        pages.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (pages.get(position) == object) {
            pages.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pages.indexOfValue((View) object);
        if (index < 0 || pages.keyAt(index) >= getCount()) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < pages.size(); i++) {
            int position = pages.keyAt(i);
            if (position < getCount()) {
                bindItemView(pages.valueAt(i), data.get(position), position, true);
            }
        }
        super.notifyDataSetChanged();
    }
}
