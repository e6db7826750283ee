/*
 * Turns a list of RecSocialListBean into RecyclerView rows showing a circle avatar, title and
 * description, plus controls that depend on the mode. With layoutType 0 and selectMode off, a row
 * gets a join button. With layoutType 1 it gets a status label and a delete control. A row tap
 * either returns the circle to the calling activity (selectMode) or opens SocialDetailsActivity. A
 * join tap goes through FollowToggleListener, which asks followService to flip the state; its
 * FollowRequestCallback then writes the new state into the bean and redraws every row. The items
 * list is shared with these callbacks, and deletion removes beans from it.
 */
package com.jallenor.forum.socialHub.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.GrayUtils;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.socialHub.SocialDetailsActivity;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.bean.RecSocialListBean;
import com.jallenor.forum.socialHub.presenter.RecSocialPresenter;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

public class MoreSocialListAdapter extends RecyclerView.Adapter<MoreSocialListAdapter.MyViewHolder> {
    Context context;
    private int layoutType ; //0 -- 推荐列表 1--我的圈子列表
    private int columns;
    private boolean selectMode;
    ArrayList<RecSocialListBean> items;
    private int sourceType;
    private SocialHubNavigator socialHelper;

    /**
     * May be null; join taps then show a failure toast instead of sending a request.
     */
    RecSocialPresenter followService;

    public MoreSocialListAdapter(int layoutType, int columns, boolean selectMode, ArrayList<RecSocialListBean> items,
                                 int sourceType, Context context, RecSocialPresenter followService) {
        this.layoutType = layoutType;
        this.columns = columns;
        this.selectMode = selectMode;
        this.items = items;
        this.sourceType = sourceType;
        this.context = context;
        this.followService = followService;
        // Supplies the status text and the delete request used by layoutType 1 rows.
        socialHelper = new SocialHubNavigator();
    }
    private ListItemListener listener = null;

    public interface ListItemListener {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // olderVersion is read each time a holder is created, so a recycled holder keeps the
        // layout chosen when it was made.
        View v = LayoutInflater.from(context)
                .inflate(ReaderApplication.getInstace().olderVersion?R.layout.more_social_list_item_layout_older:R.layout.more_social_list_item_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null bean sets nothing, so a recycled holder keeps the views of whatever row it last
        // showed.
        RecSocialListBean bean = items.get(position);
        if (bean != null) {
            String header_bg = bean.circleAvatar;
            Drawable defaultImage = context.getResources().getDrawable(R.drawable.holder_11);
            // The avatar loads only when its URL is non-empty and isAgreeWifiLoadPic is set.
            // Otherwise Glide.clear cancels any request still pending on this recycled ImageView,
            // so a late load cannot overwrite the placeholder.
            if (!StringUtils.isEmpty(header_bg) && ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                ((RequestBuilder) Glide.with(context).load(header_bg).placeholder(defaultImage)).into(holder.header_img);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayUtils.applyGray(holder.header_img);
                }
            } else {
                Glide.with(context).clear(holder.header_img);
                holder.header_img.setImageDrawable(defaultImage);
            }
            holder.title.setText(bean.title);
            String descript = bean.description;
            // Each newline becomes two spaces, e.g. "a\nb" becomes "a  b". The result is written
            // back into the bean, so later binds see the cleaned text. The description must be
            // non-null.
            descript = bean.description = descript.replaceAll("\n","  ");

            holder.content.setText(descript);

            // The join button is hidden in select mode and for every layoutType other than 0.
            if (selectMode||layoutType != 0){
                holder.join_tv.setVisibility(View.GONE);
            }else {
                // A new listener is set on each bind, so it always holds the bean and position of
                // the current binding.
                setJoinState(bean.isFollow,holder.join_tv);
                holder.join_tv.setOnClickListener(new FollowToggleListener(
                        MoreSocialListAdapter.this,bean,holder,position
                ));
            }
            // Only layoutType 1 makes these two views visible; this block never hides them.
            if (layoutType ==1 ){
                holder.right_more_img.setVisibility(View.VISIBLE);
                holder.status_tv.setVisibility(View.VISIBLE);
                socialHelper.setStatusText(context,holder.status_tv,bean.status);
                holder.right_more_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the circle by fileID. On success the bean is removed from the
                        // shared list and every row is redrawn, which shifts the positions of all
                        // later rows; on failure a toast shows the error.
                        socialHelper.deleteDynamic(context, true, bean.fileID, new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                items.remove(bean);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String error) {
                                ToastUtils.show("删除失败," + error);
                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    }
                });
            }


