/*
 * Fills a RecyclerView of social feed posts from a shared list of DynamicSocialListBean. Each bind
 * restores praise state from PraiseStore and hands the views to SocialHubNavigator for rendering.
 * When the list belongs to the current user, it also shows owner status and delete controls, and
 * it wires click handlers for the row, comments, content, praise and share. Praise taps go through
 * PraiseClickListener and PraiseCallback, which update the same holder and bean. Item and share
 * clicks go to listeners set from outside, and a one-item list flagged nodataFlag is shown as an
 * empty area.
 */
package com.jallenor.forum.socialHub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.newsdetail.model.PraiseStore;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;
import com.jallenor.forum.widget.MyRecycelView;

import java.util.ArrayList;

public class SocialListAdapter extends RecyclerView.Adapter<SocialListAdapter.MyViewHolder> {

    private ShareClickListener shareListener = null;
    private ItemClickListener itemListener = null;
    private ArrayList<DynamicSocialListBean> dataList;
    private boolean showOwner;
    /**
     * Application context cast to ThemeData; the cast fails at construction if the application
     * object is not a ThemeData.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * True when userId belongs to the current user, which switches every row to owner mode with
     * status and delete controls.
     */
    private boolean isMine = false;
    private int listType = 0;//4:没有底部功能模块
    private boolean showMedia;
    private int sourceType;
    private boolean discussClosed;
    private boolean hidePublishDate;

    /**
     * Does the rendering, status text, deletion and detail navigation for this adapter; it is
     * created in the constructor.
     */
    SocialHubNavigator presenter;
    Activity activity;

