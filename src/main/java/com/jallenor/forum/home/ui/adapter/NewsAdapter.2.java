package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.utils.GrayUtils;
import com.founder.common.utils.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.RecCommentsBean;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter whose rows are article maps of String to String. computeViewType maps each row to
 * an item view type from its articleType, bigPic and start-time fields.
 */
public class NewsAdapter extends BaseAdapter {

    int accentColor;
    boolean hideAllReadCount;

    public int columnType;
    public int headerPosition;
    Context context;
    private ArrayList<HashMap<String, String>> newsList;//文章列表集合
    private ArrayList<HashMap<String, String>> secondList;
    Activity activity;
    private String imgProcessSuffix;//图片显示样式后缀
    private boolean showReadCount;//是否显示阅读数
    private boolean showLiveReadCount;
    private boolean showPublishTime;//是否显示发布时间
    private Column column;
    private String columnName;

    private ThemeData theme;
    private String threeImageSuffix;
    private Drawable threeImagePlaceholder;
    public ArrayList<NewColumn> columns;//头部区域列表集合
    private boolean hasColumnHeader; //是否有头部区域
    private boolean hasReadCount;
    private int bigPicMode;


    private final int viewTypeFooter;
    /**
     * These hold key names that are looked up in each article map, not the values themselves.
     */
    private String liveStartTimeKey2;
    private String activeKey;
    private String voteStartKey;
    private String askStartKey;
    private final int recCommentsType;
    private final int askType;


    private HashMap<String, String> extraMap;

