/*
 * Shows a list of users or reporters, each with an avatar, nickname, fan count and a follow button
 * whose text and style follow the entry's relate type. The type string passed in picks the
 * behaviour: "reporter" sends follow taps through the reporter repository and row taps to the
 * reporter detail screen, while other types follow through the follow manager and open the user's
 * home page. Follow taps go to a per-row click listener, whose callbacks update the bean and
 * redraw the button or the list. Flags on the application object choose the row layout, avatar
 * loading, graying and dark colors.
 */
package com.jallenor.forum.socialHub.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.ui.m2.ReporterRepository;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.bean.SocialUserListBean;
import com.jallenor.forum.socialHub.presenter.FollowManager;
import com.jallenor.forum.socialHub.presenter.UserListCallback;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

public class SocialUserListAdapter extends RecyclerView.Adapter<SocialUserListAdapter.MyViewHolder> {
    Context context;
    /**
     * Shared with the click listener and its callbacks, which read and change entries in place. A
     * null list counts as empty.
     */
    ArrayList<SocialUserListBean.listBean> beans;
    /**
     * Compared against "fans", "follow" and "reporter"; any other value behaves like the
     * followed-users list.
     */
    String type;
    private UserListCallback callback;
    private int mode;
    SocialHubNavigator socialHubNavigator;
    FollowManager netHelper;
    ReporterRepository reporterFollowHelper;//记者
    public SocialUserListAdapter(ArrayList<SocialUserListBean.listBean> list, String type, int mode, Context context, UserListCallback callback) {
        this.beans = list;
        this.type = type;
        this.mode = mode;
        this.context = context;
        this.callback = callback;
        socialHubNavigator = new SocialHubNavigator();
        netHelper = new FollowManager(context);
         reporterFollowHelper = new ReporterRepository(context,null);
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final SocialUserListBean.listBean data = beans.get(position);

        if (data != null) {
            // Recomputed on every bind from relateType "3", so the flag that the relate callback
            // reads matches what the button shows.
            data.isEachFollow = "3".equals(data.relateType);
            String imgurl = data.faceUrl;
            Drawable drawable = context.getResources().getDrawable(R.drawable.sub_normal_icon11);
            // Remote avatars load only when the URL is non-blank and the application flag allows
            // image loading. Otherwise the default icon is set, which also replaces any image left
            // on a recycled holder.
            if (!StringUtils.isBlank(imgurl) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                ((RequestBuilder<Drawable>) Glide.with(context).load(imgurl)
                        .placeholder(drawable))
                        .into(holder.header_img);
            } else {
                holder.header_img.setImageDrawable(drawable);
            }
            if (ReaderApplication.getInstace().isOneKeyGray) GrayUtils.setGray(holder.header_img);

            holder.title.setText(data.nickName);
            if ("fans".equals(type)) {
                // An empty fansNum shows as "0", so "" renders "0粉丝" and "12" renders "12粉丝".
                holder.fans_count.setText((StringUtils.isNullOrEmpty(data.fansNum) ? "0" : data.fansNum) + "粉丝");
            } else {
                holder.fans_count.setText((StringUtils.isNullOrEmpty(data.fansNum) ? "0" : data.fansNum) + "粉丝");
            }
            // cancleColor takes the dark or light gray depending on dark mode, while dialogColor
            // fills the button for entries not yet followed.
            int cancleColor = context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.gray_999_dark : R.color.gray_999_light);
            int dialogColor = ReaderApplication.getInstace().dialogColor;
            if ("follow".equals(type)) {//列表为我关注的
                holder.join_tv.setTextSize(11);
            }
            // relateType "3" shows mutual follow and "1" shows following, both as an outlined gray
            // rounded button. Any other value shows a filled "关注" button that invites a follow.
            if ("3".equals(data.relateType)) {
                holder.join_tv.setText("互相关注");
                GradientDrawable drawable1 = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 10), cancleColor, false, DensityUtils.dp2px(context, 1));
                holder.join_tv.setBackground(drawable1);
                holder.join_tv.setTextColor(cancleColor);
            } else if ("1".equals(data.relateType)) {
                holder.join_tv.setText("已关注");
                GradientDrawable drawable1 = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 10), cancleColor, false, DensityUtils.dp2px(context, 1));
                holder.join_tv.setBackground(drawable1);
                holder.join_tv.setTextColor(cancleColor);
            } else {
                holder.join_tv.setText("关注");
                GradientDrawable drawable1 = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 10), dialogColor, true, 0);
                holder.join_tv.setBackground(drawable1);
                holder.join_tv.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.white_dark) : Color.WHITE);
            }

            // A new listener on each bind captures this row's bean, position and holder, replacing
            // the listener left by an earlier binding of a recycled holder.
            holder.join_tv.setOnClickListener(new SocialUserListAdapter$FollowClickListener(this, data, position, holder));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped by the click guard before any screen opens.
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if ("fans".equals(type)) {//列表为粉丝
                        SocialUserListBean.listBean data = beans.get(position);
                        socialHubNavigator.openUserHomePage(context, data.relateUid, 4, 0);
                    } else if ("reporter".equals(type)) {//记者详情
                        Intent intent = new Intent();
                        BaoLiaoReporterBean currentReporterBean = new BaoLiaoReporterBean();
                        // relateUid must be integer text here, because Integer.valueOf throws
                        // otherwise. The reporter bean carries that id to the detail activity.
                        currentReporterBean.setReportId(Integer.valueOf(data.relateUid));
                        intent.putExtra("currentReporterBean", currentReporterBean);
                        intent.setClass(context, ReporterViewPagerDetailsActivity.class);
                        context.startActivity(intent);

                    } else {//列表为我关注
                        SocialUserListBean.listBean data = beans.get(position);
                        socialHubNavigator.openUserHomePage(context, data.relateUid, 4, 0);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The older-version flag selects an alternate row layout. Both layouts must define the
        // four ids that the holder binds.
        View inflate = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.social_user_list_item_layout_older : R.layout.social_user_list_item_layout, parent, false);
        return new MyViewHolder(inflate);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_img)
        ImageView header_img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.join_tv)
        TextView join_tv;
        @BindView(R.id.fans_count)
        TextView fans_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from the row view and fails if any of those ids is
            // absent.
            ButterKnife.bind(this, itemView);
        }
    }

    private ItemListener listener = null;
    public interface ItemListener{

    }
}