    /**
     * The presenter is created first because isMine needs it. closeDiscuss and
     * isHideAllPublishDate are read once here, so later theme changes only take effect in a new
     * adapter.
     */
    public SocialListAdapter(boolean showOwner, String userId, int listType,
                             boolean showMedia, ArrayList<DynamicSocialListBean> dataList, int sourceType,
                             Activity activity) {
        if (presenter == null) {
            presenter = new SocialHubNavigator();
            isMine = presenter.isCurrentUser(userId);
        }
        this.showOwner = showOwner;
        this.listType = listType;
        this.showMedia = showMedia;
        this.dataList = dataList;
        this.sourceType = sourceType;
        this.activity = activity;
        this.discussClosed = "1".equals(theme.closeDiscuss);
        this.hidePublishDate = theme.isHideAllPublishDate;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DynamicSocialListBean bean = dataList.get(position);
        if (bean != null) {
            // A single placeholder item flagged nodataFlag hides the row content. The else branch
            // makes the row visible again because holders are reused after being hidden.
            if (dataList.size() == 1 && dataList.get(0).nodataFlag) {
                holder.parent_layout.setVisibility(View.GONE);
            } else {
                if (holder.parent_layout.getVisibility() != View.VISIBLE) {
                    holder.parent_layout.setVisibility(View.VISIBLE);
                }
                // Restores praise from local storage when the server data lacks it: an item whose
                // isPraise is not "1" and whose id PraiseStore holds is marked "1", unless
                // AppConfig.skipLocalPraiseState turns this off. Doing it before bindItemView lets
                // that call see the updated bean, and PraiseClickListener then refuses a repeat
                // tap.
                if (!"1".equals(bean.isPraise) && !AppConfig.skipLocalPraiseState && PraiseStore.getInstance().isPraised(bean.id)) {
                    bean.isPraise = "1";
                }
                //刷新ui
                presenter.bindItemView(showOwner, showMedia, bean, activity, holder.header_img,
                        holder.author_tv, sourceType, holder.content, holder.title, hidePublishDate, holder.time,
                        holder.dianzan_tv, holder.dianzan_iv, discussClosed, holder.comment_layout, holder.comment_tv, holder.ll_videoplayer, holder.image1, holder.rvTopicDiscussImage,theme.themeGray==1,
                        holder.video_img,holder.center_play_icon,null, null,null, null,null);

                // Owner rows hide the author name and show the status text and the delete control.
                if (isMine) {
                    holder.author_tv.setVisibility(View.GONE);
                    holder.right_more_img.setVisibility(View.VISIBLE);
                    holder.status_tv.setVisibility(View.VISIBLE);
                    presenter.setStatusText(activity, holder.status_tv, bean.status);

                    holder.right_more_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.deleteDynamic(activity, false, bean.id, new ResponseCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFailure(String message) {
                                    ToastUtils.show("删除失败," + message);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // On success the item at this bind's position is removed and
                                    // the whole list is redrawn.
                                    dataList.remove(position);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }

                // Row and content taps both report the bound position to itemListener. Taps are
                // ignored while no listener is set, and a listener set later still takes effect
                // because the field is read at click time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClick(v, position);
                        }
                    }
                });
                holder.comment_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment area and the rest of the layout both open the detail screen
                        // for the item at this position, differing only in the boolean passed to
                        // openDynamicDetail.
                        DynamicSocialListBean bean = dataList.get(position);
                        presenter.openDynamicDetail(activity, bean, true);
                    }
                });
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DynamicSocialListBean bean = dataList.get(position);
                        presenter.openDynamicDetail(activity, bean, false);
                    }
                });

                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClick(v, position);
                        }
                    }
                });

                // A fresh PraiseClickListener per bind ties the praise tap to this bean and holder
                // and starts with no request in flight.
                holder.dianzan_layout.setOnClickListener(new PraiseClickListener(this, bean, holder));

                holder.share_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareListener != null) {
                            shareListener.onShareClick(v, position);
                        }
                    }
                });

                if (listType == 4) {
                    holder.bottom_layout.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The older-version flag picks between two item layouts, and both must hold every id the
        // view binding looks up. Inflating with attachToRoot false applies the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.social_list_item_layout_older : R.layout.social_list_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Its fields are assigned by SocialListAdapter$MyViewHolder_ViewBinding, so they must stay
     * package-visible and match the ids bound there.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.author_tv)
        TextView author_tv;
        @BindView(R.id.right_more_img)
        ImageView right_more_img;//更多操作
        @BindView(R.id.status_tv)
        TextView status_tv;
        @BindView(R.id.dianzan_tv)
        TextView dianzan_tv;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.share_tv)
        TextView share_tv;//分享
        @BindView(R.id.more_tv)
        TextView more_tv;
        @BindView(R.id.header_img)
        ImageView header_img;
        @BindView(R.id.dianzan_iv)
        ImageView dianzan_iv;
        @BindView(R.id.user_layout2)
        LinearLayout user_layout2;
        @BindView(R.id.share_layout)
        LinearLayout share_layout;
        @BindView(R.id.dianzan_layout)
        LinearLayout dianzan_layout;
        @BindView(R.id.comment_layout)
        LinearLayout comment_layout;
        @BindView(R.id.image1)
        ImageView image1;//单张图片
        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;//多张图片
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;//视频播放布局
        @BindView(R.id.video_img)
        ImageView video_img;//视频封面图
        @BindView(R.id.center_play_icon)
        ImageButton center_play_icon;//播放按钮
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.bottom_line)
        View bottom_line;
        @BindView(R.id.bottom_layout)
        RelativeLayout bottom_layout;
        @BindView(R.id.parent_layout)
        RelativeLayout parent_layout;

        public MyViewHolder(View parent) {
            super(parent);
            ButterKnife.bind(this, parent);
        }
    }

    /**
     * Replaces the receiver of row and content taps; null turns those taps off.
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Replaces the receiver of share taps; null turns them off.
     */
    public void setShareClickListener(ShareClickListener listener) {
        shareListener = listener;
    }

    public interface ShareClickListener {
        void onShareClick(View v, int position);
    }
}
