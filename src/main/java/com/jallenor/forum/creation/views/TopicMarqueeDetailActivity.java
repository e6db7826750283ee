/*
 * Shows a title and a block of text passed in the launch arguments. handleArguments reads "title"
 * and "content" into fields, and getToolbarTitleText hands the title to the base class for the
 * toolbar. initView writes the content into the Butter Knife-bound TextView, so it only shows text
 * once handleArguments has filled the content field. The remaining overrides pick the themes and
 * the layout, and leave the other base-class hooks empty.
 */
package com.jallenor.forum.creation.views;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;

public class TopicMarqueeDetailActivity extends BaseActivity {
    private String title;
    private String content;

    @BindView(R.id.textview)
    TextView textview;
    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_marquee_detail_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // With null arguments both fields stay null; a missing key gives an empty string instead.
        if (arguments != null) {
            title = arguments.getString("title", "");
            content = arguments.getString("content", "");
        }
    }

    @Override
    protected void initView() {
        applyStatusBarColor();
        // Empty content leaves whatever text the layout gives the TextView.
        if (!StringUtils.isEmpty(content)) {
            textview.setText(content + "");
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
