/*
 * Builds a horizontal row of action items, one per ShareFunctionBean, and runs the matching action
 * when an item is tapped. Each item's title is compared with the fixed labels 点赞, 收藏, 评论 and 举报,
 * both to set up its icon and to pick its click branch. Every branch that matches one of these
 * labels dismisses the dialog held by the first bean. The praised and collected flags, itemMap and
 * collectIcon are shared by setup, the click handlers, the server callbacks and
 * getArticleStatCount. Only the two constructors that take an Activity build the row.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.bean.ShareFunctionBean;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.PermissionUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.ReportActivity;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.bean.ArticalStatCountBean;
import com.jallenor.forum.newsdetail.model.CollectStore;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.smallVideo.model.SmallVideoModel;
import com.jallenor.forum.smallVideo.view.ArticleStatCallback;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 横向排列的分享功能列表，包含点赞、收藏、评论、举报等
 */
public class ShareFunctionHorizotalList extends LinearLayout implements ArticleStatCallback {


    private Context context;

    /**
     * Map of whichever praise or collect bean came last in the list. togglePraise and
     * toggleCollect read fileID, title and pic1 from it, so when both items are present the later
     * one supplies the article.
     */
    private HashMap<String, String> itemMap;

    /**
     * praised is read from PraiseStore once during setup. collected is also changed by
     * toggleCollect and by getArticleStatCount.
     */
    private boolean praised;
    private boolean collected;

    private LinearLayout itemHomeLayout, contextLayout;
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private List<ShareFunctionBean> shareFunctions;
    private int bannerMode = 1;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Tint for praised and collected icons, chosen in initViews.
     */
    int themeColor;
    /**
     * Built with this view as its ArticleStatCallback, so article stats it loads can be delivered
     * to getArticleStatCount.
     */
    SmallVideoModel collectHelper;
    /**
     * Icon of the collect item, kept so getArticleStatCount can repaint it. It stays null when the
     * list has no 收藏 item.
     */
    CircleImageView collectIcon;
    private Activity activity;
    int commentIndex = -1;//-1 时评论跳转文章详情，否则跳转小视频列表

    private String targetType = "";//举报目标类型
    private String columnId = "0";//自定义栏目id，默认传0

