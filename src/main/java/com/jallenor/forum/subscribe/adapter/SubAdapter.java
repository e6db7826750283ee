/*
 * Turns string-map rows into ListView rows. getItemViewType first sorts each row by articleType,
 * then by bigPic and the number of pictures, into one of twelve view types. getView inflates or
 * reuses the holder for that type and calls the matching bind method, which also sets up the row's
 * listeners. Taps end in openDetail: it merges in the special's fields, marks the article read,
 * remembers the row and routes to a detail screen by articleType. Big-picture video rows share one
 * AliyunVodPlayerView: playVideo resets any playing row before adding a player, resetVideoState
 * and stopVideo undo this, and restorePlayerView takes back a full-screen player.
 */
package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NoticeColumn;
import com.jallenor.forum.bean.RecCommentsBean;
import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.socialHub.presenter.FollowManager;
import com.jallenor.forum.subscribe.bean.SubAdapterParamsBean;
import com.jallenor.forum.subscribe.holder.ViewHolderAdClass$ViewHolderAd;
import com.jallenor.forum.subscribe.holder.ViewHolderBigClass$ViewHolderBig;
import com.jallenor.forum.subscribe.holder.ViewHolderImageNomalClass$ViewHolderImageNomal;
import com.jallenor.forum.subscribe.holder.ViewHolderNomalClass$ViewHolderNomal;
import com.jallenor.forum.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;
import com.jallenor.forum.subscribe.holder.ViewHolderRecCommentsClass$ViewHolderRecComments;
import com.jallenor.forum.subscribe.holder.ViewHolderSingleSpecialClass$ViewHolderSingleSpecial;
import com.jallenor.forum.subscribe.holder.ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking;
import com.jallenor.forum.subscribe.holder.ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.SmallVideoRecHorizotalList;
import com.jallenor.forum.widget.XMarqueeView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ListView adapter of subscription-account articles: the subscription tab's list (each row carries
 * its account's "subname"/"suburl"), a special's article list, a service or political column's
 * list. Rows are string maps as ArticleListParser makes them, drawn by articleType: plain,
 * three-picture (1), big-picture / video (bigPic > 0), advertisement (8), recommended special
 * banner (11, 14), one recommended account (13), recommended comments (15), the recommended-
 * subscriptions header (109, opening the more-subscriptions page), notice marquee (110),
 * small-video gallery (111), account ranking (112) and article ranking (113). The row listeners of this package read
 * its public fields.
 */
public class SubAdapter extends BaseAdapter {
    /**
     * View type ids returned by getItemViewType. They must stay within 0..11 because
     * getViewTypeCount returns 12. Each id must also keep one holder class, because getView casts
     * the recycled view's tag according to its type.
     */
    private static final int TYPE_NOMAL = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_BIG = 2;
    private static final int TYPE_AD = 3;
    private static final int TYPE_REC_HEADER = 4;
    private static final int TYPE_SUB_RANKING = 5;
    private static final int TYPE_SINGLE_SPECIAL = 6;
    private static final int TYPE_ONE_SUB_REC = 7;
    private static final int TYPE_NOTICE = 8;
    private static final int TYPE_SMALL_VIDEO = 9;
    private static final int TYPE_REC_COMMENTS = 10;
    private static final int TYPE_NEWS_RANKING = 11;
    /**
     * Appended only to image URLs that have no query string yet. The GIF form differs only by
     * leaving out the final format step.
     */
    private static final String IMAGE_SUFFIX = "?x-oss-process=image/resize,m_fill,w_360,h_240,limit_0/auto-orient,1/format,webp";
    private static final String GIF_SUFFIX = "?x-oss-process=image/resize,m_fill,w_360,h_240,limit_0/auto-orient,1";

    /**
     * openDetail and handleSubscribe use context when it is set and fall back to activity
     * otherwise.
     */
    public Context context;
    public Activity activity;
    /**
     * setDataList keeps this non-null. The no-argument constructor leaves it as an empty list.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /** The recommended subscription columns of the subscription tab (column maps). */
    public ArrayList<HashMap<String, String>> columnList = new ArrayList<>();
    public Column column;
    /**
     * columnId and themeId are both set from column.columnId in the constructor; they stay 0 when
     * no column is given.
     */
    public int columnId;
    public int themeId;
    /**
     * Theme colour used for titles, buttons, borders and the player. The constructor falls back to
     * grey when there is no theme colour or the theme is grey.
     */
    public int colorAccent;
    public ReaderApplication readerApplication = ReaderApplication.getInstace();
    /**
     * Read by each bind. The config's isShowReadCount "0" turns read counts off in the
     * constructor, and setHideReadCount switches them later.
     */
    public boolean showReadCount = true;
    public boolean showPublishTime = true;
    public boolean showTags = true;
    public int screenWidth;
    public int lastScrollX;
    public FollowManager followManager;
    /** The row acted on: the one whose video starts (publishTime, pic1, sharePic) or ranking opens (title). */
    public HashMap<String, String> newsItemMap = new HashMap<>();
    /** The row last opened, so a return to the list can find it. */
    public HashMap<String, String> rememberedItem;
    /**
     * -1 means no row. selectedPosition is set from outside. playingPosition is set by the row
     * listeners, cleared by stopVideo, and compared by bindBig with the row being bound.
     */
    public int selectedPosition = -1;
    public int playingPosition = -1;
    /** The overlays of the row that plays: hidden while its player is shown. */
    public View currentTopView;
    public View currentTopView2;
    /** The notice row last bound: its marquee restarts at the end of each pass. */
    public ViewHolderNotice noticeHolder;

    /**
     * Taken in preference to the column's full node name when filling columnFullColumn of opened
     * articles.
     */
    private String columnFullName;
    private String subShowStyle = "0";
    private HashMap<String, String> specialMap = new HashMap<>();
    /**
     * The separator is drawn on isflag "3" rows only when this is above 1.
     */
    private int specialColumnCount;
    /**
     * The single live player, or null. playingHolder is the big-picture holder that contains it.
     * playVideo sets both together, and resetVideoState clears both together.
     */
    private AliyunVodPlayerView vodPlayerView;
    private ViewHolderBigClass$ViewHolderBig playingHolder;
    /**
     * When isWiFi is false, loadImage and the ranking logos show placeholders instead of
     * downloading images.
     */
    private final ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public SubAdapter() {
    }

