/*
 * Backs a ranking list of subscription-account articles. getView inflates or reuses a row, fills
 * it from the AudioArticleBean at that position and sets click listeners. Tapping the avatar or
 * the name opens the account's column home. Tapping the row goes through ArticleClickListener,
 * which turns the article into a string map and picks a detail screen from its articleType. Shared
 * state is the article list, swapped through setArticleList, and the app-wide ThemeData, whose
 * gray flag switches the rank colours and image filters.
 */
package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订阅号稿件排行榜
 */
public class SubNewsRankingListAdatper extends BaseAdapter {
    /**
     * Used for inflation, Glide, resources and most navigation; the activity below is used where
     * an Activity is required or cast to BaseActivity.
     */
    private Context context;
    private Activity activity;
    public CacheManager cacheHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Assumes the application context object is a ThemeData, otherwise this cast throws when the
     * adapter is created.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * Held by reference and must be non-null, since getCount and getView call it directly.
     */
    private ArrayList<AudioArticleBean> articleList;

    public SubNewsRankingListAdatper(Activity activity, Context context, ArrayList<AudioArticleBean> audioArticleBeans) {
        this.activity = activity;
        this.context = context;
        this.articleList = audioArticleBeans;
    }

    /**
     * Replaces the list reference and notifies the ListView so it re-queries the count and rebinds
     * the visible rows.
     */
    public void setArticleList(ArrayList<AudioArticleBean> list){
        this.articleList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articleList.size();
    }

