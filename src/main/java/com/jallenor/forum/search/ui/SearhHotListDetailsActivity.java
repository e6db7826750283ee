/*
 * Shows one ranking list in a single RecyclerView, picked by the integer "hotOrTopicDetails"
 * argument: hot words, audio articles (3) or topics. handleArguments must run before initView,
 * because it fills the mode and exactly one of the three lists that initView hands to an adapter.
 * Picking a hot word returns it at once as a "keyword" result. Tapping an audio item opens that
 * article through searchHintDetail and remembers its title, which the back button and back key
 * later return as the result. No item listener is set on the topic adapter.
 */
package com.jallenor.forum.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.search.adapter.AudioRankAdapter;
import com.jallenor.forum.search.adapter.HotWordAdapter;
import com.jallenor.forum.search.bean.SearchHotBean;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

public class SearhHotListDetailsActivity extends BaseActivity {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.header_bg)
    ImageView header_bg;
    @BindView(R.id.center_bg)
    ImageView center_bg;
    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.back)
    ImageView back;


    /**
     * Read from "hotOrTopicDetails" with a default of 0, so a missing key or a failed argument
     * read falls back to the hot-word mode.
     */
    private int hotOrTopicType = 0;// 0：热搜词，3：音频，其他：话题
    /**
     * Only the list that matches hotOrTopicType is filled; the other two stay null.
     */
    private ArrayList<SearchHotBean.WordListBean> wordList;
    private ArrayList<SearchHotBean.TopicListBean> topicList;
    private ArrayList<AudioArticleBean> audioList;

    private HotWordAdapter hotAdapter;
    private AudioRankAdapter audioAdapter;

    /**
     * Title of the last audio item opened; when it is not empty, back returns it to the caller as
     * "keyword".
     */
    private String keyword;
    private String titleText;
    /**
     * Application context cast to ThemeData; its gray flags drive the hot-word and topic adapters
     * and the header images.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.search_hot_list_details_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getToolbarTitleText() {
        return titleText;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // A failure here, such as a null bundle, is only printed, so the mode stays 0 and all
        // lists stay null.
        try {
            hotOrTopicType = arguments.getInt("hotOrTopicDetails", 0);
            titleText = arguments.getString("title");
            if (hotOrTopicType == 0) {// 热搜趋势
                wordList = (ArrayList<SearchHotBean.WordListBean>) arguments.getSerializable("list");
            } else if (hotOrTopicType == 3) {
                audioList = (ArrayList<AudioArticleBean>) arguments.getSerializable("list");
            } else {
                topicList = (ArrayList<SearchHotBean.TopicListBean>) arguments.getSerializable("list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        ScreenUtils.initScreen(this);
        // The layout's back row is hidden; navigation goes through the separately bound back image
        // instead.
        this.toorbar_back_lay.setVisibility(View.GONE);

        if (hotOrTopicType != 3) {
            // Non-audio lists get a negative top padding that pulls them up 15dp in light mode
            // (0dp in dark) and 10dp of bottom padding; the audio list keeps the layout's padding.
            hot_recyclerview.setPadding(0, -DensityUtils.dp2px(context, readApp.isDarkMode ? 0f : 15f), 0, DensityUtils.dp2px(context, 10f));
        }

        hot_recyclerview.setVisibility(View.VISIBLE);
        hot_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        if (hotOrTopicType == 3) {
            // The gray flag here comes from readApp, while the other branches read themeData.
            audioAdapter = new AudioRankAdapter(audioList, context, readApp.isOneKeyGray, true);

            hot_recyclerview.setAdapter(audioAdapter);
            audioAdapter.setOnItemClickListener(new AudioRankAdapter.OnAudioItemClickListener() {
                @Override
                public void onItemClick(int position, AudioArticleBean audioBean, boolean isTopic) {

                    searchHintDetail("", audioBean);

                    // Stored after the article is opened, so pressing back on return hands this
                    // title to the caller.
                    keyword = audioBean.getTitle();
                }
            });

            this.header_bg.setImageDrawable(getResources().getDrawable(R.drawable.search_ranking_article_bg));
            this.center_bg.setVisibility(View.GONE);
            // Only the audio mode tints the back arrow white; the other modes keep its default
            // color.
            this.back.setColorFilter(Color.WHITE);
        } else {

            if (hotOrTopicType == 0) {// 热搜趋势
                // Hot-word mode derives its gray flag from themeGray == 1, unlike the topic
                // adapter and the images, which use isOneKeyGray.
                hotAdapter = new HotWordAdapter(wordList, this, true, (themeData.themeGray == 1));
                hotAdapter.setOnItemClickListener(new HotWordAdapter.OnWordItemClickListener() {
                    @Override
                    public void onItemClick(int position, SearchHotBean.WordListBean audioBean, boolean isTopic) {

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", audioBean.getTitle());
                        intent.putExtras(bundle);
                        // Picking a word ends the screen at once with RESULT_OK and the word as
                        // "keyword"; no article is opened.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                this.center_bg.setImageDrawable(getResources().getDrawable(R.drawable.search_ranking_topic_bg));
                // Topic mode uses the three-argument constructor and sets no item listener.
                hotAdapter = new HotWordAdapter(topicList, this, themeData.isOneKeyGray);
            }

            hot_recyclerview.setAdapter(hotAdapter);
        }

        // Gray filtering applies to both images in every mode, including center_bg, which the
        // audio mode has hidden.
        if (themeData.isOneKeyGray) {
            GrayUtils.applyGray(this.header_bg);
            GrayUtils.applyGray(this.center_bg);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored keyword the activity finishes without setting a result here.
                if (!StringUtils.isEmpty(keyword)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This checks the event's own key code, and BACK is always consumed. With a keyword it
        // goes through the back image's click handler so the result gets set; otherwise normal
        // back handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!StringUtils.isEmpty(keyword)) back.performClick();
            else this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Builds the argument bundle for one audio article and passes it to initLinkTyIntent.
     */
    public void searchHintDetail(String s, AudioArticleBean reportBean) {
        String ty, id, aid, ti, link, invitecode;
        Bundle bundle = new Bundle();
        // Article type as text: articleType 221 becomes "221", which the string comparisons below
        // match.
        ty = reportBean.getArticleType() + "";

        // Types "220" and "221" each add their own extra fields; other types add none.
        if ("220".equalsIgnoreCase(ty)) {
            bundle.putString("colLifeBg", "");
            bundle.putString("countClick", reportBean.getCountClick() + "");
            bundle.putString("description", reportBean.getPraiseDescription());
            bundle.putString("total", reportBean.getTotal());
        } else if ("221".equalsIgnoreCase(ty)) {
            bundle.putString("pic", reportBean.getPic1());//背景图片地址
            bundle.putString("editor", reportBean.getEditor());//作者
            bundle.putString("reporter", reportBean.getReporter());//记者
            bundle.putString("audioTime", reportBean.getAudioTime());//声音时长
        }
        // Both ids default to the file id. For example, type 3 with linkID 7 and fileID 12 gives
        // id "7" and aid "12", while type 20 gives "7" for both.
        id = reportBean.getFileID() + "";
        aid = reportBean.getFileID() + "";

        // 根据 articleType 决定 id 与 aid 取 fileId 还是 linkId
        if ("3".equals(ty)) {
            id = reportBean.getLinkID() + "";
            aid = reportBean.getFileID() + "";
        } else if ("6".equals(ty)) {
            id = reportBean.getLinkID() + "";
            aid = reportBean.getFileID() + "";
        } else if ("20".equals(ty)) {
            id = reportBean.getLinkID() + "";
            aid = reportBean.getLinkID() + "";
        }
        // link and inviteCode are always sent as empty strings, and topicDetailType is fixed to
        // "1".
        link = "";
        ti = reportBean.getTitle();
        invitecode = "";
        bundle.putString("id", id);
        bundle.putString("aid", aid);
        bundle.putString("ty", ty);
        bundle.putString("ti", ti);
        bundle.putString("link", link);
        bundle.putString("inviteCode", invitecode);
        bundle.putString("topicDetailType", "1");

        initLinkTyIntent(bundle);
    }

}
