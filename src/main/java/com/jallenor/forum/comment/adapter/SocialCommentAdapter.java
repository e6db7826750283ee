/*
 * Turns a list of NewsComment.ListEntity into comment rows for an Android list view, building each
 * row in getView. getView inflates one of four row layouts chosen by app settings, binds its views
 * through ViewHolder and fills them with author, content, relative time plus IP location, quoted
 * parent, badge, avatar and praise state. When the list holds exactly one entry with its custom
 * flag set, that entry becomes an empty-state row instead. Report taps open ReportActivity, while
 * delete and row taps go to OnCommentActionListener. Praise taps go to PraiseClickListener, which
 * posts to PraiseModel; on success it updates the entity, the row if it still shows that entity,
 * and PraiseRecordStore, which getView reads to draw the praised state.
 */
package com.jallenor.forum.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.EventResponse;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.ReportActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.provider.PraiseRecordStore;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.CommentViewHelper;
import com.jallenor.forum.wxapi.AccountManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SocialCommentAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list object itself, so getCount, getItem and
     * getView always read the caller's current list.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList();
    Context context;
    /**
     * Position of the first row that gets the "new comments" header; for example, with 3, row 0
     * shows the hot header if it is hot and row 3 shows the new header.
     */
    private int hotCommentNum;
    private OnCommentActionListener listener;
    PraiseRecordStore praiseRecordStore;
    /**
     * When true, neither the hot nor the new header is ever shown.
     */
    private boolean hideHeaders;
    private CommentViewHelper viewHelper;
    private boolean hasFooter = false;
    /**
     * Starts true; row taps reach onCommentClick only while it is true.
     */
    private boolean clickEnabled = true;
    private boolean hasHeaderDivider = false;

    /**
     * onCommentClick receives the tapped row's ListEntity typed as Object; onCommentItemDelete
     * receives the sid, userID and commentID map built by the delete button.
     */
    public interface OnCommentActionListener {
        void onCommentClick(Object commentAdapter);

        void onCommentItemDelete(HashMap<String, String> params);
    }

    /**
     * praiseRecordStore and viewHelper are created once from the given context and shared by every
     * row this adapter builds.
     */
    public SocialCommentAdapter(Context mContext, ArrayList<NewsComment.ListEntity> list, int hotCommentNum, OnCommentActionListener listener, boolean hideHeaders) {
        this.comments = list;
        this.hotCommentNum = hotCommentNum;
        this.context = mContext;
        this.hideHeaders = hideHeaders;
        praiseRecordStore = new PraiseRecordStore(mContext);
        this.listener = listener;
        viewHelper = new CommentViewHelper(this.context);

    }

    /**
     * Parses the time with pattern "yyyy-MM-dd HH:m:s", then asks DateUtils.getTimeAgo for
     * relative text measured from now. If that text contains "天前", the number before "天" is
     * parsed, and a count above 7 replaces the text with the start time as "MM-dd HH:mm". For
     * example, a count of 10 gives month-day hour:minute, while 7 keeps the relative text. Any
     * exception is printed, and the method returns whatever date held then: "" if parsing failed.
     */
    private String formatTime(String time) {
        String date = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            int days;
            Date startDate = dateFormat.parse(time);
            date = DateUtils.getTimeAgo(new Date().getTime(), startDate.getTime());
            if (date != null && date.contains("天前")) {
                Object qianStr = date.substring(0, date.indexOf("天"));
                days = Integer.parseInt(String.valueOf(qianStr).trim());
                if (days > 7) {
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-dd HH:mm");
                    date = dateFormat2.format(startDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.d("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);
        ViewHolder holder;
        // A recycled view without a holder tag is treated like no view and inflated anew.
        if (convertView == null || convertView.getTag() == null) {
            // comment_list_style 0 selects the list-style layouts and any other value the style2
            // ones; olderVersion then picks the _older variant. All four layouts must contain
            // every id ViewHolder binds.
            if (ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style == 0) {//列表样式
                convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion?R.layout.socialcomment_list_item_older: R.layout.socialcomment_list_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.socialcomment_list_item_older_style2: R.layout.socialcomment_list_item_style2, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder =(ViewHolder) convertView.getTag();
        }
        // 绑定评论数据
        final NewsComment.ListEntity comment = comments.get(position);

        // The empty-state row is used only when the list has exactly one entry and it carries the
        // custom flag; returning early skips all binding below.
        if(comments.size() ==1 && comment.getCustomFlag()){//空白评论占位
            holder.top_layout.setVisibility(View.GONE);
            holder.nodata_layout.setVisibility(View.VISIBLE);//缺省页
           if(ReaderApplication.getInstace().isOneKeyGray){
                GrayUtils.applyGrayFilter(holder.error_icon);
            }
            return convertView;
        }

        // Reset on every normal bind, because a recycled view may have last shown the empty-state
        // row.
        holder.top_layout.setVisibility(View.VISIBLE);
        holder.nodata_layout.setVisibility(View.GONE);
        viewHelper.setHeaderStyle(holder.commentListHeader);
        viewHelper.setHeaderColor(holder.commentListHeader);
        boolean isDark = ReaderApplication.getInstace().isDarkMode;


        // Each branch sets both the header and its divider, because a recycled row may still show
        // another row's header. Example: with hotCommentNum 0 and a non-hot first comment, this
        // test fails and row 0 gets the new header instead.
        if (!hideHeaders && position == 0 && comment.getIsHotComment()) {
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        }
        else if(!hideHeaders && position == hotCommentNum) {
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        }else {
            holder.flCommentHead.setVisibility(View.GONE);
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        holder.textNewcommentAuthor.setText(UrlUtils.decode(comment.getUserName()));

        StringUtils.setContentText(context, holder.textNewcommentContent, comment.getContent());

        String iplocation = comment.getIpLocation();
        // The IP location text is appended directly after the formatted time, with no separator.
        holder.textNewcommentTime.setText(formatTime(comment.getCreateTime()) + iplocation);

        // With no account, memberId is "-2", so the delete button appears only on rows whose user
        // ID equals the signed-in uid.
        final Account account=AccountManager.getAccount();
        String memberId;
        if (account!=null){
            memberId=""+account.getUid();
        } else {
            memberId="-2";
        }
        if (comment.getUserID() == Integer.parseInt(memberId)) { //自己
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            // The report listener is set only on rows by other users; on the signed-in user's own
            // rows the report view is hidden.
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("target", "3");//评论
                    bundle.putString("targetID", comment.getCommentID()+"");//评论id（评论功能需要记录评论id）
                    bundle.putString("targetType", "0");//稿件id
                    bundle.putString("columnID", "0");//栏目id
                    bundle.putString("reportTitle", "");//稿件标题
                    intent.putExtras(bundle);
                    intent.setClass(context, ReportActivity.class);
                    context.startActivity(intent);

                }
            });
        }

        // The delete listener is attached on every row but can only be tapped where the button is
        // visible. The adapter does not remove the comment itself; the listener receives the
        // request parameters.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();

                params.put("sid", "xgrb");
                params.put("userID", memberId);
                params.put("commentID", comment.getCommentID() + "");
                if (listener != null) {
                    listener.onCommentItemDelete(params);
                }
            }
        });


        // A parent ID of zero or less hides the quote block; otherwise it shows the parent's user
        // name and content.
        if(comment.getParentID()<=0){// 引用评论
            holder.llParentComment.setVisibility(View.GONE);
        }else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            // Only dark mode changes the quote background; light mode uses the layout's
            // background.
            if(ReaderApplication.getInstace().isDarkMode){
                holder.llParentComment.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
            }
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            StringUtils.setContentText(context, holder.textNewcommentParentContent, comment.getParentContent());
        }

        // The badge shows for user IDs -1, 0 and -3, or for comment type 2; every other comment
        // hides it.
        holder.img_discuss_comment_guanfang.setVisibility(comment.getUserID() == -1 || comment.getUserID() == 0 || comment.getUserID() == -3 ||comment.getType() == 2
                ?View.VISIBLE:View.GONE);//意见反馈标记

        viewHelper.loadAvatar(holder.commentHeadLeftIcon, comment);

        holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入 个人中心
                SocialHubNavigator.openUserHomePage(context,""+ comment.getUserID(), 4, 0);

            }
        });
        if(ReaderApplication.getInstace().isOneKeyGray) {

            GrayUtils.applyGrayFilter(holder.commentHeadLeftIcon);
        }

        // dialogColor is the accent used for the praised count, the img_bj background, the delete
        // and dianzan text, the quoted user name and the tinted cancel icon.
        int color = ReaderApplication.getInstace().dialogColor;
        float praiseNum;
        // Praised state comes from the local PraiseRecordStore keyed by comment ID, not from the
        // server. Both branches take the count from the entity and differ only in icon and count
        // color.
        if (praiseRecordStore.findRecord(comment.getCommentID()) != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseNum = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(color);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseNum = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));//无点赞状态颜色
        }
        // A count of 0 or less is hidden as INVISIBLE rather than GONE, so the row layout keeps
        // its space.
        if (praiseNum > 0) {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(praiseNum));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
           holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }
        holder.img_bj.setBackgroundColor(color);
        holder.delete.setTextColor(color);
        holder.dianzanTv.setTextColor(color);
        holder.textNewcommentParentUserName.setTextColor(color);
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        Drawable bmp = context.getResources().getDrawable(R.drawable.great_cancel_button_new).mutate();
        bmp.setColorFilter(color, PorterDuff.Mode.SRC_IN);//图片颜色渲染成dialogColor
        holder.newcommentGreatCancleImage.setImageDrawable(bmp);
        holder.dianzanTv.setVisibility(View.GONE);
        // Tagging with the entity lets the praise callback check whether this recycled row still
        // shows the same comment.
        holder.commentPriseFl.setTag(comment);
        // A new listener is created on each bind, capturing this holder, entity and color.
        holder.commentPriseFl.setOnClickListener(new PraiseClickListener(holder, comment, color));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called here without a null check.
                if (clickEnabled) {
                    listener.onCommentClick(comment);
                }
            }
        });


        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through SocialCommentAdapter$ViewHolder_ViewBinding,
     * which looks up each id in the inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.img_discuss_comment_guanfang)
        ImageView img_discuss_comment_guanfang;//意见反馈标记

        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;//头像

        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;//作者名称

        @BindView(R.id.item_height)
        LinearLayout item_height;

        @BindView(R.id.delete)
        TextView delete;

        @BindView(R.id.img_bj)
        ImageView img_bj;

        @BindView(R.id.error_icon)
        ImageView error_icon;

        @BindView(R.id.top_layout)
        LinearLayout top_layout;

        @BindView(R.id.nodata_layout)
        LinearLayout nodata_layout;

        @BindView(R.id.text_newcomment_content)
        TextView textNewcommentContent;//评论内容

        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;//评论时间


        // 引用评论
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;

        // 点赞
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @BindView(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TextView dianzanTv;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;

        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;


        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;

        // 首评标题
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;

        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;

        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 点赞：已点赞时提示，否则提交点赞请求
    class PraiseClickListener implements View.OnClickListener {
        ViewHolder holder;
        NewsComment.ListEntity entity;
        int color;

        PraiseClickListener(ViewHolder holder, NewsComment.ListEntity entity, int color) {
            this.holder = holder;
            this.entity = entity;
            this.color = color;
        }

        @Override
        public void onClick(View v) {

            // The visible cancel icon, set by getView from PraiseRecordStore, marks the comment as
            // already praised: the user gets a toast and no request is sent.
            if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {

                ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                return;
            }
            PraiseModel praiseModel = PraiseModel.getInstance();
            // Sends the praise for this comment ID with the fixed arguments "1", "2" and "0"; the
            // outcome arrives in PraiseResponseCallback.
            praiseModel.postEvent(entity.getCommentID() + "", "1", "2", "0", new PraiseResponseCallback());
        }

        private class PraiseResponseCallback implements ResponseCallback<EventResponse> {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse eventResponse) {
                // A null response or one not marked successful gives the failure toast, and
                // nothing is stored.
                if (eventResponse != null && eventResponse.isSuccess()) {
                    try {
                        int result = eventResponse.getCountPraise();
                        // The server's count replaces the entity's, so later binds of any row
                        // showing this entity use it.
                        entity.setCountPraise(result);
                        try {
                            // Analytics errors are caught on their own so they cannot turn a
                            // successful praise into a failure toast.
                            AnalyticsTracker.getInstance().trackPraise();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If the row was recycled for another comment while the request ran, its
                        // tag no longer matches and its views are left alone; only the entity and
                        // the store are updated.
                        if (holder.newcommentGreatCount != null && holder.commentPriseFl.getTag() == entity) {
                                holder.newcommentGreatImage.setVisibility(View.GONE);
                                holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                holder.newcommentGreatCount.setTextColor(color);
                            if (result > 0) {
                                if (holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                                    holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                                }
                            }
                                // The text is set even when result is 0 or less, but the count is
                                // made visible only when result is above 0.
                                holder.newcommentGreatCount.setText(result + "");

                        }

                        // Storing the record makes later binds show this comment as praised and
                        // block repeat taps. Because this happens after the entity and views are
                        // updated, an exception here still shows the failure toast, although those
                        // updates have already been made.
                        praiseRecordStore.saveRecord(entity);
                    } catch (Exception e) {

                        ToastUtils.show(context.getString(R.string.base_operator_fail));
                    }

                } else {
                    ToastUtils.show(context.getString(R.string.base_operator_fail));
                }
            }

            @Override
            public void onFailure(EventResponse eventResponse) {
                // A failed request only shows a toast; the entity, row and store are left
                // unchanged.
                ToastUtils.show(context.getString(R.string.base_operator_fail));
            }
        }
    }
}