    @Override
    public Object getItem(int position) {
        return articleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // A single row type means any recycled row can be reused for any position.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        final AudioArticleBean article = articleList.get(position);

        // A recycled view without a holder tag is treated like a fresh one and inflated again.
        if (view == null || view.getTag() == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            view = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_item_layout, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String subName = article.getColumnName();
        // Names longer than six characters are cut. For example, an eight-character name
        // "ABCDEFGH" is shown as "ABCDEF...".
        if (article.getColumnName().length() > 6){
            subName = article.getColumnName().substring(0,6) + "...";
        }
        holder.name.setText(subName);
        holder.title.setText(article.getTitle());
        // The sub-degree value goes through Float.valueOf before formatting, and the heat suffix
        // is appended.
        holder.hot_count.setText(StringUtils.formatCount(Float.valueOf(article.getSubDegree())) + "热度");
        // Only the first three rows show a rank label: positions 0, 1 and 2 give "01/", "02/" and
        // "03/". Later rows hide it, so a recycled top-three row loses its label.
        if (position < 3){
            holder.lv_number.setText("0" + (position + 1) + "/");
            holder.lv_number.setVisibility(View.VISIBLE);
            if (position == 0){
                // In the gray theme all three ranks share one gray resource colour. Otherwise each
                // rank gets its own fixed colour.
                holder.lv_number.setTextColor(themeData.themeGray == 1 ? this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#F45E23"));
            } else if (position == 1){
                holder.lv_number.setTextColor(themeData.themeGray == 1 ? this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#13B7F6"));
            } else if (position == 2){
                holder.lv_number.setTextColor(themeData.themeGray == 1 ? this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor("#05AF61"));
            }
        } else {
            holder.lv_number.setVisibility(View.GONE);
        }

        // Set on every bind so all three images crop to fill their frames.
        holder.header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //灰色主题
        if (themeData.themeGray == 1) {
            // The fire icon is filtered only when the gray theme flag is 1.
            GrayUtils.applyGrayFilter(holder.fire_icon);
        }
        //渲染头像===============
        if (!StringUtils.isEmpty(article.columnImgUrl)) {
            // Loads the account avatar with resource-level disk caching and shows the default icon
            // while loading.
            Glide.with(context).load(article.columnImgUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11)).into(holder.header_img);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGrayFilter(holder.header_img);
            }
        } else {
            // With no avatar URL the default icon is set directly, replacing any image left from a
            // recycled row.
            holder.header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
        }
        //渲染图=======
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft)) {
            // When the config value is "0" the picture goes on the left and the right frame is
            // hidden. Any other value uses the right frame. Both frames are set on every bind
            // because rows are recycled.
            holder.layoutAdRatioLeft.setVisibility(View.VISIBLE);
            holder.layoutAdRatioRight.setVisibility(View.GONE);
            Glide.with(context).load(article.getPic1()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).into(holder.left_img);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGrayFilter(holder.left_img);
            }
        } else {
            holder.layoutAdRatioLeft.setVisibility(View.GONE);
            holder.layoutAdRatioRight.setVisibility(View.VISIBLE);
            Glide.with(context).load(article.getPic1()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_big_43)).into(holder.right_img);
            if (themeData.themeGray == 1) {
                GrayUtils.applyGrayFilter(holder.right_img);
            }
        }

        // The anonymous listeners below need a final reference to this holder.
        final ViewHolder finalHolder = holder;
        holder.header_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("ranklist", "进入该订阅号稿件所属的订阅号首页");
                // Taps that ClickGuard reports as too fast are dropped after logging, so repeated
                // taps do not open the screen twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // Opens the home screen of the article's column. The numeric column ID is passed
                // as a string, and the avatar view is passed along.
                ColumnNavigator.openColumnHome(activity, context, ""+article.getColumnID(), article.getColumnName(), article.columnImgUrl, finalHolder.header_img, "");
            }
        });

        // The name label leads to the same column home as the avatar.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("ranklist", "进入该订阅号稿件所属的订阅号首页");
                if (ClickGuard.isFastClick()) {
                    return;
                }

                ColumnNavigator.openColumnHome(activity, context, ""+article.getColumnID(), article.getColumnName(), article.columnImgUrl, finalHolder.header_img, "");
            }
        });

        // A new listener is set on each bind, so a recycled row always opens the article it now
        // shows.
        view.setOnClickListener(new ArticleClickListener(article));
        return view;
    }

    /**
     * Opens the detail screen for one article. The screen is chosen from the articleType value in
     * the map built from the bean.
     */
    public class ArticleClickListener implements View.OnClickListener {
        AudioArticleBean article;

        public ArticleClickListener(AudioArticleBean article) {
            this.article = article;
        }

        @Override
        public void onClick(View view) {
            Logger.log("ranklist", "订阅号稿件的稿件详情页");
            if (ClickGuard.isFastClick()) {
                return;
            }
            // When the map cannot be built (null), the outer else falls back to openArticleDetail
            // using the bean's own fields.
            HashMap<String, String> item = MapUtils.toArticleMap(article);
            if (item != null) {
                // The article's column name is copied into the map under the full-column key
                // before dispatch.
                item.put("columnFullColumn", article.columnName);

                String special = MapUtils.getString(item, "articleType");
                String start_time = item.get("提问开始时间");

                // Type "4" opens the question detail only when the question start-time entry is
                // present, non-empty and not the text "null". Type "4" without it goes on to
                // openLinkDetail below.
                if (special.equalsIgnoreCase("4") && start_time != null && !("null".equalsIgnoreCase(start_time)) && start_time.length() > 0) {
                    ColumnNavigator.openQuestionDetail(context, item);
                } else {
                    if ("22".equalsIgnoreCase(special)) {
                        {
                            // Type "22" opens AudioDialogActivity, marked as entered through a
                            // link and set to show loading.
                            Intent play_intent = new Intent(activity, AudioDialogActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isLinkInto", true);
                            // The original column ID is preferred when the map has that key.
                            // Otherwise the map's own columnID is used.
                            if (item.containsKey("originColumnID"))
                                bundle.putString("columnID", "" + item.get("originColumnID"));
                            else
                                bundle.putString("columnID", "" + item.get("columnID"));
                            // Integer.parseInt throws NumberFormatException if fileID is missing
                            // or not an integer.
                            bundle.putInt("playingID", Integer.parseInt(item.get("fileID")));
                            bundle.putBoolean("showLoading", true);
                            play_intent.putExtras(bundle);
                            activity.startActivity(play_intent);
                        }
                    } else if (special.equalsIgnoreCase("0")) {
                        // Types "0", "2", "1", "3", "6" and "7" each go straight to their own
                        // ColumnNavigator screen. Some of them parse the file or column ID as an
                        // int.
                        ColumnNavigator.openNewsDetail(context, item, Integer.parseInt(item.get("fileID")), false, null, null);
                    } else if (special.equalsIgnoreCase("2")) {
                        ColumnNavigator.openTopicDetail(context, item, null);
                    } else if (special.equalsIgnoreCase("1")) {
                        ColumnNavigator.openPoliticsDetail(context, item, Integer.parseInt(item.get("columnID")));
                    } else if (special.equalsIgnoreCase("3")) {
                        ColumnNavigator.openVideoDetail(context, item);
                    } else if (special.equalsIgnoreCase("4")) {
                        ColumnNavigator.openLinkDetail(context, item, special, null);
                    } else if (special.equalsIgnoreCase("6")) {
                        ColumnNavigator.openSurveyDetail(context, item, null);
                    } else if (special.equals("7")) {
                        ColumnNavigator.openSeriesDetail(context, item, Integer.parseInt(item.get("columnID")));
                    } else if (special.equals("8")) {
                        int link = MapUtils.getInt(item, "adLinkType");//链接类型，1：外链，2：平台内链
                        // Link type 1 does nothing when contentUrl is empty. Types other than 1
                        // and 2 do nothing at all.
                        if (link == 1) {
                            if (!StringUtils.isEmpty(item.get("contentUrl"))) {
                                // The lowercased URL is checked for a fixed marker. A match opens
                                // CreditActivity, and any other URL opens the link detail.
                                if (item.get("contentUrl").toLowerCase().contains("duiba")) {
                                    // The activity must be a BaseActivity or this cast throws
                                    // ClassCastException.
                                    Account account = ((BaseActivity) activity).getAccountInfo();
                                    String url = item.get("contentUrl");
                                    if (account != null) {
                                        // The uid is added only when an account is available. For
                                        // example, "…?a=1" with uid 42 becomes "…?a=1&uid=42".
                                        url = url + "&uid=" + account.getUid();
                                    }
                                    Intent intent = new Intent(context, CreditActivity.class);
                                    intent.putExtra("url", url);
                                    context.startActivity(intent);
                                } else {
                                    ColumnNavigator.openLinkDetail(context, item, special, null);
                                }
                            }
                        } else if (link == 2) {
                            int adArticleType;
                            adArticleType = MapUtils.getInt(item, "adArticleType");
                            int linkId = MapUtils.getInt(item, "articleLinkID");
                            int id = MapUtils.getInt(item, "articleID");
                            String title = MapUtils.getString(item, "title");
                            String url = MapUtils.getString(item, "contentUrl");
                            Bundle bundle = new Bundle();
                            // Ad article types 6 and 3 use the link ID as "id", and type 20 uses
                            // it as "aid". Otherwise both use the article ID. For example, type 3
                            // with linkId 10 and articleID 5 gives id 10 and aid 5.
                            bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? (linkId) : (id));
                            bundle.putInt("aid", (adArticleType == 20) ? (linkId) : (id));
                            bundle.putString("ti", title);
                            bundle.putInt("ty", adArticleType);
                            bundle.putString("link", url);
                            // BaseActivity builds the target intent from this bundle. A null
                            // result means nothing is started.
                            Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    } else if (special.equals("21")) {
                        ColumnNavigator.openCustomerService(context, item, null);
                    } else if (special.equals("16")) {
                        // Type "16" opens the social H5 detail. An empty discussClosed entry
                        // defaults to 0, and a non-numeric value makes Integer.valueOf throw.
                        ColumnNavigator.openSocialH5Detail(context, MapUtils.getString(item, "sharePic"), Integer.valueOf(MapUtils.getString(item, "fileID")), !StringUtils.isEmpty(MapUtils.getString(item, "discussClosed")) ? Integer.valueOf(MapUtils.getString(item, "discussClosed")) : 0
                                , MapUtils.getString(item, "title"), MapUtils.getString(item, "content"), Integer.parseInt(item.get("columnID")), false);
                    } else if (special.equals("20")) {
                        String linkID = item.get("activityFileID");
                        // The activity file ID is preferred, with linkID as the fallback when it
                        // is empty.
                        String fileID = StringUtils.isEmpty(linkID) ? item.get("linkID") : linkID;
                        String activeDiscussClosed = item.get("activeDiscussClosed");
                        String activeTumbsClosed = item.get("activeTumbsClosed");
                        String activeShareClosed = item.get("activeShareClosed");
                        String activeIsEnter = item.get("activeIsEnter");
                        String activeListType = item.get("activeListType");
                        // An empty list type defaults to "0" so that Integer.valueOf below gets a
                        // number.
                        activeListType = !StringUtils.isEmpty(activeListType) ? activeListType : "0";
                        String activeAdress = item.get("activeAdress");
                        String activeluckDraw = item.get("activeluckDraw");
                        String activeType = item.get("activeType");
                        String sharePic = item.get("sharePic");
                        String title = item.get("title");
                        String id = item.get("fileID");
                        // Opens the activity detail with the article's fileID, the list type, the
                        // chosen file ID, the column name and the share picture.
                        ColumnNavigator.openActivityDetail(context, id, Integer.valueOf(activeListType), fileID, "0", item.get("columnName"), item.get("sharePic"), null);
                    }
                }
            } else {
                // Without a map, only the bean's column, file, share, URL and version fields are
                // passed.
                ColumnNavigator.openArticleDetail(context, article.getColumnName(), "" + article.getFileID(),
                        "" + article.getColumnID(), article.getSharePic(),
                        article.getContentUrl(), "" + article.getVersion(), false, 1, false);
            }
        }
    }

    /**
     * Holds the row's views between binds, stored as the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.lv_number)
        TypefaceTextView lv_number;

        @BindView(R.id.name)
        TypefaceTextView name;

        @BindView(R.id.header_img)
        CircleImageView header_img;

        @BindView(R.id.left_img)
        RoundImageView left_img;

        @BindView(R.id.right_img)
        RoundImageView right_img;

        @BindView(R.id.title)
        TypefaceTextViewNoPadding title;

        @BindView(R.id.hot_count)
        TypefaceTextView hot_count;

        @BindView(R.id.item_layout)
        RelativeLayout item_layout;

        @BindView(R.id.fire_icon)
        ImageView fire_icon;

        @BindView(R.id.layoutAdRatioLeft)
        RatioFrameLayout layoutAdRatioLeft;

        @BindView(R.id.layoutAdRatioRight)
        RatioFrameLayout layoutAdRatioRight;

        /**
         * ButterKnife.bind creates the matching _ViewBinding instance, which fills every annotated
         * field here. The Unbinder it returns is not kept, so these fields are never cleared.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
