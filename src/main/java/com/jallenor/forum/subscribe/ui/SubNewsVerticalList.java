/*
 * Renders at most the first three articles of a list as stacked ranking rows in a vertical
 * LinearLayout. Each row shows a rank number, a shortened column name, the column icon, the title,
 * a formatted heat count and one picture. setData stores the activity, context and list and
 * rebuilds all rows at once. It must be called before anything appears, because the XML
 * constructors inflate nothing and mContext stays null until then. Each row follows app-wide
 * switches: older layout, gray theme, Wi-Fi image loading and left-or-right picture placement.
 * Tapping the icon or name opens the column; tapping the row goes to a registered callback or,
 * without one, opens the article.
 */
package com.jallenor.forum.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

import java.util.HashMap;
import java.util.List;

public class SubNewsVerticalList extends LinearLayout {
    /**
     * Used to inflate rows and load resources; null until setData runs.
     */
    private Context mContext;
    private String mColumnTitle;
    /**
     * The application context is cast to ThemeData so that themeGray and isWiFi can be read on
     * every rebuild.
     */
    private ThemeData mTheme = (ThemeData) ReaderApplication.applicationContext;
    private int mDialogColor;
    private Activity mActivity;
    /**
     * Shared cache that getAccountInfo reads the stored login JSON from.
     */
    private CacheManager mCacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private SubNewsItemClickCallBack mItemClickCallBack;
    /**
     * Held by reference from setData and read by index on each rebuild.
     */
    private List<AudioArticleBean> mArticles;

    /**
     * Lets a host take over row clicks; it receives the article already converted by
     * MapUtils.articleToMap.
     */
    public interface SubNewsItemClickCallBack {
        void onItemClick(HashMap<String, String> objectMap);
    }

