/*
 * Shows a RecyclerView of notices held in a shared list. Each bind fills the title and creation
 * time, formatting the time by the app-wide list setting. Only when the view is the owner's own
 * list does it show the status and a delete control. That control removes the notice through
 * SocialHubNavigator and tells the fragment when the list becomes empty. Tapping a row opens
 * SocialNoticeDetailActivity with the notice id.
 */
package com.jallenor.forum.socialHub.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.SocialNoticeDetailActivity;
import com.jallenor.forum.socialHub.SocialNoticeListFragment;
import com.jallenor.forum.socialHub.bean.SocialDetailBean;
import com.jallenor.forum.socialHub.data.NoticeDataSource;
import com.jallenor.forum.util.DateUtils;

import java.util.ArrayList;

public class SocialNoticeListAdapter extends RecyclerView.Adapter<SocialNoticeListAdapter.MyViewHolder> {

    private NoticeActionListener listener = null;
    private ArrayList<SocialDetailBean.infoBean> noticeList;
    private SocialNoticeListFragment fragment;
    private String scope, userId, viewType;
    private int pageType;
    private NoticeDataSource dataSource;
    private Context context;
    /**
     * Created on the first bind that needs owner controls, so it stays null for other lists.
     */
    SocialHubNavigator presenter;

    public SocialNoticeListAdapter(SocialNoticeListFragment fragment, String scope, String userId, String viewType, ArrayList<SocialDetailBean.infoBean> noticeList,
                                   int pageType, Context mContext, NoticeDataSource dataSource) {
        this.fragment = fragment;
        this.scope = scope;
        this.userId = userId;
        this.viewType = viewType;
        this.noticeList = noticeList;
        this.pageType = pageType;
        this.context = mContext;
        this.dataSource = dataSource;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return noticeList == null ? 0 : noticeList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SocialDetailBean.infoBean notice = noticeList.get(position);

        if (notice != null) {
            holder.title.setText(notice.title);

            // Both settings are read on every bind, so a configuration change shows up on the next
            // redraw.
            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            String timeSource = notice.creatTime;
            // Null or empty times skip formatting and are passed to setText as they are.
            if (timeSource != null && !timeSource.equals("")) {
                if (isUnifyPublishTimeFormat) {
                    // Both branches use unifyPatternFormat; the check for "T" plus a trailing "Z"
                    // only decides which DateUtils method parses the text.
                    if (timeSource.contains("T") && timeSource.endsWith("Z")) {
                        // 含 T 且以 Z 结尾的时间按统一格式显示
                        timeSource = DateUtils.formatUtcTime(timeSource, unifyPatternFormat);
                    } else {
                        // 其他时间按统一格式显示
                        timeSource = DateUtils.formatTime(timeSource, unifyPatternFormat);
                    }
                } else {
                    // 未开启统一发布时间格式
                    timeSource = DateUtils.formatDefaultTime(timeSource);
                }
            }
            holder.time.setText(timeSource);

            // Owner controls need both viewType "mine" and scope "my"; any other pair hides
            // mine_layout, which matters because holders are reused.
            if ("mine".equals(viewType) && "my".equals(scope)) {
                holder.mine_layout.setVisibility(View.VISIBLE);

                if (presenter == null) {
                    presenter = new SocialHubNavigator();
                }
                presenter.setStatusText(context, holder.status, notice.status);
                //删除一条公告信息
                holder.more_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteNotice(context, userId, notice.noticeID, new ResponseCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                // Removing by object rather than by position still finds the
                                // notice if earlier rows were deleted after this row was bound.
                                noticeList.remove(notice);
                                notifyDataSetChanged();
                                // The fragment is told only once the last notice is gone, so it
                                // can show its empty message.
                                if (noticeList.size() == 0 && fragment != null) {
                                    fragment.showError("没有公告数据");
                                }
                            }

                            // A failed delete leaves the list and the row unchanged.
                            @Override
                            public void onFailure(String message) {

                            }
                        });
                    }
                });

            } else {
                holder.mine_layout.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the notice id is passed to the detail screen, under the key "noticeID".
                    Intent intent = new Intent();
                    intent.setClass(context, SocialNoticeDetailActivity.class);
                    intent.putExtra("noticeID", notice.noticeID);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The older-version flag picks the item layout, and both layouts must hold the ids bound
        // in SocialNoticeListAdapter$MyViewHolder_ViewBinding.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion?R.layout.social_notice_item_layout_older:R.layout.social_notice_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fields are filled by SocialNoticeListAdapter$MyViewHolder_ViewBinding through
     * ButterKnife.bind, so they must stay package-visible.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.more_img)
        ImageView more_img;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.mine_layout)
        RelativeLayout mine_layout;

        public MyViewHolder(View parent) {
            super(parent);
            ButterKnife.bind(this, parent);
        }
    }

    public interface NoticeActionListener {

    }
}
