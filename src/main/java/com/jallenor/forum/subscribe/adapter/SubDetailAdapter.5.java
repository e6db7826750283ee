package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.reminder.ReminderBean;
import com.jallenor.forum.common.reminder.ReminderManager;
import com.jallenor.forum.common.reminder.ReminderNotifier;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int codeJ;
    private final int codeL;
    private final int codeM;
    private final int codeQ;
    private final int codeR;
    private final int codeS;
    private final int codeT;
    private final int codeU;

    private final int codeC;
    private final int codeD;
    private final int codeE;
    private final int codeF;
    private final int codeX;
    private Drawable customRatioDrawable = null;
    private Drawable defaultDrawable2 = null;
    private final int avatarPlaceholderRes;
    public CacheManager cacheManager;
    public int columnType;
    List<AudioArticleBean> audioArticles = new ArrayList<>();
    private final int cardRadius;
    private boolean hasMore;
    private String extras;
    private String currentTitle;
    private String currentUrl; //文章logo地址
    private ViewHolderBig bigViewHolder;
    private AliyunVodPlayerView vodPlayerView;
    private Column column;
    private Activity activity;
    private Context context;
    private String listType;
    private int lastClickPosition;
    private String dateField;
    private Drawable drawableThree = null;
    private Drawable drawableFour = null;
    private Drawable defaultBigDrawable = null;
    private String recKey;
    private String askDataKey;
    private ArrayList<HashMap<String, String>> rankingArticleMaps;
    private ArrayList<HashMap<String, String>> cachedArticleMaps;
    private ArrayList<HashMap<String, String>> filteredList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The older-style choice is made when a holder is inflated, so a later change of
        // olderVersion only reaches holders created afterwards.
        boolean loadOlderStyle = ReaderApplication.getInstace().olderVersion;
        // Types 1, 3 to 6 and 29 share the plain layout; 9 to 14 and 30 share the big layout.
        // Types 7 and 15 also yield ViewHolderBig, but from their own layouts.
        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false);
                return new ViewHolderNomal(v);
            }
            case 2: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image, parent, false);
                return new ViewHolderImageNomal(v);
            }
            case 7: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.item_sub_home_active_older : R.layout.item_sub_home_active, parent, false);
                return new ViewHolderBig(v);
            }
            case 8: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item, parent, false);
                return new ViewHolderAd(v);
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.item_sub_home_big_older : R.layout.item_sub_home_big, parent, false);
                return new ViewHolderBig(v);
            }
            case 15: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.news_list_active_item_older : R.layout.news_list_active_item, parent, false);
                return new ViewHolderBig(v);
            }
            case 16: {
                // Type 16 has no older-style layout and is inflated the same either way.
                View v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSubColumn(v);
            }
            case 27: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.sub_mark_ranking_layout_older : R.layout.sub_mark_ranking_layout, parent, false);
                return new ViewHolderSubMarkRanking(v);
            }
            case 28: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.sub_news_ranking_parent_layout_older : R.layout.sub_news_ranking_parent_layout, parent, false);
                return new ViewHolderSubNewsRanking(v);
            }
            case 31: {
                View v = LayoutInflater.from(context).inflate(loadOlderStyle ? R.layout.count_down_layout_older : R.layout.count_down_layout, parent, false);
                return new ViewHolderCountDown(v);
            }
            // Only the view types listed above get a holder; any other type ends here with null.
            default:
                // 其他类型不创建视图
                return null;
        }
    }

    /**
     * A null view is ignored. Otherwise bigViewHolder must already be bound. Its player container
     * is cleared first so it never holds more than this one player.
     */
    public void attachPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        if (aliyunVodPlayerView != null) {
            vodPlayerView = aliyunVodPlayerView;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(vodPlayerView);
        }
    }

    /**
     * The id is the adapter position, so ids shift whenever items are inserted or removed above.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null when nothing is cached under "login" or the cached text is blank.
     */
    public Account getLoginAccount() {
        String localUserInfo = cacheManager.getString("login");
        Account userInfo = null;
        if (localUserInfo != null && !localUserInfo.trim().equals(""))
            userInfo = Account.objectFromData(localUserInfo);
        return userInfo;
    }

    /**
     * Null until attachPlayerView receives a non-null view.
     */
    public AliyunVodPlayerView getPlayerView() {
        return vodPlayerView;
    }

    public int getPlayingPosition() {
        return lastClickPosition;
    }

    /**
     * A non-zero ratio wins over modelGroup. Group 1 and any unknown group share defaultDrawable2.
     * E.g. (0, 2) gives defaultBigDrawable, (1.5f, 2) gives customRatioDrawable, and (0, 7) gives
     * defaultDrawable2.
     */
    public Drawable pickDrawable(float ratio, int modelGroup) {
        Drawable result = null;
        if (ratio != 0) {
            result = customRatioDrawable;
        } else if (modelGroup == 2) {
            result = defaultBigDrawable;
        } else if (modelGroup == 1) {
            result = defaultDrawable2;
        } else if (modelGroup == 3) {
            result = drawableThree;
        } else if (modelGroup == 4) {
            result = drawableFour;
        } else {
            result = defaultDrawable2;
        }
        return result;
    }

    /**
     * Opens the detail screen matching the item's articleType and reports the click. The title
     * view may be null.
     */
    public class ArticleClickListener implements View.OnClickListener {
        HashMap<String, String> map;
        int position;
        TextView tvTitle;

        public ArticleClickListener(TextView tvTitle, HashMap<String, String> itemHashMap, int position) {
            this.tvTitle = tvTitle;
            this.map = itemHashMap;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // This runs before the column name is chosen below, which reads extras.
            setExtras(map);
            setLeadingCount(position);
            NewsViewPagerFragment.sRestoring = true;
            String tp = MapUtils.getString(map, "articleType");
            if (tvTitle != null) {
                //标题变灰
                tvTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String askData = map.get(askDataKey);
            // Without an articleType nothing opens and no click is reported, though the title is
            // still greyed.
            if (null != tp) {
                String columnName = "";
                if (!StringUtils.isEmpty(extras))
                    columnName = extras;
                else if (!StringUtils.isEmpty(column.getFullNodeName()))
                    columnName = column.getFullNodeName();

                // These keys are written into the item's own map, so they stay there for later
                // clicks and binds.
                map.put("columnFullColumn", columnName);
                map.put("logourl", currentUrl);
                if (!StringUtils.isBlank(listType))
                    map.put("isUserSubscribe", listType);
                // This check must stay ahead of the general "4" branch. A link whose askData is
                // non-empty and not the text "null" opens the ask screen; any other "4" falls
                // through to the link screen.
                if (tp.equalsIgnoreCase("4") && askData != null && !"null".equalsIgnoreCase(askData) && askData.length() > 0) {
                    ColumnNavigator.openAskDetail(context, map);
                } else if ("22".equalsIgnoreCase(tp)) {
                    //播客活动直接打开播客Activity
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bud = new Bundle();
                    bud.putBoolean("isLinkInto", true);
                    // originColumnID, when present, takes precedence over columnID.
                    if (map.containsKey("originColumnID")) {
                        bud.putString("columnID", ""
                                + map.get("originColumnID"));
                    } else {
                        bud.putString("columnID", "" + map.get("columnID"));
                    }
                    // fileID must hold an integer here; a missing or non-numeric value throws from
                    // parseInt.
                    bud.putInt("playingID", Integer.parseInt(map.get("fileID")));
                    bud.putBoolean("showLoading", true);
                    intent.putExtras(bud);
                    context.startActivity(intent);
                } else if (tp.equalsIgnoreCase("0")) {
                    ColumnNavigator.openArticleDetail(context, map, columnType);
                } else if (tp.equalsIgnoreCase("2")) {
                    ColumnNavigator.openVideoDetail(context, map, column);
                } else if (tp.equalsIgnoreCase("1")) {
                    ColumnNavigator.openImageDetail(context, map, columnType);
                } else if (tp.equals("20")) {
                    String activeFileId = map.get("activityFileID");
                    // Falls back to linkID when activityFileID is empty.
                    if (StringUtils.isEmpty(activeFileId)) {
                        activeFileId = map.get("linkID");
                    }
                    String type = map.get("activeListType");
                    String fileId = map.get("fileID");

                    // Defaulting to "0" keeps Integer.valueOf from failing on an empty list type.
                    if (StringUtils.isEmpty(type)) {
                        type = "0";
                    }
                    ColumnNavigator.openActivityDetail(context, fileId, Integer.valueOf(type), activeFileId, "0", columnName, map.get("sharePic"), column);
                } else if (tp.equalsIgnoreCase("3")) {
                    ColumnNavigator.openSpecialDetail(context, map);
                } else if (tp.equalsIgnoreCase("4")) {
                    ColumnNavigator.openLinkDetail(context, map, tp, column);
                } else if (tp.equalsIgnoreCase("6")) {
                    ColumnNavigator.openLiveDetail(context, map, column);
                } else if (tp.equals("7")) {
                    ColumnNavigator.openArticleDetail(context, map, columnType);
                } else if (tp.equals("8")) {
                    int adLinkType = MapUtils.getInt(map, "adLinkType");

                    // adLinkType 1 is an external link, opened only when contentUrl is non-empty.
                    // 2 is an in-app target; any other value opens nothing.
                    if (adLinkType == 1) {
                        if (!(StringUtils.isEmpty(map.get("contentUrl")))) { // 判断类型为外链
                            if (map.get("contentUrl").toLowerCase().contains("duiba")) {//是否为对吧积分商城链接
                                // The hosting activity must be a BaseActivity, here and in the
                                // adLinkType 2 branch.
                                Account loginAccount = ((BaseActivity) activity).getAccountInfo();
                                String url = map.get("contentUrl");
                                if (loginAccount != null) {
                                    // The uid is joined with "&", so the link is expected to carry
                                    // a query string already. Without a login the link is used as
                                    // is.
                                    url = url + "&uid=" + loginAccount.getUid();
                                }

                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);

                            } else {
                                ColumnNavigator.openLinkDetail(context, map, tp, column);
                            }
                        }
                    } else if (adLinkType == 2) {
                        int adArticleType = MapUtils.getInt(map, "adArticleType");
                        int articleLinkId = MapUtils.getInt(map, "articleLinkID");
                        int articleId = MapUtils.getInt(map, "articleID");
                        String title = MapUtils.getString(map, "title");
                        String contentUrl = MapUtils.getString(map, "contentUrl");

                        // 组装linkData数据
                        Bundle linkData = new Bundle();
                        // Types 6 and 3 put articleLinkID in "id", and type 20 puts it in "aid".
                        // Every other type uses articleID in both. E.g. type 20 with articleID 5
                        // and articleLinkID 9 gives id 5, aid 9.
                        linkData.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkId : articleId);
                        linkData.putInt("aid", adArticleType == 20 ? articleLinkId : articleId);
                        linkData.putString("ti", title);
                        linkData.putInt("ty", adArticleType);
                        linkData.putString("link", contentUrl);
                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(linkData);

                        // A null intent means the link type has no screen, and nothing opens.
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                } else if (tp.equals("21")) {
                    ColumnNavigator.openSubjectDetail(context, map, column);
                }
                // Logging and reporting run for every non-null type, including types that no
                // branch above opened.
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + map);
                AnalyticsReporter.getInstance().reportArticleClick(columnName, MapUtils.getString(map, "fileID"));
            }
        }
    }

    // 切换活动的提醒与取消
    public class ReminderToggleListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> markMap;
        Date eventStartDate;
        /**
         * The start time is parsed once, here, from the dateField entry in "yyyy-MM-dd HH:mm".
         * Every click reuses it.
         */
        public ReminderToggleListener(TextView tvLive, HashMap<String, String> reminderMap) {
            textView = tvLive;
            markMap = reminderMap;
            eventStartDate = DateUtils.parseDate(reminderMap.get(dateField), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            // fileID and linkID must hold integers. The same bean is built for both adding and
            // removing.
            ReminderBean reminder = new ReminderBean();
            reminder.setFileId(Integer.valueOf(markMap.get("fileID")));
            reminder.setLinkID(Integer.valueOf(markMap.get("linkID")));
            reminder.setTitle(markMap.get("title"));
            // The bean keeps the start time itself; only the scheduled notice is moved earlier, by
            // 2 * 60000 = 120000 ms. A 20:00 start notifies at 19:58.
            reminder.setAlarm(eventStartDate.getTime());
            // Whether a reminder exists is decided by fileID alone, so a second click undoes the
            // first.
            if (ReminderNotifier.isReminderSet(context, Integer.valueOf(markMap.get("fileID")))) {
                ReminderManager.getInstance().removeReminder(reminder);
                ReminderNotifier.cancelReminder(context, reminder);
                // Once cancelled, the text returns to the add-reminder wording.
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            } else {
                // 提前两分钟提醒
                ReminderNotifier.setReminder(context, reminder, eventStartDate.getTime() - 2 * 60000);
                ReminderManager.getInstance().addReminder(reminder);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            }
        }
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 广告type==  8
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;

        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;

        public ViewHolderAd(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    //倒计时
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {

        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    // 小视频
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        protected ViewHolderSmallVideoSpecial() {
            super(null);
        }
    }

    // 订阅号排行-新闻
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;

        ViewHolderSubNewsRanking(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
