/*
 * Turns list items, columns, ads and links into started screens. Most item entry points funnel
 * into openItem, which resolves a type from the item map (the map's own articleType first, the
 * caller's default second), builds a shared extras Bundle with articleBundle and switches to the
 * matching detail activity. Column entry points build a Column and pass it to openColumn, which
 * picks the web view for an http link column and the column list otherwise. Every launch goes
 * through start, and the class keeps no state beyond its constants. The only asynchronous path is
 * the openColumn overload that fetches a column from the server and may open it from its callback.
 */
package com.jallenor.forum.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.jallenor.forum.activites.ui.ActivitesDetailsActivity;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.audio.ui.AudioListActivity;
import com.jallenor.forum.baoliao.bean.MySourceReplyListResponse;
import com.jallenor.forum.baoliao.ui.LinkBaoliaoDetailActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.TipOffListBean;
import com.jallenor.forum.home.ui.HomeServiceBookCaseActivity;
import com.jallenor.forum.home.ui.newsFragments.NewsColumnListActivity;
import com.jallenor.forum.home.ui.service.HomeServiceWebViewActivity;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.LivingPicListItemDetailActivity;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.newsdetail.NewsSpecialActivity;
import com.jallenor.forum.newsdetail.bean.SeeLiving;
import com.jallenor.forum.political.ui.LinkPoliticalDetailActivity;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.subscribe.ui.SubRanKingNewsListActivity;
import com.jallenor.forum.subscribe.ui.SubRankingLinkDetailsActivity;
import com.jallenor.forum.systemMsg.UserBlockActivity;
import com.jallenor.forum.topicPlus.ui.TopicDetailActivity;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListActivity;
import com.jallenor.forum.tvcast.ui.TvCastDetailsActivity;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's screens for list items, columns, ads and links. Every article opens by its own
 * "articleType" (the list answers' key): 0 article, 1 pictures, 2 video, 3 special, 4 link,
 * 6 live, 7 and 8 ad links, 20 activity, 21 small video, 22 audio; an item without a type opens
 * as the kind the method is named for. Column pages get the column ("column"), web pages the
 * address ("url").
 */
public class ColumnNavigator {

    /**
     * These are the articleType codes that openItem switches on. Codes with no case, such as 0, 5
     * or any unknown number, fall through to the default branch and open the plain news detail.
     */
    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_PICTURES = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_SPECIAL = 3;
    private static final int TYPE_LINK = 4;
    private static final int TYPE_LIVE = 6;
    private static final int TYPE_AD = 7;
    private static final int TYPE_AD_LINK = 8;
    private static final int TYPE_ACTIVITY = 20;
    private static final int TYPE_SMALL_VIDEO = 21;
    private static final int TYPE_AUDIO = 22;

    // ------------------------------------------------------------ the core

    private static void start(Context context, Class<?> cls, Bundle bundle) {
        // The intent is explicit for cls. A null bundle starts the screen with no extras at all,
        // which openAudioPage and some callers of openColumn rely on.
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity, such as the application context, cannot start an
        // activity unless FLAG_ACTIVITY_NEW_TASK is set, and Android rejects the call without it.
        // An Activity context keeps the new screen in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * This is shorthand for MapUtils.getString. Whatever that helper returns for a missing key is
     * what every extra built from it receives.
     */
    private static String s(Map<String, ?> map, String key) {
        return MapUtils.getString(map, key);
    }

    /**
     * This is shorthand for MapUtils.getInt. Callers in this class treat a result of 0 as "field
     * absent" and fall back to another key: fileId, openAskBar, openTopicDetail and the activity
     * branch of openItem.
     */
    private static int n(Map<String, ?> map, String key) {
        return MapUtils.getInt(map, key);
    }

    /** The item's own type, or def when it has none. */
    private static int typeOf(Map<String, ?> map, int def) {
        // The type text is trimmed only after StringUtils.isInteger accepts it. For example, "6"
        // gives the live page whatever def is, and text that isInteger rejects gives def.
        String t = s(map, "articleType");
        return StringUtils.isInteger(t) ? Integer.parseInt(t.trim()) : def;
    }

    private static int fileId(Map<String, ?> map) {
        // The fileID field wins, and articleID is used only when fileID reads as 0. For example,
        // fileID 0 with articleID 812 gives 812, and both at 0 give 0.
        int id = n(map, "fileID");
        return id != 0 ? id : n(map, "articleID");
    }

    /** The extras every detail screen reads from an item of a list. */
    private static Bundle articleBundle(Map<String, ?> map, Column column) {
        // The result is the base bundle for every branch of openItem and for openAskBar,
        // openTopicDetail, the tip-off pages and openPoliticsDetail. Several values are stored
        // under two key names (column id as int and String, share picture, content URL, Column
        // object), so keep each pair in step when changing one.
        Bundle b = new Bundle();
        // An explicit column beats the map's columnID. For example, column.columnId 15 with map
        // columnID 9 puts 15 under column_id and "15" under columnID.
        int columnId = column != null ? column.columnId : n(map, "columnID");
        b.putInt("news_id", fileId(map));
        b.putInt("column_id", columnId);
        b.putString("columnID", String.valueOf(columnId));
        b.putString("news_title", s(map, "title"));
        b.putString("news_abstract", s(map, "abstract"));
        b.putString("leftImageUrl", s(map, "pic1"));
        b.putString("share_pic", s(map, "sharePic"));
        b.putString("activites_sharePic", s(map, "sharePic"));
        b.putInt("countPraise", n(map, "countPraise"));
        // The map's countDiscuss field is carried under the extra name countComment, so the source
        // key and the extra key differ here.
        b.putInt("countComment", n(map, "countDiscuss"));
        b.putInt("discussClosed", n(map, "discussClosed"));
        b.putString("article_version", s(map, "version"));
        // This copies the raw text of the map, not the type openItem resolved. When an item opens
        // by the caller's default, this extra may not match the screen chosen.
        b.putString("article_type", s(map, "articleType"));
        b.putString("newsLink", s(map, "contentUrl"));
        b.putString("newsUrl", s(map, "contentUrl"));
        b.putString("columnFullName", column != null ? column.getColumnName() : s(map, "columnName"));
        // The Column object is attached only when a column was passed in, and under both
        // capitalisations. Column-less callers get only the id and name taken from the map.
        if (column != null) {
            b.putSerializable("Column", column);
            b.putSerializable("column", column);
        }
        return b;
    }

    /** Opens the item as the screen of its type (def when it has none). */
    private static void openItem(Context context, Map<String, ?> map, int def, Column column) {
        // With a null context or map nothing starts and no error is raised, so callers get no
        // signal that the tap was ignored.
        if (context == null || map == null) {
            return;
        }
        // The bundle is built once before the switch, so every branch starts from the same base
        // extras and only adds or overrides its own keys.
        int type = typeOf(map, def);
        Bundle b = articleBundle(map, column);
        switch (type) {
            case TYPE_PICTURES:
                start(context, ImageViewActivity.class, b);
                break;
            case TYPE_VIDEO:
                start(context, VideoDetailsActivity.class, b);
                break;
            case TYPE_SPECIAL:
                // For a special, linkID stays the map's text, while fileID is the resolved id from
                // fileId (fileID, else articleID) converted to a String.
                b.putString("linkID", s(map, "linkID"));
                b.putString("fileID", String.valueOf(fileId(map)));
                b.putString("specialTitle", s(map, "title"));
                b.putInt("specialSubArticlsDisplayRule", n(map, "specialSubArticlsDisplayRule"));
                start(context, NewsSpecialActivity.class, b);
                break;
            // Links (4) and both ad codes (7 and 8) share the link detail screen, which reads the
            // content URL carried as newsLink and newsUrl.
            case TYPE_LINK:
            case TYPE_AD:
            case TYPE_AD_LINK:
                start(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class, b);
                break;
            case TYPE_LIVE:
                // A live item gets a SeeLiving object holding the string file id, linkID and
                // title. The same id also goes under aid.
                SeeLiving living = new SeeLiving();
                living.fileId = String.valueOf(fileId(map));
                living.linkID = s(map, "linkID");
                living.title = s(map, "title");
                b.putSerializable("seeLiving", living);
                b.putString("aid", String.valueOf(fileId(map)));
                start(context, LivingPicListItemDetailActivity.class, b);
                break;
            case TYPE_ACTIVITY:
                // An activity prefers its linkID over its file id, with 0 meaning absent. For
                // example, linkID 0 with fileID 40 gives "40", and linkID 73 gives "73". It always
                // opens as someone else's activity ("0").
                int linkId = n(map, "linkID");
                b.putString("activites_fileid", String.valueOf(linkId != 0 ? linkId : fileId(map)));
                b.putString("activites_ismine", "0");
                b.putString("activites_columnName", s(map, "title"));
                b.putInt("activites_activeListType", n(map, "activeListType"));
                start(context, ActivitesDetailsActivity.class, b);
                break;
            case TYPE_SMALL_VIDEO:
                // The small-video player receives a one-element list with the position fixed at 0,
                // so it starts on this item. The map is copied into a HashMap so the list element
                // is Serializable whatever Map type came in.
                ArrayList<Object> list = new ArrayList<>();
                list.add(new HashMap<String, Object>(map));
                b.putString("aid", String.valueOf(fileId(map)));
                b.putSerializable("dataMapList", list);
                b.putInt("currentPostion", 0);
                start(context, SmallVideoListPlayerActivity.class, b);
                break;
            case TYPE_AUDIO:
                // The audio screen takes the file id under playingID, and isLinkInto is always
                // true on this path.
                b.putInt("playingID", fileId(map));
                b.putBoolean("isLinkInto", true);
                start(context, AudioDialogActivity.class, b);
                break;
            default:
                // This branch receives type 0 and every code without its own case.
                start(context, NewsDetailService.NewsDetailActivity.class, b);
                break;
        }
    }

    /**
     * The map's contentUrl becomes linkUrl. openColumn(Context, Column, int) then sends the column
     * to the web view when that is an http address, and to the column list otherwise.
     */
    private static Column columnOf(Map<String, ?> map) {
        Column c = new Column();
        c.columnId = n(map, "columnID");
        c.columnName = s(map, "columnName");
        c.linkUrl = s(map, "contentUrl");
        return c;
    }

    /**
     * The id goes through StringUtils.parseInt. This builder does not set linkUrl, unlike the
     * map-based one above.
     */
    private static Column columnOf(String columnId, String columnName) {
        Column c = new Column();
        c.columnId = StringUtils.parseInt(columnId);
        c.columnName = columnName;
        return c;
    }

    // ------------------------------------------------------------ articles of a list

    public static void openArticle(Context context, HashMap<String, String> map, int position) {
        // Like the other list-item entries in this block, this one only chooses the fallback type
        // and whether a Column goes into the extras. An item whose articleType is a known code
        // still opens that code's screen.
        openItem(context, map, TYPE_ARTICLE, null);
    }

    public static void openArticle(Context context, HashMap<String, String> map, int position, boolean hideReadCount,
                                   ArrayList<HashMap<String, String>> list, Column column) {
        openItem(context, map, TYPE_ARTICLE, column);
    }

    public static void openArticleDetail(Context context, HashMap<String, String> map, int position) {
        openItem(context, map, TYPE_ARTICLE, null);
    }

    /**
     * The int-column overloads pass no Column, so column_id and columnFullName come from the map's
     * own columnID and columnName.
     */
    public static void openArticleInColumn(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_ARTICLE, null);
    }

    public static void openArticleWithColumn(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_ARTICLE, column);
    }

    public static void openNormalArticle(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_ARTICLE, null);
    }

    public static void openExchangeArticle(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_ARTICLE, column);
    }

    public static void openNewsDetail(Context context, HashMap<String, ?> map, int position) {
        openItem(context, map, TYPE_ARTICLE, null);
    }

    public static void openNewsDetail(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_ARTICLE, column);
    }

    public static void openNewsDetail(Context context, HashMap<String, String> map, Integer position, Column column) {
        openItem(context, map, TYPE_ARTICLE, column);
    }

    public static void openNewsDetail(Context context, HashMap<String, String> map, int position, Column column) {
        openItem(context, map, TYPE_ARTICLE, column);
    }

    /** An article of a list; the list goes along so that the detail page can page through it. */
    public static void openNewsDetail(Context context, HashMap<String, String> map, int position, boolean hideReadCount,
                                      ArrayList<HashMap<String, String>> list, Column column) {
        // The fast path applies only when the item resolves to type 0. For example, articleType
        // "2" makes typeOf return 2, and the call goes to openItem, which opens the video detail
        // without the list.
        if (typeOf(map, TYPE_ARTICLE) == TYPE_ARTICLE && context != null && map != null) {
            Bundle b = articleBundle(map, column);
            // The list is attached only when non-null, so the detail page gets dataList only on
            // this fast path.
            if (list != null) {
                b.putSerializable("dataList", list);
            }
            start(context, NewsDetailService.NewsDetailActivity.class, b);
            return;
        }
        openItem(context, map, TYPE_ARTICLE, column);
    }

    public static void openByArticleType(Context context, HashMap<String, String> map, String articleType, Column column) {
        // The caller's articleType is only the fallback, because openItem still prefers the map's
        // own type. For example, map type "1" with argument "2" opens pictures.
        openItem(context, map, StringUtils.parseInt(articleType), column);
    }

    public static void openArticleByType(Context context, HashMap<String, String> map, String articleType, Column column) {
        openByArticleType(context, map, articleType, column);
    }

    public static void openAlbumArticle(Context context, HashMap<String, String> map, String articleType, Column column) {
        openByArticleType(context, map, articleType, column);
    }

    public static void openColumnDetail(Context context, HashMap<String, String> map, String articleType, Column column) {
        openByArticleType(context, map, articleType, column);
    }

    public static void openMediaDetail(Context context, HashMap<String, String> map, String articleType, Column column) {
        openByArticleType(context, map, articleType, column);
    }

    public static void openImageArticle(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_PICTURES, column);
    }

    public static void openImageArticle(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_PICTURES, null);
    }

    public static void openImageDetail(Context context, HashMap<String, ?> map, int position) {
        openItem(context, map, TYPE_PICTURES, null);
    }

    public static void openImageDetail(Context context, HashMap<String, String> map, Integer position, Column column) {
        openItem(context, map, TYPE_PICTURES, column);
    }

    public static void openImageNews(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_PICTURES, column);
    }

    public static void openImages(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_PICTURES, null);
    }

    public static void openVideoArticle(Context context, HashMap<String, String> map) {
        openItem(context, map, TYPE_VIDEO, null);
    }

    public static void openVideoArticle(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_VIDEO, null);
    }

    public static void openVideo(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_VIDEO, column);
    }

    public static void openVideo(Context context, HashMap<String, String> map, String articleType, Column column) {
        // This is the same as openByArticleType, except that an articleType StringUtils.isInteger
        // rejects falls back to video (2). For example, "abc" opens the video detail unless the
        // map has its own type.
        openItem(context, map, StringUtils.isInteger(articleType) ? Integer.parseInt(articleType.trim()) : TYPE_VIDEO, column);
    }

    public static void openVideoDetail(Context context, HashMap<String, ?> map, Column column) {
        openItem(context, map, TYPE_VIDEO, column);
    }

    public static void openVideoDetail(Context context, HashMap<String, String> map) {
        openItem(context, map, TYPE_VIDEO, null);
    }

    public static void openVideoNews(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_VIDEO, null);
    }

    public static void openSmallVideo(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_SMALL_VIDEO, column);
    }

    public static void openSpecial(Context context, HashMap<String, String> map) {
        openItem(context, map, TYPE_SPECIAL, null);
    }

    public static void openSpecial(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_SPECIAL, column);
    }

    public static void openSpecial(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_SPECIAL, null);
    }

    public static void openSpecialArticle(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_SPECIAL, null);
    }

    public static void openSpecialColumn(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_SPECIAL, column);
    }

    public static void openSpecialDetail(Context context, HashMap<String, ?> map) {
        openItem(context, map, TYPE_SPECIAL, null);
    }

    public static void openSpecialDetail(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_SPECIAL, column);
    }

    public static void openSubjectDetail(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_SPECIAL, column);
    }

    public static void openSeriesDetail(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_SPECIAL, null);
    }

    public static void openLive(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LIVE, column);
    }

    public static void openLiveDetail(Context context, HashMap<String, ?> map, Column column) {
        openItem(context, map, TYPE_LIVE, column);
    }

    public static void openLiving(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LIVE, column);
    }

    public static void openLiveArticle(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LIVE, column);
    }

    public static void openLiveNews(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LIVE, column);
    }

    public static void openInterviewArticle(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LIVE, column);
    }

    public static void openAudioDetail(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_AUDIO, null);
    }

    /** The full audio player of what the column player plays now (the floating player's picture; the play mode stays the player's). */
    public static void openAudioPage(Context context, int playMode) {
        // The audio dialog is started with no extras at all.
        start(context, AudioDialogActivity.class, null);
    }

    public static void openLinkArticle(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LINK, column);
    }

    public static void openLinkArticle(Context context, HashMap<String, String> map) {
        openItem(context, map, TYPE_LINK, null);
    }

    public static void openType1Article(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_PICTURES, null);
    }

    public static void openType2Article(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_VIDEO, column);
    }

    public static void openType3Article(Context context, HashMap<String, String> map) {
        openItem(context, map, TYPE_SPECIAL, null);
    }

    public static void openType6Article(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LIVE, column);
    }

    public static void openType21Article(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_SMALL_VIDEO, column);
    }

    /** Type 99: a page of the app's server, shown as a link article. */
    public static void openType99Article(Context context, HashMap<String, String> map) {
        // This skips typeOf entirely, so the link detail opens whatever articleType the map
        // carries, and a null map or context does nothing.
        if (context != null && map != null) {
            start(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class, articleBundle(map, null));
        }
    }

    public static void startInteractionActivity(Context context, HashMap<String, String> map) {
        openItem(context, map, TYPE_SPECIAL, null);
    }

    public static void startVrActivity(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LIVE, column);
    }

    public static void openLinkArticle(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_LINK, null);
    }

    public static void openLinkDetail(Context context, HashMap<String, ?> map, String articleType, Column column) {
        // The articleType argument becomes openItem's fallback when numeric, else link (4). The
        // map's own type still takes precedence.
        openItem(context, map, StringUtils.isInteger(articleType) ? Integer.parseInt(articleType) : TYPE_LINK, column);
    }

    public static void openLinkDetail(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LINK, column);
    }

    public static void openLinkDetail(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_LINK, null);
    }

    public static void openLink(Context context, HashMap<String, String> map) {
        openItem(context, map, TYPE_LINK, null);
    }

    public static void openLink(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LINK, column);
    }

    public static void openLink(Context context, HashMap<String, String> map, String articleType, Column column) {
        openItem(context, map, StringUtils.isInteger(articleType) ? Integer.parseInt(articleType) : TYPE_LINK, column);
    }

    public static void openAdArticle(Context context, HashMap<String, String> map, int columnId) {
        openItem(context, map, TYPE_AD, null);
    }

    /**
     * This delegates to openTopicDetail with no Column, so the column extras come from the map.
     */
    public static void openTopicNews(Context context, HashMap<String, String> map) {
        openTopicDetail(context, map, null);
    }

    /**
     * This goes to the ask-bar detail directly rather than through openItem, so the map's
     * articleType does not change which screen opens.
     */
    public static void openQuestionNews(Context context, HashMap<String, String> map, Column column) {
        openAskBar(context, map, "", column);
    }

    public static void openPoliticsDetail(Context context, HashMap<String, String> map, int columnId) {
        // This always opens the political detail screen with the base extras. The int column id
        // plays no part, so the column extras come from the map.
        if (context != null && map != null) {
            start(context, LinkPoliticalDetailActivity.class, articleBundle(map, null));
        }
    }

    /**
     * The survey and customer-service entries fall back to the link screen. An item with its own
     * known articleType still opens that type's screen.
     */
    public static void openSurveyDetail(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LINK, column);
    }

    public static void openCustomerService(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_LINK, column);
    }

    /**
     * The item's contentUrl and title become the web view's url and columnName. Unlike the
     * openItem paths, there is no null check on the map or context here.
     */
    public static void openH5(Context context, HashMap<String, String> map) {
        Bundle b = new Bundle();
        b.putString("url", s(map, "contentUrl"));
        b.putString("columnName", s(map, "title"));
        openWebView(context, b);
    }

    // ------------------------------------------------------------ ask bar, topics, tip-offs

    public static void openAskBar(Context context, HashMap<String, String> map, String articleType, Column column) {
        // The null guard mirrors openItem's: with no context or map, nothing opens.
        if (context == null || map == null) {
            return;
        }
        Bundle b = articleBundle(map, column);
        // This overwrites the news_id from articleBundle. askbarID wins, and fileId is used when
        // it reads as 0. For example, askbarID 0 with fileID 77 gives 77.
        int aid = n(map, "askbarID") != 0 ? n(map, "askbarID") : fileId(map);
        b.putInt("news_id", aid);
        start(context, AskBarPlusDetailActivity.class, b);
    }

    public static void openAsk(Context context, HashMap<String, String> map) {
        openAskBar(context, map, "", null);
    }

    public static void openAskDetail(Context context, HashMap<String, String> map) {
        openAskBar(context, map, "", null);
    }

    public static void openQuestionDetail(Context context, HashMap<String, String> map) {
        openAskBar(context, map, "", null);
    }

    public static void openQuestionNotStarted(Context context, HashMap<String, String> map) {
        openAskBar(context, map, "", null);
    }

    public static void openTopicDetail(Context context, HashMap<String, String> map, Column column) {
        if (context == null || map == null) {
            return;
        }
        Bundle b = articleBundle(map, column);
        // The topic id follows the same rule, with topicID first and fileId as the fallback.
        int topicId = n(map, "topicID") != 0 ? n(map, "topicID") : fileId(map);
        b.putInt("news_id", topicId);
        // The cid extra always comes from the map, not the Column. For example, column 15 with map
        // columnID 9 gives column_id 15 but cid "9".
        b.putString("cid", String.valueOf(n(map, "columnID")));
        start(context, TopicDetailActivity.class, b);
    }

    /** The list of the past topics. */
    public static void openTopicHistory(Activity activity, long columnId, boolean showAdv, String title, int type) {
        Bundle b = new Bundle();
        Column c = new Column();
        // Casting the long keeps only its low 32 bits, so an id beyond the int range reaches the
        // column list changed.
        c.columnId = (int) columnId;
        c.columnName = title;
        b.putSerializable("column", c);
        b.putString("columnName", title);
        b.putBoolean("showTopicAdv", showAdv);
        b.putInt("topicDetailType", type);
        // An Activity is always passed here, so start adds no new-task flag and the list joins the
        // caller's task.
        start(activity, TopicPlusColumnListActivity.class, b);
    }

    public static void openTipOffDetail(Context context, HashMap<String, String> map, Column column) {
        // Tip-off details use the base extras only and open the tip-off screen whatever
        // articleType the map has.
        if (context != null && map != null) {
            start(context, LinkBaoliaoDetailActivity.class, articleBundle(map, column));
        }
    }

    public static void openJointTipOffDetail(Context context, HashMap<String, String> map, Column column) {
        openTipOffDetail(context, map, column);
    }

    public static void openTipOffDetail(Context context, TipOffListBean.TipOffList tipOff, String type, Column column) {
        // The bean is converted to an article-shaped map first, so the map-based overload and
        // articleBundle can read it.
        HashMap<String, String> map = tipMap(tipOff, type);
        openTipOffDetail(context, map, column);
    }

    /** A tip's (or its reply's) fields under the names of an article: its id and topic are its file id and title. */
    private static HashMap<String, String> tipMap(Object tip, String type) {
        // MapUtils.toMap turns the object's fields into a String map. The puts below overwrite or
        // add keys in that map.
        HashMap<String, String> map = MapUtils.toMap(tip);
        // The caller's type replaces any articleType field the bean had.
        map.put("articleType", type);
        // If the bean map has no "id" key, HashMap.get returns null and fileID is stored as null.
        // What fileId then reads depends on MapUtils.getInt.
        map.put("fileID", map.get("id"));
        map.put("title", map.get("topic"));
        return map;
    }

    public static void openReplyDetail(Context context, MySourceReplyListResponse reply, String type) {
        // A reply opens the same tip-off screen as a tip, flagged isMyPolitical. This path checks
        // neither context nor reply for null.
        HashMap<String, String> map = tipMap(reply, type);
        Bundle b = articleBundle(map, null);
        b.putBoolean("isMyPolitical", true);
        start(context, LinkBaoliaoDetailActivity.class, b);
    }

    // ------------------------------------------------------------ activities, votes, posts

    /**
     * An activity (or vote) page: its file id, list type, id, whether it is the user's own ("1"),
     * the column name and share picture.
     */
    public static void openActivity(Context context, String fileId, int activeListType, String activeId, String mine,
                                    String columnName, String sharePic, Column column) {
        Bundle b = new Bundle();
        // The activity id is activeId unless it is blank or "0", in which case fileId is used. For
        // example, activeId "0" with fileId "55" gives "55", and activeId "91" gives "91".
        b.putString("activites_fileid", StringUtils.isBlank(activeId) || "0".equals(activeId) ? fileId : activeId);
        b.putString("activites_ismine", mine);
        b.putString("activites_columnName", columnName);
        b.putInt("activites_activeListType", activeListType);
        b.putString("activites_sharePic", sharePic);
        if (column != null) {
            // Only the capitalised "Column" key is written here, unlike articleBundle, which
            // writes both.
            b.putSerializable("Column", column);
        }
        start(context, ActivitesDetailsActivity.class, b);
    }

    public static void openActivity(Context context, String fileId, Integer activeListType, String activeId, String mine,
                                    String columnName, String sharePic, Column column) {
        // A null Integer becomes list type 0. Unboxing with intValue() makes the call resolve to
        // the int overload; passing the Integer itself would select this same method again.
        openActivity(context, fileId, activeListType == null ? 0 : activeListType.intValue(), activeId, mine,
                columnName, sharePic, column);
    }

    public static void openActivityDetail(Context context, String fileId, Integer activeListType, String activeId,
                                          String mine, String columnName, String sharePic, Column column) {
        openActivity(context, fileId, activeListType, activeId, mine, columnName, sharePic, column);
    }

    public static void openActivityNews(Context context, String fileId, Integer activeListType, String activeId,
                                        String mine, String columnName, String sharePic, Column column) {
        openActivity(context, fileId, activeListType, activeId, mine, columnName, sharePic, column);
    }

    public static void openActiveDetail(Context context, String fileId, Integer activeListType, String activeId,
                                        String mine, String columnName, String sharePic, Column column) {
        openActivity(context, fileId, activeListType, activeId, mine, columnName, sharePic, column);
    }

    public static void openDetail(Context context, String fileId, Integer activeListType, String activeId,
                                  String mine, String columnName, String sharePic, Column column) {
        openActivity(context, fileId, activeListType, activeId, mine, columnName, sharePic, column);
    }

    public static void openVote(Context context, String fileId, Integer activeListType, String activeId, String mine,
                                String columnName, String sharePic, Column column) {
        openActivity(context, fileId, activeListType, activeId, mine, columnName, sharePic, column);
    }

    public static void openActivityDetail(Context context, HashMap<String, String> map) {
        // The map forms go through openItem with activity as the fallback, so they use the
        // linkID-then-fileId rule there instead of activeId.
        openItem(context, map, TYPE_ACTIVITY, null);
    }

    public static void openActivityDetail(Context context, HashMap<String, String> map, Column column) {
        openItem(context, map, TYPE_ACTIVITY, column);
    }

    /**
     * An article of the audio player's list: its title, id, column, share picture, content
     * address and version; the audio flags and picture ratio go to the detail page.
     */
    public static void openDetail(Context context, String title, String fileId, String columnId, String sharePic,
                                  String contentUrl, String version, boolean isAudio, int audioRatio, boolean fromAudio) {
        Bundle b = new Bundle();
        // Both ids are parsed with StringUtils.parseInt. The content address goes under column_url
        // here, not under newsLink or newsUrl as in articleBundle.
        b.putInt("news_id", StringUtils.parseInt(fileId));
        b.putInt("column_id", StringUtils.parseInt(columnId));
        b.putString("news_title", title);
        b.putString("share_pic", sharePic);
        b.putString("column_url", contentUrl);
        b.putString("article_version", version);
        b.putBoolean("isAudio", isAudio);
        b.putInt("audioRatio", audioRatio);
        b.putBoolean("isAudioDetailsInto", fromAudio);
        start(context, NewsDetailService.NewsDetailActivity.class, b);
    }

    public static void openArticle(Context context, String title, String fileId, String columnId, String sharePic,
                                   String contentUrl, String version, boolean isAudio, int audioRatio, boolean fromAudio) {
        openDetail(context, title, fileId, columnId, sharePic, contentUrl, version, isAudio, audioRatio, fromAudio);
    }

    public static void openArticleDetail(Context context, String title, String fileId, String columnId, String sharePic,
                                         String contentUrl, String version, boolean isAudio, int audioRatio, boolean fromAudio) {
        openDetail(context, title, fileId, columnId, sharePic, contentUrl, version, isAudio, audioRatio, fromAudio);
    }

    /**
     * A page of the social hub shown as a web page (a post, a shared picture, an authorised
     * article): share picture, id, comments closed (1), title, summary, source type, whether it
     * is the user's own.
     */
    public static void openSocialH5Detail(Context context, String sharePic, Integer fileId, int discussClosed,
                                          String title, String summary, int sourceType, boolean mine) {
        Bundle b = new Bundle();
        // A null fileId opens with id 0.
        int id = fileId == null ? 0 : fileId.intValue();
        b.putInt("news_id", id);
        b.putString("news_title", title);
        b.putString("news_abstract", summary);
        b.putString("share_pic", sharePic);
        b.putInt("discussClosed", discussClosed);
        b.putInt("sourceType", sourceType);
        b.putBoolean("isMine", mine);
        // article_type is always "4", the link code, whatever sourceType is.
        b.putString("article_type", String.valueOf(TYPE_LINK));
        start(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class, b);
    }

    /**
     * An item of a list of the kind sourceType: a 问政 question (16) opens its own page with the
     * extras the router's ty 16 gives it; any other opens as openSocialH5Detail.
     */
    public static void open(Context context, String sharePic, Integer fileId, int discussClosed,
                            String title, String summary, int sourceType, boolean mine) {
        // Only sourceType 16 takes the political screen. For example, 16 with fileId 300 gives
        // news_id 300 and column_id 300, and mine becomes isMyPolitical.
        if (sourceType != 16) {
            openSocialH5Detail(context, sharePic, fileId, discussClosed, title, summary, sourceType, mine);
            return;
        }
        Bundle b = new Bundle();
        int id = fileId == null ? 0 : fileId.intValue();
        b.putInt("news_id", id);
        b.putInt("column_id", id);
        b.putString("news_title", title);
        b.putString("news_abstract", summary);
        b.putString("share_pic", sharePic);
        b.putInt("discussClosed", discussClosed);
        b.putBoolean("isMyPolitical", mine);
        start(context, LinkPoliticalDetailActivity.class, b);
    }

    public static void startLiveActivity(Context context, String sharePic, Integer fileId, int discussClosed,
                                         String title, String summary, int sourceType, boolean mine) {
        // This and the aliases below call openSocialH5Detail directly, which never checks for 16,
        // so a sourceType 16 passed here still opens the link screen.
        openSocialH5Detail(context, sharePic, fileId, discussClosed, title, summary, sourceType, mine);
    }

    public static void openPostDetail(Context context, String sharePic, Integer fileId, int discussClosed, String title,
                                      String summary, int sourceType, boolean mine) {
        openSocialH5Detail(context, sharePic, fileId, discussClosed, title, summary, sourceType, mine);
    }

    public static void openSharePicArticle(Context context, String sharePic, Integer fileId, int discussClosed,
                                           String title, String summary, int sourceType, boolean mine) {
        openSocialH5Detail(context, sharePic, fileId, discussClosed, title, summary, sourceType, mine);
    }

    public static void openPicShareNews(Context context, String sharePic, Integer fileId, int discussClosed,
                                        String title, String summary, int sourceType, boolean mine) {
        openSocialH5Detail(context, sharePic, fileId, discussClosed, title, summary, sourceType, mine);
    }

    public static void openAuthorizedArticle(Context context, String sharePic, Integer fileId, int discussClosed,
                                             String title, String summary, int sourceType, boolean mine) {
        openSocialH5Detail(context, sharePic, fileId, discussClosed, title, summary, sourceType, mine);
    }

    // ------------------------------------------------------------ columns

    /** A column page when the bundle has the column ("column"), else the web page of its "url". */
    public static void openColumn(Context context, Bundle bundle) {
        // The web view is chosen only when the bundle has url and neither column key. A null
        // bundle, or one carrying both url and column, opens the column list.
        if (bundle != null && !bundle.containsKey("column") && !bundle.containsKey("Column") && bundle.containsKey("url")) {
            openWebView(context, bundle);
            return;
        }
        start(context, NewsColumnListActivity.class, bundle);
    }

    /** The column's page; a link column (with a web address) opens its page in the web view. */
    public static void openColumn(Context context, Column column, int themeColor) {
        Bundle b = new Bundle();
        // The column's own linkUrl decides the route when StringUtils.isHttpUrl accepts it. Such a
        // column opens as a web page titled with its column name.
        if (column != null && StringUtils.isHttpUrl(column.linkUrl)) {
            b.putString("url", column.linkUrl);
            b.putString("columnName", column.getColumnName());
            openWebView(context, b);
            return;
        }
        // The "column" key is always written, even with a null column. openColumn(Context, Bundle)
        // therefore always picks the column list here and never the web view.
        b.putSerializable("column", column);
        openColumn(context, b);
    }

    public static void openColumn(Activity activity, Context context, NewColumn column) {
        // The style is compared as an exact string, so only that style value opens the bookshelf.
        // A null column skips this and goes on to the conversion below.
        if (column != null && "书架".equals(column.columnStyle)) {
            // a bookshelf column opens its shelf, as an article's column link does
            Bundle b = new Bundle();
            b.putInt("thisAttID", column.columnID);
            b.putString("theParentColumnName", column.columnName);
            b.putSerializable("column", column);
            start(context, HomeServiceBookCaseActivity.class, b);
            return;
        }
        // The NewColumn is converted to a Column, then given the NewColumn's linkUrl, which the
        // next call uses to choose between web view and column list.
        Column c = ExchangeColumnBean.exchangeNewColumn(column);
        if (column != null) {
            c.linkUrl = column.linkUrl;
        }
        openColumn(context, c, 0);
    }

    public static void openColumn(Context context, HashMap<String, String> map, Column column) {
        // The Column is rebuilt from the map, so the map's contentUrl, not the column argument,
        // decides the route.
        openColumn(context, columnOf(map), 0);
    }

    public static void openLocalColumn(Context context, Column column) {
        openColumn(context, column, 0);
    }

    public static void openLinkColumn(Context context, Bundle bundle) {
        openColumn(context, bundle);
    }

    /** A column of the subscriptions: its id and name (the picture and its view are the list's). */
    public static void openColumn(Activity activity, Context context, String columnId, String columnName,
                                  String imgUrl, ImageView imageView, String from) {
        // The subscription column carries only the parsed id, name and picture address into
        // openColumn(Context, Column, int).
        Column c = columnOf(columnId, columnName);
        c.imgUrl = imgUrl;
        openColumn(context, c, 0);
    }

    public static void openSubColumn(Activity activity, Context context, String columnId, String columnName,
                                     String imgUrl, ImageView imageView, String from) {
        openColumn(activity, context, columnId, columnName, imgUrl, imageView, from);
    }

    public static void openColumnHome(Activity activity, Context context, String columnId, String columnName,
                                      String imgUrl, ImageView imageView, String from) {
        openColumn(activity, context, columnId, columnName, imgUrl, imageView, from);
    }

    public static void openColumnDetail(Activity activity, Context context, String columnId, String columnName,
                                        String imgUrl, ImageView imageView, String from) {
        openColumn(activity, context, columnId, columnName, imgUrl, imageView, from);
    }

    /** The ranking page of a subscription list (rankID). */
    public static void openSubRanking(Context context, String columnId, String columnName, String rankId) {
        // The same three String extras go to the ranking link page here and to the ranking article
        // list in openNewsRanking.
        Bundle b = new Bundle();
        b.putString("columnID", columnId);
        b.putString("columnName", columnName);
        b.putString("rankID", rankId);
        start(context, SubRankingLinkDetailsActivity.class, b);
    }

    /** The ranking's article list (SubRanKingNewsListActivity), as the news-ranking card's "see the list" opens it. */
    public static void openNewsRanking(Context context, String columnId, String columnName, String rankId) {
        Bundle b = new Bundle();
        b.putString("columnID", columnId);
        b.putString("columnName", columnName);
        b.putString("rankID", rankId);
        start(context, SubRanKingNewsListActivity.class, b);
    }

    public static void openColumn(Context context, String columnId, String columnName, String rankId) {
        // This four-String overload opens the ranking link page, not a column list, unlike the
        // other openColumn overloads.
        openSubRanking(context, columnId, columnName, rankId);
    }

    /**
     * Loads a column by its id (the server's /api/getColumns) for the callback, and opens its page
     * when open.
     */
    public static void openColumn(final Activity activity, int columnId, final boolean open,
                                  final ResponseCallback<ColumnsResponse> callback) {
        // The id is appended to the configured base URL. For example, 42 gives base +
        // "/api/getColumns?cid=42".
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getColumns?cid=" + columnId;
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // The parsed response reaches the callback first, even when parsing gave null.
                // Opening happens only afterwards.
                ColumnsResponse response = ColumnsResponse.objectFromData(json);
                if (callback != null) {
                    callback.onSuccess(response);
                }
                // Opening needs the open flag, a parsed column and a live activity. Checking
                // isFinishing matters because the reply arrives later, after the user may have
                // left the screen.
                if (open && response != null && response.column != null && activity != null && !activity.isFinishing()) {
                    openColumn(activity, activity, response.column);
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    // On failure the callback receives null, not the message from onFail.
                    callback.onFailure(null);
                }
            }
        });
    }

    /** A TV or radio column (its live stream and programmes). */
    public static void openBroadcastColumn(Context context, ColumnClassifyResponse.ColumnBean column) {
        Bundle b = new Bundle();
        b.putSerializable("column", column);
        // A null column gives id 0. isLive is set to true on every call.
        b.putInt("id", column == null ? 0 : column.getColumnID());
        b.putBoolean("isLive", true);
        start(context, TvCastDetailsActivity.class, b);
    }

    public static void openLiveColumn(Context context, ColumnClassifyResponse.ColumnBean column) {
        openBroadcastColumn(context, column);
    }

    /** An audio column's list. */
    public static void openAudioColumn(Context context, String columnId, String columnName) {
        Bundle b = new Bundle();
        b.putString("columnID", columnId);
        b.putString("columnName", columnName);
        start(context, AudioListActivity.class, b);
    }

    public static void openAudioColumnList(Context context, int childRadio, int columnId, Object column) {
        Bundle b = new Bundle();
        // The int column id is passed as a String under columnID, the same key and form that
        // openAudioColumn uses.
        b.putString("columnID", String.valueOf(columnId));
        b.putInt("childRadio", childRadio);
        start(context, AudioListActivity.class, b);
    }

    // ------------------------------------------------------------ ads

    /** An ad: its web address when it has one, else its article. */
    public static void openAdv(Activity activity, ColumenAdvBean.ListBean adv) {
        // A null activity or ad does nothing.
        if (activity == null || adv == null) {
            return;
        }
        // A non-blank content URL wins over any article id, and the ad opens in the web view
        // titled with its own title.
        if (!StringUtils.isBlank(adv.getContentUrl())) {
            Bundle b = new Bundle();
            b.putString("url", adv.getContentUrl());
            b.putString("columnName", adv.getTitle());
            openWebView(activity, b);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Null Integers are stored as "0", so a missing ad type falls to the news detail through
        // the default branch. For example, adArticleType 2 opens the video detail.
        Integer id = adv.getArticleID();
        map.put("fileID", id == null ? "0" : String.valueOf(id));
        Integer type = adv.getAdArticleType();
        map.put("articleType", type == null ? "0" : String.valueOf(type));
        Integer link = adv.getArticleLinkID();
        map.put("linkID", link == null ? "0" : String.valueOf(link));
        map.put("title", StringUtils.nullToEmpty(adv.getTitle()));
        openItem(activity, map, TYPE_ARTICLE, null);
    }

    public static void openAdvBanner(Activity activity, ColumenAdvBean.ListBean adv) {
        openAdv(activity, adv);
    }

    public static void openColumnAdv(Activity activity, ColumenAdvBean.ListBean adv) {
        openAdv(activity, adv);
    }

    public static void navigate(Activity activity, ColumenAdvBean.ListBean adv) {
        openAdv(activity, adv);
    }

    // ------------------------------------------------------------ web pages

    /** An in-app web page; the bundle has the address ("url") and title ("columnName"). */
    public static void openWebView(Context context, Bundle bundle) {
        // The bundle goes to the web view unchanged, and every alias below delegates here.
        start(context, HomeServiceWebViewActivity.class, bundle);
    }

    public static void open(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void openLink(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void openLinkPage(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void openWebLink(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void openWebPage(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void openWebColumn(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    public static void startWebViewActivity(Context context, Bundle bundle) {
        openWebView(context, bundle);
    }

    /** The list of the users the user has blocked, titled as the menu entry (黑名单). */
    public static void openBlockList(Activity activity) {
        Bundle bundle = new Bundle();
        // The title is read through a chain of configuration objects with no null checks, so the
        // configuration must be loaded before this method is called.
        bundle.putString("title", com.jallenor.forum.ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block);
        start(activity, UserBlockActivity.class, bundle);
    }
}