    /**
     * context must be non-null, because colorAccent and screenWidth are read from it. With a
     * fragment and a context that is not an Activity, activity comes from the fragment's
     * getActivity, which is null while the fragment is not attached. A null dataList or subRecList
     * keeps the empty default.
     */
    public SubAdapter(SubAdapterParamsBean params) {
        this.context = params.mContext;
        if (params.mContext instanceof Activity) {
            this.activity = (Activity) params.mContext;
        } else if (params.fragment != null) {
            this.activity = params.fragment.getActivity();
        }
        if (params.dataList != null) {
            this.dataList = params.dataList;
        }
        if (params.subRecList != null) {
            this.columnList = params.subRecList;
        }
        this.column = params.column;
        this.columnFullName = params.columnFullName;
        if (column != null) {
            this.columnId = column.columnId;
            this.themeId = column.columnId;
        }
        // Example: themeColor "#C00000" with themeGray 0 gives that red. themeGray 1, or an empty
        // themeColor, gives one_key_grey.
        this.colorAccent = themeData != null && !StringUtils.isEmpty(themeData.themeColor)
                && themeData.themeGray != 1 ? Color.parseColor(themeData.themeColor)
                : context.getResources().getColor(R.color.one_key_grey);
        this.screenWidth = DensityUtils.getScreenWidth(context);
        if (readerApplication != null && readerApplication.configBean != null
                && readerApplication.configBean.NewsListSetting != null) {
            // Any value other than "0", including null, keeps read counts shown.
            this.showReadCount = !"0".equals(readerApplication.configBean.NewsListSetting.isShowReadCount);
        }
    }

