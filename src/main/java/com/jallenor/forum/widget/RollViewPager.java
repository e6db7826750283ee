package com.jallenor.forum.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager of the lists: a ViewPager whose swiping can be turned off. {@link RollPagerView}
 * holds one, keeps a width:height ratio, plays the pages on a timer and loops them; a
 * {@link RollPagerAdapter} supplies the pages.
 */
public class RollViewPager extends ViewPager {

    private boolean slidable = true;

    public RollViewPager(Context context) {
        super(context);
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setSlidable(boolean slidable) {
        this.slidable = slidable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slidable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slidable && super.onTouchEvent(ev);
    }

    /**
     * The pages of a {@link RollPagerView}. Looping pagers show the pages round and round (the
     * pager's positions run far past the count; listeners take them modulo the count).
     */
    public abstract static class RollPagerAdapter {

        private final RollPagerView rollPagerView;

        public RollPagerAdapter(RollPagerView rollPagerView) {
            this.rollPagerView = rollPagerView;
        }

        /** The number of real pages. */
        public abstract int getCount();

        /** The view of the real page at position. */
        public abstract View getView(ViewGroup container, int position);

        /** Whether the pages loop (default true). */
        protected boolean isLoopEnabled() {
            return true;
        }

        public void notifyDataSetChanged() {
            rollPagerView.refresh();
        }
    }

    /** A frame holding the banner pager: ratio, auto play and looping. */
    public static class RollPagerView extends FrameLayout {

        /** Pages a looping pager offers on each side of its start. */
        private static final int LOOP_ROUNDS = 1000;

        private final RollViewPager viewPager;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private RollPagerAdapter adapter;
        private double ratio;
        private int playDelay;
        private boolean slide = true;

        private final Runnable playNext = new Runnable() {
            @Override
            public void run() {
                PagerAdapter inner = viewPager.getAdapter();
                if (inner != null && inner.getCount() > 1 && canPlay()) {
                    int next = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(next < inner.getCount() ? next : 0, next < inner.getCount());
                }
                schedule();
            }
        };

        public RollPagerView(Context context) {
            this(context, null);
        }

        public RollPagerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            viewPager = new RollViewPager(context);
            viewPager.setId(View.generateViewId());
            addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        /** Width : height of the banner; 0 or less keeps the layout's own height. */
        public void setRatio(double ratio) {
            this.ratio = ratio;
            requestLayout();
        }

        /** Milliseconds each page stays while playing; 0 stops playing. */
        public void setPlayDelay(int delay) {
            this.playDelay = delay;
            schedule();
        }

        /** Whether the pages can be swiped and played (false for a single page). */
        public void setSlide(boolean slide) {
            this.slide = slide;
            viewPager.setSlidable(slide);
            schedule();
        }

        public void setAdapter(RollPagerAdapter adapter) {
            this.adapter = adapter;
            refresh();
        }

        private boolean canPlay() {
            return slide && playDelay > 0 && adapter != null && adapter.getCount() > 1;
        }

        private void schedule() {
            handler.removeCallbacks(playNext);
            if (canPlay() && isAttachedToWindow()) {
                handler.postDelayed(playNext, playDelay);
            }
        }

        void refresh() {
            final RollPagerAdapter source = adapter;
            if (source == null) {
                viewPager.setAdapter(null);
                return;
            }
            final boolean loop = source.isLoopEnabled() && source.getCount() > 1;
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    int count = source.getCount();
                    return loop ? count * LOOP_ROUNDS * 2 : count;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    View view = source.getView(container, position % source.getCount());
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return POSITION_NONE;
                }
            });
            if (loop) {
                viewPager.setCurrentItem(source.getCount() * LOOP_ROUNDS, false);
            }
            schedule();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (ratio > 0 && width > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            schedule();
        }

        @Override
        protected void onDetachedFromWindow() {
            handler.removeCallbacks(playNext);
            super.onDetachedFromWindow();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(playNext);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                schedule();
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
