package com.jallenor.forum.home.ui.newsFragments;

import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.core.view.AudioPlayerView;
import com.jallenor.forum.core.view.HomeEventListener;
import com.jallenor.forum.newsdetail.listener.NewsDetailCallback;
import com.jallenor.forum.widget.ViewPagerSlide;

import java.lang.ref.WeakReference;

public class NewsViewPagerFragment extends BaseFragment2 implements AudioPlayerView, ViewPager.i_2, AboveColumnAdapter.ColumnChangeListener, HomeEventListener, NewsDetailCallback {

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    private int currentPosition = 0;
    private boolean isDataLoaded = false;

    // 消息Handler防止内存泄漏
    private class RefreshHandler extends Handler {
        private WeakReference<NewsViewPagerFragment> ownerRef;

        RefreshHandler(NewsViewPagerFragment owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stop when the fragment has been collected or detached, so a message delivered after
            // teardown never touches the pager or child fragments.
            if (ownerRef.get() == null || ownerRef.get().isDetached()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Only while data is not loaded yet: re-select the page already shown.
                    if (!isDataLoaded){
                        vpNews.setCurrentItem(vpNews.getCurrentItem());
                    }
                    break;
                case 2:
                    Fragment fragment = getCurrentFragment();
                    if(fragment!=null&&fragment instanceof NewsColumnListFragment){
                        // Refresh only a list page that is attached and on screen; anything else
                        // ignores message 2.
                        if(fragment.isAdded()&&fragment.isVisible()){
                            ((NewsColumnListFragment)fragment).refreshList();
                        }
                    }
                    break;
                case 3:
                    // Jump to the saved position without smooth scrolling.
                    vpNews.setCurrentItem(currentPosition,false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }
}