    public SubNewsVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubNewsVerticalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds from scratch: existing children are removed first, so repeated setData calls
     * replace the rows instead of appending to them. A null or empty list leaves the view with no
     * children.
     */
    private void refreshRankingItems() {
        setOrientation(LinearLayout.VERTICAL);
        mDialogColor = ReaderApplication.getInstace().dialogColor;
        setOrientation(LinearLayout.VERTICAL);
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (mArticles != null && mArticles.size() > 0) {
            //截取3个数据
            int mSize = 3;
            // With five articles mSize stays 3 and only indexes 0 to 2 are drawn; with two
            // articles mSize becomes 2.
            if (mArticles.size() <= 3) {
                mSize = mArticles.size();
            }
            for (int i = 0; i < mSize; i++) {
                AudioArticleBean article = mArticles.get(i);
                final int position = i;
                View mainView = null;
                //老的样式，新的样式
                if (ReaderApplication.getInstace().olderVersion) {
                    // Both row layouts must define every id looked up below, since each result is
                    // cast and used directly.
                    mainView = View.inflate(mContext, R.layout.sub_news_ranking_item_layout_older, null);
                } else {
                    mainView = View.inflate(mContext, R.layout.sub_news_ranking_item_layout, null);
                }
                final View currentView = mainView;
                // These casts expect the custom widget classes, so swapping one in the XML for a
                // plain TextView throws ClassCastException here.
                TextView lvNumber = (TypefaceTextView) mainView.findViewById(R.id.lv_number);
                TextView name = (TypefaceTextView) mainView.findViewById(R.id.name);
                final CircleImageView headerImg = (CircleImageView) mainView.findViewById(R.id.header_img);
                final RoundImageView leftImg = (RoundImageView) mainView.findViewById(R.id.left_img);
                final RoundImageView rightImg = (RoundImageView) mainView.findViewById(R.id.right_img);
                TextView title = (TypefaceTextViewNoPadding) mainView.findViewById(R.id.title);
                TextView hotCount = (TypefaceTextView) mainView.findViewById(R.id.hot_count);
                RelativeLayout itemLayout = (RelativeLayout) mainView.findViewById(R.id.item_layout);
                ImageView fire_icon = (ImageView) mainView.findViewById(R.id.fire_icon);
                RatioFrameLayout layoutAdLeft = (RatioFrameLayout) mainView.findViewById(R.id.layoutAdRatioLeft);
                RatioFrameLayout layoutAdRight = (RatioFrameLayout) mainView.findViewById(R.id.layoutAdRatioRight);
                String columnName = article.getColumnName();
                // Names longer than six characters keep their first six plus "...", so a
                // nine-character name shows six characters and the ellipsis. getColumnName must
                // not return null.
                if (article.getColumnName().length() > 6) {
                    columnName = article.getColumnName().substring(0, 6) + "...";
                }
                name.setText(columnName);
                title.setText(article.getTitle());
                // getSubDegree is parsed as a float before formatting, so a non-numeric value
                // throws NumberFormatException while the row is built.
                hotCount.setText(StringUtils.formatCount(Float.valueOf(article.getSubDegree())) + "热度");
                // The label is "0" followed by index plus one, giving "01/", "02/" and "03/". The
                // fixed zero only fits because at most three rows are built.
                lvNumber.setText("0" + (i + 1) + "/");
                // Each of the three ranks has its own color, or the shared one_key_grey when
                // themeGray is 1.
                if (i == 0) {
                    lvNumber.setTextColor(mTheme.themeGray == 1 ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#F45E23"));
                } else if (i == 1) {
                    lvNumber.setTextColor(mTheme.themeGray == 1 ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#13B7F6"));
                } else if (i == 2) {
                    lvNumber.setTextColor(mTheme.themeGray == 1 ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#05AF61"));
                }
                //栏目图片
                headerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                leftImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rightImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mTheme.themeGray == 1) {
                    GrayUtils.applyGray(fire_icon);
                }
                // The column icon shows sub_normal_icon11 when the URL is empty or the device is
                // not on Wi-Fi. Only on Wi-Fi is the network image loaded, with the same drawable
                // as placeholder.
                if (!StringUtils.isEmpty(article.columnImgUrl)) {
                    if (!mTheme.isWiFi) {
                        headerImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    } else {
                        Glide.with(mContext).load(article.columnImgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(mContext.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(headerImg);
                    }
                } else {
                    headerImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.sub_normal_icon11));
                }
                // Gray is applied to the icon whichever of the three branches above set it.
                if (mTheme.themeGray == 1) {
                    GrayUtils.applyGray(headerImg);
                }
                //图片
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft)) {//左右
                    // A newListImageIsLeft of "0", in any case, shows the left frame. Any other
                    // value shows the right frame.
                    layoutAdLeft.setVisibility(View.VISIBLE);
                    layoutAdRight.setVisibility(View.GONE);
                    if (!mTheme.isWiFi) {//省流量图片
                        leftImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {
                        Glide.with(mContext).load(article.getPic1())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                                .error(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                                .into(leftImg);
                        // The grey filter is set only after a Glide load; the data-saving
                        // placeholder in the branch above gets none.
                        if (mTheme.themeGray == 1) {
                            leftImg.setColorFilter(mContext.getResources().getColor(R.color.one_key_grey));
                        }
                    }

                } else {
                    layoutAdLeft.setVisibility(View.GONE);
                    layoutAdRight.setVisibility(View.VISIBLE);
                    if (!mTheme.isWiFi) {//省流量图片
                        rightImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {//正常图片
                        Glide.with(mContext).load(article.getPic1())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                                .error(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                                .into(rightImg);
                        if (mTheme.themeGray == 1) {
                            rightImg.setColorFilter(mContext.getResources().getColor(R.color.one_key_grey));
                        }
                    }
                }
                // 头像点击事件
                headerImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickGuard.isDoubleClick screens out repeated taps before navigating;
                        // the column id is turned into a string by appending "".
                        if (!ClickGuard.isDoubleClick()) {
                            ColumnNavigator.openColumn(mActivity, mContext,
                                    article.getColumnID() + "", article.getColumnName(), "", headerImg, "");
                        }
                    }
                });
                // 名称点击事件
                name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isDoubleClick()) {
                            ColumnNavigator.openColumn(mActivity, mContext,
                                    article.getColumnID() + "", article.getColumnName(), "", headerImg, "");
                        }
                    }
                });
                // The handler is created per row and captures this row's article, so each row
                // opens its own item.
                itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isDoubleClick()) {
                            HashMap<String, String> objectMap = MapUtils.articleToMap(article);
                            // The callback is read at click time, so one registered after setData
                            // still applies to rows already built. Without it, the article opens
                            // directly from its file id, column id, share picture, content URL and
                            // version.
                            if (mItemClickCallBack != null) {
                                mItemClickCallBack.onItemClick(objectMap);
                            } else {
                                ColumnNavigator.openArticle(mContext, "title",
                                        article.getFileID() + "",
                                        article.getColumnID() + "",
                                        article.getSharePic(),
                                        article.getContentUrl(), article.getVersion() + "", false, 1, false);
                            }
                        }
                    }
                });
                // Because children were cleared first, position equals the current child count, so
                // rows stay in rank order.
                addView(currentView, position);
            }
        }
    }

    private void notifyDataChanged() {
    }

    /**
     * Stores all references and then rebuilds immediately. Since the rebuild inflates and adds
     * views, this must run on the UI thread.
     */
    public void setData(Activity activity, Context context, String columnTitle, List<AudioArticleBean> articles) {
        this.mContext = context;
        this.mActivity = activity;
        this.mColumnTitle = columnTitle;
        this.mArticles = articles;
        refreshRankingItems();
        notifyDataChanged();
    }

    /**
     * Parses the cached "login" string into an Account. Returns null when nothing is cached or the
     * string is blank after trimming.
     */
    public Account getAccountInfo() {
        Account account = null;
        String accountJson = mCacheManager.getAsString("login");
        if (accountJson != null && !accountJson.trim().equals("")) {
            account = Account.objectFromData(accountJson);
        }
        return account;
    }

    public void setSubNewsItemClickCallBack(SubNewsItemClickCallBack itemClickCallBack) {
        this.mItemClickCallBack = itemClickCallBack;
    }

}
