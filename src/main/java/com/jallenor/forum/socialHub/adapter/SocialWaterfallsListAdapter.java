/*
 * Binds a list of string maps to waterfall cards in a RecyclerView, choosing for each item an
 * article card, a community user card or a dynamic post card by which keys are filled.
 * onBindViewHolder sets visibility, text and click handlers for the chosen kind, then loads the
 * cover picture with Glide. The Glide listener resizes the picture to the image's aspect ratio, or
 * hides it on failure. Card clicks first notify the optional OnItemClickListener and then open a
 * detail or home page. Like taps go through praise, which posts to PraiseModel, tracks in-flight
 * ids in praisingIds and writes isPraise back into the list on success.
 */
package com.jallenor.forum.socialHub.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.common.ClickCheckUtil;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.RoundImageView4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class SocialWaterfallsListAdapter extends RecyclerView.Adapter<SocialWaterfallsListAdapter.MyViewHolder> {

    /**
     * One string map per card, read by position in onBindViewHolder, in the click handlers and in
     * praise; praise also writes isPraise into it.
     */
    private ArrayList<HashMap<String, String>> dataList;
    private OnItemClickListener itemClickListener = null;

    private Activity activity;
    private int columnCount;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    SocialHubNavigator socialHelper;
    /**
     * Holds the result of socialHelper.isCurrentUser(helperKey) for this adapter.
     */
    private boolean initialized = false;
    /**
     * Ids of posts whose praise request is still in flight; an id is added before posting and
     * removed on either success or failure.
     */
    private final HashSet<String> praisingIds = new HashSet<>();


    // 1.定义点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    // 2.为使用者提供设置监听器的接口
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * columnCount is stored only; picture width is derived from the screen width in
     * onResourceReady.
     */
    public SocialWaterfallsListAdapter(String helperKey, ArrayList<HashMap<String, String>> dataList, int columnCount, Activity activity) {
        // The helper is created here and used by the user card click handler and the dynamic card
        // click handler; the avatar click on dynamic cards builds its own SocialHubNavigator
        // instead.
        if (socialHelper == null) {
            socialHelper = new SocialHubNavigator();
            initialized = socialHelper.isCurrentUser(helperKey);
        }

        this.dataList = dataList;
        this.columnCount = columnCount;
        this.activity = activity;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.social_waterfall_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);


        return holder;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero items.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Holders are recycled, so each branch below sets the visibility of the title, user row
        // and picture-count row itself rather than relying on the inflated defaults.
        HashMap<String, String> data = dataList.get(position);
        if (data != null) {

            String fileID = data.get("fileID");
            String nickName = data.get("nickName");
            String picUrl;
            // 1 文章，2 社区用户，0 动态
            int type;

            //如果新闻id不为空 -》文章
            if (!StringUtils.isEmpty(fileID)) {
                picUrl = data.get("pic1");
                holder.title.setVisibility(View.GONE);
                // The click handler copies the bound map into a new SubAdapter along with the
                // activity, and lets that adapter open the article detail.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                        SubAdapter subAdapter = new SubAdapter();
                        subAdapter.activity = activity;

                        subAdapter.openDetail(null, data);

                    }
                });

                holder.user_layout.setVisibility(View.GONE);
                holder.pic_icon_layout.setVisibility(View.GONE);
                type = 1;

            //如果是社区类型
            } else if (!StringUtils.isEmpty(nickName)) {
                type = 2;
                picUrl = data.get("recommendPic");
                holder.title.setVisibility(View.GONE);
                String index_uid = data.get("uid");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }

                        socialHelper.openUserHomePage(activity, index_uid, 4, 1);

                    }
                });

                holder.user_layout.setVisibility(View.GONE);
                holder.pic_icon_layout.setVisibility(View.GONE);

            } else {
                // Everything that is neither an article nor a user card is a dynamic post; its
                // attachment, circle and user details arrive as serialized strings under the key
                // names used here and are parsed once at bind time.
                String attachments = data.get("attachements");
                final DynamicSocialListBean.attachementsBean attachementsBean = DynamicSocialListBean.attachementsBean.objectFromData(attachments);
                String circleInfo = data.get("circleInfo");
                final DynamicSocialListBean.circleInfoBean circleInfoBean = DynamicSocialListBean.circleInfoBean.objectFromData(circleInfo);
                String userInfo = data.get("userInfo");
                final DynamicSocialListBean.userInfoBean userInfoBean = DynamicSocialListBean.userInfoBean.objectFromData(userInfo);


                // The detail bean is rebuilt at click time from the map currently at this
                // position, plus the beans parsed at bind time; categoryID and areaID are parsed
                // to Long here.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                        HashMap<String, String> data = dataList.get(position);
                        DynamicSocialListBean topicSearchBean = new DynamicSocialListBean();
                        topicSearchBean.id = data.get("id");
                        topicSearchBean.content = data.get("content");
                        topicSearchBean.attachmentType = data.get("attachmentType");
                        topicSearchBean.status = data.get("status");
                        topicSearchBean.attachements = attachementsBean;
                        topicSearchBean.userInfo = userInfoBean;
                        topicSearchBean.circleInfo = circleInfoBean;
                        topicSearchBean.creatTime = data.get("creatTime");
                        topicSearchBean.modifyTime = data.get("modifyTime");
                        topicSearchBean.countPraise = data.get("countPraise");
                        topicSearchBean.countDiscuss = data.get("countDiscuss");
                        topicSearchBean.isPraise = data.get("isPraise");
                        topicSearchBean.isFollow = data.get("isFollow");
                        topicSearchBean.countClick = data.get("countClick");
                        topicSearchBean.countShare = data.get("countShare");
                        topicSearchBean.categoryID = Long.valueOf(data.get("categoryID"));
                        topicSearchBean.areaID = Long.valueOf(data.get("areaID"));
                        topicSearchBean.areaName = data.get("areaName");
                        topicSearchBean.gpsPosition = data.get("gpsPosition");
                        topicSearchBean.takePhotoTime = data.get("takePhotoTime");
                        topicSearchBean.takePhotoPosition = data.get("takePhotoPosition");

                        socialHelper.openDynamicDetail(activity, topicSearchBean, false);
                    }
                });


                String content = data.get("content");


                if (!StringUtils.isEmpty(content)) {
                    // Line breaks become spaces so the title stays on one flowing line, for
                    // example "a\nb" shows as "a b".
                    String newStr = content.replaceAll("\n", " ").replaceAll("\r", " ");
                    holder.title.setText(newStr);
                    holder.title.setVisibility(View.VISIBLE);
                } else {
                    holder.title.setVisibility(View.GONE);
                }

                picUrl = "";
                // Any exception in this block hides only the picture-count row; binding continues
                // with whatever picUrl was set before the failure, and type is still set to 0.
                try {
                    if (attachementsBean != null) {
                        if ("image".equals(attachementsBean.type)) {
                            ArrayList<DynamicSocialListBean.imagesBean> images = attachementsBean.images;
                            if (images != null && images.size() > 0) {
                                // The first image is the cover and the badge shows the total, so a
                                // post with 3 images shows the first one and the text "3".
                                picUrl = attachementsBean.images.get(0).url;
                                holder.pic_icon_layout.setVisibility(View.VISIBLE);
                                holder.pic_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.small_pic_icon_new2));
                                holder.pic_count.setText("" + attachementsBean.images.size());
                                holder.pic_count.setVisibility(View.VISIBLE);
                            } else {
                                picUrl = "";
                            }
                        } else {
                            // Any attachment type other than "image" is treated as video, using
                            // videoInfo.cover and the video badge with no count.
                            DynamicSocialListBean.videoInfoBean videoInfo = attachementsBean.videoInfo;
                            if (videoInfo != null) {
                                picUrl = videoInfo.cover;
                                holder.pic_icon_layout.setVisibility(View.VISIBLE);
                                holder.pic_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.small_video_icon_new2));
                                holder.pic_count.setVisibility(View.GONE);
                            } else {
                                picUrl = "";
                            }
                        }
                    } else {
                        holder.pic_icon_layout.setVisibility(View.GONE);
                        picUrl = "";
                    }

                    if (userInfoBean != null) {
                        holder.user_name.setText(userInfoBean.nickName);
                        ((RequestBuilder<Drawable>) Glide.with(activity).load(userInfoBean.avatar).placeholder(R.drawable.sub_normal_icon11)).into(holder.user_icon);
                        String countPraise = data.get("countPraise");
                        // Only a numeric countPraise is shown; a missing or non-numeric value
                        // leaves the text view as it was.
                        if (StringUtils.isNumeric(countPraise)) {
                            holder.like_count.setText("" + StringUtils.formatCount(Float.valueOf(countPraise)));
                        }
                        holder.user_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new SocialHubNavigator().openUserHomePage(activity, userInfoBean.uid, 4, 1);
                            }
                        });
                        holder.user_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on the name is forwarded to the avatar, so both open the
                                // same user home page.
                                holder.user_icon.performClick();
                            }
                        });
                        // "1" marks an already-praised post: the count and icon get the
                        // application's dialogColor and the selected icon; anything else gets the
                        // grey, unselected look.
                        if ("1".equals(data.get("isPraise"))) {
                            holder.like_count.setTextColor(ReaderApplication.getInstace().dialogColor);
                            holder.like_icon.setColorFilter(ReaderApplication.getInstace().dialogColor);
                            holder.like_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                        } else {
                            holder.like_count.setTextColor(Color.parseColor("#999999"));
                            holder.like_icon.setColorFilter(Color.parseColor("#999999"));
                            holder.like_icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_nor_icon));
                        }
                        // The count and the icon both start the same praise flow, which itself
                        // rejects repeat praises and taps made while a request is in flight.
                        holder.like_count.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                praise(position, data, holder.like_icon, holder.like_count);
                            }
                        });
                        holder.like_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                praise(position, data, holder.like_icon, holder.like_count);
                            }
                        });
                    }

                    // Dynamic cards always show the user row beneath the picture; onLoadFailed
                    // reads this visibility to decide whether to show the no-picture placeholder.
                    holder.user_layout.setVisibility(View.VISIBLE);
                    Drawable picBackground = activity.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode
                            ? R.drawable.bottom_round_white_dark_bg
                            : R.drawable.bottom_round_white_light_bg);
                    // 没有图片时用圆角纯色背景
                    Drawable background = StringUtils.isEmpty(picUrl)
                            ? DrawableUtils.createRoundDrawable(DensityUtils.dip2px(activity, 4.0F),
                            activity.getResources().getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.card_bg_color_dark
                                    : R.color.white_light), true, 0)
                            : picBackground;
                    holder.user_layout.setBackground(background);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.pic_icon_layout.setVisibility(View.GONE);
                }
                type = 0;
            }

            // Corner radius in pixels; for example, 4dp at a density of 3 gives 12px.
            int radius = DensityUtils.dip2px(activity, 4.0F);
            Logger.log("test55", "  position:" + position + "   图片地址：" + picUrl);
            activity.getResources().getDrawable(R.drawable.icon_header_middle_new);
            // type is copied to a final local so the Glide listener can read it. The request asks
            // for the original image size with automatic disk caching, and the listener shapes the
            // card from the result.
            final int itemType = type;
            ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(activity).load(picUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.pic.setVisibility(View.GONE);
                            if (holder.user_layout.getVisibility() == View.VISIBLE) {
                                holder.holder_no_pic.setVisibility(View.GONE);
                            } else {
                                holder.holder_no_pic.setVisibility(View.VISIBLE);
                            }
                            holder.pic_icon_layout.setVisibility(View.GONE);
                            holder.pic.setLeftTopRadius(radius);
                            holder.pic.setRightTopRadius(radius);
                            holder.pic.setLeftBottomRadius(radius);
                            holder.pic.setRightBottomRadius(radius);
                            holder.pic.invalidate();
                            // Returning false leaves Glide's default failure handling in place for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The bitmap's size is preferred for the aspect ratio, with the
                            // drawable's intrinsic size as the fallback. A ratio of zero or less
                            // falls back to a square scale of 1.
                            holder.holder_no_pic.setVisibility(View.GONE);
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            float ratio;
                            if (bitmap != null) {
                                ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                            } else {
                                ratio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                            }
                            float scale = ratio <= 0.0F ? 1.0F : ratio;
                            ViewGroup.LayoutParams layoutParams = holder.pic.getLayoutParams();
                            // Width is half the screen minus 17dp and height follows the ratio.
                            // For example, a 1080px screen at density 3 gives 540 - 51 = 489px,
                            // and an 800x600 image (ratio about 1.333) gives a height of 366px.
                            layoutParams.width = ReaderApplication.getInstace().screenWidth / 2 - DensityUtils.dip2px(activity, 17.0F);
                            layoutParams.height = (int) (layoutParams.width / scale);
                            holder.pic.setLayoutParams(layoutParams);
                            // 动态下方接用户栏，底部不做圆角
                            if (itemType == 0) {
                                holder.pic.setLeftBottomRadius(0);
                                holder.pic.setRightBottomRadius(0);
                            } else {
                                holder.pic.setLeftBottomRadius(radius);
                                holder.pic.setRightBottomRadius(radius);
                            }
                            holder.pic.setLeftTopRadius(radius);
                            holder.pic.setRightTopRadius(radius);
                            holder.pic.invalidate();
                            holder.pic.setVisibility(View.VISIBLE);
                            // Returning false lets Glide still set the resource into holder.pic
                            // after this resizing.
                            return false;
                        }
                    }).into(holder.pic);

        }

    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the
     * MyViewHolder_ViewBinding class, which requires every id to exist in social_waterfall_layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.pic)
        RoundImageView4 pic;
        @BindView(R.id.holder_no_pic)
        FrameLayout holder_no_pic;
        @BindView(R.id.user_layout)
        LinearLayout user_layout;
        @BindView(R.id.user_icon)
        ImageView user_icon;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.like_icon)
        ImageView like_icon;
        @BindView(R.id.like_count)
        TextView like_count;
        @BindView(R.id.pic_icon_layout)
        LinearLayout pic_icon_layout;
        @BindView(R.id.pic_icon)
        ImageView pic_icon;
        @BindView(R.id.pic_count)
        TextView pic_count;

        public MyViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Marks the post at position as praised. The map's isPraise flag stops repeat praises,
     * praisingIds stops duplicate in-flight requests, and on success the given views and the list
     * entry are updated.
     */
    private void praise(final int position, final HashMap<String, String> data, final ImageView icon, final TextView countView) {
        boolean isPraise = "1".equals(data.get("isPraise"));
        if (isPraise) {
            //已经点过赞了
            ToastUtils.show("您已经赞过了");
            return;
        }
        final String praiseId = data.get("id");
        // add returns false when the id is already pending, so a second tap during the request is
        // ignored.
        if (!praisingIds.add(praiseId)) {
            return;
        }

        PraiseModel.getInstance().postEvent(data.get("id"), "11", "2", "0", new ResponseCallback<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(EventResponse response) {
                // Clearing the pending id lets the user try again after a failure; the views are
                // left unchanged.
                praisingIds.remove(praiseId);
            }

            @Override
            public void onSuccess(EventResponse response) {
                praisingIds.remove(praiseId);
                if (response != null) {
                    if (response.getCountPraise() <= 0) {//服务器没有返回 点赞总数
                        // The displayed count is incremented, for example "12" becomes "13"; text
                        // that is not numeric is replaced by "1".
                        String countPraiseStr = countView.getText().toString().trim();
                        if (StringUtils.isNumeric(countPraiseStr)) {
                            int countPraise = Integer.valueOf(countPraiseStr) + 1;
                            countView.setText(countPraise + "");
                        } else {
                            countView.setText("1");
                        }

                    } else {//服务器返回 点赞总数
                        // When the server sends a positive total, it replaces the displayed count
                        // as is.
                        countView.setText(response.getCountPraise() + "");

                    }
                    countView.setTextColor(ReaderApplication.getInstace().dialogColor);
                    icon.setColorFilter(ReaderApplication.getInstace().dialogColor);
                    icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                    ToastUtils.show("点赞成功");
                    // Writing "1" back into the list makes later rebinds show the praised look,
                    // and makes the check at the top of praise reject another attempt.
                    dataList.get(position).put("isPraise", "1");
                    // The post id is parsed as an Integer for the praise report.
                    ClickCheckUtil.reportPraise(activity, Integer.valueOf(data.get("id")));

                }
            }
        });
    }


}
