/*
 * Feeds a list view with the discussion entries of a topic, one row per element of discussList.
 * Each row shows the author, time, text, up to three pictures, a praise count and a comment count.
 * getView reuses a row's ViewHolder, fills it from the entry and, because rows are recycled, hides
 * every picture group the entry does not use. Tapping a picture opens the full-screen viewer at
 * that picture, and tapping the row opens the discussion's detail screen with topic data from
 * mainInfo. Tapping the praise area records the praise in PraiseDbHelper, which later bindings
 * consult to show the row as already praised, and then posts it to the server. The constructor
 * must get an Activity as context, since it reads the screen width from it.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseListAdapter;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.BaseView;
import com.github.chrisbanes.photoview.PhotoView;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.provider.PraiseDbHelper;
import com.jallenor.forum.topic.presenter.DiscussPraiseModel;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicDetailMainInfoResponse;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.MoreTextView2;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves rows straight from discussList. getCount, getItem and getItemId add no filtering or
 * sorting, so row n is always element n of the list.
 */
public class TopicColumnDetailAdapter extends BaseListAdapter {
    private CacheManager appCache;
    private ThemeData theme;
    /**
     * Public and held by reference, not copied. Every count, item and click lookup reads this list
     * directly, so caller changes show after notifyDataSetChanged.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    private Context context;
    private Activity activity;
    /**
     * Screen width in pixels minus 42 dp, fixed once in the constructor. Only the three-picture
     * grid uses it.
     */
    private int contentWidth;
    private int tintColor;
    /**
     * Read only when a row is tapped, for the title and topic id passed to the detail screen.
     */
    private TopicDetailMainInfoResponse mainInfo;
    /**
     * Each placeholder is paired below with one request size. placeholder21 goes with the 480x240
     * single picture, and placeholderBig11 with the 480x480 pair. placeholder54 goes with the
     * 400x320 first grid picture, and placeholder32 with the two 480x320 grid pictures.
     */
    private Drawable placeholder54;
    private Drawable placeholder21;
    private Drawable placeholderBig11;
    private Drawable placeholder32;
    /**
     * Local record of praises made on this device. getView reads it to choose the praised look,
     * and the praise click writes to it.
     */
    private PraiseDbHelper praiseDbHelper;
    /**
     * Receives the server's reply after a praise is posted, but only when that reply is non-empty.
     */
    private BaseView praiseListener;
    private String columnFullName;

