/*
 * Binds a list of topic discussion entries to RecyclerView rows and handles taps on them.
 * onBindViewHolder lays out each row from its entry: line limit, top badge, creation footer,
 * avatar, single picture, picture grid or video cover, and it reads the local praise store to
 * colour the like counter. The more button calls toggleMoreDialog, and currentMoreDialog tracks
 * the open menu so that opening another closes it first. The menu's like entry goes to
 * LikeClickListener and its comment entry to openDiscussDetail. releasePlayer returns the playing
 * row to its cover state.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.common.RatioManager;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.provider.PraiseDbHelper;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicDetailMainInfoResponse;
import com.jallenor.forum.topicPlus.bean.TopicImageBean;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.DividerDecoration;
import com.jallenor.forum.widget.MoreTextView2;
import com.jallenor.forum.widget.MyRecycelView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.timer.CountdownTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题+讨论区
 */
public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {
    /**
     * When set, picture URLs are rewritten through ConfigBean.getPicConfigUrl for the row and have
     * its size parameters removed for the full-screen viewer; when null, raw URLs are used
     * everywhere.
     */
    private TopicDetailDiscussListResponse.ConfigBean configBean;
    Context context;
    /**
     * Local praise counts keyed by discussion id; a stored count above zero draws the row as liked
     * and makes LikeClickListener refuse another like.
     */
    PraiseDbHelper praiseStore;
    public int[] ids;
    BaseView praiseListener;
    String columnName;
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application object itself is cast to ThemeData; its placeholderImg, themeGray and
     * themeColor decide the placeholders, greying and comment colours.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private TopicDetailMainInfoResponse mainInfo;
    /**
     * Backing list, also written by LikeCallback, which stores server praise counts in it;
     * positions and getItemCount index straight into it.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    /**
     * The menu layout currently shown, or null; toggleMoreDialog and the row click both read and
     * clear it.
     */
    public LinearLayout currentMoreDialog = null;
    private AliyunVodPlayerView playerView;
    /**
     * The row that holds the embedded player; releasePlayer resets its views and sets it back to
     * null.
     */
    private ViewHolder playingHolder;
    private int themeColor ;
    int displayMode = 1;

    /**
     * The context is cast to Activity to read the display width, so passing any other Context
     * throws ClassCastException. imageMaxWidth is that width minus 42dp; for example, if dp2px
     * gives 126 for 42dp on a 1080px wide screen, the result is 954.
     */
    public TopicColumnDetailRvAdapter(int[] ids, Activity mActivity, Context context, BaseView praiseListener, TopicDetailMainInfoResponse info, ArrayList<TopicDetailDiscussListResponse.ListEntity> datas, String columnName, int displayMode) {
        this.ids = ids;
        this.displayMode = displayMode;
        this.activity = mActivity;
        this.context = context;
        this.praiseListener = praiseListener;
        this.mainInfo = info;
        this.columnName = columnName;
        this.discussList = datas;
        praiseStore = new PraiseDbHelper(context);
        Display dis = (((Activity) context)).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        dis.getSize(point);
        int displayWithPoint = point.x;
        imageMaxWidth = displayWithPoint - DensityUtils.dp2px(context, 42);
        Logger.d("displayWithPx", "displayWithPx:" + imageMaxWidth);
        // Each placeholder uses a theme bitmap from AppPaths.imageDir only when the theme names a
        // placeholder image and that exact file exists; otherwise the bundled drawable is used.
        // The four checks are separate, so a theme may supply only some of the files.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(AppPaths.imageDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.holder_54);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(AppPaths.imageDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {
            placeholderBig11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png"));
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(AppPaths.imageDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        // The theme colour is read once here; rows bound later keep using this value even if the
        // application colour changes.
        themeColor = ReaderApplication.getInstace().dialogColor;
    }

    /**
     * Set only by the second constructor and false with the first; openDiscussDetail uses it to
     * decide whether the whole entry or only a from-topic-detail flag goes to the detail screen.
     */
    boolean isCreationArticle;
    /**
     * Does the same setup as the first constructor and also records isCreationArticle.
     */
    public TopicColumnDetailRvAdapter(int[] ids, Activity mActivity, Context context, BaseView praiseListener, TopicDetailMainInfoResponse info, ArrayList<TopicDetailDiscussListResponse.ListEntity> datas, String columnName, boolean isCreationArticle, int displayMode) {
        this.ids = ids;
        this.displayMode = displayMode;
        this.isCreationArticle = isCreationArticle;
        this.activity = mActivity;
        this.context = context;
        this.praiseListener = praiseListener;
        this.mainInfo = info;
        this.columnName = columnName;
        this.discussList = datas;
        praiseStore = new PraiseDbHelper(context);
        Display dis = (((Activity) context)).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        dis.getSize(point);
        int displayWithPoint = point.x;
        imageMaxWidth = displayWithPoint - DensityUtils.dp2px(context, 42);
        Logger.d("displayWithPx", "displayWithPx:" + imageMaxWidth);
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(AppPaths.imageDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.holder_54);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(AppPaths.imageDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {
            placeholderBig11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png"));
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(AppPaths.imageDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        themeColor = ReaderApplication.getInstace().dialogColor;
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills every annotated field when the holder is
     * built, so each id must exist in activity_topic_detail_discuss_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_item_tv_top)TextView topic_item_tv_top;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView img_news_item_big_riv_image;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.ll_videoplayer)
        LinearLayout llVideoplayer;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @BindView(R.id.more_img)
        ImageView more_img;
        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;
        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;
        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;
        @BindView(R.id.moreTv2)
        TextView moreTv2;
        @BindView(R.id.creation_bottom_layout)
        LinearLayout creation_bottom_layout;
        @BindView(R.id.creation_left_icon)
        ImageView creation_left_icon;
        @BindView(R.id.creation_title)
        TextView creation_title;
        @BindView(R.id.more_dialog_layout)
        LinearLayout more_dialog_layout;
        @BindView(R.id.dialog_bg)
        LinearLayout dialog_bg;
        @BindView(R.id.like_tv)
        TextView like_tv;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Activity activity;
    private int imageMaxWidth;
    private Drawable placeholder54;
    private Drawable placeholder21;
    private Drawable placeholderBig11;
    private Drawable placeholder32;
    /**
     * Item ids are plain positions, so an id stays with a slot in the list rather than with an
     * entry when entries move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return discussList.size();
    }

    /**
     * A null view is ignored. A non-null view replaces everything inside playingHolder's
     * player_layout, so playingHolder must already point to a row before this is called.
     */
    public void setPlayerView(AliyunVodPlayerView playerView) {
        if (playerView != null) {
            this.playerView = playerView;
            playingHolder.player_layout.removeAllViews();
            playingHolder.player_layout.addView(this.playerView);
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Measured width of the picture grid, shared by all rows; it stays zero until the first grid
     * has been laid out, and after that later grids skip the wait for layout.
     */
    private int imageViewWidth = 0;
    /**
     * Rebuilds every part of the row from the entry at position and sets both the shown and hidden
     * state of each block, because holders are reused for other entries. A null entry leaves the
     * holder exactly as it was last bound.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);
        if (item != null) {
            SparseBooleanArray selectArray = new SparseBooleanArray();

            String userName = item.getNickName();
            // A blank nickname is replaced by a fixed placeholder name.
            holder.tvTopicDicussName.setText(StringUtils.isBlank(userName) ? "注销用户" : userName);
            int picCount = 0;
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
                picCount = item.getAttUrls().getPics().size();
            }
            //是否置顶
            int isTop = item.getIsTop();
            String content = item.getContent();
            // A non-zero isTop shows the badge with a transparent fill, a 1dp outline and text in
            // the theme colour, and a 10dp radius on each corner; the array holds an x and a y
            // radius for each of the four corners.
            if(isTop==0){
                holder.topic_item_tv_top.setVisibility(View.GONE);
            }else{
                float[] radata = {DensityUtils.dp2px(ReaderApplication.getInstace(), 10), DensityUtils.dp2px(ReaderApplication.getInstace(), 10), DensityUtils.dp2px(ReaderApplication.getInstace(), 10), DensityUtils.dp2px(ReaderApplication.getInstace(), 10), DensityUtils.dp2px(ReaderApplication.getInstace(), 10), DensityUtils.dp2px(ReaderApplication.getInstace(), 10), DensityUtils.dp2px(ReaderApplication.getInstace(), 10), DensityUtils.dp2px(ReaderApplication.getInstace(), 10)};
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(radata);
                gradientDrawable.setColor(Color.TRANSPARENT);
                gradientDrawable.setStroke(DensityUtils.dp2px(ReaderApplication.getInstace(), 1), themeColor);
                holder.topic_item_tv_top.setBackground(gradientDrawable);
                holder.topic_item_tv_top.setTextColor(themeColor);
                holder.topic_item_tv_top.setVisibility(View.VISIBLE);
            }

            // An entry is a creation article when its article id is positive and its source is
            // "1". Without pictures the text gets 4 lines; with pictures a creation article gets 2
            // and any other entry gets 1.
            boolean isCreation = item.getAid() > 0 && "1".equals(item.getSource());
            int maxLines = 4;
            if (picCount > 0) {
                maxLines = isCreation ? 2 : 1;
            }
            // For 4 lines, MoreTextView2 reports the counted lines, and the more hint appears only
            // when the total exceeds the limit and the entry is not a creation article; e.g. 6
            // total against 4 shows it, 3 against 4 hides it.
            if (maxLines == 4) {
                holder.moreTv.setVisibility(View.VISIBLE);
                holder.moreTv2.setVisibility(View.GONE);
                // Copied into a final local so the anonymous line-count listener can capture it.
                final boolean isCreationSnapshot = isCreation;
                holder.moreTv.setContent(false, maxLines, content, new MoreTextView2.OnLineCountListener() {
                    @Override
                    public void onLinesCounted(int lines, int linesTotal) {
                        boolean needToMore = linesTotal > lines;
                        if (isCreationSnapshot) {
                            needToMore = false;
                        }
                        holder.tvTopicContentMore.setVisibility(needToMore ? View.VISIBLE : View.GONE);
                        if (needToMore) {
                            GradientDrawable gradientDrawable = DrawableUtils.createRoundRectDrawable(DensityUtils.dp2px(context, 20), Color.parseColor("#f6f6f6"), true, 0);
                            holder.tvTopicContentMore.setBackground(gradientDrawable);
                        }
                    }
                });
            } else {
                // The shorter cases use a plain TextView cut off with an ellipsis, and the more
                // hint is hidden because no line count is taken.
                holder.moreTv2.setMaxLines(maxLines);
                holder.moreTv2.setEllipsize(TextUtils.TruncateAt.END);

                holder.moreTv2.setVisibility(View.VISIBLE);
                holder.moreTv.setVisibility(View.GONE);
                holder.tvTopicContentMore.setVisibility(View.GONE);
                holder.moreTv2.setText(content);
            }

            holder.creation_bottom_layout.setVisibility(isCreation ? View.VISIBLE : View.GONE);
            // Creation footer: a 4dp rounded background in the light or dark grey, the first
            // picture centre-cropped into the left icon when there is one, and the title; a null
            // title is shown as the text null because of the string concatenation.
            if (isCreation) {
                int grayId = R.color.gray_f6f6f6_light;
                if (ReaderApplication.getInstace().isDarkMode) {
                    grayId = R.color.gray_f6f6f6_dark;
                }
                GradientDrawable gradientDrawable = DrawableUtils.createRoundRectDrawable(DensityUtils.dp2px(context, 4), context.getResources().getColor(grayId), true, 0);
                holder.creation_bottom_layout.setBackground(gradientDrawable);
                boolean hasImg = item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0;
                if(hasImg){
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity entity = item.getAttUrls().getPics().get(0);
                    com.bumptech.glide.RequestBuilder<Drawable> builder = Glide.with(context).load(entity.getUrl()).centerCrop();
                    builder.into(holder.creation_left_icon);
                }
                holder.creation_title.setText("" + item.getTitle());
            }
            if (!StringUtils.isEmpty(item.getFaceUrl())) {
                // The avatar URL gets an image-processing query for a 160 by 160 fill resize; GIF
                // URLs keep their format, while all others also ask for webp.
                String facesUrl = item.getFaceUrl() + (item.getFaceUrl() != null && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp");
                Glide.with(context)
                        .load(facesUrl)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(holder.imgTopicDiscussFace);
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }

            if (themeData.themeGray == 1) {
                GrayUtils.setGray(holder.imgTopicDiscussFace);
            }
            // Tapping the avatar opens the author's home page, with the uid passed as text.
            holder.imgTopicDiscussFace.setOnClickListener((view) -> {
                //跳转他人空间
                SocialHubNavigator.openUserHomePage(context,item.getUid()+"",4,0);
            });

            // The date line is the formatted creation time followed directly by the IP location
            // text, and it is left unchanged when the time is empty.
            if (!StringUtils.isEmpty(item.getCreateTime())) {
                String ipLocation = item.getIpLocation();
                holder.tvTopicDiscussDate.setText(DateUtils.formatTime(item.getCreateTime()) + ipLocation);
            }
            // Pictures take priority over video, so the video block is hidden. At most three URLs
            // are collected for the row; e.g. 5 pictures give 3. Each URL is rewritten to the
            // small-size variant when configBean is set.
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null
                    && item.getAttUrls().getPics().size() > 0) {
                //有图
                holder.llVideoplayer.setVisibility(View.GONE);
                int newsListTid = item.getAttUrls().getPics().size();
                List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> attUrlsPicsEntityList = item.getAttUrls().getPics();
                final ArrayList<String> images = new ArrayList();
                final int count = attUrlsPicsEntityList.size() > 3 ? 3 : attUrlsPicsEntityList.size();
                for (int i = 0; i < count; i++) {
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic = attUrlsPicsEntityList.get(i);
                    String url = pic.getUrl();
                    if (configBean != null) {
                        url = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(configBean, url, false);
                    }
                    images.add(url);
                }
                // Exactly one picture: the view size is set from the loaded image before the image
                // is drawn into it.
                if (newsListTid == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.GONE);
                    String url = item.getAttUrls().getPics().get(0).getUrl();
                    if (configBean != null) {
                        // The single picture uses the large-size variant (true), while grid
                        // pictures use the small-size one (false).
                        url = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(configBean, url, true);
                    }
                    final String imageUrl = url;
                    // The first load only measures the image. drawableToBitmap gives the pixel
                    // size when it can, the intrinsic size is used otherwise, and
                    // DrawableUtils.calculateImageSize turns that size into the view's width and
                    // height. A second load then fills the resized view.
                    Glide.with(context).load(url).centerCrop().dontAnimate().into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> animation) {
                            int mImageWidth = drawable.getIntrinsicWidth();

                            Bitmap mBitmap = drawableToBitmap(drawable);
                            int mImageHeight = mBitmap != null ? mBitmap.getHeight() : drawable.getIntrinsicHeight();
                            int mImageWidth2 = mBitmap != null ? mBitmap.getWidth() : drawable.getIntrinsicWidth();
                            TopicImageBean imageBean = DrawableUtils.calculateImageSize(context, mImageHeight, mImageWidth2);
                            ViewGroup.LayoutParams layoutParams = holder.imgTopicDiscussOnePic.getLayoutParams();
                            layoutParams.width = (int) imageBean.getImageWidth();
                            layoutParams.height = (int) imageBean.getImageHeight();
                            holder.imgTopicDiscussOnePic.setLayoutParams(layoutParams);

                            Glide.with(context).load(imageUrl).centerCrop().dontAnimate()
                                    .into(holder.imgTopicDiscussOnePic);
                        }
                    });

                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(holder.imgTopicDiscussOnePic);
                    }
                    // Opens the full-screen viewer at index 0 with every picture of the entry, not
                    // only the three collected for the row.
                    holder.imgTopicDiscussOnePic.setOnClickListener((view) -> {
                        showImages(item.getAttUrls(), 0);
                    });
                } else {
                    // Two or more pictures are shown in a three-column grid, and the single view
                    // and other blocks are hidden.
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.VISIBLE);
                    // The grid adapter needs the grid's width. The first grid therefore waits for
                    // a layout pass, stores the measured width in imageViewWidth and removes its
                    // listener so it runs once; later rows use the stored width at once.
                    if(imageViewWidth<=0) {
                        holder.rvTopicDiscussImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                holder.rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int viewWidth = holder.rvTopicDiscussImage.getMeasuredWidth();
                                imageViewWidth = viewWidth;
                                setupImageGrid(holder.rvTopicDiscussImage,images);
                            }
                        });
                    }else{
                        setupImageGrid(holder.rvTopicDiscussImage,images);
                    }
                }
            } else{
                // A video is shown only when the first video URL does not contain ".jpg"; an entry
                // with such a URL, or with no media at all, falls to the branch that hides every
                // media block.
                if (item.getAttUrls()!=null&&item.getAttUrls().getVideos()!=null
                        && item.getAttUrls().getVideos().size()>0&&!item.getAttUrls().getVideos().get(0).getUrl().contains(".jpg")){
                    holder.llVideoplayer.setVisibility(View.VISIBLE);
                    holder.rflNewsItemBigImage.setRatioCusCode(RatioManager.getInstance().getRatioCode(5));
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    if (item.getAttUrls().getVideoPics() != null&& item.getAttUrls().getVideoPics().size()>0) {
                        // The cover size comes from the screen width: param_height = (width -
                        // 10dp) / 2. A portrait cover is param_height / 16 * 9 wide, using integer
                        // division; e.g. width 1080 with 30px padding gives 525, then 525 / 16 =
                        // 32 and 32 * 9 = 288, so 288 by 525. Other covers are width - padding
                        // wide, here 1050 by 525.
                        int screen_width = ScreenUtils.getScreenWidth(context);
                        int padding = DensityUtils.dp2px(context,10);
                        int param_height = (screen_width - padding)/ 2;
                        String coverUrl = item.getAttUrls().getVideoPics().get(0).getUrl();
                        Glide.with(ReaderApplication.getInstace()).load(coverUrl)
                                .centerCrop().skipMemoryCache(false)
                                .dontAnimate()
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> animation) {
                                        Bitmap bmp = drawableToBitmap(drawable);
                                        // Orientation is taken from the bitmap's size when one can
                                        // be made, and from the drawable's intrinsic size
                                        // otherwise.
                                        if (bmp != null ? bmp.getHeight() > bmp.getWidth() : drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth()) {
                                            ViewGroup.LayoutParams layoutParams = holder.img_news_item_big_riv_image
                                                    .getLayoutParams();
                                            layoutParams.width = param_height / 16 * 9;
                                            layoutParams.height = param_height;
                                            holder.img_news_item_big_riv_image.setLayoutParams(layoutParams);

                                            Glide.with(ReaderApplication.getInstace())
                                                    .load(coverUrl)
                                                    .centerCrop().skipMemoryCache(false)
                                                    .dontAnimate()
                                                    .into(holder.img_news_item_big_riv_image);
                                        } else {
                                            ViewGroup.LayoutParams layoutParams = holder.img_news_item_big_riv_image
                                                    .getLayoutParams();
                                            layoutParams.width = screen_width - padding;
                                            layoutParams.height = param_height;
                                            holder.img_news_item_big_riv_image.setLayoutParams(layoutParams);

                                            Glide.with(ReaderApplication.getInstace())
                                                    .load(coverUrl)
                                                    .centerCrop().skipMemoryCache(false)
                                                    .dontAnimate()
                                                    .into(holder.img_news_item_big_riv_image);
                                        }
                                    }
                                });
                    }
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray( holder.img_news_item_big_riv_image);
                    }
                    // When the fence setting's isOpeanMonitorReturnHome is on, tapping play first
                    // sets CountdownTimer.isCounting and starts a countdown built from
                    // MonitorReturnHomePageTime and 1000L. It then opens the first video URL in
                    // VideoAliPlayerViewActivity.
                    holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                                CountdownTimer.isCounting = true;
                                CountdownTimer.create(ReaderApplication.getInstace().configBean.FenceSetting
                                        .MonitorReturnHomePageTime, 1000L).start();
                            }
                            String videoUrl = item.getAttUrls().getVideos().get(0).getUrl();
                            Intent intent = new Intent();
                            intent.setClass(context, VideoAliPlayerViewActivity.class);
                            intent.putExtra("url", videoUrl);
                            context.startActivity(intent);
                        }
                    });
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llVideoplayer.setVisibility(View.VISIBLE);
                    holder.rvTopicDiscussImage.setVisibility(View.GONE);

                }else{
                    holder.llVideoplayer.setVisibility(View.GONE);
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.GONE);
                }

            }
            // The liked state comes from the local store, not from the entry: a stored count above
            // zero shows the cancel image tinted with the theme colour and makes the count text
            // theme-coloured, while zero shows the plain great image with grey text.
            int praised = praiseStore.getPraiseCount(item.getDiscussID());
            if (praised > 0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                holder.tvTopicDiscussGreatCount.setTextColor(themeColor);
                holder.imgTopicDiscussCancelImage.setColorFilter(themeColor);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // Each counter is hidden at zero or below and shows the bare number otherwise.
            if (item.getPraiseCount() <= 0) {
                holder.tvTopicDiscussGreatCount.setVisibility(View.GONE);

            } else {
                holder.tvTopicDiscussGreatCount.setVisibility(View.VISIBLE);
                holder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));
            }
            // With comments, the count text and icon follow the theme colour, or the grey text and
            // a grey filter when themeGray is 1. Without comments, the text stays in
            // text_color_999 and the icon keeps its plain drawable.
            if (item.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(ReaderApplication.getInstace().dialogColor);
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                if (themeData.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    GrayUtils.setGray(holder.imgTopicDiscussCommentImage);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.imgTopicDiscussCommentImage.setColorFilter(themeColor);
                }

            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }

            if (item.getCommentCount() <= 0) {
                holder.tvTopicDiscussCommentCount.setVisibility(View.GONE);
            } else {
                holder.tvTopicDiscussCommentCount.setVisibility(View.VISIBLE);
                holder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));
            }
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            final boolean isCreationSnapshot = isCreation;
            // The more button toggles this row's pop-up menu, using the position and entry
            // captured at bind time.
            holder.more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleMoreDialog(isCreationSnapshot, position, holder,item);
                }
            });
            // Tapping the row first closes any open menu. A creation article then opens the news
            // detail screen with its article id and type "13"; any other entry opens the
            // discussion detail.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentMoreDialog != null) {
                        currentMoreDialog.setVisibility(View.GONE);
                        currentMoreDialog = null;
                    }

                    if (isCreationSnapshot) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("news_title", item.getTitle());
                        bundle.putInt("news_id", item.getAid());
                        bundle.putString("column_url", "");
                        bundle.putString("type", "13");
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                        context.startActivity(intent);
                    }else{
                        openDiscussDetail(position,isCreationSnapshot);
                    }
                }
            });
        }
    }

    /**
     * Returns the backing bitmap of a BitmapDrawable, or draws a NinePatchDrawable into a new
     * bitmap at its intrinsic size, using ARGB_8888 unless the drawable is opaque and RGB_565 when
     * it is. Any other drawable type, or an exception, gives null, and both callers then fall back
     * to intrinsic sizes.
     */
    Bitmap drawableToBitmap(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof NinePatchDrawable) {
                //建立对应的Bitmap
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                //建立对应bitmap的画布
                Canvas canvas = new Canvas(bitmap);
                // Bounds have to be set before draw, because a drawable draws only inside its
                // current bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                //把drawable内容画到画布中
                drawable.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same item layout, whatever the viewType.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false));
    }

    /**
     * Affects only rows bound after this call, because it does not refresh the list.
     */
    public void setConfigBean(TopicDetailDiscussListResponse.ConfigBean configBean) {
        this.configBean = configBean;
    }

    public void setMainInfo(TopicDetailMainInfoResponse mainInfo) {
        this.mainInfo = mainInfo;
    }

    /**
     * Returns the playing row to its cover state, with the cover and top bar shown and the player
     * and progress bar hidden. It then destroys the player view if there is one and clears both
     * references. When no row is playing, the call does nothing, so a second call has no effect.
     */
    public void releasePlayer() {
        if(playingHolder!=null) {
            playingHolder.small_player_layout.setVisibility(View.VISIBLE);
            playingHolder.player_layout.setVisibility(View.GONE);
            playingHolder.bottom_progress_bar2.setVisibility(View.GONE);
            playingHolder.video_top_layout.setVisibility(View.VISIBLE);
            if(playerView!=null){
                // on API 26+ the player surface is hidden before the player is released
                if (Build.VERSION.SDK_INT > 25) {
                    if(playerView.getPlayerView()!=null) {
                        playerView.getPlayerView().setVisibility(View.GONE);
                    }
                }
                playerView.onDestroy();
                playerView  = null;
            }
            playingHolder = null;
        }
    }

    /**
     * Builds the viewer list from every picture of the entry. When configBean is set, each URL is
     * taken in its large-size variant with the one-picture size parameter removed. The viewer then
     * opens at the given index.
     */
    private void showImages(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon) {
        List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> attUrlsPicsEntityList = attUrlsEntity.getPics();
        ArrayList<String> images = new ArrayList();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : attUrlsPicsEntityList) {
            String url = pic.getUrl();
            if (configBean != null) {
                url = TopicDetailDiscussListResponse.ConfigBean.getPicConfigUrl(configBean, url, true).replace(configBean.getImg_param_size_one(), "");
            }
            images.add(url);
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", images);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Positions outside the list are ignored. Otherwise any embedded player is released before the
     * detail screen starts. The bundle carries the topic title and id, the creation flag, optional
     * config objects, the article id when it is positive, the discussion id and the column name.
     * mainInfo is dereferenced, so it must not be null.
     */
    private void openDiscussDetail(int pos, boolean isCreation) {
        if (pos >= 0 && pos < discussList.size()) {
            releasePlayer();
            TopicDetailDiscussListResponse.ListEntity topicEntity = discussList.get(pos);
            Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicTitle", mainInfo.getTitle());
            bundle.putString("topicID", mainInfo.getTopicID() + "");
            bundle.putBoolean("isCreationArticle", isCreation);
            if (configBean != null) {
                bundle.putSerializable("configBean", configBean);
            }
            TopicDetailMainInfoResponse.ConfigEntity mainConfigBean = mainInfo.getConfig();
            if (mainConfigBean != null) {
                bundle.putSerializable("mainConfigBean", mainConfigBean);
            }
            if (topicEntity.getAid() > 0) {
                bundle.putInt("articleID", topicEntity.getAid());
                bundle.putBoolean("fromUserArticle", true);
            }
            bundle.putInt("discussID", topicEntity.getDiscussID());

            bundle.putString("newsTitle", mainInfo.getTitle());
            bundle.putString("columnFullName", columnName);
            // This is the adapter-wide flag, not the isCreation argument: it decides whether the
            // whole entry is serialized into the bundle or only isFromTopicDetail is set.
            if(isCreationArticle){
                bundle.putSerializable("topicEntity", topicEntity);
            }else{
                bundle.putBoolean("isFromTopicDetail", true);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Attaches a new three-column grid adapter built with imageViewWidth. The divider is added
     * only while the view has no adapter, so a reused grid that was set up before does not get a
     * second divider.
     */
    private void setupImageGrid(final RecyclerView view, final ArrayList<String> imageUrls) {
        DetailTopicImagesDiscussRVAdapter adapter = new DetailTopicImagesDiscussRVAdapter(context, imageUrls, imageViewWidth, 15);
        view.setLayoutManager(new GridLayoutManager(context, 3));
        if(view.getAdapter()==null) {
            view.addItemDecoration(new DividerDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
        }
        view.setAdapter(adapter);

        // A tap on the grid opens the viewer at the tapped index with the collected URLs, at most
        // three, with the multi-picture size parameter removed when configBean is set.
        adapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> images =new ArrayList<>();
                if (configBean != null) {
                    for(int i=0;i< imageUrls.size();i++){
                        images.add(imageUrls.get(i).replace(configBean.getImg_param_size_more(), ""));
                    }
                }else{
                    images.addAll(imageUrls);
                }

                bundle.putStringArrayList("topic_discuss_images_list", images);
                bundle.putInt("current_image_positon", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

   /**
    * Handles three cases. If this row's menu is the open one, it is hidden with the slide-out
    * animation and tracking is cleared. If another row's menu is open, that one is hidden first.
    * This menu is then shown with the slide-in animation and recorded. Each opening rebinds the
    * comment and like handlers.
    */
   private void toggleMoreDialog(boolean isCreation,int position,ViewHolder holder,TopicDetailDiscussListResponse.ListEntity entity){
        if (holder.more_img != null) {
            if (holder.more_dialog_layout == currentMoreDialog) {
                holder.more_dialog_layout.setVisibility(View.GONE);
                holder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.slide_right_out));
                currentMoreDialog = null;
                return;
            }

            if (currentMoreDialog != null) {
                currentMoreDialog.setVisibility(View.GONE);
                holder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_out));
                currentMoreDialog = null;
            }

            holder.more_dialog_layout.setVisibility(View.VISIBLE);
            holder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.slide_right_in));
            currentMoreDialog = holder.more_dialog_layout;

            GradientDrawable bg = DrawableUtils.createRoundRectDrawable(DensityUtils.dp2px(context, 5), Color.parseColor("#f6f6f6"), true, 0);
            holder.dialog_bg.setBackground(bg);
            holder.comment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment entry always opens the discussion detail with the creation flag
                    // set to true, whatever kind of entry the row holds.
                    openDiscussDetail(position, true);
                    holder.more_dialog_layout.setVisibility(View.GONE);
                }
            });

            // The stored count is read again on each opening and passed into the new
            // LikeClickListener, which uses it to refuse a second like.
            int praised = praiseStore.getPraiseCount(entity.getDiscussID());

            if (praised > 0) {
                holder.like_tv.setTextColor(themeColor);
            } else {
                holder.like_tv.setTextColor(Color.BLACK);
            }
            // The menu label is the entry's count followed by 赞; e.g. 12 shows 12赞.
            holder.like_tv.setText(entity.getPraiseCount() +"赞");
            holder.like_tv.setOnClickListener(new LikeClickListener(this,praised,holder,entity,isCreation,position));
        }
    }

}