    /**
     * 点击操作
     */
    private void handleItemClick(final TextView tvsfTitle, final HashMap<String, String> map) {

        if (tvsfTitle != null) {
            // The title is greyed before navigation, so the row shows as read.
            tvsfTitle.setTextColor(context.getResources().getColor(com.jallenor.forum.R.color.dark_gray));
        }

        String articleType = MapUtils.getString(map, "articleType");

        String askStartTime = map.get(askStartKey);

        if (articleType != null) {
            String columnFullName = "";
            // columnName takes precedence. When it is empty, column must be non-null to supply its
            // full node name.
            if (StringUtils.emptyString(columnName)) {
                if (!StringUtils.emptyString(column.getFullNodeName())) {
                    columnFullName = column.getFullNodeName();
                }
            } else {
                columnFullName = columnName;

            }
            // This writes into the caller's map, which is the same map held in newsList, so the
            // key stays on the list item after the click.
            map.put("columnFullColumn", columnFullName);
            int articleColumnId = headerPosition;
            // A "column_id" on the item takes precedence over headerPosition. It must be numeric,
            // or Integer.valueOf throws NumberFormatException.
            if (map.get("column_id") != null) {
                articleColumnId = Integer.valueOf(map.get("column_id"));
            }

            // Type "4" with an ask start time must be checked before the plain "4" branch below,
            // otherwise ask items would open as ordinary type 4 articles.
            if (articleType.equalsIgnoreCase("4") && askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                //提问功能
                ColumnNavigator.openAsk(context, map);
            } else if (articleType.equalsIgnoreCase("0")) {
                ColumnNavigator.openNewsDetail(context, map, headerPosition, hideAllReadCount, newsList, column);
            } else if (articleType.equalsIgnoreCase("2")) {
                ColumnNavigator.openImageArticle(context, map, column);
            } else if (articleType.equalsIgnoreCase("1")) {
                ColumnNavigator.openLinkArticle(context, map, articleColumnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                ColumnNavigator.openVideoArticle(context, map);
            } else if (articleType.equalsIgnoreCase("4")) {
                ColumnNavigator.openByArticleType(context, map, articleType, column);
            } else if (articleType.equalsIgnoreCase("6")) {
                ColumnNavigator.openSpecialColumn(context, map, column);
            } else if (articleType.equals("7")) {
                ColumnNavigator.openAdArticle(context, map, articleColumnId);
            } else if (articleType.equals("8")) {
                final int adLinkType = MapUtils.getInt(map, "adLinkType");
                if (adLinkType == 1) {
                    if (!StringUtils.emptyString(map.get("contentUrl"))) {
                        if (map.get("contentUrl").toLowerCase().contains("duiba")) {
                            //积分商城链接，登录后附加uid
                            Intent intent = new Intent(context, CreditActivity.class);
                            // activity must be a BaseActivity, or this cast throws
                            // ClassCastException. Without a logged-in account the URL opens
                            // unchanged.
                            Account mAccount = ((BaseActivity) activity).getAccountInfo();
                            String dubactUrl = map.get("contentUrl");
                            if (mAccount != null) {
                                String uid = mAccount.getUid();
                                // The uid is joined with "&", so the link is expected to already
                                // carry a query string.
                                dubactUrl = dubactUrl + "&uid=" + uid;
                            }
                            intent.putExtra("url", dubactUrl);
                            context.startActivity(intent);
                        } else {
                            ColumnNavigator.openByArticleType(context, map, articleType, column);
                        }

                    }

                } else if (adLinkType == 2) {

                    final int adArticleType = MapUtils.getInt(map, "adArticleType");
                    final int adArticleLinkId = MapUtils.getInt(map, "articleLinkID");
                    final int adArticleId = MapUtils.getInt(map, "articleID");
                    final String adTitle = MapUtils.getString(map, "title");
                    final String adContentUrl = MapUtils.getString(map, "contentUrl");

                    Bundle mBundle = new Bundle();
                    // Types 6 and 3 are identified by their link id, and all others by the article
                    // id. "aid" uses the link id only for type 20.
                    int adId = (adArticleType == 6 || adArticleType == 3) ? adArticleLinkId : adArticleId;
                    mBundle.putInt("id", adId);
                    mBundle.putInt("aid", (adArticleType != 20 ? adArticleId : adArticleLinkId));
                    mBundle.putString("ti", adTitle);
                    mBundle.putInt("ty", adArticleType);
                    mBundle.putString("link", adContentUrl);
                    Intent mIntent = ((BaseActivity) activity).getActivityFromLinkType(mBundle);
                    // If no activity matches the link type, the click does nothing.
                    if (mIntent != null) {
                        context.startActivity(mIntent);
                    }
                }

            } else if (articleType.equals("16")) {
                String imgUrl = MapUtils.getString(map, "sharePic");
                String isCloseDiscuss = MapUtils.getString(map, "discussClosed");

                ColumnNavigator.openSharePicArticle(context,
                        imgUrl,
                        Integer.valueOf(MapUtils.getString(map, "fileID")),
                        !StringUtils.emptyString(isCloseDiscuss) ? Integer.valueOf(MapUtils.getString(map, "discussClosed")) : 0,
                        MapUtils.getString(map, "title"),
                        MapUtils.getString(map, "content"),
                        articleColumnId,
                        false);
            }

            // Logging and the click report run for every non-null articleType, including types
            // that no branch above opens.
            Logger.d("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + map);

            AnalyticsReporter.getInstance().reportContentClick(columnFullName, MapUtils.getString(map, "fileID"));
        }
    }

    //加载图片
    private void loadImage(String imgUrl, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);//设置图片自适应
        // Off Wi-Fi, only the placeholder is shown and nothing is fetched. Grey mode is also
        // applied only on Wi-Fi.
        if (!theme.isWiFi) {
            imageView.setImageDrawable(threeImagePlaceholder);
        } else {
            Glide.with(context)
                    .load(imgUrl + ((null != imgUrl && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF"))) ? threeImageSuffix : imgProcessSuffix))
                    .diskCacheStrategy(DiskCacheStrategy.d)
                    .a0(threeImagePlaceholder)
                    .into(imageView);

            //设置灰色
            if (theme.themeGray == 1) {
                GrayUtils.applyGray(imageView);
            }
        }

    }

    //设置tag标签的样式
    private void applyTagStyle(TextView tagView) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DensityUtils.dip2px(context, 0.5f),
                (theme.themeGray == 1) ? context.getResources().getColor(com.jallenor.forum.R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        gd.setCornerRadius(DensityUtils.dip2px(context, 3));
        tagView.setBackgroundDrawable(gd);
        tagView.setTextColor((theme.themeGray == 1) ? context.getResources().getColor(com.jallenor.forum.R.color.one_key_grey)
                : Color.parseColor(theme.themeColor));
        tagView.setVisibility(View.VISIBLE);
    }

    // 根据主题的全局配置、栏目配置和setting中的通用配置，决定是否显示阅读数和发布时间
    private void updateDisplayFlags() {
        String commonCfgReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String commonCfgLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;

        // Precedence: the theme's hide-all flag first, then the column's showColRead ("1" hides),
        // then the common setting. An empty setting, or any value other than "0", shows the count.
        // Read and live read counts always switch together at the first two levels.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null
                    && column.showColRead.equals("1")) {   //1-隐藏
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                showReadCount = (StringUtils.emptyString(commonCfgReadCount) || !commonCfgReadCount.equals("0"));
                showLiveReadCount = (StringUtils.emptyString(commonCfgLiveReadCount) || !commonCfgLiveReadCount.equals("0"));
            }
        } else {
            // Without a theme, hasReadCount also suppresses both counts.
            showReadCount = (StringUtils.emptyString(commonCfgReadCount) || !commonCfgReadCount.equals("0")) && !hasReadCount;
            showLiveReadCount = (StringUtils.emptyString(commonCfgLiveReadCount) || !commonCfgLiveReadCount.equals("0")) && !hasReadCount;
        }


        String commonCfgPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Same precedence as the read count: theme, then column showColPubTime, then the common
        // setting. hasReadCount plays no part here.
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null
                    && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                showPublishTime = (StringUtils.emptyString(commonCfgPublishTime) || !commonCfgPublishTime.equals("0"));
            }
        } else {
            showPublishTime = (StringUtils.emptyString(commonCfgPublishTime) || !commonCfgPublishTime.equals("0"));
        }
    }


