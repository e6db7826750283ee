/*
 * Adapter that feeds a RecyclerView at most three AudioArticleBean rows. Each row is drawn as a
 * news item with a title, an optional thumbnail, a tag, a read count and a publish time, and
 * activity, ask and vote items also get a time-window status. The constructor reads app-wide
 * config and theme state once and caches drawables and colors. onBindViewHolder then fills a row
 * from that cached state plus the bean, and calls computeLivingStatus to turn a start and end time
 * into a status code and a countdown text. A click on a row records an analytics event and routes
 * to a detail screen chosen by article type. The two setters only change flags read during
 * binding, so they affect rows bound after the call.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

class OnlyNewsAdapter extends RecyclerView.Adapter<OnlyNewsAdapter.ViewHolder> {
    /**
     * Selects the image branch in onBindViewHolder. "1" shows a thumbnail only when the bean has a
     * picture, "2" keeps the image slot and falls back to the placeholder, and any other value
     * hides the image view.
     */
    private String displayMode = "1";
    private Context context;
    /**
     * Kept by reference. getItemCount, onBindViewHolder and the click listener all read this same
     * list, and the listener looks the item up again by position.
     */
    private List<AudioArticleBean> articles;
    /**
     * Passed into the click map under "columnFullColumn" for the detail screens.
     */
    private String fullColumnName;
    /**
     * True when config newListImageIsLeft equals "0". It picks which of the two frame/image pairs
     * is used, and the other pair is hidden.
     */
    private boolean imageOnLeft;
    /**
     * Chosen once in the constructor. It is shown while Glide loads, off WiFi instead of loading,
     * and in mode "2" when the bean has no picture.
     */
    private Drawable placeholderDrawable;

    //是否显示发布时间
    private boolean showPublishTime;

    /**
     * May be null. The click handler then sends empty id and name strings to analytics and still
     * passes null to navigation.
     */
    Column column;

    //新闻列表展示阅读数
    private boolean showReadCount;
    //是否显示直播的阅读人数
    private boolean showLiveReadCount;
    //判断是否是灰色
    private boolean grayTheme;
    /**
     * 左侧的typeView边缘为圆角
     */
    private final GradientDrawable leftTypeBackground;
    /**
     * Built alongside leftTypeBackground with the same radius. Only in the themeGray 0 case with a
     * theme color set does its stroke use living_type_end_color instead of the theme color.
     */
    private final GradientDrawable altStrokeDrawable;
    /**
     * The application context cast to ThemeData. themeGray, themeColor and isWiFi are read again
     * on every bind, so changes to them show on rows bound later.
     */
    ThemeData themeData;

    //1,直播开始时间
    private String livingStartKey = "直播开始时间";
    private String livingStartLabel = "直播开始时间";

    //2,直播结束时间
    private String livingEndKey = "直播结束时间";
    private String livingEndLabel = "直播结束时间";

    //3,活动开始时间
    private String activeStartKey = "活动开始时间";
    //4,活动结束时间
    private String activeEndKey = "活动结束时间";
    //5,投票开始时间
    private String voteStartKey = "投票开始时间";
    //6,投票结束时间
    private String voteEndKey = "投票结束时间";
    //7,提问开始时间
    private String askStartKey = "提问开始时间";
    //8,提问结束时间
    private String askEndKey = "提问结束时间";
    /**
     * Supplies row padding, the compact-mode flag, the config bean read for title lines and image
     * ratio, and the final title styling.
     */
    private CommentViewHelper helper;
    /**
     * Passed through unchanged to the news, image and audio detail navigation.
     */
    private int sourceType = 0;
    /**
     * Resolved once in the constructor from the same theme rules as the strokes, and applied to
     * the tag text on each bind.
     */
    private int themeColor;

    /**
     * Every color string read here goes through Color.parseColor, which throws
     * IllegalArgumentException on a malformed value. The configured theme colors must therefore be
     * valid, or constructing the adapter fails.
     */
    public OnlyNewsAdapter(Context context, String fullColumnName, int sourceType, List<AudioArticleBean> articles, Column column) {
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.grayTheme = themeData.themeGray == 1;
        this.articles = articles;
        this.fullColumnName = fullColumnName;
        this.sourceType = sourceType;
        // Any config value other than exactly "0" puts the image on the right.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        // Case-insensitive exact match on the ratio string; any other value, including null,
        // selects holder_big_169.
        if ("1.3334".equalsIgnoreCase(ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio)) {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        this.column = column;
        // "1".equals makes a null or missing config value count as off. setShowReadCount can later
        // overwrite both flags.
        showReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount);
        showLiveReadCount = "1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount);
        // Both backgrounds get a 45 px corner radius and a 1 px stroke whose color is decided by
        // the theme branch below.
        leftTypeBackground = new GradientDrawable();
        leftTypeBackground.setCornerRadius(45);
        altStrokeDrawable = new GradientDrawable();
        altStrokeDrawable.setCornerRadius(45);
        helper = new CommentViewHelper(context);
        // themeGray 1 uses the grey resource everywhere. 0 uses themeData.themeColor when it is
        // non-empty and otherwise the config theme_color. Any other value also uses the config
        // theme_color.
        if (themeData.themeGray == 1) {
            leftTypeBackground.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
            altStrokeDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            if (!StringUtils.isEmpty(themeData.themeColor)) {
                leftTypeBackground.setStroke(1, Color.parseColor(themeData.themeColor));
                themeColor = Color.parseColor(themeData.themeColor);
                altStrokeDrawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
            } else {
                leftTypeBackground.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                altStrokeDrawable.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            }
        } else {
            leftTypeBackground.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            altStrokeDrawable.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
    }

    /**
     * Picks a start/end key pair by typeLabel ("living", "active" and "vote" ignoring case, "ask"
     * case-sensitive), reads both strings from extendParams, parses them with the minute pattern
     * and compares them with now. livingStatus is "0" before start with showTime counting to
     * start, "1" between them with showTime counting to end, and "2" after end with no showTime.
     * The map is empty when the label is unmatched (both keys stay "" and get returns null),
     * either time is empty or unparsable, or end is not after start. Example: start 10:00, end
     * 12:00, now 11:00 gives "1".
     */
    private HashMap<String, String> computeLivingStatus(HashMap<String, String> extendParams, String typeLabel) {
        HashMap<String, String> statusMap = new HashMap<>();
        String startKey = "";
        String endKey = "";

        String startTimeStr = "";
        String endTimeStr = "";

        if ("living".equalsIgnoreCase(typeLabel)) {
            startKey = livingStartKey;
            endKey = livingEndKey;
        } else if ("active".equalsIgnoreCase(typeLabel)) {
            //活动
            startKey = activeStartKey;
            endKey = activeEndKey;
        } else if ("vote".equalsIgnoreCase(typeLabel)) {
            //投票
            startKey = voteStartKey;
            endKey = voteEndKey;
        } else if ("ask".equals(typeLabel)) {
            startKey = askStartKey;
            endKey = askEndKey;
        }
        startTimeStr = extendParams.get(startKey);
        endTimeStr = extendParams.get(endKey);

        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            // All three dates go through the same pattern. A null from parseDate for start or end
            // skips the status entirely.
            Date current = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startTime != null && endTime != null) {
                //说明时间是正常的
                if (endTime.after(startTime)) {
                    if (current.before(startTime)) {
                        String descText = "";
                        descText = DateUtils.getTimeDiffText(null, current, startTime);
                        statusMap.put("livingStatus", "0");
                        statusMap.put("showTime", descText);
                    } else if (current.after(startTime) && current.before(endTime)) {
                        //直播在进行中
                        String descText = DateUtils.getTimeDiffText(null, current, endTime);
                        statusMap.put("livingStatus", "1");
                        statusMap.put("showTime", descText);
                    } else if (current.after(endTime)) {
                        //直播已经结束
                        String descText = "";
                        descText = DateUtils.getTimeDiffText(null, current, endTime);
                        statusMap.put("livingStatus", "2");
                    } else {
                        // Reached when now equals the start or end instant exactly, since neither
                        // strict comparison above holds then. The blank status makes the caller
                        // show no status text.
                        statusMap.put("livingStatus", "");
                    }
                }
            }
        }
        return statusMap;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three. For example, 5 articles give 3 rows and 2 articles give 2;
        // rows past the third are never bound.
        return articles.size() <= 3 ? articles.size() : 3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AudioArticleBean bean = articles.get(position);

        // Padding comes from the helper on each bind, so compact and normal layouts stay
        // consistent across recycled rows.
        helper.setItemPadding(holder.news_item_sub_home_include_nomal_one,true,true);

        String livingTime = "";
        HashMap<String, String> keyV = new HashMap<>();

        // recommendedPic wins when it is not blank, otherwise getPic1 is used. An empty pic1
        // switches the row to the text-only layout below.
        String pic1 = "";
        if (!StringUtils.isBlank(bean.recommendedPic)) {
            pic1 = bean.recommendedPic;
        } else {
            pic1 = bean.getPic1();
        }

        bean.getPic2();
        bean.getPic3();
        String columnUrl = bean.getTitle();
        // The article type as a string. Every type check below, and the helper's title style,
        // compares against this string.
        String columnType = "" + bean.getArticleType();//0-新闻,1-组图,2-链接,3-专题,4-视频,6-活动,7-可播放音频、8-可播放VR
        String tag = bean.getTag();
        // Tags are cut to six characters; for example, an eight-character tag keeps its first six.
        // Activity rows are cut further to four below.
        if (tag != null && tag.length() > 6) {
            tag = tag.substring(0, 6);
        }
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;

        //时间格式化处理
        String publishTime = "";
        // Null or empty gives "". With the unified format, a string containing "T" and ending in
        // "Z" goes through formatUtcTime and anything else through formatTime, both with
        // unifyPatternFormat. Without it, formatPublishTime is used.
        if (bean.getPublishTime() == null || bean.getPublishTime().equals("")) {
            publishTime = "";
        } else {
            if (isUnifyPublishTimeFormat) {
                if (bean.getPublishTime().contains("T") && bean.getPublishTime().endsWith("Z")) {
                    //UTC时间格式
                    publishTime = DateUtils.formatUtcTime(bean.getPublishTime(), unifyPatternFormat);
                } else {
                    publishTime = DateUtils.formatTime(bean.getPublishTime(), unifyPatternFormat);
                }
            } else {
                publishTime = DateUtils.formatPublishTime(bean.getPublishTime());
            }
        }
        // Formatted by the same rules as publishTime, but used only for type "3" rows.
        String realPublishTime = "";
        if (bean.getRealPublishTime() == null || bean.getRealPublishTime().equals("")) {
            realPublishTime = "";
        } else {
            if (isUnifyPublishTimeFormat) {
                if (bean.getRealPublishTime().contains("T") && bean.getRealPublishTime().endsWith("Z")) {
                    //UTC时间格式
                    realPublishTime = DateUtils.formatUtcTime(bean.getRealPublishTime(), unifyPatternFormat);
                } else {
                    realPublishTime = DateUtils.formatTime(bean.getRealPublishTime(), unifyPatternFormat);
                }
            } else {
                realPublishTime = DateUtils.formatPublishTime(bean.getRealPublishTime());
            }
        }

        // The click count is formatted by StringUtils.formatCount and suffixed with people_join
        // for activity rows (type "6") and people_read for all others.
        String readCount = null;
        if (!StringUtils.isEmpty(bean.getCountClick() + "")) {
            float clickCount = Float.valueOf(bean.getCountClick());
            if ("6".equals(columnType)) {
                readCount = StringUtils.formatCount(clickCount) + this.context.getResources().getString(R.string.people_join);
            } else {
                readCount = StringUtils.formatCount(clickCount) + this.context.getResources().getString(R.string.people_read);
            }
        }

        // Three or more title lines let abstract_layout wrap its content instead of keeping its
        // layout-defined height.
        int titleLines = helper.configBean.NewsListSetting.news_list_small_title_length;

        if (titleLines >= 3) {
            ViewGroup.LayoutParams params = holder.abstract_layout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.abstract_layout.setLayoutParams(params);
        }

        String leftImageShowNormalRatio = helper.configBean.NewsListSetting.leftImageShowNormalRatio;//比例

        // With a picture, setLines fixes the title at exactly titleLines lines so rows line up
        // with the image. Without one, setMaxLines lets short titles take less height.
        if (!StringUtils.isEmpty(pic1)) {
            holder.tvNewsItemTitle.setLines(titleLines);

            //处理真实的行间距
            if(helper.isCompact){
                // Compact mode removes extra line spacing: zero added pixels and a multiplier of
                // 1.
                holder.tvNewsItemTitle.setLineSpacing(0,1.0f);
            }
            int imageWidth;
            boolean unitIsDp = false;//宽度是否为dp
            // In "1.7778" mode the width is held in dp (143, or 108 compact) and flagged for
            // conversion later. Other ratios compute px directly: 90 dp in compact mode, else a
            // third of the screen width minus 30 dp. For example, a 1080 px screen at density 3
            // gives (1080 - 90) / 3 = 330 px.
            if ("1.7778".equals(leftImageShowNormalRatio)) {
                //16:9比例模式
                holder.tvNewsItemTitle.setPadding(0, 0, 0,helper.isCompact? DensityUtils.dip2px(context,2):0);

                //紧凑模式缩略图稍小
                if(helper.isCompact){
                    imageWidth=108;
                }else{
                    imageWidth=143;//宽图dp
                }
                unitIsDp = true;
            } else {
                //非16:9比例
                if(helper.isCompact){
                    imageWidth=DensityUtils.dip2px(context,90);
                }else{
                    imageWidth = (int) (ReaderApplication.getInstace().screenWidth - (float) DensityUtils.dip2px(context, 30)) / 3;//缩略图宽度px
                }

                // Compact rows get a bottom title padding of 3 dp when the ratio string contains
                // "1.5" and 5 dp otherwise. Normal rows get none.
                holder.tvNewsItemTitle.setPadding(0, 0, 0,helper.isCompact ? DensityUtils.dip2px(context,leftImageShowNormalRatio.contains("1.5")? 3:5):0);
            }

            // Height is width divided by the ratio string parsed as a float, truncated to int. For
            // example, 143 dp at density 3 is 429 px, and 429 / 1.7778 gives 241 px. The ratio
            // must be numeric, or Float.valueOf throws NumberFormatException. The dp conversion
            // sits inside each branch, so it runs only once.
            if (imageOnLeft) {
                ViewGroup.LayoutParams params = holder.flNewsListNomalLeftImage.getLayoutParams();
                //这里都转成px
                if (unitIsDp) {
                    imageWidth = DensityUtils.dip2px(context, imageWidth);
                }
                params.width = imageWidth;
                params.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                holder.flNewsListNomalLeftImage.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = holder.flNewsListNomalRightImage.getLayoutParams();
                if (unitIsDp) {
                    imageWidth = DensityUtils.dip2px(context, imageWidth);
                }
                params.width = imageWidth;
                params.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                holder.flNewsListNomalRightImage.setLayoutParams(params);
            }
        } else {
            holder.tvNewsItemTitle.setMaxLines(titleLines);
        }

        // Reset on every bind. Mode "1" with no picture then hides the chosen frame again.
        if (imageOnLeft) {
            holder.flNewsListNomalLeftImage.setVisibility(View.VISIBLE);
            holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        } else {
            holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
            holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
        }

        //最后一条不显示分割线
        holder.bottom_splite_line.setVisibility(position== getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // Both image views get center-crop with adjusted bounds on each bind, whichever one is
        // visible.
        holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRou.setAdjustViewBounds(true);
        holder.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRightRou.setAdjustViewBounds(true);
        // Mode "1" shows the chosen image view only when a picture exists; otherwise it hides both
        // the image view and its frame.
        if ("1".equals(displayMode)) {
            if (!StringUtils.isEmpty(pic1)) {
                if (imageOnLeft) {
                    holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
                } else {
                    holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
                }
                // Off WiFi, both image views get the placeholder and no network load is started.
                if (!themeData.isWiFi) {
                    holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
                    holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);
                } else {
                    // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image on
                    // disk, not the original download. The placeholder shows until loading
                    // finishes.
                    Glide.with(context).load(pic1)//加载图片
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .placeholder(placeholderDrawable)
                            .into(imageOnLeft?holder.saImgNewsImageRou:holder.saImgNewsImageRightRou);
                    // The gray filter is applied to the target view right after the load request
                    // is queued.
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(imageOnLeft?holder.saImgNewsImageRou:holder.saImgNewsImageRightRou);
                    }
                }
            } else {
                (imageOnLeft?holder.saImgNewsImageRou:holder.saImgNewsImageRightRou).setVisibility(View.GONE);
                (imageOnLeft?holder.flNewsListNomalLeftImage:holder.flNewsListNomalRightImage).setVisibility(View.GONE);
            }
        } else if ("2".equals(displayMode)) {
            // Mode "2" keeps the image view visible even without a picture. The else branch below
            // then fills it with the placeholder instead of hiding it.
            if (imageOnLeft) {
                holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
            } else {
                holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(pic1)) {
                if (imageOnLeft) {
                    holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
                } else {
                    holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
                }
                if (!themeData.isWiFi) {
                    holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
                    holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);
                } else {
                    Glide.with(context).load(pic1)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .placeholder(placeholderDrawable)
                            .into(imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                    }
                }
            } else {
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setImageDrawable(placeholderDrawable);
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setAdjustViewBounds(true);
                holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.saImgNewsImageRou.setAdjustViewBounds(true);
            }
        } else {
            (imageOnLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setVisibility(View.GONE);
        }

        //标题
        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(columnUrl, this.context));
        //版权
        holder.tvNewsItemCopyright.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(null)) {
            throw new NullPointerException();
        }

        //标签
        if (columnType != null && columnType.equals("6")) {
            //活动的标签最多显示4个字
            if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                // Activity tags are trimmed to four characters; for example, a six-character tag
                // keeps four.
                tag = tag.substring(0, 4);
            }
            // Activity rows follow the live read-count flag and all other rows the normal one.
            // setShowReadCount sets both flags to the same value.
            holder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
        } else {
            holder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        }

        //阅读人数或者参与人数
        holder.tvReadCount.setText(readCount);

        //发布时间

        if(columnType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
            // Type "3" prefers realPublishTime when it is present. Otherwise publishTime is used,
            // or empty text so that no stale time stays on a recycled row.
            holder.tvNewsItemPublishTime.setText(realPublishTime);
        }else{
            if (!StringUtils.isEmpty(publishTime)) {
                holder.tvNewsItemPublishTime.setText(publishTime);
            } else {
                holder.tvNewsItemPublishTime.setText("");
            }
        }

        // Activity, ask and vote rows override this below and hide the publish time regardless of
        // the flag.
        holder.tvNewsItemPublishTime.setVisibility(this.showPublishTime ? View.VISIBLE : View.GONE);

        //Tag
        if (!StringUtils.isEmpty(tag)) {
            // A tag that is empty after trimming hides the view so the previous row's tag does not
            // remain.
            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
            holder.tvNewsItemTag.setText(tag);
        } else {
            holder.tvNewsItemTag.setVisibility(View.GONE);
        }

        // Hidden by default; only a non-empty status in the activity, ask or vote branches shows
        // it again.
        holder.tvNewsItemLivingTime.setVisibility(View.GONE);

        // Type "3" shows the left text label with special_title and hides the status icon. With
        // the gray theme or a set theme color, the label uses the rounded stroke drawable from the
        // constructor; otherwise it uses the sub_item_type_zt resource.
        if (columnType.equals("3")) {
            holder.tv_news_item_type_left.setVisibility(View.VISIBLE);
            holder.tvNewsItemType.setVisibility(View.GONE);
            if (themeData.themeGray == 1) {
                holder.tv_news_item_type_left.setTextColor(this.context.getResources().getColor(R.color.one_key_grey));
                holder.tv_news_item_type_left.setBackgroundDrawable(leftTypeBackground);
            } else if (themeData.themeGray == 0) {
                if (!StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tv_news_item_type_left.setBackgroundDrawable(leftTypeBackground);
                } else {
                    holder.tv_news_item_type_left.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                    holder.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
                }
            } else {
                holder.tv_news_item_type_left.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                holder.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
            }
            holder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
        } else if (columnType.equals("6")) {
            //表示是活动
            //设置入参---各种时间数值
            keyV.put(livingStartKey, bean.直播开始时间);
            // All eight time fields go into keyV under their key strings, and computeLivingStatus
            // reads back just the pair its label picks. The eight keys must stay distinct, or one
            // put would overwrite another.
            keyV.put(livingEndKey, bean.直播结束时间);
            keyV.put(activeStartKey, bean.活动开始时间);
            keyV.put(activeEndKey, bean.活动结束时间);
            keyV.put(voteStartKey, bean.投票开始时间);
            keyV.put(voteEndKey, bean.投票结束时间);
            keyV.put(askStartKey, bean.提问开始时间);
            keyV.put(askEndKey, bean.提问结束时间);
            // Activity rows are evaluated with the live start/end pair, not the activity pair.
            HashMap<String, String> livingStatusMap = computeLivingStatus(keyV, "living");
            Logger.debug("livingStatusMap", livingStatusMap.get("showTime") + " : " + columnUrl + " : " + livingStatusMap.get("livingStatus"));
            //直播开始时间和直播结束时间均不为空时才显示状态信息
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                //显示倒计时
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                // The default text is showTime plus special_start. Status 1 replaces it with the
                // end countdown, and status 2 hides it. Status 2 puts no showTime into the map.
                livingTime = livingStatusMap.get("showTime");
                holder.tvNewsItemLivingTime.setText(livingTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                // -1 matches none of the icon branches below.
                int status = -1;
                if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    try {
                        status = Integer.parseInt(livingStatusMap.get("livingStatus"));
                    } catch (Exception e) {
                    }
                }
                if (status == 0) {//未开始
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.living_not_begin_icon));
                } else if (1 == status) {//直播中
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.living_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == status) {//直播结束
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.living_end_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }
            // The status icon stays visible even when no status was computed, and activity rows
            // never show a publish time.
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(holder.tvNewsItemType);
            }
        } else if (columnType.equals("0") && !StringUtils.isEmpty(articles.get(position).提问开始时间) && !StringUtils.isEmpty(articles.get(position).提问结束时间)) {
            // Type "0" rows with both ask times take this branch. It is tested before the vote
            // branch, so a row that has both ask and vote times is shown as ask.
            keyV.put(livingStartKey, bean.直播开始时间);
            keyV.put(livingEndKey, bean.直播结束时间);
            keyV.put(activeStartKey, bean.活动开始时间);
            keyV.put(activeEndKey, bean.活动结束时间);
            keyV.put(voteStartKey, bean.投票开始时间);
            keyV.put(voteEndKey, bean.投票结束时间);
            keyV.put(askStartKey, bean.提问开始时间);
            keyV.put(askEndKey, bean.提问结束时间);
            //表示是问答
            HashMap<String, String> livingStatusMap = computeLivingStatus(keyV, "ask");
            Logger.debug("askStatusMap", livingStatusMap.get("showTime") + " : " + columnUrl + " : " + livingStatusMap.get("livingStatus"));
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                livingTime = livingStatusMap.get("showTime");
                holder.tvNewsItemLivingTime.setText(livingTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                int status = -1;
                if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    try {
                        status = Integer.parseInt(livingStatusMap.get("livingStatus"));
                    } catch (Exception e) {
                    }
                }
                // Same status handling as the activity branch, but with the ask icon set.
                if (status == 0) {//未开始
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ask_not_begin_icon));
                } else if (1 == status) {//进行中
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ask_ing_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == status) {//已结束
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ask_end_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(holder.tvNewsItemType);
            }
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else if (columnType.equals("0") && !StringUtils.isEmpty(articles.get(position).投票开始时间) && !StringUtils.isEmpty(articles.get(position).投票结束时间)) {
            // Reached only by type "0" rows that have both vote times and lack at least one ask
            // time.
            keyV.put(livingStartKey, bean.直播开始时间);
            keyV.put(livingEndKey, bean.直播结束时间);
            keyV.put(activeStartKey, bean.活动开始时间);
            keyV.put(activeEndKey, bean.活动结束时间);
            keyV.put(voteStartKey, bean.投票开始时间);
            keyV.put(voteEndKey, bean.投票结束时间);
            keyV.put(askStartKey, bean.提问开始时间);
            keyV.put(askEndKey, bean.提问结束时间);
            //表示是投票
            HashMap<String, String> livingStatusMap = computeLivingStatus(keyV, "vote");
            Logger.debug("voteStatusMap", livingStatusMap.get("showTime") + " : " + columnUrl + " : " + livingStatusMap.get("livingStatus"));
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                //显示倒计时
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                livingTime = livingStatusMap.get("showTime");
                holder.tvNewsItemLivingTime.setText(livingTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                int status = -1;
                if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    try {
                        status = Integer.parseInt(livingStatusMap.get("livingStatus"));
                    } catch (Exception e) {
                    }
                }
                // Same status handling as the activity branch, but with the vote icon set.
                if (status == 0) {//未开始
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.vote_not_begin_icon));
                } else if (1 == status) {//进行中
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.voteing_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == status) {//已结束
                    holder.tvNewsItemType.setImageDrawable(this.context.getResources().getDrawable(R.drawable.vote_end_icon));
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                }
            }
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
            if (themeData.themeGray == 1) {
                GrayUtils.setGray(holder.tvNewsItemType);
            }
        } else {
            // Every other type, including type "0" without ask or vote times, hides the status
            // icon.
            holder.tvNewsItemType.setVisibility(View.GONE);
        }

        // Already opened articles, looked up by file id, get dark_gray titles. Others get the
        // normal title color, or its dark-mode variant.
        if (ClickCheckUtil.isRead(context, articles.get(position).getFileID())) {
            holder.tvNewsItemTitle.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.tvNewsItemTitle.setTextColor(this.context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        // Runs after the read-state color is set, passing the article type string.
        helper.setTitleStyle(holder.tvNewsItemTitle,columnType);
        // Tags always use the theme color resolved in the constructor.
        holder.tvNewsItemTag.setTextColor(themeColor);
        // A new listener replaces the old one on each bind. It records the click, marks the title
        // as read, builds the article map, adds the column name and dispatches by type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //文章埋点统计
                AnalyticsTracker.getInstance().trackArticleClick(articles.get(position).getColumnID() + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "", articles.get(position).getTitle());

                // Switches to the same dark_gray used for read articles at bind time, without
                // waiting for a rebind.
                holder.tvNewsItemTitle.setTextColor(OnlyNewsAdapter.this.context.getResources().getColor(R.color.dark_gray));
                HashMap<String, String> hashmap = MapUtils.articleToMap(articles.get(position));
                //点击的类型
                String clickedType = MapUtils.getString(hashmap, "articleType");
                String columnFullColumn = fullColumnName;
                hashmap.put("columnFullColumn", columnFullColumn);
                //0.新闻
                if (clickedType.equalsIgnoreCase("0")) {
                    // Types "4" and "8" both go to openMediaDetail with the type passed along.
                    // Types "0", "1" and "7" also pass sourceType. Any other type is ignored after
                    // analytics and the color change.
                    ColumnNavigator.openNewsDetail(OnlyNewsAdapter.this.context, hashmap, sourceType, column);
                } else if (clickedType.equalsIgnoreCase("2")) {
                    //2.外链文章
                    ColumnNavigator.openLinkDetail(OnlyNewsAdapter.this.context, hashmap, column);
                } else if (clickedType.equalsIgnoreCase("1")) {
                    //1.组图文章
                    ColumnNavigator.openImageDetail(OnlyNewsAdapter.this.context, hashmap, sourceType);
                } else if (clickedType.equalsIgnoreCase("3")) {
                    ColumnNavigator.openSpecialDetail(OnlyNewsAdapter.this.context, hashmap, column);
                } else if (clickedType.equalsIgnoreCase("4")) {
                    //4.视频文章
                    ColumnNavigator.openMediaDetail(context, hashmap, clickedType, column);
                } else if (clickedType.equalsIgnoreCase("6")) {
                    //6.活动类型
                    ColumnNavigator.openActivityDetail(OnlyNewsAdapter.this.context, hashmap, column);
                } else if (clickedType.equals("7")) {
                    //7.音频类型
                    ColumnNavigator.openAudioDetail(OnlyNewsAdapter.this.context, hashmap, sourceType);
                } else if (clickedType.equals("8")) {
                    //8.VR类型
                    ColumnNavigator.openMediaDetail(context, hashmap, clickedType, column);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false: the parent supplies layout params,
        // and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_include_nomal, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ButterKnife fills these fields from the row layout when the holder is constructed. Each id
     * must exist in item_sub_home_include_nomal with the declared type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.news_item_sub_home_include_nomal_one)
        LinearLayout news_item_sub_home_include_nomal_one;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.abstract_layout)
        LinearLayout abstract_layout;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        /**
         * Holds the status icon for activity, ask and vote rows.
         */
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        /**
         * Separator line below each row.
         */
        @BindView(R.id.bottom_splite_line)
        View bottom_splite_line;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here means all fields are set before onBindViewHolder first touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nothing is refreshed here; rows already bound keep their old visibility until they are bound
     * again.
     */
    public void setShowPublishTime(boolean showPublishTime) {
        this.showPublishTime = showPublishTime;
    }

    /**
     * Overrides both config-derived flags from the constructor with one value, for live and normal
     * read counts alike.
     */
    public void setShowReadCount(boolean isShowReadCount) {
        this.showReadCount = isShowReadCount;
        this.showLiveReadCount = isShowReadCount;
    }
}