    /**
     * context is used for inflating, resources, Glide, the praise store and starting screens. It
     * must be an Activity.
     */
    public TopicColumnDetailAdapter(Activity activity, Context context, BaseView praiseListener, TopicDetailMainInfoResponse mainInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnFullName) {
        this.appCache = CacheManager.get(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = context;
        this.praiseListener = praiseListener;
        this.mainInfo = mainInfo;
        this.columnFullName = columnFullName;
        this.discussList = discussList;
        praiseDbHelper = new PraiseDbHelper(context);
        // The cast throws ClassCastException unless context is an Activity.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Point p = new Point();
        d.getSize(p);
        // Worked example: on a screen 1080 px wide where 42 dp comes to 126 px, contentWidth ends
        // up 954.
        contentWidth = p.x;
        contentWidth -= DensityUtils.dip2px(context, 42.0f);
        Logger.d("displayWithPx", "displayWithPx:" + contentWidth);
        // A placeholder is taken from a file in placeholderDir only when the theme names a
        // placeholder image and that file exists; otherwise the bundled drawable is used. The test
        // runs separately for each of the four sizes, so some may come from files and others from
        // resources.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.placeholderDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.holder_54);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.placeholderDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.holder_21);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.placeholderDir + "/bitmap_md11.png").exists()) {
            placeholderBig11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderDir + "/bitmap_md11.png"));
        } else {
            placeholderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.placeholderDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
    }

    /**
     * 请求大图window
     */
    private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int position) {
        // Collects the pictures' plain URLs in order, without the resize query added for
        // thumbnails. position is the index of the tapped picture in this list, e.g. 1 for the
        // second of a pair.
        ArrayList<String> list = new ArrayList<String>();
        List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> imageList = attUrlsEntity.getPics();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : imageList
                ) {
            list.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // The keys are passed as written, including the spelling current_image_positon, so a
        // reader must use the same strings.
        bundle.putStringArrayList("topic_discuss_images_list", list);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public int getCount() {
        // discussList must not be null; its size is the row count.
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        SparseBooleanArray selected = new SparseBooleanArray();
        // A view without a tag is inflated anew, because only views built here carry a ViewHolder
        // as their tag.
        if (convertView == null || convertView.getTag() == null) {
            // Passing parent with false lets the row take layout params from the list without
            // being attached to it here.
            view = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final TopicDetailDiscussListResponse.ListEntity entry = discussList.get(position);
        if (entry != null) {
            //设置昵称
            String nickname = entry.getNickName();
            // A null or blank nickname shows a fixed placeholder label instead.
            holder.tvTopicDicussName.setText(StringUtils.isNullOrBlank(nickname) ? "注销用户" : nickname);
            // When theme.themeGray is 1, names, counts and pictures are greyed. Otherwise
            // theme.themeColor is used, and it must be a string Color.parseColor accepts, or it
            // throws.
            if (theme.themeGray == 1) {
                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                holder.tvTopicDicussName.setTextColor(Color.parseColor(theme.themeColor));
            }

            //图片
            int imageCounts = 0;
            // imageCounts stays 0 when the attachments or their picture list are null or empty.
            if (entry.getAttUrls() != null && entry.getAttUrls().getPics() != null && entry.getAttUrls().getPics().size() > 0) {
                imageCounts = entry.getAttUrls().getPics().size();
            }
            //设置内容
            holder.moreTv.setContent(true, imageCounts > 0 ? 1 : 4, entry.getContent(), new MoreTextView2.OnLineCountListener() {
                @Override
                public void onLinesCounted(int linesCount, int lines) {
                    // Shows the more label when lines exceeds linesCount as MoreTextView2 reports
                    // them. The limit passed to setContent is 1 line for rows with pictures and 4
                    // for text-only rows.
                    holder.tvTopicContentMore.setVisibility(lines > linesCount ? View.VISIBLE : View.GONE);
                }
            });

            // Sets the label by picture count: it is shown above three pictures, since the grid
            // loads at most three. The line-count listener sets it again whenever it is called.
            holder.tvTopicContentMore.setVisibility(imageCounts > 3 ? View.VISIBLE : View.GONE);
            holder.tvTopicContentMore.setTextColor(tintColor);
            //头像
            if (!StringUtils.isEmpty(entry.getFaceUrl())) {
                // Appends a query asking for a 160x160 filled crop with auto-orientation. Only
                // URLs ending in .gif or .GIF skip the extra webp conversion, so animated gifs
                // keep their format. Every picture below uses the same pattern with its own size.
                Glide.with(context).load(entry.getFaceUrl() + (entry.getFaceUrl() != null && (entry.getFaceUrl().endsWith(".gif") || entry.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11).into(holder.imgTopicDiscussFace);
                if (theme.themeGray == 1) {
                    GrayUtils.setGray(holder.imgTopicDiscussFace);
                }
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }
            //点击头像不做处理
            holder.imgTopicDiscussFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            //时间
            if (!StringUtils.isEmpty(entry.getCreateTime())) {
                String ipLocation = entry.getIpLocation();
                // The location is appended right after the formatted time with no separator.
                holder.tvTopicDiscussDate.setText(DateUtils.formatTime(entry.getCreateTime()) + ipLocation);
            } else {
                holder.tvTopicDiscussDate.setText("");
            }
            // Each branch sets all four picture groups, because a recycled row may still show the
            // groups of the entry it held before.
            if (entry.getAttUrls() != null && entry.getAttUrls().getPics() != null && entry.getAttUrls().getPics().size() > 0) {
                int aty = entry.getAttUrls().getPics().size();
                // The count picks one layout: 1 uses the wide single picture, 2 the pair, and 3 or
                // more the grid, which loads only the first three.
                if (aty == 1) {
                    //显示1个图片
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    // The single picture is requested at 480x240 and center-cropped into its view.
                    Glide.with(context)
                            .load(entry.getAttUrls().getPics().get(0).getUrl() + (entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(placeholder21)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new DrawableImageViewTarget(holder.imgTopicDiscussOnePic) {
                                @Override
                                protected void setResource(Drawable resource) {
                                    // The override only logs before letting the standard target
                                    // set the drawable.
                                    Logger.d("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:");
                                    super.setResource(resource);
                                }
                            });
                    if (theme.themeGray == 1) {
                        GrayUtils.setGray(holder.imgTopicDiscussOnePic);
                    }
                    // Listeners are set again on every bind so each tap refers to this row's
                    // current entry.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(entry.getAttUrls(), 0);
                        }
                    });
                } else if (aty == 2) {
                    //显示2个图片
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);

                    // Each picture of the pair is requested as a 480x480 square.
                    Glide.with(context).load(entry.getAttUrls().getPics().get(0).getUrl() + (entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(placeholderBig11).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussTow1Pic);

                    Glide.with(context).load(entry.getAttUrls().getPics().get(1).getUrl() + (entry.getAttUrls().getPics().get(1).getUrl() != null && (entry.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(placeholderBig11).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussTow2Pic);

                    if (theme.themeGray == 1) {
                        GrayUtils.setGray(holder.imgTopicDiscussTow2Pic);
                        GrayUtils.setGray(holder.imgTopicDiscussTow1Pic);
                    }
                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(entry.getAttUrls(), 0);
                        }
                    });
                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(entry.getAttUrls(), 1);
                        }
                    });
                } else if (aty >= 3) {
                    //显示3个图片
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    //根据屏幕的宽度调整图片的大小
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams pic1Params = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 5, (contentWidth - 16) / 8 * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(pic1Params);
                    LinearLayout.LayoutParams pic2Params = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(pic2Params);
                    LinearLayout.LayoutParams pic3Params = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(pic3Params);
                    // The first grid picture is requested at 400x320 with quality 90; the other
                    // two at 480x320.
                    Glide.with(context)
                            .load(entry.getAttUrls().getPics().get(0).getUrl() + (entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90/format,webp"))
                            .centerCrop().placeholder(placeholder54)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                            into(holder.imgTopicDiscussThree1Pic);
                    Glide.with(context)
                            .load(entry.getAttUrls().getPics().get(1).getUrl() + (entry.getAttUrls().getPics().get(1).getUrl() != null && (entry.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
                            .centerCrop().placeholder(placeholder32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(holder.imgTopicDiscussThree2Pic);
                    Glide.with(context).load(entry.getAttUrls().getPics().get(2).getUrl() + (entry.getAttUrls().getPics().get(2).getUrl() != null && (entry.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(placeholder32).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree3Pic);
                    if (theme.themeGray == 1) {
                        GrayUtils.setGray(holder.imgTopicDiscussThree2Pic);
                        GrayUtils.setGray(holder.imgTopicDiscussThree1Pic);
                        GrayUtils.setGray(holder.imgTopicDiscussThree3Pic);
                    }
                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(entry.getAttUrls(), 0);
                        }
                    });
                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(entry.getAttUrls(), 1);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageViewer(entry.getAttUrls(), 2);
                        }
                    });
                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                //没有图片
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }
            int c = 0;
            // A count above zero means this device already praised the discussion. The row then
            // shows the praised icon instead of the plain one, with a coloured count.
            c = praiseDbHelper.getPraiseCount(entry.getDiscussID());
            if (c > 0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                if (theme.themeGray == 1) {
                    holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(theme.themeColor));
                }
                holder.imgTopicDiscussCancelImage.setColorFilter(tintColor);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The number comes from the entry, which the praise click raises in place. A rebind
            // therefore keeps the raised number while the entry stays in the list.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(entry.getPraiseCount()));
            // A comment count above zero colours the count and icon by theme. At zero the count
            // uses the plain grey text colour.
            if (entry.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(ReaderApplication.getInstace().dialogColor);
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                if (theme.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    GrayUtils.setGray(holder.imgTopicDiscussCommentImage);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(theme.themeColor));
                    holder.imgTopicDiscussCommentImage.setColorFilter(tintColor);
                }
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(entry.getCommentCount()));
            // The +1 label stays hidden until a praise click animates it.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts only while the view reports being pressed, so a click fired from code
                    // without a touch does nothing.
                    if (view.isPressed()) {
                        // A visible praised icon marks the row as already praised, either by an
                        // earlier tap or from the local store at bind time. A second tap only
                        // shows a message and posts nothing.
                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                            return;
                        }
                        if (holder.tvTopicDiscussGreatCount != null) {
                            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    // Runs when the animation actually starts, after this handler
                                    // has already raised the entry's count below. The new number
                                    // therefore appears together with the +1 label.
                                    holder.tvTopicDiscussGreatCount.setText("" + (entry.getPraiseCount()));
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    // Hides the +1 label and clears the animation so the view is
                                    // not left holding it.
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    holder.tvTopicDiscussDianzan1.clearAnimation();
                                }
                            });
                            holder.tvTopicDiscussDianzan1.startAnimation(anim);
                        }
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        if (theme.themeGray == 1) {
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(theme.themeColor));
                        }
                        //点赞
                        entry.setPraiseCount(entry.getPraiseCount() + 1);

                        // Saves the raised count under the discussion id before the request, so
                        // later binds show the row as praised without waiting for the server.
                        praiseDbHelper.savePraise(entry.getDiscussID(), entry.getPraiseCount());
                        DiscussPraiseModel discussPraiseModel = new DiscussPraiseModel(null);
                        // Posts the praise for this discussion id. A failure only shows a message,
                        // and a non-empty reply is handed to praiseListener.
                        discussPraiseModel.postPraise(entry.getDiscussID(), new ResponseCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFail(String errorCode) {
                                ToastUtils.show(context.getString(R.string.base_operator_fail));
                            }

                            @Override
                            public void onSuccess(String response) {
                                if (!StringUtils.isEmpty(response)) {
                                    praiseListener.priaseResult(response);
                                }
                            }
                        });
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list by position at tap time instead of using entry, so the id
                    // comes from whatever entry holds that position when tapped.
                    TopicDetailDiscussListResponse.ListEntity current = discussList.get(position);
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    // mainInfo must be set by the time of the tap. Its title goes in as both
                    // topicTitle and newsTitle, and its id is passed as a string.
                    bundle.putString("topicTitle", (mainInfo.getTitle()));
                    bundle.putString("topicID", mainInfo.getTopicID() + "");
                    bundle.putInt("discussID", current.getDiscussID());
                    bundle.putString("newsTitle", mainInfo.getTitle());
                    bundle.putString("columnFullName", columnFullName);
                    // Tells the detail screen it was opened from this topic's discussion list.
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        return view;
    }

    /**
     * Replaces mainInfo without refreshing rows. Rows read it only when tapped, so later taps use
     * the new value anyway.
     */
    public void setMainInfo(TopicDetailMainInfoResponse mainInfo) {
        this.mainInfo = mainInfo;
    }

    /**
     * Holds one row's child views. It is filled in its constructor and kept as the row's tag so
     * recycled rows skip the lookups.
     */
    public class ViewHolder {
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
        @BindView(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        /**
         * The three grid slots are PhotoView, unlike the other pictures, which are plain
         * ImageView.
         */
        @BindView(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;
        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;

        public ViewHolder(View view) {
            // Fills every annotated field from the row; a missing view or one of the wrong class
            // throws here.
            ButterKnife.bind(this, view);
        }
    }


    /** The topic's main information, for the rows' links (title and id); the rows are bound again. */
    public void setTopicDetailInfo(TopicDetailMainInfoResponse mainInfo) {
        this.mainInfo = mainInfo;
        notifyDataSetChanged();
    }
}
