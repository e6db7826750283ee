package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bean.RecSubColumn;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.EventReporter;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.RatioManager;
import com.jallenor.forum.common.reminder.ReminderNotifier;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.CommentViewHelper;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.SmallVideoRecHorizotalList;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerGridView;
import com.jallenor.forum.widget.timer.CountdownTimer;
import com.jallenor.forum.newsdetail.player.ArticleDetailPlayer;
import com.youth.banner.util.BannerUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for a subscription detail list. Every row reads a string-keyed map from
 * cachedArticleMaps, and the view type picks the holder and the bind rules.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String extras;
    private AliyunVodPlayerView vodPlayerView;
    public ArrayList<NewColumn> columnList;
    List<AudioArticleBean> audioArticles = new ArrayList<>();
    private final int typeAlpha;
    private final int typeBeta;
    private final int typeGamma;
    private final int typeDelta;
    private final int typeEpsilon;
    private final int typeZeta;
    private final int typeEta;
    private final int typeTheta;
    private final int typeIota;
    private final int typeKappa;
    private final int typeLambda;
    private final int typeMu;
    private final int typeNu;
    private final int typeXi;
    private final int typeOmicron;
    private final int typePi;
    private final int typeRho;
    private final int typeSigma;
    private final int typeTau;
    private final int typeUpsilon;
    /**
     * Row data for every bound position, indexed by dataIndex (position minus header rows plus
     * columnPosition).
     */
    private ArrayList<HashMap<String, String>> cachedArticleMaps;
    private ArrayList<HashMap<String, String>> rankingArticleMaps;
    private ArrayList<HashMap<String, String>> filteredList;
    public int columnType;
    private String sectionTitle;
    private String dateField;
    /**
     * Each bind overwrites this field from the row's "bigPic" value when that value is present. A
     * later row without "bigPic" therefore uses the value left by the previously bound row.
     */
    private int bigPicType;
    private int columnsPerRow;
    private String listPicStyle;
    private String liveEndLabel;
    private String articleDataKey;
    private String activeDataKey;
    private String liveDataKey;
    private String voteDataKey;
    private String activeEndKey;
    private String askDataKey;
    private String askEndKey;
    private boolean showReadCount;
    private boolean hasMore;
    private boolean showPublishTime;
    private String defaultType;
    private boolean columnHeaderEnabled;
    int styleFlag;
    private boolean autoPlay;
    private boolean leftImageMode;
    private ThemeData themeData;
    /**
     * Set to the data index of the row whose small-player control was tapped.
     */
    private int lastClickPosition;
    /**
     * Play-icon placement. In single-image rows 2 keeps the layout and 1 aligns left. In big rows
     * 0 keeps the layout, 1 is bottom-left and 2 is bottom-right. In both, 0 means centered.
     */
    private int centerIconGravity;
    private Activity activity;
    private Context context;
    private CommentViewHelper progressHelper;
    /**
     * Tags longer than this are truncated on bind.
     */
    private int maxTagLength;
    public int columnPosition;
    private Column column;
    /**
     * 0 shows the reminder control on not-started live rows in the single-image layout.
     */
    private int liveReminderMode;
    private String imageSuffix;
    private String gifImageSuffix;
    private int placeholderImageRes;
    private Drawable smallImageDrawable;
    private Drawable defaultDrawable2;
    private Drawable defaultBigDrawable;
    private Drawable placeholder43Alt;
    private Drawable placeholderBig21;
    private Drawable placeholderBig41;
    private Drawable customRatioDrawable;
    private String threeImageSuffixWebp;
    private String threeImageSuffix;
    private Drawable defaultDrawable;
    private int smallImageWidth;
    private int threeImageHeight;
    private int themeColor;

    /**
     * Gallery container that receives a single ViewPagerGridView built from columnList.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views for the countdown banner. The underline image is resized to fit the count text.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        protected ViewHolderSmallVideoSpecial() {
            super(null);
        }
    }

    /**
     * Views for the article ranking card. The list is rebuilt only when the row's version changes.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int type = this.getItemViewType(position);

        List<AudioArticleBean> recSubsBeans = new ArrayList<>();
        GradientDrawable mBorderDrawable = new GradientDrawable();
        mBorderDrawable.setCornerRadius(30.0F);
        GradientDrawable redBgDrawable = new GradientDrawable();
        redBgDrawable.setCornerRadius(45.0F);
        // Three-way choice used by both rounded backgrounds. Gray mode uses the grey resource. A
        // non-gray theme with a configured color string uses the fixed living_type_end_color.
        // Everything else falls back to the themeColor int field.
        if (themeData.themeGray == 1) {
            redBgDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            redBgDrawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            redBgDrawable.setStroke(1, themeColor);
        }

        // Filled pill background with a 45 px radius. It is used for the ended-live corner label
        // on big rows whose title is hidden.
        GradientDrawable coloBgDrawable = new GradientDrawable();
        coloBgDrawable.setCornerRadius(45.0F);

        if (themeData.themeGray == 1) {
            coloBgDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            coloBgDrawable.setColor(context.getResources().getColor(R.color.living_type_end_color));
        } else {
            coloBgDrawable.setColor(themeColor);
        }

        if (themeData.themeGray == 1) {
            mBorderDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            // Color.parseColor throws IllegalArgumentException on an empty or malformed string.
            // themeData.themeColor must therefore hold a valid color whenever themeGray is not 1.
            mBorderDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
        }

        // Skip the column header rows to find the index in the data list
        int newPosition = position;
        // Worked example for this rule: with columnPosition 3 and the column header on, rows 0 and
        // 1 are the header. Position 5 becomes newPosition 3 and dataIndex 6. Positions 0 and 1
        // keep their value.
        if (columnPosition > 0 && columnHeaderEnabled && columnList != null && columnList.size() > 0) {
            if (position >= 2) {
                newPosition = position - 2;
            }
        }

        // With columnPosition 0 and a header, only one header row is skipped. Position 4 becomes
        // newPosition 3 and dataIndex 3. This block and the one above are exclusive because they
        // test columnPosition > 0 and == 0.
        if (columnPosition == 0 && columnHeaderEnabled && columnList != null && columnList.size() > 0) {
            if (newPosition > 0) {
                newPosition = newPosition - 1;
            }
        }

        // Without column entries the header rows above are not counted. A positive columnPosition
        // still takes one row off. For example, columnPosition 3 and position 0 give newPosition
        // -1 and dataIndex 2.
        if (columnList == null || columnList.size() <= 0) {
            if (columnPosition != 0 && columnPosition > 0) {
                newPosition = newPosition - 1;
            }
        }

        // Header rows are removed from the position, then columnPosition shifts it further. For
        // example, position 4 with newPosition 3 and columnPosition 2 reads entry 5.
        final int dataIndex = newPosition + columnPosition;
        // When dataIndex is past the end of the list, dataMap is null and none of the fields below
        // are read. The type branches still call dataMap and cachedArticleMaps.get(dataIndex)
        // directly. So every row of those types needs an entry at dataIndex.
        final HashMap<String, String> dataMap = cachedArticleMaps.size() > dataIndex ? cachedArticleMaps.get(dataIndex) : null;
        String recName = null;
        String recTag = null;
        String recType = null;
        String parentID = null;
        String fileID = null;
        String title = null;
        String tag = null;
        String publishTime = null;
        String realPublishTime = null;
        String isCopyright = null;
        String topStr = "";
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl = null;
        String articleType = null;
        String showReadCountText = null;
        if (dataMap != null) {
            if (dataMap.containsKey("recName")) {
                recName = dataMap.get("recName");
            }

            // recSubsBeans starts empty for every bind. It keeps the visible entries of "recSubs"
            // in their original order. A null parse result leaves it empty.
            if (dataMap.containsKey("recSubs")) {
                List<AudioArticleBean> recSubsBeans2 = AudioArticleBean.arrayRecSubsBeanFromData(dataMap.get("recSubs"));
                if (recSubsBeans2 != null) {
                    recSubsBeans.clear();
                    for (int i = 0; i < recSubsBeans2.size(); i++) {
                        // only entries that are not hidden
                        if (recSubsBeans2.get(i).getIsHide() == 0) {
                            recSubsBeans.add(recSubsBeans2.get(i));
                        }
                    }

                    if (dataMap.containsKey("subShowStyle")) {
                        String subShowStyle = dataMap.get("subShowStyle");
                    }
                }
            }

            if (dataMap.containsKey("recTag")) {
                recTag = dataMap.get("recTag");
            }
            if (dataMap.containsKey("recType")) {
                recType = dataMap.get("recType");
            }
            if (dataMap.containsKey("parentID")) {
                parentID = dataMap.get("parentID");
            }
            fileID = dataMap.get("fileID");
            title = dataMap.get("title");
            tag = dataMap.get("tag");
            // Tags are cut to maxTagLength characters. With a limit of 4, "breaking" becomes
            // "brea". Null tags pass through.
            if (tag != null && tag.length() > maxTagLength) {
                tag = tag.substring(0, maxTagLength);
            }
            publishTime = dataMap.get("publishTime");
            // An empty string is turned into null so later isEmpty checks treat it like a missing
            // key. Non-empty values are replaced by their relative-time form.
            if (publishTime != null && !publishTime.equals("")) {
                publishTime = DateUtils.formatRelativeTime(publishTime);
            } else {
                publishTime = null;
            }
            realPublishTime = dataMap.get("realPublishTime");
            // Same rule as publishTime. Special rows (type "3") prefer this value when it is
            // present.
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realPublishTime = DateUtils.formatRelativeTime(realPublishTime);
            } else {
                realPublishTime = null;
            }
            if (dataMap.containsKey("isCopyright")) {
                isCopyright = dataMap.get("isCopyright");
            }
            // topStr stays "" rather than null when "isTop" is absent. That is the value handed to
            // setStickTop.
            if (dataMap.containsKey("isTop")) {
                topStr = dataMap.get("isTop");
            }
            pic1 = dataMap.get("pic1");
            pic2 = dataMap.get("pic2");
            pic3 = dataMap.get("pic3");

            imgUrl = dataMap.get("imgUrl");
            articleType = dataMap.get("articleType");

            // Float.valueOf throws NumberFormatException on a non-numeric "countClick". Live rows
            // (type "6") get the join suffix, and all other rows get the read suffix. A missing
            // count leaves the text null.
            if (!StringUtils.isEmpty(dataMap.get("countClick"))) {
                float readCountFloat = Float.valueOf(dataMap.get("countClick"));
                if ("6".equals(articleType)) {
                    showReadCountText = StringUtils.formatCount(readCountFloat) + context.getResources().getString(R.string.people_join);
                } else {
                    showReadCountText = StringUtils.formatCount(readCountFloat) + context.getResources().getString(R.string.people_read);
                }
            } else {
                showReadCountText = null;
            }
        }
        // Controls only the top spacer toggles in the single-image rows.
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        switch (type) {
            // These types share the single-image holder. Type 29 differs only in loading pic2 into
            // the image slot.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29: {
                ViewHolderNomal newHolder = (ViewHolderNomal) holder;
                progressHelper.setItemPadding(newHolder.layNewsNomalContext, true, true);
                // An empty ratio leaves the image frames at their layout size. The ratio string
                // must parse as a float, because it divides the width below.
                String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
                if (!StringUtils.isEmpty(leftImageShowNormalRatio)) {
                    if (progressHelper.isCompact) {
                        newHolder.tvNewsItemTitle.setLineSpacing(0.0F, 1.0F);
                    }
                    int imageWidth;
                    boolean widthInDp;
                    // "1.7778" uses a fixed width in dp: 108 when compact, 143 otherwise. It is
                    // converted to px below. At density 3, 143 dp is 429 px, and 429 / 1.7778 ≈
                    // 241 px high.
                    if (leftImageShowNormalRatio.equals("1.7778")) {
                        newHolder.tvNewsItemTitle.setPadding(0, 0, 0, progressHelper.isCompact ? DensityUtils.dp2px(context, 5.0F) : 0);
                        imageWidth = progressHelper.isCompact ? 108 : 143;
                        widthInDp = true;
                    } else {
                        int width;
                        // Other ratios use pixels directly. Non-compact rows take a third of the
                        // screen minus 30 dp. At 1080 px wide and density 3: (1080 - 90) / 3 = 330
                        // px. Ratio "1.5" then gives 220 px high.
                        if (progressHelper.isCompact) {
                            width = DensityUtils.dp2px(context, 90.0F);
                        } else {
                            width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 30.0F)) / 3;
                        }
                        int bottomPadding;
                        if (progressHelper.isCompact) {
                            // Compact rows add 1 dp under the title when the ratio string contains
                            // "1.5", and 5 dp otherwise. Non-compact rows add none.
                            bottomPadding = DensityUtils.dp2px(context, leftImageShowNormalRatio.contains("1.5") ? 1.0F : 5.0F);
                        } else {
                            bottomPadding = 0;
                        }
                        newHolder.tvNewsItemTitle.setPadding(0, 0, 0, bottomPadding);
                        imageWidth = width;
                        widthInDp = false;
                    }
                    if (leftImageMode) {
                        ViewGroup.LayoutParams layoutParams = newHolder.flNewsListNomalLeftImage.getLayoutParams();
                        if (widthInDp) {
                            imageWidth = DensityUtils.dp2px(context, imageWidth);
                        }
                        layoutParams.width = imageWidth;
                        // The int cast truncates. For example, 330 / 1.7778 = 185.6 becomes 185.
                        layoutParams.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                        newHolder.flNewsListNomalLeftImage.setLayoutParams(layoutParams);
                    } else {
                        ViewGroup.LayoutParams layoutParams = newHolder.flNewsListNomalRightImage.getLayoutParams();
                        if (widthInDp) {
                            imageWidth = DensityUtils.dp2px(context, imageWidth);
                        }
                        layoutParams.width = imageWidth;
                        layoutParams.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                        newHolder.flNewsListNomalRightImage.setLayoutParams(layoutParams);
                    }
                }
                newHolder.ll_videoplayer.setVisibility(View.GONE);
                newHolder.layNewsNomalTitle.setVisibility(View.GONE);
                newHolder.title_bottom_splite_view.setVisibility(View.GONE);
                newHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                newHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                newHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                newHolder.tvNewsItemTitle1.setVisibility(View.VISIBLE);
                // The flag is on only when "isTripleGraph" equals "1", ignoring case. Any other
                // value or a missing key selects the older layout.
                boolean tripleGraph = dataMap.containsKey("isTripleGraph") && dataMap.get("isTripleGraph").equalsIgnoreCase("1");
                if (tripleGraph) {
                    newHolder.old_style_images_layout.setVisibility(View.GONE);
                    // A ViewStub can be inflated only once. A second inflate() fails because the
                    // stub has already left its parent. A non-null threeImageStub marks a recycled
                    // holder whose three-image views already exist, so they are reused. After
                    // inflation, setVisibility on the stub is forwarded to the inflated layout.
                    // That is how the non-triple branch below hides it.
                    if (newHolder.threeImageStub == null) {
                        newHolder.threeImageStub = (ViewStub) newHolder.rootView.findViewById(R.id.three_img_stub);
                        View stubView = newHolder.threeImageStub.inflate();
                        newHolder.threeImageStub.setVisibility(View.VISIBLE);
                        if (newHolder.newStyleImage1 == null) {
                            newHolder.newStyleImage1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (newHolder.newStyleImage2 == null) {
                            newHolder.newStyleImage2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (newHolder.newStyleImage3 == null) {
                            newHolder.newStyleImage3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                    newHolder.three_imgs_title.setVisibility(View.VISIBLE);
                    newHolder.newstyle_bottom_layout.setVisibility(View.VISIBLE);
                    newHolder.three_imgs_title.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleTextSize(newHolder.three_imgs_title);
                    progressHelper.setSmallTitleLines(newHolder.three_imgs_title);
                } else {
                    newHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (newHolder.threeImageStub != null) {
                        newHolder.threeImageStub.setVisibility(View.GONE);
                    }
                    newHolder.newstyle_bottom_layout.setVisibility(View.GONE);
                    newHolder.three_imgs_title.setVisibility(View.GONE);
                }
                // New-style images load only on Wi-Fi. Otherwise they show placeholders without
                // touching the network. defaultType "1" loads the raw URLs. "2" appends the size
                // suffix to the first image only, and any other value shows placeholders. Image 1
                // uses defaultDrawable. Images 2 and 3 use holder_21, except for the online "2"
                // placeholders, which use defaultDrawable.
                if (tripleGraph) {
                    newHolder.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    newHolder.newStyleImage1.setAdjustViewBounds(true);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(newHolder.newStyleImage1);
                                // Gray mode is applied to the view after the load starts. Offline
                                // placeholders are not grayed here.
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage1);
                                }
                            }
                        } else {
                            newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                // URLs ending in ".gif" or ".GIF" get threeImageSuffix, and
                                // everything else gets the webp suffix. A mixed-case ".Gif" counts
                                // as non-GIF.
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage1);
                                }
                            }
                        } else {
                            newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        newHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                    }
                    newHolder.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(newHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage2);
                                }
                            }
                        } else {
                            newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(newHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage2);
                                }
                            }
                        } else {
                            newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        newHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    newHolder.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(newHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage3);
                                }
                            }
                        } else {
                            newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(newHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.newStyleImage3);
                                }
                            }
                        } else {
                            newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        newHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                boolean hasThreePics = !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
                TextView titleNomal;
                // The old three-image layout is used only for plain articles (type "0") with no
                // triple-graph flag and all three pictures set. Every other case falls through to
                // the single-image layout.
                if (articleType != null && articleType.equals("0") && !tripleGraph && !StringUtils.isEmpty(pic1)
                        && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
                    newHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    newHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    if ("1".equals(defaultType)) {
                        newHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou1);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultType)) {
                        newHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou1);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                            newHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            newHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        newHolder.saImgNewsImageRou1.setVisibility(View.GONE);
                    }

                    // Each small image is smallImageWidth by threeImageHeight. The first two have
                    // a 6 dp right margin and the third has none, so the margins only separate
                    // neighbouring images.
                    LinearLayout.LayoutParams slp0 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                    slp0.rightMargin = DensityUtils.dp2px(context, 6.0F);
                    newHolder.saImgNewsImageRou1.setLayoutParams(slp0);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            newHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou2);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultType)) {
                        newHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            newHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou2);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                            newHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            newHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        newHolder.saImgNewsImageRou2.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams slp1 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                    slp1.rightMargin = DensityUtils.dp2px(context, 6.0F);
                    newHolder.saImgNewsImageRou2.setLayoutParams(slp1);

                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            newHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou3);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultType)) {
                        newHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            newHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                newHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(newHolder.saImgNewsImageRou3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(newHolder.saImgNewsImageRou3);
                                }
                            }
                        } else {
                            newHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                            newHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            newHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        newHolder.saImgNewsImageRou3.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams slp2 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                    newHolder.saImgNewsImageRou3.setLayoutParams(slp2);

                    newHolder.tvNewsItemTitle1.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleStyle(newHolder.tvNewsItemTitle1, articleType);
                    progressHelper.setSmallTitleLines(newHolder.tvNewsItemTitle1);
                    titleNomal = newHolder.tvNewsItemTitle1;
                    newHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
                    newHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyCopyrightStyle(newHolder.tvNewsItemCopyright1);
                        if (tripleGraph) {
                            applyCopyrightStyle(newHolder.tvNewsItemCopyright11);
                        } else {
                            newHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }

                    // Live rows use hasMore to show the count, and other rows use showReadCount.
                    // The secondary count view appears only for triple-graph rows.
                    if (articleType.equals("6")) {
                        newHolder.tvReadCount1.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                        if (tripleGraph) {
                            newHolder.tv_read_count_11.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                        } else {
                            newHolder.tv_read_count_11.setVisibility(View.GONE);
                        }
                    } else {
                        newHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        if (tripleGraph) {
                            newHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        } else {
                            newHolder.tv_read_count_11.setVisibility(View.GONE);
                        }
                    }
                    newHolder.tvReadCount1.setText(showReadCountText);
                    newHolder.tv_read_count_11.setText(showReadCountText);

                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        newHolder.tvNewsItemPublishTime1.setText(publishTime);
                        newHolder.tvNewsItemPublishTime11.setText(publishTime);
                        newHolder.tv_news_item_publish_time_left.setText(publishTime);
                    }

                    if (!StringUtils.isEmpty(tag)) {
                        newHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        newHolder.tvNewsItemTag1.setText(tag);
                        if (tripleGraph) {
                            newHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            newHolder.tvNewsItemTag11.setText(tag);
                        } else {
                            newHolder.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        newHolder.tvNewsItemTag1.setVisibility(View.GONE);
                        newHolder.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    if (tripleGraph) {
                        newHolder.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                        newHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
                    } else {
                        newHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }
                    // This branch requires all three pictures to be non-empty, so hasThreePics is
                    // true here. The left publish-time view is the one shown, and
                    // tvNewsItemPublishTime1 stays hidden.
                    if (hasThreePics) {
                        newHolder.tv_news_item_publish_time_left.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                        newHolder.tvNewsItemPublishTime1.setVisibility(View.GONE);
                    } else {
                        newHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                        newHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
                    }

                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                        newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                            newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                    ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // Video types "2" and "21" show the play icon over whichever image frame is in
                    // use: the left one when leftImageMode is on, otherwise the right one.
                    // Triple-graph rows show no icon.
                    if (articleType != null && (articleType.equals("2") || articleType.equals("21"))) {
                        if (!tripleGraph) {
                            if (leftImageMode) {
                                newHolder.center_play_icon.setVisibility(View.VISIBLE);
                                newHolder.center_play_icon.setImageResource(R.drawable.video_play_start);
                                // centerIconGravity 2 leaves the layout's own placement untouched.
                                // Otherwise the icon loses right alignment. 1 pins it to the left,
                                // and 0 drops the bottom alignment and centers it.
                                if (centerIconGravity != 2) {
                                    ViewGroup.LayoutParams layoutParams = newHolder.center_play_layout.getLayoutParams();
                                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                                        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        if (centerIconGravity == 1) {
                                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                        } else if (centerIconGravity == 0) {
                                            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        }
                                    }
                                    newHolder.center_play_layout.setLayoutParams(layoutParams);
                                }
                            } else {
                                newHolder.center_play_icon2.setVisibility(View.VISIBLE);
                                newHolder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                                if (centerIconGravity != 2) {
                                    ViewGroup.LayoutParams layoutParams = newHolder.center_play_layout2.getLayoutParams();
                                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                                        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        if (centerIconGravity == 1) {
                                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                        } else if (centerIconGravity == 0) {
                                            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        }
                                    }
                                    newHolder.center_play_layout2.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    } else {
                        // Types other than "22" and "0" hide the icon of the active frame. Only
                        // types "22" and "0" go on to the audio check.
                        if (!"22".equals(articleType) && !articleType.equals("0")) {
                            if (!tripleGraph) {
                                if (leftImageMode) {
                                    if (articleType.equals("2")) {
                                        newHolder.center_play_icon.setVisibility(View.VISIBLE);
                                    }
                                    if (articleType.equals("21")) {
                                        newHolder.center_play_icon.setVisibility(View.VISIBLE);
                                    } else {
                                        newHolder.center_play_icon.setVisibility(View.GONE);
                                    }
                                } else {
                                    newHolder.center_play_icon2.setVisibility(View.GONE);
                                }
                            }
                        } else if (!tripleGraph) {
                            // audio articles show the audio icon when the file is an mp3
                            String audioUrl = dataMap.get("\u97f3\u9891\u6587\u4ef6");
                            // The escaped key is read first. "audioUrl" is only the fallback, used
                            // when that value is null or empty.
                            if (StringUtils.isEmpty(audioUrl)) {
                                audioUrl = dataMap.get("audioUrl");
                            }
                            if (audioUrl != null && audioUrl.length() > 3) {
                                String suffix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                                Logger.debug("subfix", suffix);
                                if (suffix != null && suffix.equalsIgnoreCase("mp3") && !tripleGraph) {
                                    if (leftImageMode) {
                                        newHolder.center_play_icon.setVisibility(View.VISIBLE);
                                        newHolder.center_play_icon.setImageResource(R.drawable.audio_new_icon);
                                    } else {
                                        newHolder.center_play_icon2.setVisibility(View.VISIBLE);
                                        newHolder.center_play_icon2.setImageResource(R.drawable.audio_new_icon);
                                    }
                                }
                            }
                        }
                    }
                    newHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
                    newHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyCopyrightStyle(newHolder.tvNewsItemCopyright1);
                        if (tripleGraph) {
                            applyCopyrightStyle(newHolder.tvNewsItemCopyright11);
                        } else {
                            newHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }
                    newHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    if (tripleGraph) {
                        newHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        newHolder.tv_read_count_11.setVisibility(View.GONE);
                    }
                    newHolder.tvReadCount1.setText(showReadCountText);
                    newHolder.tv_read_count_11.setText(showReadCountText);
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        newHolder.tvNewsItemPublishTime1.setText(publishTime);
                        newHolder.tvNewsItemPublishTime11.setText(publishTime);
                    }
                    newHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (tripleGraph) {
                        newHolder.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    } else {
                        newHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        newHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        newHolder.tvNewsItemTag1.setText(tag);
                        if (tripleGraph) {
                            newHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            newHolder.tvNewsItemTag11.setText(tag);
                        } else {
                            newHolder.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        newHolder.tvNewsItemTag1.setVisibility(View.GONE);
                        newHolder.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    // The left frame shows only when leftImageMode is on, and the right frame only
                    // when it is off. Triple-graph rows hide both, because the inflated
                    // three-image layout replaces them.
                    newHolder.includeNewsListItemIncludeNomal.setVisibility(!tripleGraph ? View.VISIBLE : View.GONE);
                    newHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    newHolder.flNewsListNomalLeftImage.setVisibility(leftImageMode && !tripleGraph ? View.VISIBLE : View.GONE);
                    newHolder.flNewsListNomalRightImage.setVisibility(leftImageMode || tripleGraph ? View.GONE : View.VISIBLE);
                    newHolder.saImgNewsImageRou.setVisibility(leftImageMode && !tripleGraph ? View.VISIBLE : View.GONE);
                    newHolder.saImgNewsImageRightRou.setVisibility(leftImageMode || tripleGraph ? View.GONE : View.VISIBLE);
                    newHolder.saImgNewsImageRou.setAdjustViewBounds(true);
                    newHolder.saImgNewsImageRightRou.setAdjustViewBounds(true);
                    ImageView singleImage = leftImageMode ? newHolder.saImgNewsImageRou : newHolder.saImgNewsImageRightRou;
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            singleImage.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                singleImage.setImageDrawable(smallImageDrawable);
                            } else {
                                // Type 29 rows put pic2 in the single-image slot. The slot is
                                // shown or hidden based on pic1 alone.
                                if (type == 29) {
                                    Glide.with(context)
                                            .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(smallImageDrawable).into(singleImage);
                                } else {
                                    Glide.with(context)
                                            .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(smallImageDrawable).into(singleImage);
                                }
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(singleImage);
                                }
                            }
                        } else {
                            // With defaultType "1" and no pic1, the frame is hidden along with the
                            // image, not just the image.
                            singleImage.setVisibility(View.GONE);
                            (leftImageMode ? newHolder.flNewsListNomalLeftImage : newHolder.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultType)) {
                        singleImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            singleImage.setVisibility(View.VISIBLE);
                            if (!themeData.isWiFi) {
                                singleImage.setImageDrawable(smallImageDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(smallImageDrawable).into(singleImage);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(singleImage);
                                }
                            }
                        } else {
                            // With defaultType "2" the slot stays visible even without pic1 and
                            // shows placeholderImageRes instead.
                            singleImage.setImageResource(placeholderImageRes);
                            singleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        singleImage.setVisibility(View.GONE);
                    }
                    newHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleStyle(newHolder.tvNewsItemTitle, articleType);
                    progressHelper.setSmallTitleLines(newHolder.tvNewsItemTitle);
                    titleNomal = newHolder.tvNewsItemTitle;
                    newHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyCopyrightStyle(newHolder.tvNewsItemCopyright);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        newHolder.tvReadCount.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                    } else {
                        newHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    newHolder.tvReadCount.setText(showReadCountText);

                    // articleType is dereferenced without a null check here and again below, so
                    // rows reaching this point need an articleType.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        newHolder.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        newHolder.tvNewsItemPublishTime.setText(publishTime);
                    }
                    newHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isEmpty(tag)) {
                        newHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        newHolder.tvNewsItemTag.setText(tag);
                    } else {
                        newHolder.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    newHolder.tvNewsItemLivingTime.setVisibility(View.GONE);

                    if (articleType.equals("3")) {
                        newHolder.tvNewsItemType.setVisibility(View.GONE);
                        newHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                        newHolder.tv_news_item_type_left.setBackground(
                                DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 2.0F), themeColor, true, 0));
                        newHolder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_title));
                    } else if (articleType.equals("6")) {
                        // livingStatus drives the rest: 0 shows the reminder control, 1 shows
                        // showTime with the end string, and 2 hides the time. A non-numeric status
                        // stays -1, which matches none of these, so only the start text and its
                        // time row remain.
                        HashMap<String, String> livingStatusMap = buildLivingStatus(dataMap, "living");
                        Logger.debug("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        TextView reminderView = leftImageMode ? newHolder.tvNewsLivingReminder : newHolder.tvNewsLivingReminderRight;
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            newHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            newHolder.tvNewsItemLivingTime.setText(
                                    livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_start));

                            int living = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    living = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception ex) {
                                }
                            }

                            Drawable liveStatusDrawable = getStatusIcon(6, living);

                            if (living == 0) {
                                newHolder.tvNewsItemType.setImageDrawable(liveStatusDrawable);
                                // The reminder control appears for not-started live rows only when
                                // liveReminderMode is 0.
                                if (liveReminderMode == 0) {
                                    reminderView.setVisibility(View.VISIBLE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                }
                                // Integer.valueOf throws when "fileID" is missing or non-numeric.
                                // The label switches on whether a reminder already exists for this
                                // file.
                                if (!ReminderNotifier.hasReminder(context, Integer.valueOf(dataMap.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_alert_start));
                                }
                                // The listener receives the left-hand reminder view and this row's
                                // map.
                                reminderView.setOnClickListener(new ReminderToggleListener(newHolder.tvNewsLivingReminder, dataMap));
                            } else if (1 == living) {
                                reminderView.setVisibility(View.GONE);
                                newHolder.tvNewsItemType.setImageDrawable(liveStatusDrawable);
                                newHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                newHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == living) {
                                reminderView.setVisibility(View.GONE);
                                newHolder.tvNewsItemType.setImageDrawable(liveStatusDrawable);
                                newHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                            }
                        } else {
                            reminderView.setVisibility(View.GONE);
                        }
                        newHolder.tvNewsItemTag.setVisibility(View.GONE);
                        newHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                        newHolder.tvNewsItemPublishTime.setVisibility(View.GONE);

                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(newHolder.tvNewsItemType);
                        }
                    } else {
                        newHolder.tvNewsItemType.setVisibility(View.GONE);
                        newHolder.tv_news_item_type_left.setVisibility(View.GONE);
                    }

                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                        newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                            newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            newHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                    ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                        }
                    }
                }

                // cachedArticleMaps.get(dataIndex) throws IndexOutOfBoundsException when dataIndex
                // is past the end. The listener keeps the map and index of this bind.
                newHolder.layNewsNomalContext.setOnClickListener(new ArticleClickListener(titleNomal, cachedArticleMaps.get(dataIndex), dataIndex));
                applyTagStyle(newHolder.tvNewsItemTag);
                applyTagStyle(newHolder.tvNewsItemTag1);
                applyTagStyle(newHolder.tvNewsItemTag11);

                progressHelper.setStickTop(newHolder.bottom_stick_top, topStr);
                progressHelper.setStickTop(newHolder.bottom_stick_top1, topStr);
                progressHelper.setStickTop(newHolder.bottom_stick_top2, topStr);

                // The cast requires the divider's parent to be a LinearLayout, or it throws
                // ClassCastException. The divider is 0.8 dp tall with 8 dp on each side.
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) newHolder.view_nomal_line.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                newHolder.view_nomal_line.setLayoutParams(lineParams);
                // With a picture the title takes exactly the configured number of lines. Without
                // one it takes at least 1 line and at most that number.
                int newsListSmallTitleLength = progressHelper.configBean.NewsListSetting.news_list_small_title_length;

                if (!StringUtils.isBlank(pic1)) {
                    newHolder.tvNewsItemTitle.setLines(newsListSmallTitleLength);

                    newHolder.itemBottom.setVisibility(View.VISIBLE);
                    progressHelper.setBottomLayoutStyle(newHolder.itemBottom);
                    // On older-version layouts the top spacer is hidden when a picture is shown
                    // and shown otherwise.
                    if (olderVersion) {
                        newHolder.top_blank_view.setVisibility(View.GONE);
                    }
                } else {
                    newHolder.tvNewsItemTitle.setLines(1);
                    newHolder.tvNewsItemTitle.setMaxLines(newsListSmallTitleLength);

                    // && binds tighter than ||, so this reads (showReadCount && hasMore) ||
                    // showPublishTime || ... A null isCopyright counts as "not 0", so a row
                    // without that key always shows the bottom row.
                    if (showReadCount && hasMore || showPublishTime || !"0".equals(isCopyright)
                            || newHolder.tv_news_item_type_left.getVisibility() == View.VISIBLE || newHolder.tvNewsItemType.getVisibility() == View.VISIBLE
                            || !StringUtils.isBlank(tag)) {
                        newHolder.itemBottom.setVisibility(View.VISIBLE);
                        progressHelper.setBottomLayoutStyle(newHolder.itemBottom);
                        if (olderVersion) {
                            newHolder.top_blank_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        newHolder.itemBottom.setVisibility(View.GONE);
                        if (olderVersion) {
                            newHolder.top_blank_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            // Image-gallery rows always show three slots. An empty picture keeps its slot with
            // defaultDrawable, unlike the single-image rows.
            case 2: {
                ViewHolderImageNomal imageHolder = (ViewHolderImageNomal) holder;
                imageHolder.layNewsNomalTitle.setVisibility(View.GONE);
                imageHolder.title_bottom_splite_view.setVisibility(View.GONE);
                imageHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                progressHelper.setTitleTextSize(imageHolder.tvNewsItemTitle);
                progressHelper.setSmallTitleLines(imageHolder.tvNewsItemTitle);
                TextView titleImage = imageHolder.tvNewsItemTitle;
                imageHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                imageHolder.tvReadCount.setText(showReadCountText);
                boolean tripleGraph = dataMap.containsKey("isTripleGraph") && dataMap.get("isTripleGraph").equalsIgnoreCase("1");
                if (tripleGraph) {
                    imageHolder.old_style_images_layout.setVisibility(View.GONE);
                    // Same one-time stub inflation as in the normal rows. A non-null
                    // threeImageStub means newStyleImage1 to 3 are already bound for this holder.
                    if (imageHolder.threeImageStub == null) {
                        imageHolder.threeImageStub = (ViewStub) imageHolder.rootView.findViewById(R.id.three_img_stub);
                        View stubView = imageHolder.threeImageStub.inflate();
                        imageHolder.threeImageStub.setVisibility(View.VISIBLE);
                        if (imageHolder.newStyleImage1 == null) {
                            imageHolder.newStyleImage1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (imageHolder.newStyleImage2 == null) {
                            imageHolder.newStyleImage2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (imageHolder.newStyleImage3 == null) {
                            imageHolder.newStyleImage3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    imageHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (imageHolder.threeImageStub != null) {
                        imageHolder.threeImageStub.setVisibility(View.GONE);
                    }
                }
                if (tripleGraph) {
                    imageHolder.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.newStyleImage1.setAdjustViewBounds(true);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(imageHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage1);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(imageHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage1);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        imageHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                    }
                    imageHolder.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(imageHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage2);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(imageHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage2);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        imageHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    imageHolder.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(imageHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage3);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(imageHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(imageHolder.newStyleImage3);
                                }
                            }
                        } else {
                            imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        imageHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                progressHelper.setStickTop(imageHolder.bottom_stick_top, topStr);
                progressHelper.setItemPadding(imageHolder.news_list_nomal_img_par_lay, true, true);
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    imageHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    imageHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    imageHolder.tvNewsItemTag.setText(tag);
                } else {
                    imageHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                // The three gallery images load only on Wi-Fi, each with the GIF or webp suffix
                // rule used elsewhere.
                imageHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                    } else {
                        Glide.with(context)
                                .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(imageHolder.saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(imageHolder.saImgNewsImageRou1);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                    imageHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                imageHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                    } else {
                        Glide.with(context)
                                .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(imageHolder.saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(imageHolder.saImgNewsImageRou2);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                    imageHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                imageHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                    } else {
                        Glide.with(context)
                                .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(imageHolder.saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(imageHolder.saImgNewsImageRou3);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                    imageHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                }
                LinearLayout.LayoutParams slp0 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                slp0.rightMargin = DensityUtils.dp2px(context, 6.0F);
                LinearLayout.LayoutParams slp1 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                slp1.rightMargin = DensityUtils.dp2px(context, 6.0F);
                LinearLayout.LayoutParams slp2 = new LinearLayout.LayoutParams(smallImageWidth, threeImageHeight);
                imageHolder.saImgNewsImageRou1.setLayoutParams(slp0);
                imageHolder.saImgNewsImageRou2.setLayoutParams(slp1);
                imageHolder.saImgNewsImageRou3.setLayoutParams(slp2);
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                    imageHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    imageHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                            ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                // As in the single-image rows, cachedArticleMaps.get(dataIndex) throws when the
                // index is past the end.
                imageHolder.itemView.setOnClickListener(new ArticleClickListener(titleImage, cachedArticleMaps.get(dataIndex), dataIndex));
                imageHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyCopyrightStyle(imageHolder.tvNewsItemCopyright);
                }
                applyTagStyle(imageHolder.tvNewsItemTag);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) imageHolder.news_list_nomal_img_view.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                imageHolder.news_list_nomal_img_view.setLayoutParams(lineParams);
                break;
            }
            // Big single-image rows. The status icon and time come from active, vote or ask data,
            // and the image URL carries a size suffix chosen by customizeRatio or bigPic.
            case 7: {
                ViewHolderBig bigHolder = (ViewHolderBig) holder;
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                progressHelper.setStickTop(bigHolder.bottom_stick_top, topStr);
                progressHelper.setItemPadding(bigHolder.layNewsItemBigLay, true, true);
                bigHolder.title_bottom_splite_view.setVisibility(View.GONE);
                bigHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                progressHelper.setTitleTextSize(bigHolder.tvNewsItemTitle);
                progressHelper.setBigTitleLines(bigHolder.tvNewsItemTitle);
                TextView titleBig = bigHolder.tvNewsItemTitle;
                bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                bigHolder.tvReadCount.setText(showReadCountText);
                String liveValue = dataMap.get(liveDataKey);
                String activeValue = dataMap.get(activeDataKey);
                String voteValue = dataMap.get(voteDataKey);
                String activeEndValue = dataMap.get(activeEndKey);
                String askValue = dataMap.get(askDataKey);
                String askEndValue = dataMap.get(askEndKey);
                boolean tripleGraph = dataMap.containsKey("isTripleGraph") && dataMap.get("isTripleGraph").equalsIgnoreCase("1");
                if (tripleGraph) {
                    bigHolder.old_style_images_layout.setVisibility(View.GONE);
                    // Same one-time stub inflation as in the normal rows. The three new-style
                    // image fields are looked up only on the first inflation.
                    if (bigHolder.threeImageStub == null) {
                        bigHolder.threeImageStub = (ViewStub) bigHolder.rootView.findViewById(R.id.three_img_stub);
                        View stubView = bigHolder.threeImageStub.inflate();
                        bigHolder.threeImageStub.setVisibility(View.VISIBLE);
                        if (bigHolder.newStyleImage1 == null) {
                            bigHolder.newStyleImage1 = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (bigHolder.newStyleImage2 == null) {
                            bigHolder.newStyleImage2 = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (bigHolder.newStyleImage3 == null) {
                            bigHolder.newStyleImage3 = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    bigHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (bigHolder.threeImageStub != null) {
                        bigHolder.threeImageStub.setVisibility(View.GONE);
                    }
                }
                if (tripleGraph) {
                    bigHolder.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.newStyleImage1.setAdjustViewBounds(true);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(bigHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage1);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageSuffix : threeImageSuffixWebp))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultDrawable).into(bigHolder.newStyleImage1);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage1);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        bigHolder.newStyleImage1.setImageDrawable(defaultDrawable);
                    }
                    bigHolder.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(bigHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage2);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(bigHolder.newStyleImage2);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage2);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        bigHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    bigHolder.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21)).into(bigHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage3);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(defaultType)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(defaultDrawable).into(bigHolder.newStyleImage3);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.setGray(bigHolder.newStyleImage3);
                                }
                            }
                        } else {
                            bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        bigHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                // pick the status source: active, vote or ask
                String statusType;
                HashMap<String, String> statusMap;
                String showTime;
                // The literal string "null" counts as absent. Priority is active, then vote, then
                // ask. When none is set, the raw live value becomes showTime and statusMap stays
                // null, so no status icon is chosen below.
                if (activeValue != null && !"null".equalsIgnoreCase(activeValue) && activeValue.length() > 0) {
                    statusType = "active";
                    statusMap = buildLivingStatus(dataMap, "active");
                    showTime = statusMap.get("showTime");
                } else if (voteValue != null && !"null".equalsIgnoreCase(voteValue) && voteValue.length() > 0) {
                    statusType = "vote";
                    statusMap = buildLivingStatus(dataMap, "vote");
                    showTime = statusMap.get("showTime");
                } else if (askValue == null || "null".equalsIgnoreCase(askValue) || askValue.length() <= 0) {
                    showTime = liveValue;
                    statusMap = null;
                    statusType = "";
                } else {
                    statusType = "ask";
                    statusMap = buildLivingStatus(dataMap, "ask");
                    showTime = statusMap.get("showTime");
                }
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                // A null statusMap (the live fallback) or an empty status leaves the icon view
                // visible with whatever image it already had.
                if (statusMap != null && !StringUtils.isEmpty(statusMap.get("livingStatus"))) {
                    if ("0".equals(statusMap.get("livingStatus"))) {
                        switch (statusType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 0));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 0));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 0));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {
                        switch (statusType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 1));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 1));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 1));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {
                        switch (statusType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 2));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 2));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 2));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                        // For status "2" the publish time ends up hidden even when showTime was
                        // set just above.
                        bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    }
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(bigHolder.tvNewsItemType);
                    }
                }
                if (!StringUtils.isEmpty(tag)) {
                    bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemTag.setText(tag);
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyCopyrightStyle(bigHolder.tvNewsItemCopyright);
                }
                if (!StringUtils.isEmpty(pic1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    String customizeRatio = MapUtils.getString(dataMap, "customizeRatio");
                    float customRatio = 0.0F;
                    String bigImageUrl;
                    int ratioCode;
                    // A non-blank customizeRatio other than "0" wins. It must parse as a float,
                    // and it sets both the URL and the frame ratio directly.
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        customRatio = Float.valueOf(customizeRatio);
                        bigImageUrl = RatioManager.getInstance().buildRatioUrl(pic1, customRatio);
                        ratioCode = 3;
                    } else {
                        if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "bigPic"))) {
                            // Writes the shared bigPicType field; see its declaration.
                            // Integer.parseInt throws on a non-numeric "bigPic".
                            bigPicType = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
                        }
                        // Suffix map, as width by height: bigPic 2 is 720x240 (3:1), code 3.
                        // bigPic 1 is 720x405 (16:9), code 5. bigPic 3 uses a named style for
                        // non-GIF images and the raw URL for GIFs, code 6. bigPic 4 is 720x480
                        // (3:2) with webp even for GIFs, code 7. Anything else loads the raw URL
                        // with code 3.
                        if (bigPicType == 2) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
                            ratioCode = 3;
                        } else if (bigPicType == 1) {
                            ratioCode = 5;
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
                        } else if (bigPicType == 3) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? ""
                                    : "?x-oss-process=style/lg11");
                            ratioCode = 6;
                        } else if (bigPicType == 4) {
                            ratioCode = 7;
                            bigImageUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                        } else {
                            bigImageUrl = pic1;
                            ratioCode = 3;
                        }
                    }
                    // A custom ratio replaces the lookup. Otherwise ratioCode picks the frame's
                    // ratio from RatioManager.
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(customRatio != 0.0F ? customRatio
                            : RatioManager.getInstance().getRatio(ratioCode));
                    if (!themeData.isWiFi) {
                        // The offline placeholder matches the frame: customRatioDrawable for a
                        // custom ratio, defaultBigDrawable for code 3 and defaultDrawable2 for the
                        // rest.
                        bigHolder.imgNewsItemBigImageRou.setImageDrawable(customRatio != 0.0F ? customRatioDrawable : ratioCode == 3 ? defaultBigDrawable : defaultDrawable2);
                    } else {
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(getRatioPlaceholder(customRatio, bigPicType)).error(getRatioPlaceholder(customRatio, bigPicType))
                                .into(bigHolder.imgNewsItemBigImageRou);
                    }
                    // Here gray mode is applied whether or not the image loaded from the network.
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(bigHolder.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "bigPic"))) {
                        bigPicType = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
                    }
                    int ratioCode;
                    // Without a picture only the frame ratio is set: bigPic 0 or 2 gives code 3, 1
                    // gives 5, and anything else gives 0.
                    if (bigPicType != 2 && bigPicType != 0) {
                        if (bigPicType == 1) {
                            ratioCode = 5;
                        } else {
                            ratioCode = 0;
                        }
                    } else {
                        ratioCode = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatio(ratioCode));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratioCode == 3 ? defaultBigDrawable : defaultDrawable2);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                if (articleType != null && articleType.equals("2")) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                }
                // After these two checks only "21" leaves the play icon visible. The escaped audio
                // key below can still show it.
                if (articleType != null && articleType.equals("21")) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                // A non-empty value under the escaped key swaps in the audio icon and forces it
                // visible. Otherwise the video icon is set without changing visibility.
                String resourceUrl = dataMap.get("\u97f3\u9891\u6587\u4ef6");
                if (resourceUrl != null && resourceUrl.length() > 0) {
                    if (bigHolder.center_play_icon.getVisibility() != View.VISIBLE) {
                        bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                            ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                bigHolder.layNewsItemBigLay.setOnClickListener(new ArticleClickListener(titleBig, cachedArticleMaps.get(dataIndex), dataIndex));
                applyTagStyle(bigHolder.tvNewsItemTag);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) bigHolder.view_nomal_line.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                bigHolder.view_nomal_line.setLayoutParams(lineParams);
                break;
            }
            case 8: {
                // isShowTitle 0 shows the title row with the optional ad label beside it. Any
                // other value hides the title, and the label moves to the left tag.
                int isShowTitle = MapUtils.getInt(dataMap, "isShowTitle");
                String adSubscript = MapUtils.getString(dataMap, "adSubscript");
                ViewHolderAd adHolder = (ViewHolderAd) holder;
                if (isShowTitle == 0) {
                    adHolder.ad_title_parent_layout.setVisibility(View.VISIBLE);
                    adHolder.hide_title_left_tag.setVisibility(View.GONE);
                    adHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleTextSize(adHolder.tvNewsItemTitle);
                    progressHelper.setBigTitleLines(adHolder.tvNewsItemTitle);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        adHolder.tv_news_item_title_ad.setText(adSubscript);
                        adHolder.tv_news_item_title_ad.setVisibility(View.VISIBLE);
                    } else {
                        adHolder.tv_news_item_title_ad.setVisibility(View.GONE);
                    }
                } else {
                    adHolder.ad_title_parent_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        adHolder.hide_title_left_tag.setText(adSubscript);
                        adHolder.hide_title_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        adHolder.hide_title_left_tag.setVisibility(View.GONE);
                    }
                }
                adHolder.vNewsItem.setVisibility(View.VISIBLE);
                adHolder.imgNewsItemImage.setVisibility(View.GONE);
                adHolder.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                Drawable defaultAdDrawable = defaultBigDrawable;
                if (!StringUtils.isEmpty(imgUrl)) {
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int sizeScale;
                        // sizeScale falls back to 3 when it is missing or non-numeric. Values 1 to
                        // 5 choose a matching placeholder. Other values keep defaultBigDrawable
                        // but still set the frame ratio.
                        if (dataMap != null && !StringUtils.isEmpty(MapUtils.getString(dataMap, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(dataMap.get("sizeScale"));
                            } catch (Exception ex) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        adHolder.layoutAdRatio.setRatioCusCode(RatioManager.getInstance().getRatio(sizeScale));
                        // Inside this branch the URL never ends in ".gif" or ".GIF", so the webp
                        // suffix is the one appended. GIF ads skip the suffix and the ratio
                        // update, keeping the ratio the recycled holder already had.
                        imgUrl = imgUrl + (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1");
                        // Placeholder per sizeScale. Values 1 to 5 replace the default, and others
                        // keep defaultBigDrawable.
                        switch (sizeScale) {
                            case 1:
                                defaultAdDrawable = placeholder43Alt;
                                break;
                            case 2:
                                defaultAdDrawable = placeholderBig21;
                                break;
                            case 3:
                                defaultAdDrawable = defaultBigDrawable;
                                break;
                            case 4:
                                defaultAdDrawable = placeholderBig41;
                                break;
                            case 5:
                                defaultAdDrawable = defaultDrawable2;
                                break;
                            default:
                                break;
                        }
                    }
                    if (!themeData.isWiFi) {
                        adHolder.imgNewsItemImageRou.setImageDrawable(defaultAdDrawable);
                    } else {
                        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(defaultAdDrawable).into(adHolder.imgNewsItemImageRou);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(adHolder.imgNewsItemImageRou);
                        }
                    }
                } else {
                    // Ads without an image show defaultBigDrawable, and the frame ratio is not
                    // updated.
                    adHolder.imgNewsItemImageRou.setImageDrawable(defaultBigDrawable);
                    adHolder.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    adHolder.imgNewsItemImageRou.setAdjustViewBounds(true);
                }
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) adHolder.vNewsItem.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                adHolder.vNewsItem.setLayoutParams(lineParams);
                adHolder.news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ArticleClickListener(((ViewHolderAd) holder).tvNewsItemTitle, dataMap, dataIndex);
                    }
                });
                break;
            }
            // Big media rows. Types 11 and 30 can play inline when the small-window player is
            // enabled. All of these types require a numeric "bigPic", because Integer.valueOf
            // throws otherwise.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 30: {
                final ViewHolderBig bigHolder = (ViewHolderBig) holder;
                boolean hideTitle = dataMap.containsKey("isHidTitle") && dataMap.get("isHidTitle").equalsIgnoreCase("1");
                int bigPicValue = Integer.valueOf(MapUtils.getString(dataMap, "bigPic"));
                boolean isOpenSmallWindowsPlayer = ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer;
                boolean smallVideoType = type == 30 || type == 11;
                // Three modes. With the small player enabled and bigPic other than 1, the icon and
                // image forward clicks to the row. With bigPic 1 the row plays inline. Otherwise
                // both the player area and the icon are hidden.
                if (bigPicValue != 1 && smallVideoType && isOpenSmallWindowsPlayer) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    bigHolder.small_player_layout.setVisibility(View.GONE);
                    bigHolder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    bigHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (bigPicValue == 1 && smallVideoType && isOpenSmallWindowsPlayer) {
                    // play inline in the small player
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                    bigHolder.small_player_layout.setVisibility(View.VISIBLE);
                    // The duration badge shows only for a positive "videoTime", which must be
                    // numeric.
                    if (!StringUtils.isEmpty(cachedArticleMaps.get(dataIndex).get("videoTime"))
                            && Long.valueOf(cachedArticleMaps.get(dataIndex).get("videoTime")) > 0L) {
                        bigHolder.right_bottom_time.setVisibility(View.VISIBLE);
                        bigHolder.right_bottom_time.setText(DateUtils.formatVideoDuration(
                                Long.valueOf(cachedArticleMaps.get(dataIndex).get("videoTime")).longValue()));
                    } else {
                        bigHolder.right_bottom_time.setVisibility(View.GONE);
                    }
                    final String videoUrl = cachedArticleMaps.get(dataIndex).get("videoUrl");
                    // "fileID" must be numeric. It is used for the read check and the report
                    // event.
                    final int videoFileId = Integer.valueOf(cachedArticleMaps.get(dataIndex).get("fileID"));
                    final String contentUrl = cachedArticleMaps.get(dataIndex).get("contentUrl");
                    bigHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final String videoTitle = title;
                    final String videoFileID = fileID;
                    // Order matters here. Other playback is stopped and the article and audio
                    // players are marked idle before the small player is shown, so only one source
                    // plays. The return-home timer is restarted with a 1000 ms tick when
                    // monitoring is on. A report is sent only for unread files.
                    bigHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lastClickPosition = dataIndex;
                            if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                                CountdownTimer.isCounting = true;
                                CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,
                                        1000L).start();
                            }
                            if (AppConfig.reportEnabled && !ClickCheckUtil.isRead(context, videoFileId) && getReportContext() != null) {
                                EventReporter.getInstance().report("5", "" + videoFileId);
                            }
                            stopPlaying();
                            ArticleDetailPlayer.stopPlayback(false, false);
                            ArticleDetailPlayer.stopPlayback(false, false);
                            AudioPlayerManager.setPlaying(false);
                            showSmallPlayer(bigHolder, videoTitle, dataMap.get("publishTime"), videoFileID, dataMap.get("pic1"));
                            if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
                                // read the video url from the article page
                                HttpManager.getInstance().get(contentUrl, new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(String html) {
                                        if (!StringUtils.isEmpty(html)) {
                                            // "var gArticleJson = " is 19 characters long, so
                                            // everything after the marker is handed to JSONObject.
                                            // If the marker is missing, indexOf returns -1 and the
                                            // substring starts at index 18. Parsing then fails,
                                            // the catch swallows the error and nothing plays.
                                            String articleJson = html.substring(html.indexOf("var gArticleJson = ") + 19, html.length());
                                            try {
                                                String videos = new JSONObject(articleJson).getString("videos");
                                                JSONArray videoArray = new JSONArray(videos);
                                                // Only the first entry of the "videos" array is
                                                // played. An empty array throws inside the try, so
                                                // nothing plays.
                                                String parsedVideoUrl = new JSONObject(videoArray.get(0).toString()).getString("videoUrl");
                                                playVideo(vodPlayerView, parsedVideoUrl, videoTitle);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });
                            } else {
                                playVideo(vodPlayerView, videoUrl, videoTitle);
                            }
                        }
                    });
                } else {
                    bigHolder.small_player_layout.setVisibility(View.GONE);
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                // The ClassCastException from a non-gradient background is caught, leaving the row
                // in its partly updated state. The eight radii are the x and y values for each of
                // the four corners, all 10 px.
                if (hideTitle) {
                    try {
                        bigHolder.tvNewsItemTitle.setVisibility(View.GONE);
                        bigHolder.hide_title_View.setVisibility(View.VISIBLE);
                        bigHolder.bottom_tag_layout.setVisibility(View.GONE);
                        bigHolder.bottom_shape.setVisibility(View.VISIBLE);
                        ((GradientDrawable) bigHolder.bottom_shape.getBackground())
                                .setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    bigHolder.tvNewsItemTitle.setVisibility(View.VISIBLE);
                    bigHolder.bottom_tag_layout.setVisibility(View.VISIBLE);
                    bigHolder.bottom_shape.setVisibility(View.GONE);
                    bigHolder.hide_title_View.setVisibility(View.GONE);
                    bigHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    progressHelper.setTitleTextSize(bigHolder.tvNewsItemTitle);
                    progressHelper.setBigTitleLines(bigHolder.tvNewsItemTitle);
                }
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                bigHolder.title_bottom_splite_view.setVisibility(View.GONE);
                TextView titleBig = bigHolder.tvNewsItemTitle;
                if (articleType != null && articleType.equals("6")) {
                    bigHolder.tvReadCount.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                } else {
                    bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                bigHolder.tvReadCount.setText(showReadCountText);
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                bigHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                progressHelper.setStickTop(bigHolder.bottom_stick_top, topStr);
                progressHelper.setItemPadding(bigHolder.layNewsItemBigLay, true, true);
                if (!StringUtils.isEmpty(tag)) {
                    // With the title hidden, the tag moves to the corner label over the image.
                    if (hideTitle) {
                        bigHolder.news_style_angle.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                        bigHolder.news_style_angle.setText(tag);
                    } else {
                        bigHolder.news_style_angle.setVisibility(View.GONE);
                        bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemTag.setText(tag);
                        bigHolder.news_style_angle.setText(tag);
                    }
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.news_style_angle.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyCopyrightStyle(bigHolder.tvNewsItemCopyright);
                }
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                GradientDrawable typeBgDrawable;
                // Only special ("3") and live ("6") rows need the themed pill background.
                if (!articleType.equals("3") && !articleType.equals("6")) {
                    typeBgDrawable = null;
                } else {
                    typeBgDrawable = new GradientDrawable();
                    typeBgDrawable.setCornerRadius(30.0F);
                    typeBgDrawable.setColor(themeColor);
                }
                if (articleType.equals("3")) {
                    if (hideTitle) {
                        bigHolder.tvNewsItemType.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        bigHolder.tv_news_item_type_angle.setTextColor(Color.WHITE);
                        bigHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                        bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_title));
                    } else {
                        bigHolder.tvNewsItemType.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                        bigHolder.tv_news_item_type_angle.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_left.setBackground(
                                DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 2.0F), themeColor, true, 0));
                        bigHolder.tv_news_item_type_left.setText(context.getResources().getString(R.string.special_title));
                    }
                } else if (articleType.equals("6")) {
                    // Same livingStatus values as the single-image rows: 0, 1 and 2.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(dataMap, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        if (hideTitle) {
                            bigHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                            bigHolder.tv_news_item_type_angle.setTextColor(Color.WHITE);
                            bigHolder.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
                                    + context.getResources().getString(R.string.special_start));
                            bigHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                        } else {
                            bigHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + context.getResources().getString(R.string.special_start));
                        }
                        // With the title hidden, live status is shown as text on the corner label.
                        // Otherwise it is shown as the status icon, with the reminder control for
                        // not-started rows.
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 0));
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                                if (!ReminderNotifier.hasReminder(context, Integer.valueOf(dataMap.get("fileID")))) {
                                    bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_add_alert));
                                } else {
                                    bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_alert_start));
                                }
                                bigHolder.tvNewsLivingReminder.setOnClickListener(
                                        new ReminderToggleListener(bigHolder.tvNewsLivingReminder, dataMap));
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_prepare));
                            }
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 1));
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                                bigHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + context.getResources().getString(R.string.special_end));
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                bigHolder.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
                                        + context.getResources().getString(R.string.special_end));
                                bigHolder.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 2));
                                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_gone));
                                bigHolder.tv_news_item_type_angle.setBackgroundDrawable(coloBgDrawable);
                                bigHolder.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            }
                        }
                    }
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(bigHolder.tvNewsItemType);
                    }
                } else {
                    bigHolder.tvNewsItemType.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(pic1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // This branch starts from ratio code 5, not the 3 used for type 7 rows. A
                    // bigPicType outside 1 to 4 therefore keeps code 5, which sets both the frame
                    // ratio and the offline placeholder (defaultDrawable2).
                    int ratioCode = 5;
                    String customizeRatio = MapUtils.getString(dataMap, "customizeRatio");
                    float customRatio = 0.0F;
                    String bigImageUrl;
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        customRatio = Float.valueOf(customizeRatio);
                        bigImageUrl = RatioManager.getInstance().buildRatioUrl(pic1, customRatio);
                    } else {
                        if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "bigPic"))) {
                            // Writes the shared bigPicType field, so this row's value carries over
                            // to later rows without "bigPic".
                            bigPicType = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
                        }
                        if (bigPicType == 2) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
                            ratioCode = 3;
                        } else if (bigPicType == 1) {
                            ratioCode = 5;
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
                        } else if (bigPicType == 3) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? ""
                                    : "?x-oss-process=style/lg11");
                            ratioCode = 6;
                        } else if (bigPicType == 4) {
                            ratioCode = 7;
                            bigImageUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                        } else {
                            bigImageUrl = pic1;
                        }
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(customRatio != 0.0F ? customRatio : RatioManager.getInstance().getRatio(ratioCode));
                    // Type 30 rows with a pic2 load pic2 as-is, with no resize suffix. The frame
                    // ratio has already been chosen from pic1's settings above.
                    if (type == 30 && !StringUtils.isEmpty(pic2)) {
                        bigImageUrl = pic2;
                    }
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // The offline placeholder follows the same custom, code 3 and other split as
                    // type 7 rows.
                    if (!themeData.isWiFi) {
                        bigHolder.imgNewsItemBigImageRou.setImageDrawable(customRatio != 0.0F ? customRatioDrawable : ratioCode == 3 ? defaultBigDrawable : defaultDrawable2);
                    } else {
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(getRatioPlaceholder(customRatio, bigPicType)).error(getRatioPlaceholder(customRatio, bigPicType))
                                .into(bigHolder.imgNewsItemBigImageRou);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(bigHolder.imgNewsItemBigImageRou);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(dataMap, "bigPic"))) {
                        bigPicType = Integer.parseInt(MapUtils.getString(dataMap, "bigPic"));
                    }
                    int ratioCode;
                    if (bigPicType != 2 && bigPicType != 0) {
                        if (bigPicType == 1) {
                            ratioCode = 5;
                        } else {
                            ratioCode = 0;
                        }
                    } else {
                        ratioCode = 3;
                    }
                    // Same no-picture ratio fallback as type 7 rows.
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatio(ratioCode));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratioCode == 3 ? defaultBigDrawable : defaultDrawable2);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // The small-window player must be off for "2" to show the icon. When it is on, the
                // icon is hidden here whatever the branches above set, and only the escaped audio
                // key below can make it visible again.
                if (articleType.equals("2") && !isOpenSmallWindowsPlayer) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                String resourceUrl = dataMap.get("\u97f3\u9891\u6587\u4ef6");
                if (resourceUrl != null && resourceUrl.length() > 0) {
                    if (bigHolder.center_play_icon.getVisibility() != View.VISIBLE) {
                        bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                // move the play icon to the bottom-left or bottom-right corner
                if (centerIconGravity != 0 && bigHolder.center_play_icon.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = bigHolder.center_play_icon.getLayoutParams();
                    // Only FrameLayout parameters are adjusted, with a 16 dp margin from the
                    // bottom and the chosen side. Gravity 0 skips the block and keeps the layout's
                    // placement.
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        if (centerIconGravity == 1) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            params.leftMargin = DensityUtils.dp2px(context, 16);
                            params.bottomMargin = DensityUtils.dp2px(context, 16);
                        } else if (centerIconGravity == 2) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            params.rightMargin = DensityUtils.dp2px(context, 16);
                            params.bottomMargin = DensityUtils.dp2px(context, 16);
                        }
                    }
                    bigHolder.center_play_icon.setLayoutParams(layoutParams);
                }
                if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                            ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ClickCheckUtil.isRead(context, MapUtils.getInt(dataMap, "fileID"))) {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(
                                ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                    }
                }
                // A tap on the icon is forwarded to the row so both open the same detail.
                bigHolder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                    }
                });
                bigHolder.layNewsItemBigLay.setOnClickListener(new ArticleClickListener(titleBig, cachedArticleMaps.get(dataIndex), dataIndex));
                applyTagStyle(bigHolder.tvNewsItemTag);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) bigHolder.view_nomal_line.getLayoutParams();
                lineParams.height = DensityUtils.dp2px(context, 0.8F);
                lineParams.rightMargin = DensityUtils.dp2px(context, 8.0F);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8.0F);
                bigHolder.view_nomal_line.setLayoutParams(lineParams);
                break;
            }
            // The grid is added only to an empty gallery. A recycled holder keeps its first grid
            // even if columnList changes later.
            case 16:
                if (columnList != null && columnList.size() > 0) {
                    ViewPagerGridView gridView = new ViewPagerGridView(activity, context, columnList, columnsPerRow, 2);
                    ViewHolderSubColumn viewHolderSubColumn = ((ViewHolderSubColumn) holder);
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(gridView);
                    }
                } else {
                    ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            // Ranking card with up to three entries. Missing entries are INVISIBLE rather than
            // GONE so the card keeps its three-slot width. Taps pass through ClickGuard to ignore
            // repeated fast clicks.
            case 27: {
                final List<AudioArticleBean> recSubsBean = getRecSubs(dataMap);
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfoBean = getRankPhaseInfo(dataMap);

                GradientDrawable cornerBg10Radius0Storke = DrawableUtils.createStrokeDrawable(10, 0, themeColor, 1);
                GradientDrawable cornerBg10RadiusD9EdStrokeRed = DrawableUtils.createStrokeDrawable(10,
                        context.getResources().getColor(R.color.gray_ededed), themeColor, 1);

                final ViewHolderSubMarkRanking holderVerticalSubscribeRanking = (ViewHolderSubMarkRanking) holder;
                holderVerticalSubscribeRanking.title.setText(recName);

                // mutate() gives this drawable its own state, so the color filter does not tint
                // other users of the same resource.
                Drawable drawableTitleBg = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg).mutate();
                drawableTitleBg.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                holderVerticalSubscribeRanking.title.setBackground(drawableTitleBg);

                holderVerticalSubscribeRanking.see_ranking_list.setBackgroundDrawable(BitmapUtils.createSelector(context,
                        cornerBg10Radius0Storke, cornerBg10RadiusD9EdStrokeRed, cornerBg10RadiusD9EdStrokeRed, cornerBg10Radius0Storke));
                holderVerticalSubscribeRanking.see_ranking_list.setTextColor(themeColor);

                if (recSubsBean != null && recSubsBean.size() > 0) {
                    // The image URL for this slot is taken from the filtered recSubsBeans list,
                    // while the name and degree come from recSubsBean.
                    final String imgUrl1 = recSubsBeans.get(0).getImgUrl();
                    holderVerticalSubscribeRanking.lv1_name.setText(recSubsBean.get(0).getColumnName());
                    holderVerticalSubscribeRanking.lv1_hot_tv.setText(StringUtils.formatSubDegree(recSubsBean.get(0).getSubDegree()));

                    if (themeData.isWiFi) {
                        Glide.with(context).load(imgUrl1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(holderVerticalSubscribeRanking.lv1_img);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(holderVerticalSubscribeRanking.lv1_img);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.v1_icon);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.fire1_icon);
                        }
                    } else {
                        holderVerticalSubscribeRanking.lv1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }

                    holderVerticalSubscribeRanking.lv1_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ColumnNavigator.openSubColumn(activity, context, "" + recSubsBean.get(0).getColumnID(),
                                        recSubsBean.get(0).getColumnName(), imgUrl1, holderVerticalSubscribeRanking.lv1_img, "");
                            }
                        }
                    });

                    holderVerticalSubscribeRanking.lv1_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    holderVerticalSubscribeRanking.lv1_parent_layout.setVisibility(View.INVISIBLE);
                }

                if (recSubsBean != null && recSubsBean.size() > 1) {
                    final String imgUrl1 = recSubsBeans.get(1).getImgUrl();
                    holderVerticalSubscribeRanking.lv2_name.setText(recSubsBean.get(1).getColumnName());
                    holderVerticalSubscribeRanking.lv2_hot_tv.setText(StringUtils.formatSubDegree(recSubsBean.get(1).getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imgUrl1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(holderVerticalSubscribeRanking.lv2_img);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(holderVerticalSubscribeRanking.lv2_img);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.v2_icon);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.fire2_icon);
                        }
                    } else {
                        holderVerticalSubscribeRanking.lv2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }

                    holderVerticalSubscribeRanking.lv2_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ColumnNavigator.openSubColumn(activity, context, "" + recSubsBean.get(1).getColumnID(),
                                        recSubsBean.get(1).getColumnName(), imgUrl1, holderVerticalSubscribeRanking.lv2_img, "");
                            }
                        }
                    });
                    holderVerticalSubscribeRanking.lv2_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    holderVerticalSubscribeRanking.lv2_parent_layout.setVisibility(View.INVISIBLE);
                }

                if (recSubsBean != null && recSubsBean.size() > 2) {
                    final String imgUrl1 = recSubsBeans.get(2).getImgUrl();
                    holderVerticalSubscribeRanking.lv3_name.setText(recSubsBean.get(2).getColumnName());
                    holderVerticalSubscribeRanking.lv3_hot_tv.setText(StringUtils.formatSubDegree(recSubsBean.get(2).getSubDegree()));

                    if (themeData.isWiFi) {
                        Glide.with(context).load(imgUrl1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(holderVerticalSubscribeRanking.lv3_img);
                        if (themeData.themeGray == 1) {
                            GrayUtils.setGray(holderVerticalSubscribeRanking.lv3_img);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.v3_icon);
                            GrayUtils.setGray(holderVerticalSubscribeRanking.fire3_icon);
                        }
                    } else {
                        holderVerticalSubscribeRanking.lv3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }

                    holderVerticalSubscribeRanking.lv3_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ColumnNavigator.openSubColumn(activity, context, "" + recSubsBean.get(2).getColumnID(),
                                        recSubsBean.get(2).getColumnName(), imgUrl1, holderVerticalSubscribeRanking.lv3_img, "");
                            }
                        }
                    });
                    holderVerticalSubscribeRanking.lv3_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    holderVerticalSubscribeRanking.lv3_parent_layout.setVisibility(View.INVISIBLE);
                }

                holderVerticalSubscribeRanking.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing opens without a "columnID" and a phase-info bean. The bean
                        // supplies the rank ID.
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(dataMap.get("columnID")) && phaseInfoBean != null) {
                            ColumnNavigator.openSubRanking(context, dataMap.get("columnID"), dataMap.get("recName"), "" + phaseInfoBean.getRankID());
                        }
                    }
                });

                holderVerticalSubscribeRanking.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(dataMap.get("columnID")) && phaseInfoBean != null) {
                            ColumnNavigator.openSubRanking(context, dataMap.get("columnID"), dataMap.get("recName"), "" + phaseInfoBean.getRankID());
                        }
                    }
                });
                break;
            }
            case 28: {
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfoBean2 = getRankPhaseInfo(dataMap);

                ViewHolderSubNewsRanking holderHorizontalSubscribeRanking = (ViewHolderSubNewsRanking) holder;
                // The version last built into this holder. It is null for a fresh holder, so the
                // first bind always builds.
                String versionTag = (String) holderHorizontalSubscribeRanking.itemView.getTag(R.id.ListItemVersionTag);
                String version = dataMap.get("version");
                // rebuild the list only when the data version changed
                if (!version.equals(versionTag)) {
                    holderHorizontalSubscribeRanking.itemView.setTag(R.id.ListItemVersionTag, version);

                    List<AudioArticleBean> recArticlesBean = getRecArticles(dataMap);

                    holderHorizontalSubscribeRanking.list_layout.setData(activity, context, dataMap.get("fileID"), recArticlesBean);
                    holderHorizontalSubscribeRanking.list_layout.setSubNewsItemClickCallBack(new SubNewsVerticalList.SubNewsItemClickCallBack() {

                        @Override
                        public void onItemClick(HashMap<String, String> map) {
                            // Dispatch by the entry's articleType. "22" opens the audio dialog,
                            // preferring "originColumnID" over "columnID". A null type fails at
                            // the first equalsIgnoreCase call after the "22" check.
                            String jsonArticleType = MapUtils.getString(map, "articleType");
                            String fullNodeName = "";
                            if ("22".equalsIgnoreCase(jsonArticleType)) {
                                Intent intent = new Intent(context, AudioDialogActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isLinkInto", true);
                                if (map.containsKey("originColumnID")) {
                                    bundle.putString("columnID", "" + map.get("originColumnID"));
                                } else {
                                    bundle.putString("columnID", "" + map.get("columnID"));
                                }
                                // Integer.parseInt throws when the entry's "fileID" is missing or
                                // non-numeric.
                                bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
                                bundle.putBoolean("showLoading", true);

                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                String activityType = "0";
                                if (jsonArticleType.equalsIgnoreCase("0")) {
                                    ColumnNavigator.openArticle(context, map, columnType);
                                } else if (jsonArticleType.equalsIgnoreCase("2")) {
                                    ColumnNavigator.openVideo(context, map, column);
                                } else if (jsonArticleType.equalsIgnoreCase("1")) {
                                    ColumnNavigator.openImages(context, map, columnType);
                                } else if (jsonArticleType.equals("20")) {
                                    // The activity ID is "activityFileID" when present, otherwise
                                    // "linkID". The type defaults to "0" unless "activeListType"
                                    // is set, and it must be numeric. The node name comes from
                                    // extras first, then from the column.
                                    String activityFileID = map.get("activityFileID");
                                    String activityID = StringUtils.isEmpty(activityFileID) ? map.get("linkID") : activityFileID;
                                    String activeListType = map.get("activeListType");
                                    String newsId = map.get("fileID");
                                    if (!StringUtils.isEmpty(activeListType)) {
                                        activityType = activeListType;
                                    }
                                    if (!StringUtils.isEmpty(extras)) {
                                        fullNodeName = extras;
                                    } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                                        fullNodeName = column.getFullNodeName();
                                    }
                                    ColumnNavigator.openActivity(context, newsId, Integer.valueOf(activityType), activityID, "0",
                                            fullNodeName, map.get("sharePic"), column);
                                } else if (jsonArticleType.equalsIgnoreCase("3")) {
                                    ColumnNavigator.openSpecial(context, map);
                                } else if (jsonArticleType.equalsIgnoreCase("4")) {
                                    ColumnNavigator.openLink(context, map, jsonArticleType, column);
                                } else if (jsonArticleType.equalsIgnoreCase("6")) {
                                    ColumnNavigator.openLive(context, map, column);
                                } else if (jsonArticleType.equals("7")) {
                                    ColumnNavigator.openArticle(context, map, columnType);
                                } else if (jsonArticleType.equals("8")) {
                                    // adLinkType 1: link ad, 2: article ad
                                    int adLinkType = MapUtils.getInt(map, "adLinkType");
                                    if (adLinkType == 1) {
                                        if (!StringUtils.isEmpty(map.get("contentUrl"))) {
                                            // Contains is checked on the lower-cased URL. A
                                            // logged-in user's uid is appended as "&uid=<uid>", so
                                            // ".../page?a=1" becomes ".../page?a=1&uid=42".
                                            // Without an account the URL is opened unchanged.
                                            if (map.get("contentUrl").toLowerCase().contains("duiba")) {
                                                // Same BaseActivity cast as the article-ad branch.
                                                // It is only reached when the content URL contains
                                                // the marker.
                                                Account account = ((BaseActivity) activity).getAccountInfo();
                                                String adUrl = map.get("contentUrl");
                                                if (account != null) {
                                                    adUrl = adUrl + "&uid=" + account.getUid();
                                                }
                                                Intent mIntent = new Intent(context, CreditActivity.class);
                                                mIntent.putExtra("url", adUrl);
                                                context.startActivity(mIntent);
                                            } else {
                                                ColumnNavigator.openLink(context, map, jsonArticleType, column);
                                            }
                                        }
                                    } else if (adLinkType == 2) {
                                        int adArticleType = MapUtils.getInt(map, "adArticleType");
                                        int linkID = MapUtils.getInt(map, "articleLinkID");
                                        int articleID = MapUtils.getInt(map, "articleID");
                                        String adTitle = MapUtils.getString(map, "title");
                                        String contenUrl = MapUtils.getString(map, "contentUrl");

                                        Bundle mapB = new Bundle();
                                        // Worked values: adArticleType 6 or 3 sends the link ID as
                                        // "id", and any other type sends the article ID. "aid" is
                                        // the link ID only for type 20. So for type 3, id = linkID
                                        // and aid = articleID.
                                        mapB.putInt("id", adArticleType != 6 && adArticleType != 3 ? articleID : linkID);
                                        mapB.putInt("aid", adArticleType != 20 ? articleID : linkID);
                                        mapB.putString("ti", adTitle);
                                        mapB.putInt("ty", adArticleType);
                                        mapB.putString("link", contenUrl);
                                        // The activity must be a BaseActivity, or this cast
                                        // throws. A null intent from the lookup opens nothing.
                                        Intent mIntent = ((BaseActivity) activity).getActivityFromLinkType(mapB);
                                        if (mIntent != null) {
                                            context.startActivity(mIntent);
                                        }
                                    }
                                } else if (jsonArticleType.equals("21")) {
                                    ColumnNavigator.openSmallVideo(context, map, column);
                                }
                            }
                        }
                    });
                }

                holderHorizontalSubscribeRanking.title.setText(recName);
                Drawable drawableTitleBg1 = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg);
                drawableTitleBg1.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                holderHorizontalSubscribeRanking.title.setBackground(drawableTitleBg1);

                GradientDrawable cornerBg10Radius0Storke1 = DrawableUtils.createStrokeDrawable(10, 0, themeColor, 1);
                GradientDrawable cornerBg10RadiusD9EdStrokeRed1 = DrawableUtils.createStrokeDrawable(10,
                        context.getResources().getColor(R.color.gray_ededed), themeColor, 1);

                holderHorizontalSubscribeRanking.see_ranking_list.setBackgroundDrawable(BitmapUtils.createSelector(context,
                        cornerBg10Radius0Storke1, cornerBg10RadiusD9EdStrokeRed1, cornerBg10RadiusD9EdStrokeRed1, cornerBg10Radius0Storke1));
                holderHorizontalSubscribeRanking.see_ranking_list.setTextColor(themeColor);

                holderHorizontalSubscribeRanking.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(dataMap.get("columnID")) && phaseInfoBean2 != null) {
                            ColumnNavigator.openNewsRanking(context, dataMap.get("columnID"), dataMap.get("recName"), "" + phaseInfoBean2.getRankID());
                        }
                    }
                });

                holderHorizontalSubscribeRanking.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(dataMap.get("columnID")) && phaseInfoBean2 != null) {
                            ColumnNavigator.openNewsRanking(context, dataMap.get("columnID"), dataMap.get("recName"), "" + phaseInfoBean2.getRankID());
                        }
                    }
                });
                break;
            }
            // Countdown banner. "" + value turns a missing count or unit into the literal text
            // "null".
            case 31: {
                String imgUrl1 = dataMap.containsKey("subRecImage") ? dataMap.get("subRecImage") : null;

                ViewHolderCountDown countDownHolder = (ViewHolderCountDown) holder;
                Glide.with(context)
                        .load(imgUrl1)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.countdown)
                        .into(countDownHolder.countDownImg);
                if (themeData.themeGray == 1) {
                    GrayUtils.setGray(countDownHolder.countDownImg);
                }

                countDownHolder.countDownTextLeft.setText(dataMap.get("recName"));
                countDownHolder.countDownTextCount.setText("" + dataMap.get("subCountDownCount"));
                countDownHolder.countDownTextRight.setText("" + dataMap.get("subCountDownUnitName"));

                // size the underline to the count text
                TextPaint textPaint = new TextPaint();
                // This measures the count at 22 sp in px, using scaledDensity. At scaledDensity 3
                // the size is 66 px. If "12" measures 74 px, the underline is 20 dp + 74 px, i.e.
                // 134 px at density 3, and 5 dp tall.
                textPaint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 22.0F);
                float newTextWidth = textPaint.measureText("" + dataMap.get("subCountDownCount"));

                ViewGroup.LayoutParams lpCountDown = countDownHolder.countDownbgImg.getLayoutParams();
                int textWidth = (int) newTextWidth;
                lpCountDown.width = BannerUtils.dp2px(20.0F) + textWidth;
                lpCountDown.height = BannerUtils.dp2px(5.0F);
                countDownHolder.countDownbgImg.setLayoutParams(lpCountDown);

                countDownHolder.countDownTextCount.setTextColor(themeColor);
                ViewGroup.LayoutParams countCount = countDownHolder.countDownTextCount.getLayoutParams();
                // The count view is 10 dp wider than its measured text, so the digits fit with
                // room to spare.
                countCount.width = textWidth + BannerUtils.dp2px(10.0F);
                countDownHolder.countDownTextCount.setLayoutParams(countCount);
                BitmapUtils.wrapDrawable(context.getResources().getDrawable(R.drawable.countdownbg));

                countDownHolder.countDownbgImg.setBackground(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.countdownbg),
                        ColorStateList.valueOf(themeColor)));
                break;
            }
            // Rows whose filtered "recSubs" list is empty hide the gallery instead of building the
            // horizontal list.
            case 32:
                if (recSubsBeans.size() > 0) {
                    // The holder remembers, in RecListCacheTag, the list it was last built from.
                    // The horizontal list is recreated only when this.audioArticles no longer
                    // matches that list. The list is copied before it is handed over.
                    ArrayList gridTag = (ArrayList) holder.itemView.getTag(R.id.RecListCacheTag);
                    if (!StringUtils.isSameList(this.audioArticles, gridTag)) {
                        List<AudioArticleBean> recArticleBeans = new ArrayList<>();
                        recArticleBeans.addAll(this.audioArticles);
                        SmallVideoRecHorizotalList smallVideoRecHorizotalList = new SmallVideoRecHorizotalList(context, column, recName, recType,
                                parentID, recArticleBeans, styleFlag, recSubsBeans,
                                autoPlay, recTag, listPicStyle, liveEndLabel, dataMap, activeDataKey, showReadCount, showPublishTime, 2);
                        ViewHolderSmallVideoSpecial holderSmallVideoSpecial = (ViewHolderSmallVideoSpecial) holder;
                        if (holderSmallVideoSpecial.layoutGallery != null) {
                            holderSmallVideoSpecial.layoutGallery.removeAllViews();
                        }
                        if (holderSmallVideoSpecial.layoutGallery.getChildCount() < 1) {
                            holderSmallVideoSpecial.layoutGallery.addView(smallVideoRecHorizotalList);
                        }

                        holder.itemView.setTag(R.id.RecListCacheTag, this.audioArticles);
                    }
                } else {
                    ((ViewHolderSmallVideoSpecial) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