    /**
     * Without a commentIndex argument the value stays -1, so a comment tap opens the article
     * detail page.
     */
    public ShareFunctionHorizotalList(Activity activity,Context context, List<ShareFunctionBean> shareFunctions) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareFunctions = shareFunctions;
        initViews();
    }

    public ShareFunctionHorizotalList(Activity activity,Context context, List<ShareFunctionBean> shareFunctions, int commentIndex) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareFunctions = shareFunctions;
        this.commentIndex = commentIndex;
        initViews();
    }

    /**
     * The inflation constructors do not call initViews. The row stays empty, and fields such as
     * itemMap and collectIcon stay null.
     */
    public ShareFunctionHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        collectHelper = new SmallVideoModel(this);

        View homeView = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        itemHomeLayout = (LinearLayout) homeView.findViewById(R.id.video_share_item_home_lay);
        contextLayout = (LinearLayout) homeView.findViewById(R.id.video_share_context_lay);

        // themeGray 1 gives the grey resource colour, 0 gives the colour string from ThemeData,
        // and any other value gives the configured overall theme colour. Color.parseColor throws
        // IllegalArgumentException if the chosen string is not a valid colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        if (ReaderApplication.getInstace().isDarkMode) {
            setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            contextLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        // homeView was inflated without a parent, so it is attached here before items are added to
        // its contextLayout.
        addView(homeView);
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        //创建view
        if (shareFunctions != null && shareFunctions.size() > 0) {

            for (int i0 = 0; i0 < shareFunctions.size(); i0++) {

                View itemView = View.inflate(context, R.layout.video_list_share_col_item, null);
                contextLayout.addView(itemView);
                // i is an effectively final copy of i0 for each pass, which the click listener
                // below needs in order to capture it.
                int i = i0;
                CircleImageView itemIcon = (CircleImageView) itemView.findViewById(R.id.share_col_item_iv);
                TextView itemText = (TextView) itemView.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = (LinearLayout) itemView.findViewById(R.id.share_col_item_lay);
                LinearLayout shareItemHomeLay = (LinearLayout) itemView.findViewById(R.id.shape_col_item_home_lay);
                if (ReaderApplication.getInstace().isDarkMode) {
                    itemText.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                }
                if (!StringUtils.isEmpty(shareFunctions.get(i).shareFunctioTitle)) {
                    itemText.setText(shareFunctions.get(i).shareFunctioTitle);
                } else {
                    itemText.setText("");
                }
                itemIcon.setImageResource(shareFunctions.get(i).shareFunctioImg);

                // For the praise item the else branch of the following check also runs. Its image
                // therefore ends up as shareFunctioImg rather than the drawable set by
                // setPraiseIcon.
                if (shareFunctions.get(i).shareFunctioTitle.equals("点赞")) {
                    itemMap = shareFunctions.get(i).getItemMap();
                    praised = PraiseStore.getInstance().isPraised(String.valueOf(itemMap.get("fileID")));
                    setPraiseIcon(praised, itemIcon);
                } else {
                    itemIcon.setImageResource(shareFunctions.get(i).shareFunctioImg);
                }
                if (shareFunctions.get(i).shareFunctioTitle.equals("收藏")) {
                    itemMap = shareFunctions.get(i).getItemMap();
                    String aid = String.valueOf(itemMap.get("fileID"));
                    collected = CollectStore.getInstance().isCollected(aid);
                    collectIcon = itemIcon;
                    // The CollectStore value is only the local first guess. The stat request lets
                    // getArticleStatCount replace it with the server's isCollect when an account
                    // is cached, and then paint the icon.
                    collectHelper.loadArticleStatCount(context, false, aid, false);
                } else {
                    itemIcon.setImageResource(shareFunctions.get(i).shareFunctioImg);
                }
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Titles are matched exactly, so a bean with any other title gets no
                        // action. The dialog of bean 0 must be non-null for every handled branch.
                        switch (shareFunctions.get(i).shareFunctioTitle) {
                            case "收藏":
                                if (AppConfig.isLogin) {
                                    toggleCollect(!collected, itemIcon);
                                } else {
                                    // When not logged in no collect is sent; only a LoginDialog is
                                    // created.
                                    LoginDialog login = new LoginDialog(activity, getContext(), null);
                                }
                                shareFunctions.get(0).getDialog().dismiss();
                                break;
                            case "评论":
                                // Only -1 versus any other value matters; the index itself is not
                                // passed on.
                                if (commentIndex == -1) {
                                    shareFunctions.get(0).getDialog().dismiss();
                                    //文章详情评论
                                    HashMap<String, String> map = shareFunctions.get(i).getItemMap();
                                    ColumnNavigator.openNewsDetail(context, map, null);

                                } else {
                                    shareFunctions.get(0).getDialog().dismiss();
                                    //小视频评论，跳转小视频列表播放页
                                    HashMap<String, String> map = shareFunctions.get(i).getItemMap();
                                    Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The player gets a one-element list holding just this
                                    // article, so currentPostion is 0.
                                    ArrayList<HashMap<String, String>> dataMapList = new ArrayList<>();
                                    dataMapList.add(map);
                                    bundle.putSerializable("dataMapList", dataMapList);
                                    bundle.putInt("currentPostion", 0);
                                    bundle.putString("aid", map.get("fileID"));
                                    bundle.putString("columnID", map.get("columnID"));
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                                break;
                            case "点赞":
                                // praised comes only from PraiseStore at setup. When it was
                                // already true, togglePraise(false) just shows the had_prise
                                // toast.
                                togglePraise(!praised, itemIcon);
                                shareFunctions.get(0).getDialog().dismiss();
                                break;

                            case "举报":
                                shareFunctions.get(0).getDialog().dismiss();
                                HashMap<String, String> map = shareFunctions.get(i).getItemMap();
                                String targetID = String.valueOf(map.get("fileID"));

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // target is sent as the fixed string 2. targetType and columnID
                                // come from the setters below and default to an empty string and
                                // 0.
                                bundle.putString("target", "2");
                                bundle.putString("targetID", targetID);
                                bundle.putString("targetType", targetType);
                                bundle.putString("columnID", columnId);
                                bundle.putString("reportTitle", map.get("title"));

                                intent.putExtras(bundle);
                                intent.setClass(context, ReportActivity.class);
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null when no login text is cached or the text is blank. Otherwise the cached text is
     * parsed by Account.objectFromData.
     */
    public Account getAccountInfo() {
        String text = cacheManager.getAsString("login");
        Account account = null;
        if (text != null && !text.trim().equals("")) {
            account = Account.objectFromData(text);
        }
        return account;
    }


    /**
     * 收藏操作 取消、收藏
     *
     */
    public void toggleCollect(boolean isCollect, CircleImageView collectIcon) {
        // collected changes before the server replies. A collect only repaints the icon and toasts
        // in onSuccess, using the response's success flag; onFail resets collected and toasts. An
        // uncollect sends without a callback and updates the icon and toast at once.
        if (isCollect) {
            //收藏
            collected = true;
            PraiseModel.getInstance().postEvent(String.valueOf(itemMap.get("fileID")), "0", "6", "0", new ResponseCallback<EventResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse response) {
                    boolean suc = response.isSuccess();
                    collected = suc;
                    setCollectIcon(suc, collectIcon);
                    ToastUtils.show(suc ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onFail(EventResponse response) {
                    collected = false;
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }
            });
            // The collect is reported to analytics as soon as the request is sent, before its
            // result is known.
            AnalyticsReporter.getInstance().reportCollect(String.valueOf(itemMap.get("title")), "新闻","", String.valueOf(itemMap.get("fileID")));
        } else {
            collected = false;
            PraiseModel.getInstance().postEvent(String.valueOf(itemMap.get("fileID")), "0", "7", "0", null);
            setCollectIcon(false, collectIcon);
            ToastUtils.show(getResources().getString(R.string.collect_cancle));
        }

    }


    /**
     * Every path needs the storage permissions first; without them nothing is posted, and a
     * permission request with code 126 is made instead. With them, isPraise false only shows the
     * had_prise toast. isPraise true posts the praise event, whose success saves aid in
     * PraiseStore and posts a PraiseEvent on the default EventBus; a failed call does nothing.
     */
    public void togglePraise(boolean isPraise, CircleImageView praiseIcon) {
        final String aid = ((String.valueOf(itemMap.get("fileID"))));
        if (PermissionUtils.hasPermissions(context, AppPaths.getStoragePermissions())) {
            if (isPraise) {
                //点赞
                PraiseModel.getInstance().postEvent(aid + "", "0", "2", "0", new ResponseCallback<EventResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        if (response.isSuccess()) {
                            //添加到已点赞列表
                            PraiseStore.getInstance().savePraise(getContext(), aid + "");
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            EventMessages.PraiseEvent pEvent = new EventMessages.PraiseEvent(true, aid);
                            EventBus.getDefault().post(pEvent);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.prise_failed));
                        }
                    }

                    @Override
                    public void onFail(EventResponse response) {
                    }
                });
                // Optional news analytics, switched on by config. uid is empty unless the user is
                // logged in with a cached account. For aid 123 the item URL is the server base URL
                // followed by /news_detail?newsid=123_xgrb.
                if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics){
                    Account accountInfo = getAccountInfo();
                    String uid = (AppConfig.isLogin && accountInfo != null) ? String.valueOf(accountInfo.getUid()) : "";
                    String itemUrl = ServerConfig.getInstance().getBaseUrl()+"/news_detail?newsid="+aid+"_xgrb";
                    NewsAnalytics analytics = NewsAnalytics.getInstance(getContext());
                    analytics.recordPraise(uid,"","","",aid,StringUtils.isEmpty(itemUrl)?"":itemUrl,
                            ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                    analytics.send();
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }
        } else {
            // Passes the current collect state and article fields to the hosting BaseActivity
            // before asking for permission. A plain Activity gets only the request.
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).setVideoListCollectParm(collected, itemMap.get("pic1"), String.valueOf(itemMap.get("fileID")), itemMap.get("title"));
            }
            // The prompt is storage_1 when isAuthorityDenied is set. Otherwise it is the
            // storage_denied format with a fixed name put into its placeholder.
            PermissionUtils.requestPermissions(activity, ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage_1) : String.format(context.getResources().getString(R.string.storage_denied), "示例资讯"), 126, AppPaths.getStoragePermissions());
        }

    }

    /**
     * 设置收藏图标，已收藏时着主题色
     */
    public void setCollectIcon(boolean isCollect, CircleImageView collectIcon) {
        collectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.share_wechat_cicle_icon));
        // The drawable is replaced on every call; the tint is applied when true and cleared otherwise.
        if (isCollect) {
            collectIcon.setColorFilter(themeColor);
        } else {
            collectIcon.clearColorFilter();
        }

    }

    /**
     * 设置点赞图标，已点赞时着主题色
     */
    public void setPraiseIcon(boolean isPraise, CircleImageView praiseIcon) {
        // Unlike setCollectIcon, this adds the tint only for true and never clears it, so a false
        // call keeps any earlier filter.
        praiseIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_praise));
        if (isPraise) {
            praiseIcon.setColorFilter(themeColor);
        }
    }


    /**
     * Read when the report item is tapped, so it must be set before then.
     */
    public void setCustomReportTargetType(String str) {
        targetType = str;
    }

    /**
     * Stays 0 when never set, and like targetType it is read at tap time.
     */
    public void setCustomReportColumnID(String str) {
        columnId = str;
    }

    /**
     * Required by ArticleStatCallback; article data is not used here.
     */
    @Override
    public void getArticle(HashMap<String, String> map, String item, boolean isForced) {
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean bean, String item, boolean isForced) {
        // Without a cached account the server's isCollect is ignored, and collected keeps the
        // CollectStore value. isCollect 1 means collected and any other value means not.
        // collectIcon must be non-null here, so this callback needs a 收藏 item to have been set up.
        if (getAccountInfo() != null) {
            this.collected = bean.getIsCollect() == 1;
        }
        setCollectIcon(collected, collectIcon);
    }
}