            // selectMode is fixed for the adapter's lifetime, so content is hidden on every row or
            // on none.
            if (selectMode){
                holder.content.setVisibility(View.GONE);
            }
            // context must be an Activity here. In select mode the tap returns aid and name with
            // result code 12335 and finishes that activity; otherwise it opens the details screen
            // for aid.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMode){
                        Intent intent = new Intent();
                        intent.putExtra("aid",bean.fileID);
                        intent.putExtra("name",bean.title);
                        ((Activity)context).setResult(12335,intent);
                        ((Activity)context).finish();
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("aid",bean.fileID);
                        intent.setClass(context, SocialDetailsActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 设置加入状态
     *
     * @param tv
     */
    final void setJoinState(String isFollow, TextView tv) {
        // Only "0" counts as not joined: the button reads "加入" with a rounded dialogColor
        // background and white text, or white_dark text in dark mode. Any other value, null
        // included, shows "已加入" with the 1dp variant of that background and dialogColor text.
        if ("0".equals(isFollow)) {
            tv.setText("加入");
            tv.setBackground(DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(context, 2.0f),ReaderApplication.getInstace().dialogColor,true,0));
            tv.setTextColor(ReaderApplication.getInstace().isDarkMode?context.getResources().getColor(R.color.white_dark) :Color.WHITE);
        }else {
            tv.setText("已加入");
            tv.setBackground(DrawableUtils.createRoundRectDrawable(DensityUtils.dip2px(context, 2.0f),ReaderApplication.getInstace().dialogColor,false,DensityUtils.dip2px(context, 1.0f)));
            tv.setTextColor(ReaderApplication.getInstace().dialogColor);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return items == null ? 0 : items.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through
     * MoreSocialListAdapter$MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_img)
        ImageView header_img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.join_tv)
        TextView join_tv;
        @BindView(R.id.right_more_img)
        ImageView right_more_img;
        @BindView(R.id.status_tv)
        TextView status_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 加入状态切换
     */
    class FollowToggleListener implements View.OnClickListener {
        final MoreSocialListAdapter adapter;
        final RecSocialListBean bean;
        final MyViewHolder holder;
        final int position;

        /**
         * Holds the bean captured when the row was bound, so the request targets that circle even
         * if the holder is later reused.
         */
        FollowToggleListener(MoreSocialListAdapter adapter, RecSocialListBean bean, MyViewHolder holder, int position) {
            this.adapter = adapter;
            this.bean = bean;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // When the user is not logged in, a login dialog opens and no request is sent.
            if (!AppConfig.isLogin) {
                new LoginDialog((Activity) adapter.context,adapter.context,null);
                return;
            }
            String isFollow = bean.isFollow;
            if (adapter.followService != null) {
                // Requests the opposite state: "0" sends "1", and anything else sends "0". The
                // value at click time is passed on as currentFollow.
                adapter.followService.setFollowState("0".equals(isFollow) ? "1" : "0", bean.fileID, new FollowRequestCallback(this,isFollow));
            } else {
                ToastUtils.show("设置失败，请稍后重试");
            }
        }

        class FollowRequestCallback implements ResponseCallback<String> {
            final FollowToggleListener toggleListener;
            final String currentFollow;

            FollowRequestCallback(FollowToggleListener toggleListener, String currentFollow) {
                this.toggleListener = toggleListener;
                this.currentFollow = currentFollow;
            }

            @Override
            public void onSuccess(String s) {
                // Flips the state seen at click time, not the bean's current value: a click on "0"
                // sets "1" on success. notifyDataSetChanged then rebinds all rows, so setJoinState
                // redraws the button.
                String newFollow = "0".equals(currentFollow) ? "1" : "0";
                toggleListener.bean.isFollow = newFollow;
                toggleListener.adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error) {
                // A blank error message is replaced with a generic retry message.
                ToastUtils.show(StringUtils.isBlank(error) ? "设置失败，请稍后重试." : error);
            }

            @Override
            public void onStart() {

            }
        }
    }
}
