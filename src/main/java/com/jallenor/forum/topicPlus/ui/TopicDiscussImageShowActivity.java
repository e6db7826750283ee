/*
 * Shows a list of image addresses as full-screen pages you swipe through, one
 * TopicDiscussImageShowFragment per address, with a "current/total" counter. handleArguments reads
 * the list and the starting index. initData builds the fragments and hands them to
 * ImagePagerAdapter, and onPageSelected then keeps currentPosition and the counter in step with
 * each swipe. Leaving by the back key or the back button both go through finishWithResult, which
 * returns the address list to the caller.
 */
package com.jallenor.forum.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;

//图片浏览显示
public class TopicDiscussImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.fl_topic_discuss_imageshow_container)
    FrameLayout flTopicDiscussImageshowContainer;
    @BindView(R.id.vp_topic_discuss_imageshow)
    ViewPager vpTopicDiscussImageshow;
    @BindView(R.id.tv_topic_discuss_image_show_current)
    TextView tvTopicDiscussImageShowCurrent;
    @BindView(R.id.btn_back)
    ImageView btn_back;

    /**
     * Shared by reference with ImagePagerAdapter, so the pager serves exactly what buildFragments
     * puts in this list.
     */
    private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<TopicDiscussImageShowFragment>();
    private ImagePagerAdapter adapter;
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * Zero-based index of the visible page; the counter shows it plus one, so index 2 of 5 images
     * reads 3/5.
     */
    private int currentPosition=0;

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // getStringArrayList returns null for a missing key, and buildFragments then builds no
        // pages; a missing index falls back to 0.
        imageUrls = savedInstanceState.getStringArrayList("topic_discuss_images_list");
        currentPosition = savedInstanceState.getInt("current_image_positon");
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        buildFragments();
        setupAdapter();

        // Set here by hand because setupAdapter calls setCurrentItem before adding the page
        // listener, so onPageSelected does not fire for the starting page.
        tvTopicDiscussImageShowCurrent.setText((currentPosition + 1) + "/" + fragments.size());


        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();

            }
        });
    }

    //设置viewpager
    private void setupAdapter() {
        // buildFragments clears the list first, so running it again here still leaves one fragment
        // per address.
        buildFragments();
        adapter = new TopicDiscussImageShowActivity.ImagePagerAdapter(getSupportFragmentManager(), fragments);
        vpTopicDiscussImageshow.setAdapter(adapter);
        // Must come after setAdapter; ViewPager clamps an index past the last page to the last
        // one.
        vpTopicDiscussImageshow.setCurrentItem(currentPosition);
        vpTopicDiscussImageshow.addOnPageChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so leaving this way also returns the list through finishWithResult
        // instead of a plain finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves pages straight from the activity's fragment list, with the page position as the list
     * index.
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<>();

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        private ImagePagerAdapter(FragmentManager fm, ArrayList<TopicDiscussImageShowFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Empty body, so FragmentPagerAdapter does not detach a page that scrolls out of range and
         * every built fragment stays attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The list holds one fragment per address, so its size is the total number of images.
        tvTopicDiscussImageShowCurrent.setText((position + 1) + "/" + fragments.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    //构建图片浏览fragment
    private void buildFragments() {
        // Clearing first makes the method safe to repeat; a null or empty address list leaves zero
        // fragments.
        fragments.clear();
        if (imageUrls != null && imageUrls.size() > 0) {
            Iterator<String> iterator = imageUrls.iterator();
            while (iterator.hasNext()) {
                String imageUrl = iterator.next();
                TopicDiscussImageShowFragment imageFragment = new TopicDiscussImageShowFragment();
                Bundle mBundle = new Bundle();
                // The fragment reads this key back in readArguments to learn which image it shows.
                mBundle.putString("topic_discuss_image_url", imageUrl);
                imageFragment.setArguments(mBundle);
                fragments.add(imageFragment);
            }
        }
    }

    //finish
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the address list goes into the result bundle under
        // dataList, sent with result code 200.
        bundle.putSerializable("dataList", imageUrls);
        intent.putExtras(bundle);
        setResult(200, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicdiscuss_imageshow;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.ImageViewThemeDark;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "预览";
    }
}
