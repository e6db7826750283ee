package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.founder.common.log.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.subscribe.adapter.SubscribeAdapter;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.util.RoundAngleFrameLayout;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RippleView;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.HashMap;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubscribeAdapter.OnItemActionListener {
    public ArrayList<NewColumn> columnList;
    private String columnName;
    private Point screenSize = new Point();
    /**
     * These view-type ids are blank finals, so every constructor must assign each of them exactly
     * once.
     */
    private final int VIEW_NOMAL_NEWS;
    private final int VIEW_SPECIAL_NEWS;
    private final int VIEW_SUBSCRIBE_ONE_REC;
    private final int VIEW_SUBSCRIBE_SINGLE;
    private final int VIEW_SUBSCRIBE_MORE;
    private final int VIEW_SUBSCRIBE_SINGLE_SPECIAL;
    private final int VIEW_SUBSCRIBE_SMALL_VIDEO_SPECIAL;
    private final int VIEW_SUBSCRIBE_SMALL_VIDEO_REC;
    private final int VIEW_FUN_HOT_LIST;
    private final int VIEW_FUN_COMMENT_LIST;
    private final int VIEW_FUN_COUNT_DOWN;
    private final int VIEW_NEWS_MOSAIC;
    private final int VIEW_NEWS_ATTITUDE;
    private final int VIEW_FUN_DYNAMICTITLE;
    /**
     * Forwarded unchanged to the news, special and authorized-article openers.
     */
    public int currentDataOffset;
    /**
     * Handed to every opened page under the "logourl" param.
     */
    private String cachedType;
    /**
     * Key looked up in each item's params. Its value decides which of the two type-4 pages opens.
     */
    private String askStartKey;
    String currentVideoUrl;
    /**
     * activity must be a BaseActivity for ad clicks to work, while context starts every intent.
     */
    Activity activity;
    Context context;
    private Column column;
    private RecyclerView recyclerView;


    static class ViewHolderSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.img_bj)
        ImageView imgBj;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;

        ViewHolderSpecial(View view) {
            super(view);

            // ButterKnife.bind fills every @BindView field from this view. A required id that is
            // absent from the inflated layout makes it throw.
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {

        @BindView(R.id.splite_column_line)
        View spliteColumnLine;
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {

        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;


        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;

        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;

        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;

        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;

        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;

        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;

        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;


    /**
     * These fields sit inside ViewHolderOneSubRec and are bound by its ButterKnife.bind call, so
     * each id must exist in that holder's layout.
     */
    @BindView(R.id.fl_news_list_nomal_left_round_image)
    ImageView flNewsListNomalLeftRoundImage;
    @BindView(R.id.sa_img_news_round_image1)
    ImageView saImgNewsRoundImage1;
    @BindView(R.id.sa_img_news_round_image2)
    ImageView saImgNewsRoundImage2;
    @BindView(R.id.sa_img_news_round_image3)
    ImageView saImgNewsRoundImage3;
    @BindView(R.id.sa_img_news_raf)
    RoundAngleFrameLayout saImgNewsRaf;
    @BindView(R.id.sa_img_news_raf1)
    RoundAngleFrameLayout saImgNewsRaf1;
    @BindView(R.id.sa_img_news_raf2)
    RoundAngleFrameLayout saImgNewsRaf2;
    @BindView(R.id.sa_img_news_raf3)
    RoundAngleFrameLayout saImgNewsRaf3;
    @BindView(R.id.include_news_list_item_include_nomal_three_images)
    LinearLayout includeNewsListItemIncludeNomalThreeImages;
    @BindView(R.id.include_news_list_item_include_nomal)
    RelativeLayout includeNewsListItemIncludeNomal;
    @BindView(R.id.include_news_list_item_include_big_image)
    RatioFrameLayout includeNewsListItemIncludeBigImage;

        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;

        ViewHolderOneSubRec(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecComments extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderCountDown extends RecyclerView.ViewHolder {

        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_img)
        ImageView countDownImg;

        public ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds exactly three ranking slots, lv1 to lv3, each with its own image, name, heat text,
     * rank icon and fire icon.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;

        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;

        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;

        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;

        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;

        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;

        ViewHolderSubMarkRanking(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    // Opens the detail page that matches the clicked item's article type
    public class ItemClickListener implements View.OnClickListener {

        TextView textView;
        HashMap<String, String> params;
        int position;

        /**
         * Keeps the map reference as given, so the puts made in onClick change the caller's map.
         */
        public ItemClickListener(TextView textView, HashMap<String, String> params, int position) {
            this.textView = textView;
            this.params = params;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // These run before the article type is checked. They take effect even when the item
            // has no articleType and nothing opens.
            setExtraParams(params);
            setColumnIndex(position);
            NewsViewPagerFragment.sRestoring = true;
            String articleType = MapUtils.getString(params, "articleType");
            if (textView != null) {
                // The text view is optional. When given, its color turns dark gray on every click,
                // before the article type is checked.
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String type = params.get(askStartKey);
            // Without an articleType nothing is opened, logged or reported.
            if (articleType != null) {
                // The column name comes from the adapter's own columnName first, then the column's
                // full node name, else it stays empty. When columnName is empty, column must be
                // non-null here. The same value is the analytics key at the end.
                String column_gfb = "";
                if (!StringUtils.isEmpty(columnName)) {
                    column_gfb = columnName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    column_gfb = column.getFullNodeName();
                }
                // These entries are written into the params map itself before dispatch, so every
                // target receives them. The map stays changed for later clicks on the same item.
                params.put("columnFullColumn", column_gfb);
                params.put("logourl", cachedType);
                // Type "4" splits in two. When the value stored under askStartKey is non-empty and
                // not the text "null", the activity detail page opens. Otherwise the item falls
                // through to the plain link branch further down. This test must stay ahead of that
                // later "4" branch, or the later branch would take every type-4 item.
                if (articleType.equalsIgnoreCase("4") && type != null && !"null".equalsIgnoreCase(type) && type.length() > 0) {
                    ColumnNavigator.openActivityDetail(context, params);
                } else if (articleType.equalsIgnoreCase("0"))
                {
                    ColumnNavigator.openNewsDetail(context, params, currentDataOffset);
                } else if (articleType.equalsIgnoreCase("2"))
                {
                    ColumnNavigator.openColumn(context, params,column);
                } else if (articleType.equalsIgnoreCase("1"))
                {
                    ColumnNavigator.openSpecial(context, params, currentDataOffset);
                } else if (articleType.equalsIgnoreCase("3"))
                {
                    ColumnNavigator.openH5(context, params);
                } else if (articleType.equalsIgnoreCase("4"))
                {
                    ColumnNavigator.openLink(context, params, articleType,column);
                } else if (articleType.equalsIgnoreCase("6"))
                {
                    ColumnNavigator.openLive(context, params,column);
                } else if (articleType.equals("7"))
                {
                    ColumnNavigator.openNewsDetail(context, params, currentDataOffset);
                } else if (articleType.equals("20"))
                {
                    String activeFileID = params.get("activityFileID");
                    String struId = "0";
                    // The vote target id prefers activityFileID and falls back to linkID, which
                    // may itself be null.
                    if (StringUtils.isEmpty(activeFileID)) {
                        struId = params.get("linkID");
                    } else {
                        struId = activeFileID;
                    }
                    String activeDiscussClosed = params.get("activeDiscussClosed");
                    String activeTumbsClosed = params.get("activeTumbsClosed");
                    String activeIsShare = params.get("activeShareClosed");
                    String activeIsEnter = params.get("activeIsEnter");
                    String activeListType = params.get("activeListType");
                    // The list type defaults to "0". A non-numeric activeListType makes
                    // Integer.valueOf throw NumberFormatException.
                    String listType = "0";
                    if (!StringUtils.isEmpty(activeListType)) {
                        listType = activeListType;
                    }
                    String activeAdress = params.get("activeAdress");
                    String activeluckDraw = params.get("activeluckDraw");
                    String activeType = params.get("activeType");
                    String sharePic = params.get("sharePic");
                    String title = params.get("title");
                    String fileID = params.get("fileID");
                    ColumnNavigator.openVote(context, fileID, Integer.valueOf(listType), struId, "0", column_gfb, params.get("sharePic"),column);
                } else if (articleType.equals("8"))
                {
                    // Only link types 1 and 2 open anything. Any other value opens nothing, but
                    // the click is still logged and reported.
                    int adLinkType = MapUtils.getInt(params, "adLinkType");
                    if (adLinkType == 1)
                    {
                        // An empty or missing content URL opens nothing.
                        if (!StringUtils.isEmpty(params.get("contentUrl"))) {
                            if (params.get("contentUrl").toLowerCase().contains("duiba")) {
                                // The hosting activity must be a BaseActivity, or this cast throws
                                // ClassCastException. The in-app ad branch below has the same
                                // requirement.
                                Account mAccount = ((BaseActivity) activity).getAccountInfo();
                                String url = params.get("contentUrl");
                                if (mAccount != null) {
                                    // The uid is joined with "&", so the content URL is expected
                                    // to carry a query string already. Without an account the URL
                                    // is used unchanged.
                                    url = url + "&uid=" + mAccount.getUid();
                                }
                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else {
                                ColumnNavigator.openLink(context, params, articleType,column);
                            }
                        }
                    } else if (adLinkType == 2)
                    {
                        int adArticleType = MapUtils.getInt(params, "adArticleType");
                        int articleLinkID = MapUtils.getInt(params, "articleLinkID");
                        int articleID = MapUtils.getInt(params, "articleID");
                        String title = MapUtils.getString(params, "title");
                        String contentUrl = MapUtils.getString(params, "contentUrl");
                        Bundle bundle = new Bundle();
                        // The id and aid depend on the ad's target type. Example: with
                        // articleLinkID 12 and articleID 34, type 6 or 3 gives id 12 and aid 34.
                        // Type 20 gives id 34 and aid 12, and any other type gives 34 for both.
                        bundle.putInt("id", adArticleType == 6||adArticleType==3 ? articleLinkID : articleID);
                        bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        // When no intent comes back, nothing is started.
                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }

                } else if (articleType.equals("21"))
                {
                    ColumnNavigator.openSpecialColumn(context, params,column);
                } else if (articleType.equals("16"))
                {
                    // fileID must be a numeric string, or Integer.valueOf throws. An empty
                    // discussClosed counts as 0; otherwise it must be numeric too.
                    ColumnNavigator.openAuthorizedArticle(context, MapUtils.getString(params, "sharePic"), Integer.valueOf(MapUtils.getString(params, "fileID")), StringUtils.isEmpty(MapUtils.getString(params, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(params, "discussClosed")), MapUtils.getString(params, "title"), MapUtils.getString(params, "content"), currentDataOffset, false);
                } else if ("22".equalsIgnoreCase(articleType)) {
                    Intent intent = null;
                    intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    // originColumnID wins over columnID whenever the key exists. Concatenating
                    // with "" turns a missing value into the string "null".
                    if (params.containsKey("originColumnID")) {
                        bundle.putString("columnID", "" + params.get("originColumnID"));
                    } else {
                        bundle.putString("columnID", "" + params.get("columnID"));
                    }
                    // fileID must be present and numeric, otherwise parseInt throws and the audio
                    // screen does not open.
                    bundle.putInt("playingID", Integer.parseInt(params.get("fileID")));
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                // Logging and the click report run for every non-null articleType, including types
                // that matched no branch above.
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + params);
                AnalyticsReporter.getInstance().reportArticleClick(column_gfb, MapUtils.getString(params, "fileID"));
            }
        }
    }

}