    public ArrayList<HashMap<String, String>> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<HashMap<String, String>> dataList) {
        // A null list is replaced by an empty one, so the rest of the adapter can index the list
        // directly.
        this.dataList = dataList == null ? new ArrayList<HashMap<String, String>>() : dataList;
    }

    /**
     * The special's articles, grouped by sub-column: count is how many sub-columns have articles;
     * with more than one, the last row of each group (isflag "3") draws the separator.
     */
    public void setSpecialDataList(ArrayList<HashMap<String, String>> list, int count) {
        // Neither this method nor setDataList calls notifyDataSetChanged, so the caller has to.
        setDataList(list);
        this.specialColumnCount = count;
    }

    /** The special's own fields: copied into an opened article's map where it has no such key. */
    public void setSpecialMap(HashMap<String, String> map) {
        // A null map becomes an empty one, so openDetail's merge loop can always run over it.
        this.specialMap = map == null ? new HashMap<String, String>() : map;
    }

    /** "1" puts the account's logo and name above the title of three-picture rows; "0" leaves them out. */
    public void setSubShowStyle(String style) {
        // An empty or null style falls back to "0". The list is redrawn at once because the style
        // decides a row's visibility during bind.
        this.subShowStyle = StringUtils.isEmpty(style) ? "0" : style;
        notifyDataSetChanged();
    }

    public void setHideReadCount(boolean hide) {
        this.showReadCount = !hide;
        notifyDataSetChanged();
    }

    /**
     * openDetail calls this with every map it opens.
     */
    public void rememberItem(HashMap<String, String> map) {
        this.rememberedItem = map;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must be one more than the largest TYPE_ id.
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        // The articleType checks come first. A row of type 8 or 109 that also has a bigPic is
        // therefore never drawn as a big row; only rows that match none of these types reach the
        // picture checks.
        HashMap<String, String> map = dataList.get(position);
        String articleType = MapUtils.getString(map, "articleType");
        if ("109".equals(articleType)) {
            return TYPE_REC_HEADER;
        }
        if ("15".equals(articleType)) {
            return TYPE_REC_COMMENTS;
        }
        if ("111".equals(articleType)) {
            return TYPE_SMALL_VIDEO;
        }
        if ("110".equals(articleType)) {
            return TYPE_NOTICE;
        }
        if ("11".equals(articleType) || "14".equals(articleType)) {
            return TYPE_SINGLE_SPECIAL;
        }
        if ("13".equals(articleType)) {
            return TYPE_ONE_SUB_REC;
        }
        if ("113".equals(articleType)) {
            return TYPE_NEWS_RANKING;
        }
        if ("112".equals(articleType)) {
            return TYPE_SUB_RANKING;
        }
        if ("8".equals(articleType)) {
            return TYPE_AD;
        }
        String bigPic = MapUtils.getString(map, "bigPic");
        // bigPic counts only when it is all digits and above zero. For example, "2" gives
        // TYPE_BIG, while "0", "" or "yes" fall through.
        if (!StringUtils.isBlank(bigPic) && bigPic.matches("\\d+") && Integer.parseInt(bigPic) > 0) {
            return TYPE_BIG;
        }
        // A three-picture row needs articleType "1" plus both pic2 and pic3. If either is missing,
        // the row drops to the plain layout, which shows pic1 alone.
        if ("1".equals(articleType) && !StringUtils.isEmpty(map.get("pic2")) && !StringUtils.isEmpty(map.get("pic3"))) {
            return TYPE_IMAGE;
        }
        return TYPE_NOMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, String> map = dataList.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The older-style layouts are chosen when a row is inflated; the lists rebuild their
        // adapter when the style is switched.
        boolean older = readerApplication != null && readerApplication.olderVersion;
        // Every case follows one pattern: a null convertView gets a newly inflated layout and a
        // tagged holder; otherwise the tag is reused. The cast relies on the ListView handing back
        // only views of the same type.
        switch (getItemViewType(position)) {
            case TYPE_REC_HEADER: {
                // The header reuses the plain row's layout and holder class but is a separate view
                // type, so header and article views are never recycled into each other.
                ViewHolderNomalClass$ViewHolderNomal holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false);
                    holder = new ViewHolderNomalClass$ViewHolderNomal(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderNomalClass$ViewHolderNomal) convertView.getTag();
                }
                bindRecHeader(holder, map);
                break;
            }
            case TYPE_REC_COMMENTS: {
                ViewHolderRecCommentsClass$ViewHolderRecComments holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.rec_comments_item_layout_older : R.layout.rec_comments_item_layout, parent, false);
                    holder = new ViewHolderRecCommentsClass$ViewHolderRecComments(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderRecCommentsClass$ViewHolderRecComments) convertView.getTag();
                }
                bindRecComments(holder, map, position);
                break;
            }
            case TYPE_SMALL_VIDEO: {
                ViewHolderSmallVideoSpecial holder;
                if (convertView == null) {
                    // Small-video, notice and single-special rows have no older-style layout.
                    convertView = inflater.inflate(R.layout.news_list_subcolumn_item, parent, false);
                    holder = new ViewHolderSmallVideoSpecial(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderSmallVideoSpecial) convertView.getTag();
                }
                bindSmallVideo(holder, map);
                break;
            }
            case TYPE_NOTICE: {
                ViewHolderNotice holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.sub_notice_item, parent, false);
                    holder = new ViewHolderNotice(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderNotice) convertView.getTag();
                }
                bindNotice(holder, map);
                break;
            }
            case TYPE_SINGLE_SPECIAL: {
                ViewHolderSingleSpecialClass$ViewHolderSingleSpecial holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.sub_single_special_item, parent, false);
                    holder = new ViewHolderSingleSpecialClass$ViewHolderSingleSpecial(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderSingleSpecialClass$ViewHolderSingleSpecial) convertView.getTag();
                }
                bindSingleSpecial(holder, map, convertView);
                break;
            }
            case TYPE_ONE_SUB_REC: {
                ViewHolderOneSubRecClass$ViewHolderOneSubRec holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.news_list_item_one_subscribe_recommend_older : R.layout.news_list_item_one_subscribe_recommend, parent, false);
                    holder = new ViewHolderOneSubRecClass$ViewHolderOneSubRec(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderOneSubRecClass$ViewHolderOneSubRec) convertView.getTag();
                }
                bindOneSubRec(holder, map);
                break;
            }
            case TYPE_NEWS_RANKING: {
                ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.sub_news_ranking_parent_layout_older : R.layout.sub_news_ranking_parent_layout, parent, false);
                    holder = new ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking) convertView.getTag();
                }
                bindNewsRanking(holder, map);
                break;
            }
            case TYPE_SUB_RANKING: {
                ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.sub_mark_ranking_layout_older : R.layout.sub_mark_ranking_layout, parent, false);
                    holder = new ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking) convertView.getTag();
                }
                bindSubRanking(holder, map);
                break;
            }
            case TYPE_AD: {
                ViewHolderAdClass$ViewHolderAd holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.news_list_ad_item_older : R.layout.news_list_ad_item, parent, false);
                    holder = new ViewHolderAdClass$ViewHolderAd(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderAdClass$ViewHolderAd) convertView.getTag();
                }
                bindAd(holder, map);
                break;
            }
            case TYPE_BIG: {
                ViewHolderBigClass$ViewHolderBig holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.item_sub_home_big_older : R.layout.item_sub_home_big, parent, false);
                    holder = new ViewHolderBigClass$ViewHolderBig(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderBigClass$ViewHolderBig) convertView.getTag();
                }
                bindBig(holder, map, position);
                break;
            }
            case TYPE_IMAGE: {
                ViewHolderImageNomalClass$ViewHolderImageNomal holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image, parent, false);
                    holder = new ViewHolderImageNomalClass$ViewHolderImageNomal(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderImageNomalClass$ViewHolderImageNomal) convertView.getTag();
                }
                bindImage(holder, map);
                break;
            }
            default: {
                ViewHolderNomalClass$ViewHolderNomal holder;
                if (convertView == null) {
                    convertView = inflater.inflate(older ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false);
                    holder = new ViewHolderNomalClass$ViewHolderNomal(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolderNomalClass$ViewHolderNomal) convertView.getTag();
                }
                bindNomal(holder, map, position);
                break;
            }
        }
        return convertView;
    }

    /** The recommended-subscriptions header: its name and count; a tap opens the full list. */
    private void bindRecHeader(ViewHolderNomalClass$ViewHolderNomal holder, HashMap<String, String> map) {
        String recName = MapUtils.getString(map, "recName");
        // An empty recName shows the default title, while the listener still receives the raw
        // value.
        holder.tvNewsItemTitle.setText(StringUtils.isEmpty(recName) ? "订阅推荐" : recName);
        holder.sub_title.setVisibility(View.VISIBLE);
        // Example: subRecSize "5" reads "5个订阅号".
        holder.sub_title.setText(MapUtils.getString(map, "subRecSize") + "个订阅号");
        // Every part of the plain layout that the header does not use is hidden, because a reused
        // holder may still show an earlier header's values.
        holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
        holder.tvNewsItemTag.setText(MapUtils.getString(map, "recTag"));
        holder.tvNewsItemTag.setVisibility(StringUtils.isEmpty(map.get("recTag")) ? View.GONE : View.VISIBLE);
        holder.tvReadCount.setVisibility(View.GONE);
        holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        holder.tvNewsItemCopyright.setVisibility(View.GONE);
        holder.tvNewsItemLivingTime.setVisibility(View.GONE);
        holder.activites_right_tag.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new ColumnMoreClickListener(this, recName));
    }

    /**
     * Recommended comments ("recArticles" as comment beans): one comment with its article's title
     * at a time, turning every 3 s; a tap opens the article of the comment shown.
     */
    private void bindRecComments(ViewHolderRecCommentsClass$ViewHolderRecComments holder, HashMap<String, String> map, int position) {
        List<RecCommentsBean> comments = StringUtils.isEmpty(map.get("recArticles")) ? null
                : RecCommentsBean.arrayListBeanFromData(map.get("recArticles"));
        // The flipper is stopped and emptied first, because a recycled holder still holds the
        // previous row's lines.
        holder.rec_comments_flipper_1.stopFlipping();
        holder.rec_comments_flipper_1.removeAllViews();
        if (comments == null || comments.isEmpty()) {
            holder.rec_comments_parent_layout.setVisibility(View.GONE);
            return;
        }
        holder.rec_comments_parent_layout.setVisibility(View.VISIBLE);
        // containsKey means a recName present with an empty or null value is shown as such instead
        // of the default.
        holder.rec_comments_title.setText(map.containsKey("recName") ? map.get("recName") : "推荐评论");
        holder.rec_comments_title.setTextColor(colorAccent);
        for (RecCommentsBean comment : comments) {
            TextView line = new TextView(context);
            line.setMaxLines(4);
            line.setEllipsize(android.text.TextUtils.TruncateAt.END);
            // Each line shows the commenter's name, the comment, and the article title on a second
            // line, cut to four lines.
            line.setText(comment.getUserName() + "：" + comment.getContent() + "\n《" + comment.getTitle() + "》");
            holder.rec_comments_flipper_1.addView(line);
        }
        holder.rec_comments_flipper_1.setFlipInterval(3000);
        // The flipper turns only when there are two or more comments.
        if (comments.size() > 1) {
            holder.rec_comments_flipper_1.startFlipping();
        }
        // The listener gets the holder so it can tell which comment is currently shown.
        holder.click_layout.setOnClickListener(new RecCommentsClickListener(this, comments, holder, position));
    }

    /**
     * Recommended small videos ("recArticles", with "recSubs"): a horizontal list of video cards.
     */
    private void bindSmallVideo(ViewHolderSmallVideoSpecial holder, HashMap<String, String> map) {
        List<AudioArticleBean> videos = StringUtils.isEmpty(map.get("recArticles")) ? null
                : AudioArticleBean.arrayBeanFromData(map.get("recArticles"));
        // Cleared on every bind, because each bind adds a new SmallVideoRecHorizotalList; without
        // this, galleries would pile up in a recycled row.
        holder.layoutGallery.removeAllViews();
        if (videos == null || videos.isEmpty()) {
            holder.layoutGallery.setVisibility(View.GONE);
            return;
        }
        holder.layoutGallery.setVisibility(View.VISIBLE);
        // recSubs is optional; missing accounts give an empty list, not null.
        List<AudioArticleBean> subs = StringUtils.isEmpty(map.get("recSubs")) ? new ArrayList<AudioArticleBean>()
                : AudioArticleBean.arrayRecSubsBeanFromData(map.get("recSubs"));
        holder.layoutGallery.addView(new SmallVideoRecHorizotalList(context, column, MapUtils.getString(map, "recName"),
                MapUtils.getString(map, "recType"), MapUtils.getString(map, "parentID"), videos, 0, subs, false,
                MapUtils.getString(map, "recTag"), MapUtils.getString(map, "listPicStyle"), "直播结束时间", map,
                "活动开始时间", showReadCount, showPublishTime, 2));
    }

    /**
     * A notice block ("noticeJson"): the column's name (or image, noticeType 2), its articles'
     * titles turning one by one (a tap opens the one shown), and "更多" opening the column's list.
     */
    private void bindNotice(ViewHolderNotice holder, HashMap<String, String> map) {
        // Recorded before the checks, so it refers to the last notice row bound even when that row
        // ends up hidden.
        noticeHolder = holder;
        NoticeColumn notice = StringUtils.isEmpty(map.get("noticeJson")) ? null : NoticeColumn.objectFromData(map.get("noticeJson"));
        // Stopped and emptied so a recycled marquee neither keeps turning nor keeps the old
        // titles.
        holder.marqueeView.stopFlipping();
        holder.marqueeView.removeAllViews();
        // Without a column or a list the whole row is hidden instead of showing an empty block.
        if (notice == null || notice.getColumn() == null || notice.getList() == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        NoticeColumn.ColumnBean noticeColumn = notice.getColumn();
        // The image title is used only for noticeType 2 with an image URL. In every other case the
        // column name shows as text in the theme colour.
        boolean showImage = noticeColumn.getNoticeType() == 2 && !StringUtils.isEmpty(noticeColumn.getImgUrl());
        holder.titleImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
        holder.titleView.setVisibility(showImage ? View.GONE : View.VISIBLE);
        holder.titleView.setText(noticeColumn.getColumnName());
        holder.titleView.setTextColor(colorAccent);
        if (showImage) {
            loadImage(noticeColumn.getImgUrl(), holder.titleImage);
        }
        MarqueeItemClickListener itemClick = new MarqueeItemClickListener(this, notice);
        for (int i = 0; i < notice.getList().size(); i++) {
            TextView line = new TextView(context);
            line.setSingleLine(true);
            line.setEllipsize(android.text.TextUtils.TruncateAt.END);
            line.setText(notice.getList().get(i).title);
            // Copied into a final local for the lambda, so each line opens its own index of the
            // list.
            final int index = i;
            line.setOnClickListener(v -> itemClick.onItemClick(index));
            holder.marqueeView.addView(line);
        }
        holder.marqueeView.setFlipInterval(3000);
        holder.marqueeView.setMarqueeListener(new MarqueeEndListener(this));
        // Only two or more titles start the marquee; a single title stays still.
        if (notice.getList().size() > 1) {
            holder.marqueeView.startFlipping();
        }
        // bulShowMore missing or "1" shows "更多"; any other value, such as "0", hides it.
        boolean showMore = StringUtils.isEmpty(noticeColumn.bulShowMore) || "1".equals(noticeColumn.bulShowMore);
        holder.moreView.setVisibility(showMore ? View.VISIBLE : View.GONE);
        holder.moreView.setOnClickListener(new NoticeColumnClickListener(this, notice));
    }

    /**
     * A recommended special: its articles ("recArticles") turn as banner cards; "更多" (and a tap
     * anywhere on the row) opens the special's page.
     */
    private void bindSingleSpecial(ViewHolderSingleSpecialClass$ViewHolderSingleSpecial holder, HashMap<String, String> map, View row) {
        List<AudioArticleBean> articles = StringUtils.isEmpty(map.get("recArticles")) ? null
                : AudioArticleBean.arrayBeanFromData(map.get("recArticles"));
        holder.news_sub_item_title_tv.setText(MapUtils.getString(map, "recName"));
        holder.news_list_item_sub_type.setText(MapUtils.getString(map, "recTag"));
        holder.news_list_item_sub_view.setBackgroundColor(colorAccent);
        if (articles == null || articles.isEmpty()) {
            // Autoplay is stopped before the banner is hidden, so a recycled banner does not keep
            // turning out of sight.
            holder.banner_view.stopAutoPlay();
            holder.banner_view.setVisibility(View.GONE);
            holder.right_into.setVisibility(View.GONE);
            return;
        }
        holder.banner_view.setVisibility(View.VISIBLE);
        holder.right_into.setVisibility(View.VISIBLE);
        // One image URL per article, in the same order, so images[i] belongs to articles[i].
        ArrayList<String> images = new ArrayList<>();
        for (AudioArticleBean bean : articles) {
            images.add(bean.imgUrl);
        }
        holder.banner_view.setItems(articles, images);
        holder.banner_view.setItemClickCallback(new BannerItemClickListener(this, articles, holder));
        holder.right_into.setOnClickListener(new SpecialClickListener(this, articles));
        row.setOnClickListener(new SingleSpecialClickListener(this, holder));
    }

    /**
     * One recommended account ("recSubs"[0]) with its subscribe button, and its newest article
     * ("recArticles"[0]) below.
     */
    private void bindOneSubRec(ViewHolderOneSubRecClass$ViewHolderOneSubRec holder, HashMap<String, String> map) {
        List<AudioArticleBean> subs = StringUtils.isEmpty(map.get("recSubs")) ? null
                : AudioArticleBean.arrayRecSubsBeanFromData(map.get("recSubs"));
        // The article area starts hidden and is shown only once both an account and an article are
        // present.
        holder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
        if (subs == null || subs.isEmpty()) {
            return;
        }
        // Only the first account is shown; any others are passed to the subscribe listener with
        // it.
        AudioArticleBean account = subs.get(0);
        holder.subColItemNameIv.setText(account.getColumnName());
        String logo = account.getImgUrl();
        loadImage(logo, holder.subColItemIv);
        boolean subscribed = account.isIsSubscribed();
        // A subscribed account shows sub_ydy in grey with a grey border. Otherwise the button
        // shows sub_jdy in the theme colour with a border in that colour, 12 dp corners and a 1 dp
        // stroke.
        holder.subColItemDyIv.setText(context.getResources().getString(subscribed ? R.string.sub_ydy : R.string.sub_jdy));
        holder.subColItemDyIv.setTextColor(subscribed ? context.getResources().getColor(R.color.text_color_999) : colorAccent);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(DensityUtils.dp2px(context, 12));
        border.setStroke(DensityUtils.dp2px(context, 1), subscribed ? context.getResources().getColor(R.color.text_color_aaa) : colorAccent);
        holder.subColItemDyIv.setBackgroundDrawable(border);
        holder.subColItemDyRv.setRippleColor(colorAccent, 0);
        holder.subColItemDyIv.setOnClickListener(new SubscribeClickListener(this, account, holder, subs));
        // A null logo is passed to the listener as an empty string.
        holder.subColItemClick.setOnClickListener(new SubDetailClickListener(this, account, logo == null ? "" : logo));
        List<AudioArticleBean> articles = StringUtils.isEmpty(map.get("recArticles")) ? null
                : AudioArticleBean.arrayBeanFromData(map.get("recArticles"));
        if (articles == null || articles.isEmpty()) {
            return;
        }
        holder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
        AudioArticleBean article = articles.get(0);
        String title = StringUtils.formatTitle(article.getTitle(), context);
        holder.tvNewsItemTitle.setText(title);
        // Each bind adds a new layout listener with its own one-element flag and the formatted
        // title.
        holder.tvNewsItemTitle.getViewTreeObserver().addOnGlobalLayoutListener(
                new TitleEllipsizeLayoutListener(this, new boolean[]{false}, holder, title));
        // The bean is turned into a string map so openDetail can handle it like any list row.
        HashMap<String, String> articleMap = MapUtils.beanToMap(article);
        holder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(v -> openDetail(holder.tvNewsItemTitle, articleMap));
    }

    /**
     * The article ranking of the accounts: the hottest articles ("recArticles") listed (a tap
     * opens one), and "see the list" opening the ranking column of "rankPhaseInfor"'s phase.
     */
    private void bindNewsRanking(ViewHolderSubNewsRankingClass$ViewHolderSubNewsRanking holder, HashMap<String, String> map) {
        holder.title.setText(MapUtils.getString(map, "recName"));
        holder.see_ranking_list.setTextColor(colorAccent);
        List<AudioArticleBean> articles = StringUtils.isEmpty(map.get("recArticles")) ? new ArrayList<AudioArticleBean>()
                : AudioArticleBean.arrayBeanFromData(map.get("recArticles"));
        // A missing recArticles gives an empty list, so the ranking list is still set and ends up
        // empty.
        holder.list_layout.setData(activity, context, map.get("fileID"), articles);
        holder.list_layout.setSubNewsItemClickCallBack(new SubscribeFilterListener(this));
        // phase stays null when rankPhaseInfor is empty; the listener receives it as it is.
        RecSubColumn.RecSubsPhaseInfoBean phase = StringUtils.isEmpty(map.get("rankPhaseInfor")) ? null
                : RecSubColumn.RecSubsPhaseInfoBean.objectFromData(map.get("rankPhaseInfor"));
        RecColumnClickListener seeRanking = new RecColumnClickListener(this, map, phase);
        holder.see_ranking_layout.setOnClickListener(v -> {
            // newsItemMap is pointed at this row first, because the listener reads the adapter's
            // public fields.
            newsItemMap = map;
            seeRanking.onClick(v);
        });
    }

    /**
     * The subscription ranking: the three most read accounts of "recSubs" (each opens its
     * account), and "see the list" opening the whole ranking of "rankPhaseInfor"'s phase.
     */
    private void bindSubRanking(ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking holder, HashMap<String, String> map) {
        String recName = MapUtils.getString(map, "recName");
        holder.title.setText(recName);
        holder.see_ranking_list.setTextColor(colorAccent);
        List<AudioArticleBean> subs = StringUtils.isEmpty(map.get("recSubs")) ? new ArrayList<AudioArticleBean>()
                : AudioArticleBean.arrayRecSubsBeanFromData(map.get("recSubs"));
        // The arrays line up the three ranking slots so one loop can fill them. Slots beyond the
        // accounts given are hidden: for example, two accounts show lv1 and lv2 and hide lv3.
        RelativeLayout[] layouts = {holder.lv1_parent_layout, holder.lv2_parent_layout, holder.lv3_parent_layout};
        ImageView[] images = {holder.lv1_img, holder.lv2_img, holder.lv3_img};
        TextView[] names = {holder.lv1_name, holder.lv2_name, holder.lv3_name};
        TextView[] degrees = {holder.lv1_hot_tv, holder.lv2_hot_tv, holder.lv3_hot_tv};
        for (int i = 0; i < 3; i++) {
            if (subs == null || i >= subs.size()) {
                layouts[i].setVisibility(View.GONE);
                continue;
            }
            layouts[i].setVisibility(View.VISIBLE);
            names[i].setText(subs.get(i).getColumnName());
            degrees[i].setText(StringUtils.formatSubDegree(subs.get(i).getSubDegree()));
            String logo = subs.get(i).getImgUrl();
            // When there is no logo, or the device is off Wi-Fi, the default icon is shown instead
            // of loading the image.
            if (StringUtils.isEmpty(logo) || (themeData != null && !themeData.isWiFi)) {
                images[i].setImageResource(R.drawable.sub_normal_icon11);
            } else {
                Glide.with(context).load(logo).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11).error(R.drawable.sub_normal_icon11).into(images[i]);
            }
        }
        // A slot's listener is set only when the account for that slot exists.
        if (subs != null && subs.size() > 0) {
            holder.lv1_parent_layout.setOnClickListener(new RankingFirstClickListener(this, subs, recName, holder));
        }
        if (subs != null && subs.size() > 1) {
            holder.lv2_parent_layout.setOnClickListener(new RankingSecondClickListener(this, subs, recName, holder));
        }
        if (subs != null && subs.size() > 2) {
            holder.lv3_parent_layout.setOnClickListener(new RankingThirdClickListener(this, subs, recName, holder));
        }
        RecSubColumn.RecSubsPhaseInfoBean phase = StringUtils.isEmpty(map.get("rankPhaseInfor")) ? null
                : RecSubColumn.RecSubsPhaseInfoBean.objectFromData(map.get("rankPhaseInfor"));
        holder.see_ranking_layout.setOnClickListener(v -> {
            // Fast repeat taps are ignored. Opening the ranking needs a columnID and a parsed
            // phase; its rankID is sent as text.
            if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phase != null) {
                ColumnNavigator.openSubRanking(context, map.get("columnID"), recName, "" + phase.getRankID());
            }
        });
    }

    private void bindNomal(ViewHolderNomalClass$ViewHolderNomal holder, HashMap<String, String> map, int position) {
        String articleType = MapUtils.getString(map, "articleType");
        String title = MapUtils.getString(map, "title");
        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
        markReadColor(holder.tvNewsItemTitle, map);
        bindAccountName(holder.sub_title, map);
        String pic1 = MapUtils.getString(map, "pic1");
        if (StringUtils.isEmpty(pic1)) {
            holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
        } else {
            holder.flNewsListNomalLeftImage.setVisibility(View.VISIBLE);
            loadImage(pic1, holder.saImgNewsImageRou);
        }
        // Video rows (type 2) that have a picture get the centre play icon.
        holder.center_play_icon.setVisibility("2".equals(articleType) && !StringUtils.isEmpty(pic1) ? View.VISIBLE : View.GONE);
        String tag = MapUtils.getString(map, "tag");
        holder.tvNewsItemTag.setText(tag);
        // An overflow_tag_* key set to "true" keeps its part hidden. Because the flag lives in the
        // row map, it holds on later binds of the same row as well.
        holder.tvNewsItemTag.setVisibility(showTags && !StringUtils.isEmpty(tag)
                && !"true".equals(map.get("overflow_tag_tag_count")) ? View.VISIBLE : View.GONE);
        // Example: countClick "12" shows "12阅读".
        holder.tvReadCount.setText(readCountText(map));
        holder.tvReadCount.setVisibility(showReadCount && !"true".equals(map.get("overflow_tag_read_count")) ? View.VISIBLE : View.GONE);
        holder.tvNewsItemPublishTime.setText(MapUtils.getString(map, "publishTime"));
        holder.tvNewsItemPublishTime.setVisibility(showPublishTime && !"true".equals(map.get("overflow_tag_publish_time")) ? View.VISIBLE : View.GONE);
        holder.tvNewsItemCopyright.setVisibility("1".equals(map.get("isCopyright")) ? View.VISIBLE : View.GONE);
        // Lives (6) and activities (20) show their state at the right; the layout listeners hide
        // what runs into it once the row is measured.
        String livingTime = "6".equals(articleType) || "20".equals(articleType) ? livingText(map) : null;
        holder.tvNewsItemLivingTime.setText(livingTime);
        holder.tvNewsItemLivingTime.setVisibility(livingTime == null ? View.GONE : View.VISIBLE);
        // Only activities get the "活动" tag; for other rows its text is cleared and it is hidden.
        holder.activites_right_tag.setText("20".equals(articleType) ? "活动" : "");
        holder.activites_right_tag.setVisibility("20".equals(articleType) ? View.VISIBLE : View.GONE);
        // The separator appears only in a special with several sub-columns, on the row whose
        // isflag is "3".
        holder.view_nomal_line.setVisibility(specialColumnCount > 1 && "3".equals(map.get("isflag")) ? View.VISIBLE : View.GONE);
        // Each bind adds new layout listeners, chosen by type. Lives watch the read-count blank
        // and the type label. Activities watch the read-count blank and the account name. All
        // other rows watch the account name for the publish time.
        if ("6".equals(articleType)) {
            holder.read_count_blank.getViewTreeObserver().addOnGlobalLayoutListener(new OverflowTagLayoutListener(this, holder, position, articleType, position));
            holder.tvNewsItemType.getViewTreeObserver().addOnGlobalLayoutListener(new ReadCountOverflowListener(this, holder, position, tag, livingTime));
        } else if ("20".equals(articleType)) {
            holder.read_count_blank.getViewTreeObserver().addOnGlobalLayoutListener(new OverflowTagLayoutListener(this, holder, position, articleType, position));
            holder.sub_title.getViewTreeObserver().addOnGlobalLayoutListener(new TagOverflowLayoutListener(this, holder, position, tag, MapUtils.getString(map, "isCopyright")));
        } else {
            holder.sub_title.getViewTreeObserver().addOnGlobalLayoutListener(new PublishTimeOverflowListener(this, holder, position, position));
        }
        // A tap opens the detail and greys the title, since the title view is passed along.
        holder.itemView.setOnClickListener(v -> openDetail(holder.tvNewsItemTitle, map));
    }

    private void bindImage(ViewHolderImageNomalClass$ViewHolderImageNomal holder, HashMap<String, String> map) {
        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(MapUtils.getString(map, "title"), context));
        markReadColor(holder.tvNewsItemTitle, map);
        bindAccountName(holder.sub_title, map);
        String logo = MapUtils.getString(map, "suburl");
        // A logo URL is needed as well as style "1"; without one, the header line stays hidden.
        holder.layNewsNomalTitle.setVisibility("1".equals(subShowStyle) && !StringUtils.isEmpty(logo) ? View.VISIBLE : View.GONE);
        holder.tvTitleImageNomal.setText(MapUtils.getString(map, "subname"));
        if (!StringUtils.isEmpty(logo)) {
            loadImage(logo, holder.ivTitleImageNomal);
        }
        // The three pictures are loaded through loadImage, so an empty slot is cleared and off
        // Wi-Fi they show placeholders.
        loadImage(MapUtils.getString(map, "pic1"), holder.saImgNewsImageRou1);
        loadImage(MapUtils.getString(map, "pic2"), holder.saImgNewsImageRou2);
        loadImage(MapUtils.getString(map, "pic3"), holder.saImgNewsImageRou3);
        holder.tv_source.setText(MapUtils.getString(map, "source"));
        holder.tvReadCount.setText(readCountText(map));
        holder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        holder.tvNewsItemPublishTime.setText(MapUtils.getString(map, "publishTime"));
        holder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> openDetail(holder.tvNewsItemTitle, map));
    }

    private void bindBig(ViewHolderBigClass$ViewHolderBig holder, HashMap<String, String> map, int position) {
        String title = MapUtils.getString(map, "title");
        String articleType = MapUtils.getString(map, "articleType");
        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
        markReadColor(holder.tvNewsItemTitle, map);
        holder.videoplayer_title.setText(title);
        loadImage(MapUtils.getString(map, "pic1"), holder.imgNewsItemBigImageRou);
        String tag = MapUtils.getString(map, "tag");
        holder.tvNewsItemTag.setText(tag);
        holder.tvNewsItemTag.setVisibility(StringUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        holder.tvReadCount.setText(readCountText(map));
        holder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        holder.tvNewsItemPublishTime.setText(MapUtils.getString(map, "publishTime"));
        holder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        // The row counts as playing only when its position and its holder both match the live
        // player. A recycled holder bound to another position falls back to the cover.
        boolean playing = playingPosition == position && vodPlayerView != null && playingHolder == holder;
        // A playing row is left as it is, so rebinding it does not hide its player.
        if (!playing) {
            holder.player_layout.setVisibility(View.GONE);
            holder.video_top_layout.setVisibility(View.VISIBLE);
            holder.bottom_progress_bar2.setVisibility(View.GONE);
        }
        // The stop listener is told whether this row is the one playing.
        holder.news_item_big_top_view2.setOnClickListener(new StopPlayClickListener(this, playing, holder));
        holder.controller_stop_play2.setOnClickListener(v -> stopVideo());
        // Video rows (type 2) play in place, while other big rows open their detail. In both cases
        // a tap on the row is forwarded to the cover.
        if ("2".equals(articleType)) {
            String videoUrl = MapUtils.getString(map, "videoUrl");
            String pageUrl = MapUtils.getString(map, "contentUrl");
            String summary = MapUtils.getString(map, "abstract");
            VideoPlayClickListener play = new VideoPlayClickListener(this, position, MapUtils.getInt(map, "columnID"),
                    videoUrl, pageUrl, holder, title, summary, MapUtils.getString(map, "pic1"));
            holder.video_top_layout.setOnClickListener(v -> {
                // newsItemMap is pointed at this row before play runs, because bindShareInfo
                // writes into it.
                newsItemMap = map;
                play.onClick(v);
            });
            holder.itemView.setOnClickListener(new ClickProxyListener(this, holder.video_top_layout));
        } else {
            holder.video_top_layout.setOnClickListener(v -> openDetail(holder.tvNewsItemTitle, map));
            holder.itemView.setOnClickListener(new ViewClickForwarder(this, holder.video_top_layout));
        }
    }

    private void bindAd(ViewHolderAdClass$ViewHolderAd holder, HashMap<String, String> map) {
        String title = MapUtils.getString(map, "title");
        holder.tvNewsItemTitle.setText(title);
        loadImage(MapUtils.getString(map, "pic1"), holder.imgNewsItemImage);
        if (!StringUtils.isEmpty(title)) {
            holder.tvNewsItemTitle.getViewTreeObserver().addOnGlobalLayoutListener(new TitleEllipsisListener(this, holder, title));
        }
        // No title view is passed, so an opened advertisement's title is not greyed.
        holder.itemView.setOnClickListener(v -> openDetail(null, map));
    }

    /** The account's name where the row carries one ("subname"), else the column's. */
    private void bindAccountName(TextView view, HashMap<String, String> map) {
        String name = MapUtils.getString(map, "subname");
        if (StringUtils.isEmpty(name)) {
            name = MapUtils.getString(map, "columnName");
        }
        view.setText(name);
        view.setVisibility(StringUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    private void markReadColor(TextView title, HashMap<String, String> map) {
        // An article is read when ClickCheckUtil has its fileID. Read titles are grey; unread
        // titles follow the dark-mode colour.
        boolean read = ClickCheckUtil.isRead(context, MapUtils.getInt(map, "fileID"));
        title.setTextColor(context.getResources().getColor(read ? R.color.dark_gray
                : readerApplication != null && readerApplication.isDarkMode ? R.color.new_list_text_color_nomal_dark
                : R.color.new_list_text_color_nomal));
    }

    private String readCountText(HashMap<String, String> map) {
        String count = MapUtils.getString(map, "countClick");
        // An empty count shows as "0阅读".
        return (StringUtils.isEmpty(count) ? "0" : count) + "阅读";
    }

    /** Live rows: 预告 / 直播中 / 已结束 by livingStatus 0 / 1 / 2; activities: their end time. */
    private String livingText(HashMap<String, String> map) {
        String status = MapUtils.getString(map, "livingStatus");
        if ("0".equals(status)) {
            return "预告";
        } else if ("1".equals(status)) {
            return "直播中";
        } else if ("2".equals(status)) {
            return "已结束";
        }
        // Any other status falls through to endTime. For example, a live row with status "3" and
        // no endTime gives null, and bindNomal then hides the label.
        String end = MapUtils.getString(map, "endTime");
        return StringUtils.isEmpty(end) ? null : end;
    }

    private void loadImage(String url, ImageView view) {
        // An empty URL clears the view so a recycled image does not linger.
        if (StringUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // Off Wi-Fi only the placeholder is shown.
        if (themeData != null && !themeData.isWiFi) {
            view.setImageResource(R.drawable.holder_43);
            return;
        }
        boolean gif = url.endsWith(".gif") || url.endsWith(".GIF");
        // Example: "a.jpg" gets IMAGE_SUFFIX, "b.GIF" gets GIF_SUFFIX, and "c.png?x=1" is loaded
        // unchanged because it already has a query string.
        Glide.with(context).load(url + (url.contains("?") ? "" : gif ? GIF_SUFFIX : IMAGE_SUFFIX))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43).into(view);
    }

    /**
     * Parses one JSON object into a string map (every value as text); null when it is no object.
     */
    public HashMap<String, String> jsonToMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> map = new HashMap<>();
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // JSON null becomes an empty string. Numbers, booleans, and nested objects or
                // arrays become their text form.
                map.put(key, object.isNull(key) ? "" : String.valueOf(object.get(key)));
            }
            return map;
        } catch (Exception e) {
            // Any parse failure, including null or non-object input, gives null rather than
            // throwing.
            return null;
        }
    }

    /**
     * A tapped item of a quick list or a sub-news list: an article opens its detail; an entry
     * without an article (a subscription column) opens that account's page.
     */
    public void handleSubscribe(View view, HashMap<String, String> map) {
        // An entry that has both fileID and articleType is treated as an article.
        if (!StringUtils.isEmpty(map.get("fileID")) && !StringUtils.isEmpty(map.get("articleType"))) {
            openDetail(view, map);
            return;
        }
        // An entry without columnID is ignored, and so are fast repeat taps.
        if (StringUtils.isEmpty(map.get("columnID")) || ClickGuard.isFastClick()) {
            return;
        }
        Context ctx = context != null ? context : activity;
        Intent intent = new Intent();
        intent.putExtra("cid", map.get("columnID"));
        intent.putExtra("news_title", MapUtils.getString(map, "columnName"));
        intent.putExtra("columnFullName", MapUtils.getString(map, "columnName"));
        intent.putExtra("logourl", MapUtils.getString(map, "imgUrl"));
        // A missing isUserSubscribe is sent as "0".
        intent.putExtra("isUserSubscribe", StringUtils.isEmpty(map.get("isUserSubscribe")) ? "0" : map.get("isUserSubscribe"));
        intent.putExtra("userID", MapUtils.getString(map, "userID"));
        // Subscribe_style 0 opens SubDetailActivityK; any other value opens NewSubDetailActivityK.
        boolean oldStyle = readerApplication.configBean.DetailsSetting.Subscribe_style == 0;
        intent.setClass(ctx, oldStyle ? SubDetailActivityK.class : NewSubDetailActivityK.class);
        ctx.startActivity(intent);
    }

    /**
     * Opens an article's detail screen by its articleType (as SubDetailAdapter's rows do) and marks
     * it read; titleView, when given, turns to the read colour.
     */
    public void openDetail(View titleView, HashMap<String, String> map) {
        Context ctx = context != null ? context : activity;
        if (ctx == null || map == null) {
            return;
        }
        // The special's fields fill only keys the row lacks, so the row's own values win. The
        // merge writes into the row map itself, so the added keys stay in dataList.
        for (String key : specialMap.keySet()) {
            if (!map.containsKey(key)) {
                map.put(key, specialMap.get(key));
            }
        }
        String tp = MapUtils.getString(map, "articleType");
        int fileId = MapUtils.getInt(map, "fileID");
        // A fileID of 0 or a missing fileID is not marked read.
        if (fileId > 0) {
            ClickCheckUtil.markRead(ctx, fileId);
        }
        if (titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(ctx.getResources().getColor(R.color.dark_gray));
        }
        rememberItem(map);
        // columnFullName is used first, then the column's full node name, then an empty string.
        // The result is written into the map as columnFullColumn.
        String columnName = !StringUtils.isEmpty(columnFullName) ? columnFullName
                : column != null && !StringUtils.isEmpty(column.getFullNodeName()) ? column.getFullNodeName() : "";
        map.put("columnFullColumn", columnName);
        // Types 4 and 8 both open as links. Type 22 opens the audio dialog with the column and
        // this article as the one playing. Any type not listed, including an empty one, opens as a
        // plain article.
        if ("2".equals(tp)) {
            ColumnNavigator.openVideoDetail(ctx, map, column);
        } else if ("1".equals(tp)) {
            ColumnNavigator.openImageDetail(ctx, map, 0);
        } else if ("3".equals(tp)) {
            ColumnNavigator.openSpecialDetail(ctx, map);
        } else if ("4".equals(tp) || "8".equals(tp)) {
            ColumnNavigator.openLinkDetail(ctx, map, tp, column);
        } else if ("6".equals(tp)) {
            ColumnNavigator.openLiveDetail(ctx, map, column);
        } else if ("20".equals(tp)) {
            ColumnNavigator.openActivityDetail(ctx, map, column);
        } else if ("21".equals(tp)) {
            ColumnNavigator.openSubjectDetail(ctx, map, column);
        } else if ("22".equals(tp)) {
            Intent intent = new Intent(ctx, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", "" + map.get("columnID"));
            bundle.putInt("playingID", fileId);
            bundle.putBoolean("showLoading", true);
            intent.putExtras(bundle);
            ctx.startActivity(intent);
        } else {
            ColumnNavigator.openArticleDetail(ctx, map, 0);
        }
        // The click is reported after navigation, for every type.
        AnalyticsReporter.getInstance().reportArticleClick(columnName, MapUtils.getString(map, "fileID"));
    }

    public Account getAccountInfo() {
        return readerApplication == null ? null : readerApplication.getAccountInfo();
    }

    /** Shows the share fields of the row about to play on its player bar. */
    public void bindShareInfo(ViewHolderBigClass$ViewHolderBig holder, String title, String publishTime,
                              String articleId, String pic1, String sharePic, String summary) {
        holder.videoplayer_title.setText(title);
        // These keys are written into newsItemMap, so the play listener must already have pointed
        // it at this row. An empty sharePic falls back to pic1.
        newsItemMap.put("title", title);
        newsItemMap.put("fileID", articleId);
        newsItemMap.put("sharePic", StringUtils.isEmpty(sharePic) ? pic1 : sharePic);
        newsItemMap.put("abstract", summary);
        newsItemMap.put("publishTime", publishTime);
    }

    /**
     * Plays url in the row's player area (one player at a time: a playing row is put back first).
     */
    public void playVideo(String url, String title, ViewHolderBigClass$ViewHolderBig holder, String publishTime,
                          String summary, String pic1, String sharePic) {
        // Reset first so only one player exists at a time. The overlays of the earlier row come
        // back before this row's overlays are hidden further down.
        resetVideoState();
        playingHolder = holder;
        // Passes whether the theme is grey (themeGray 1).
        vodPlayerView = new AliyunVodPlayerView(context, activity, colorAccent,
                themeData != null && themeData.themeGray == 1, "");
        vodPlayerView.setKeepScreenOn(true);
        vodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        vodPlayerView.setAutoPlay(true);
        vodPlayerView.setOpenGesture(false);
        vodPlayerView.setCoverUri(pic1);
        if (vodPlayerView.getmControlView() != null) {
            vodPlayerView.getmControlView().setTitleTxt(title);
        }
        PlayerConfig config = vodPlayerView.getPlayerConfig();
        if (config != null) {
            // 30 * 1000 ms gives a 30 s network timeout, with 5 retries and the app's user agent.
            config.mNetworkTimeout = 30 * 1000;
            config.mNetworkRetryCount = 5;
            config.mUserAgent = UrlUtils.getUserAgent();
            vodPlayerView.setPlayerConfig(config);
        }
        // Any view left from an earlier player is removed before the new player is added.
        holder.player_layout.removeAllViews();
        holder.player_layout.addView(vodPlayerView);
        holder.player_layout.setVisibility(View.VISIBLE);
        holder.video_top_layout.setVisibility(View.GONE);
        holder.bottom_progress_bar2.setVisibility(View.VISIBLE);
        // currentTopView and currentTopView2 are set from outside by the row listeners, and stay
        // hidden while this row plays.
        if (currentTopView != null) {
            currentTopView.setVisibility(View.GONE);
        }
        if (currentTopView2 != null) {
            currentTopView2.setVisibility(View.GONE);
        }
        UrlSource source = new UrlSource();
        source.setUri(url);
        source.setTitle(title);
        vodPlayerView.setUrlSource(source, false);
    }

    /** Puts a playing row back to its cover and drops the player. */
    public void resetVideoState() {
        if (vodPlayerView != null) {
            // onDestroy releases the player before the reference is dropped.
            vodPlayerView.onDestroy();
            vodPlayerView = null;
        }
        // The holder may now be bound to another row. It is still put back to its cover so no
        // empty player area remains.
        if (playingHolder != null) {
            playingHolder.player_layout.removeAllViews();
            playingHolder.player_layout.setVisibility(View.GONE);
            playingHolder.video_top_layout.setVisibility(View.VISIBLE);
            playingHolder.bottom_progress_bar2.setVisibility(View.GONE);
            playingHolder = null;
        }
        if (currentTopView != null) {
            currentTopView.setVisibility(View.VISIBLE);
        }
        if (currentTopView2 != null) {
            currentTopView2.setVisibility(View.VISIBLE);
        }
    }

    public void stopVideo() {
        resetVideoState();
        // Unlike resetVideoState, this also clears playingPosition, so bindBig treats no row as
        // playing.
        playingPosition = -1;
    }

    public boolean isVideoPlaying() {
        return vodPlayerView != null && vodPlayerView.isPlaying();
    }

    /** Null while no row plays. */
    public AliyunVodPlayerView getVideoPlayerView() {
        return vodPlayerView;
    }

    /** Hands a player taken out for full screen back to the playing row. */
    public void restorePlayerView(AliyunVodPlayerView playerView) {
        // Does nothing when no row is playing, or when there is no player to restore.
        if (playerView == null || playingHolder == null) {
            return;
        }
        vodPlayerView = playerView;
        // A view can have only one parent, so the player is detached from its full-screen
        // container before it is added back.
        if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        playingHolder.player_layout.removeAllViews();
        playingHolder.player_layout.addView(playerView);
    }

    /**
     * After a follow: the row's author shows as followed (userInfo is the row's user JSON).
     */
    public void updateFollowView(int position, ImageView iconView, TextView nameView, TextView fansView,
                                 TextView followView, RelativeLayout followLayout, String pageTag,
                                 HashMap<String, String> map) {
        try {
            // Everything comes from the row's userInfo JSON. If that JSON is invalid, the
            // exception is printed and the views keep their old content.
            JSONObject user = new JSONObject(MapUtils.getString(map, "userInfo"));
            nameView.setText(user.optString("nickName"));
            // A missing fansCount reads "0粉丝".
            fansView.setText(user.optString("fansCount", "0") + "粉丝");
            boolean followed = user.optInt("isFollow") == 1;
            followView.setText(followed ? "已关注" : "关注");
            followView.setTextColor(followed ? context.getResources().getColor(R.color.text_color_999) : colorAccent);
            followLayout.setSelected(followed);
            String face = user.optString("faceUrl");
            if (!StringUtils.isEmpty(face)) {
                Glide.with(context).load(face).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iconView);
            }
            // The listener gets the current user's uid (empty when signed out), the author's uid,
            // and the current state: "1" for followed, "0" otherwise.
            followLayout.setOnClickListener(new FollowClickListener(this, String.valueOf(getAccountInfo() == null ? "" : getAccountInfo().getUid()),
                    user.optString("uid"), followed ? "1" : "0", position, iconView, nameView, fansView,
                    followView, followLayout, pageTag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The notice block's row: its title (text or image), the turning titles and "更多". */
    static class ViewHolderNotice {
        @BindView(R.id.notice_title_iv)
        ImageView titleImage;
        @BindView(R.id.notice_title_tv)
        TextView titleView;
        @BindView(R.id.notice_marquee)
        XMarqueeView marqueeView;
        @BindView(R.id.notice_more)
        TextView moreView;
        /**
         * Kept so bindNotice can hide or show the whole row.
         */
        View itemView;

        ViewHolderNotice(View view) {
            itemView = view;
            // Fills the @BindView fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }

    /** A small-video special row: its gallery of video cards. */
    static class ViewHolderSmallVideoSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View view) {
            // Fills layoutGallery from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