    //将json字符转成map
    private HashMap<String, String> parseJsonToMap(String jsonStr) {
        // Never returns null. Malformed JSON yields an empty map. Nested objects and arrays are
        // stored as their JSON text, and JSON null as "null".
        HashMap<String, String> map = new HashMap<>();
        try {
            //解析字符串成JsonObject对象
            JSONObject obj = new JSONObject(jsonStr);

            //使用keys()获得key的列表，并返回一个Iterator类型的迭代器
            Iterator it2 = obj.keys();

            //使用Iterator遍历Json
            while (it2.hasNext()) {
                String key = it2.next().toString();
                map.put(key, obj.get(key).toString());//key=values
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 构建推荐评论的View
     */
    private List<View> buildRecCommentViews(List<RecCommentsBean> commentsBeans) {

        List<View> recommendViews = new ArrayList<>();

        // One view per bean, in list order. An empty list gives an empty result.
        for (int i = 0; i < commentsBeans.size(); i++) {

            View commentView = View.inflate(context, com.jallenor.forum.R.layout.recommend_commtent_item, null);

            TypefaceTextView username = (TypefaceTextView) commentView.findViewById(com.jallenor.forum.R.id.recommend_top_username);

            //评论头部区域的文本
            TypefaceTextViewNoPadding topComment = (TypefaceTextViewNoPadding) commentView.findViewById(com.jallenor.forum.R.id.recommend_top_content);

            RelativeLayout.LayoutParams tvlp = (RelativeLayout.LayoutParams) topComment.getLayoutParams();
            // Fixed 42dp height for the quoted comment, whatever the text length.
            tvlp.height = DensityUtils.dip2px(context, 42);
            topComment.setLayoutParams(tvlp);


            //文章的标题文本
            TypefaceTextView tvCommentTitle = (TypefaceTextView) commentView.findViewById(com.jallenor.forum.R.id.recommend_bottom_content);

            TextView seeTv = (TypefaceTextView) commentView.findViewById(com.jallenor.forum.R.id.see_tv);

            //处理推荐的评论
            RecCommentsBean commentsBean = commentsBeans.get(i);

            String content = commentsBean.getContent();
            topComment.setText(content);//顶部摘要（原评论）

            String userNameStr = commentsBean.getUserName();//用户名
            // Names longer than 10 characters are cut. For example, a 12-character name shows its
            // first 10 characters plus "...".
            if (!StringUtils.emptyString(userNameStr) && userNameStr.length() > 10) {
                userNameStr = userNameStr.substring(0, 10) + "...";
            }

            username.setText("用户" + userNameStr + "说：");
            //底部标题文本
            tvCommentTitle.setMaxWidth(DensityUtils.dip2px(context, 210));
            tvCommentTitle.setText("原文：" + commentsBean.getTitle());

            seeTv.setTextColor(accentColor);

            recommendViews.add(commentView);
        }
        return recommendViews;
    }


    /**
     * 判断所属的View类型
     */
    private int computeViewType(int position, boolean useListviewHeadermode) {

        HashMap<String, String> map = null;
        // 99 is returned when no item map is found, and 16 is returned for the column header row.
        // Either way the article type switch is skipped.
        int type = 99;//返回的itemViewType

        if (position == 0) {
            if (newsList != null && newsList.size() > 0) {
                map = newsList.get(position);
            }

            if (columns != null && columns.size() > 0 && columnType == 0 && useListviewHeadermode && position == 0) {
                map = null;
                type = 16;
                hasColumnHeader = true;
            }
        } else if (columnType == 0) {

            if (newsList != null && newsList.size() > 0) {
                map = newsList.get(position);
            }

            if (columns != null && columns.size() > 0 && useListviewHeadermode && position == 0) {
                map = null;
                type = 16;
                hasColumnHeader = true;
            }

        } else if (newsList.size() >= position) { //没有越界

            //position正常范围的合法值,最大值=newsList.size()
            if (newsList.size() == position) {
                if (newsList.size() >= (position - 1)) {
                    map = newsList.get(position - 1); //取前一个位置的内容
                } else {
                    map = newsList.get(position); //取当前位置的内容
                }
            } else {
                map = newsList.get(position); //取当前位置的内容
            }
            // When columnType is not 0, the column header row sits at position 1 instead of
            // position 0.
            if (columns != null && columns.size() > 0 && position == 1 && useListviewHeadermode) {
                map = null;
                type = 16;
                hasColumnHeader = true;
            }
        }

        if (map != null) {
            String articleType = MapUtils.getString(map, "articleType");

            if (!StringUtils.emptyString(MapUtils.getString(map, "bigPic"))) {
                bigPicMode = Integer.parseInt(MapUtils.getString(map, "bigPic"));
            }

            // 先把文章类型转成序号，再按序号和大图模式得到itemViewType
            int typeIndex;
            switch (articleType) {
                case "0":
                    typeIndex = 0;
                    break;
                case "1":
                    typeIndex = 1;
                    break;
                case "2":
                    typeIndex = 2;
                    break;
                case "3":
                    typeIndex = 3;
                    break;
                case "4":
                    typeIndex = 4;
                    break;
                case "5":
                    typeIndex = 5;
                    break;
                case "6":
                    typeIndex = 6;
                    break;
                case "7":
                    typeIndex = 7;
                    break;
                case "8":
                    typeIndex = 8;
                    break;
                case "9":
                    typeIndex = 9;
                    break;
                case "10":
                    typeIndex = 10;
                    break;
                case "11":
                    typeIndex = 11;
                    break;
                case "12":
                    typeIndex = 12;
                    break;
                case "13":
                    typeIndex = 13;
                    break;
                case "14":
                    typeIndex = 14;
                    break;
                case "15":
                    typeIndex = 15;
                    break;
                case "110":
                    typeIndex = 16;
                    break;
                case "111":
                    typeIndex = 17;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }

            // Example: articleType "3" gives 12 when bigPic is above 0 and 4 otherwise. "110"
            // gives 18 and "111" gives 19. An unknown type falls to default and gives 1, or 9 in
            // big picture mode.
            int itemType = 1;
            switch (typeIndex) {
                case 8:
                    itemType = 8;
                    break;

                case 0:
                    if (bigPicMode > 0) {
                        itemType = 9;
                    }
                    break;
                case 1:
                    if (bigPicMode > 0) {
                        itemType = 10;
                    } else {
                        itemType = 2;
                    }
                    break;
                case 2:
                    if (bigPicMode > 0) {
                        itemType = 11;
                    } else {
                        itemType = 3;
                    }
                    break;
                case 3:

                    if (bigPicMode > 0) {
                        itemType = 12;
                    } else {
                        itemType = 4;
                    }

                    break;
                case 5:
                    if (bigPicMode > 0) {
                        itemType = 9;
                    }
                    break;
                case 6:
                    if (bigPicMode > 0) {
                        itemType = 14;
                    } else {
                        itemType = 6;
                    }
                    break;
                case 7:
                    if (bigPicMode > 0) {
                        itemType = 15;
                    } else {
                        itemType = 7;
                    }
                    break;
                case 9:
                    itemType = 20;
                    break;
                case 10:
                    itemType = 21;
                    break;
                case 11:
                    itemType = 22;
                    break;
                case 12:
                    itemType = 23;
                    break;
                case 13:
                    itemType = 24;
                    break;
                case 14:
                    itemType = 25;
                    break;
                case 16:
                    itemType = 18;
                    break;
                case 17:
                    itemType = 19;
                    break;
                case 15:
                    itemType = 26;

                    break;
                case 4:
                    if (bigPicMode > 0) {
                        itemType = 13;
                    } else {
                        itemType = 5;
                    }

                    String voteStartTime = MapUtils.getString(map, voteStartKey);
                    String askStartTime = MapUtils.getString(map, askStartKey);

                    // Values equal to the text "null" count as empty, because parseJsonToMap
                    // stores a JSON null as the string "null".
                    if (
                            (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) ||
                                    (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0)) {
                        itemType = 7; //跳转新的列表模式，带提问的
                    }
                    break;

                default:
                    if (bigPicMode > 0) {
                        itemType = 9;
                    }
                    break;
            }

            String act = MapUtils.getString(map, activeKey);
            String voteStartTime = MapUtils.getString(map, voteStartKey);
            String askStartTime = MapUtils.getString(map, askStartKey);

            // An item with an active, vote or ask start value always becomes type 7, overriding
            // whatever itemType was worked out above. Type 7 is also the plain layout for
            // articleType "7", so these items share that row layout.
            if ((act != null && !"null".equalsIgnoreCase(act) && act.length() > 0) ||
                    (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) ||
                    (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0)) {
                type = 7; //跳转新的列表模式，带提问的
            } else {
                type = itemType;
            }
        }
        return type;
    }
}
