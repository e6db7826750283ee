/*
 * Adapter for a list of comments on a question, turning each NewsComment.ListEntity into one row.
 * getView reuses a row through the ViewHolder kept in its tag, then sets the section header (hot
 * or new), the author badge and colours, the quoted parent comment, the delete or report action
 * and the praise state. Praise state comes from a local PraiseRecordStore: a stored record makes
 * the row show as praised, and PraiseClickListener and PraiseResponseCallback update the same
 * holder and store after a praise request succeeds. Deletes go to the CommentDeleteListener as a
 * parameter map, and row taps go to the ItemClickListener.
 */
package com.jallenor.forum.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseListAdapter;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.home.ui.ReportActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.provider.PraiseRecordStore;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.CommentViewHelper;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.wxapi.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailAskBarPlusQuestionCommentListAdapter extends BaseListAdapter {

    /**
     * The constructor stores the caller's list itself, not a copy, so clearing and adding here
     * also change the list the caller passed in.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private ItemClickListener itemClickListener = null;
    private int hotPosition;
    /**
     * Row index that gets the "new" header; setComments can move it. Only exact equality with a
     * position matters, so an out-of-range value simply shows no such header.
     */
    private int newCommentPosition;
    /**
     * User id of the question's asker; a comment whose author or parent author has this id gets
     * the question badge and the author colour.
     */
    private int questionAuthorId;
    /**
     * Built once per adapter and used on every bind for header styling and avatar loading.
     */
    private CommentViewHelper viewHelper;
    /**
     * Package-private so the praise classes in this package can load strings and animations
     * through it.
     */
    Context context;
    /**
     * Praise records keyed by comment id; PraiseResponseCallback saves into it, and getView reads
     * from it to decide whether a row shows as praised.
     */
    PraiseRecordStore commentStore;
    private CommentDeleteListener deleteListener;

    public DetailAskBarPlusQuestionCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int newCommentPosition, int hotPosition, int questionAuthorId, ItemClickListener itemClickListener, CommentDeleteListener deleteListener) {
        this.context = context;
        this.comments = comments;
        this.newCommentPosition = newCommentPosition;
        this.hotPosition = hotPosition;
        this.questionAuthorId = questionAuthorId;
        this.itemClickListener = itemClickListener;
        this.commentStore = new PraiseRecordStore(context);
        this.deleteListener = deleteListener;
        viewHelper = new CommentViewHelper(context);
    }

    /**
     * Empties the list and redraws; because the list is the caller's own, the caller's list
     * empties too.
     */
    public void clearComments() {
        this.comments.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows and the new-header index together, so the header lands on the right row of
     * the fresh data; the list is cleared before the new items are added.
     */
    public void setComments(ArrayList<NewsComment.ListEntity> comments, int newCommentPosition) {
        this.comments.clear();
        this.newCommentPosition = newCommentPosition;
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Appends rows and leaves newCommentPosition unchanged, so the new header stays on the same
     * index.
     */
    public void addComments(List<NewsComment.ListEntity> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * Ids are row positions, so an id shifts when rows are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated when there is nothing to reuse or the recycled view carries no
        // holder tag; otherwise the holder saved in the tag is reused.
        if (convertView == null || (convertView != null && convertView.getTag() == null)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_askbar_quest_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Header choice, in order: row 0 marked hot shows the hot header; otherwise the row at
        // newCommentPosition shows the new header; any other row hides the header and shows the
        // top divider. Example: with a hot first row and newCommentPosition 3, only rows 0 and 3
        // get headers. If row 0 is not hot and newCommentPosition is 0, row 0 gets the new header.
        final NewsComment.ListEntity comment = comments.get(position);
        // 样式相关
        if (position == 0 && comment.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            // Whenever a header shows, the top divider is hidden, so the two never appear
            // together.
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == newCommentPosition) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }
        // Applied on every bind, whether or not the header is visible.
        viewHelper.setHeaderStyle(holder.commentListHeader);
        viewHelper.setHeaderColor(holder.commentListHeader);
        // Only the last row shows the bottom divider; with 5 comments, only position 4 shows it.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        // themeColor is an inherited field, refreshed from the application's dialogColor on every
        // bind; PraiseResponseCallback later reads it from this adapter for the count colour.
        themeColor = ReaderApplication.getInstace().dialogColor;
        holder.textNewcommentAuthor.setTextColor(themeColor);
        holder.dianzanTv.setTextColor(themeColor);
        holder.textNewcommentParentUserName.setTextColor(themeColor);

        // The praised (cancel) icon is recoloured on each bind by tinting a bitmap made from the
        // drawable with themeColor.
        Bitmap cancelBitmap = BitmapUtils.tint(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button_new)), themeColor);
        BitmapDrawable cancelDrawable = new BitmapDrawable(cancelBitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(cancelDrawable);
        //数据相关

        if (comment.getUserID() != 0 && comment.getType() != 2) {//2代表官方账号
            // Only reached when the user id is non-zero and the type is not 2. The asker gets the
            // question badge, and the author colour on the name and the avatar border; any other
            // user gets themeColor and no badge.
            if (comment.getUserID() == questionAuthorId) {//提问人
                // themeTintEnabled is inherited; when it is set, the badge is tinted to
                // themeColor, otherwise the drawable is shown unchanged.
                if (themeTintEnabled) {
                    Bitmap bt = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_icon));
                    BitmapDrawable drawable = new BitmapDrawable(BitmapUtils.tint(bt, themeColor));
                    holder.imgAuthorFlag.setImageDrawable(drawable);
                } else {
                    holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                }
                holder.imgAuthorFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
                holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_author));
            } else {
                holder.imgAuthorFlag.setVisibility(View.GONE);
                holder.textNewcommentAuthor.setTextColor(themeColor);
                holder.commentHeadLeftIcon.setBorderColor(themeColor);
            }
        } else {
            // Reached when the user id is 0 or the type is 2: the reply badge and the
            // askbar_comment_guanfang colour are used for the name and the border.
            if (themeTintEnabled) {
                Bitmap bt = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon));
                BitmapDrawable drawable = new BitmapDrawable(BitmapUtils.tint(bt, themeColor));
                holder.imgAuthorFlag.setImageDrawable(drawable);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
        }

        // Only positive user ids open a profile; otherwise the listener is cleared, so a reused
        // row does not keep the previous comment's click target.
        if (comment.getUserID() > 0) {
            holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocialHubNavigator.openUserHomePage(DetailAskBarPlusQuestionCommentListAdapter.this.context, comment.getUserID() + "", 4,0);
                }
            });
        } else {
            holder.commentHeadLeftIcon.setOnClickListener(null);
        }

        // The user name is decoded through UrlUtils before display; the content is shown as
        // received.
        holder.textNewcommentAuthor.setText(UrlUtils.decode(comment.getUserName()));
        holder.textNewcommentContent.setText(comment.getContent());
        String ipLocation = comment.getIpLocation();
        // The location text is appended directly after the formatted time, with no separator.
        holder.textNewcommentTime.setText(DateUtils.formatTime(comment.getCreateTime()) + ipLocation);
        // The quoted parent block shows only when the parent id is positive and its content is not
        // blank; a parent id of 12 with empty content still hides it.
        if (comment.getParentID() <= 0 || StringUtils.isBlank(comment.getParentContent())) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            holder.textNewcommentParentContent.setText(comment.getParentContent());
            // The parent badge follows its own tests: a parent user id of 0 gives the reply badge,
            // the asker's id gives the question badge, and any other id gives no badge with
            // themeColor.
            if (comment.getParentUserID() == 0) {
                if (themeTintEnabled) {
                    Bitmap bt = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon));
                    BitmapDrawable drawable = new BitmapDrawable(BitmapUtils.tint(bt, themeColor));
                    holder.imgAuthorParentFlag.setImageDrawable(drawable);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            } else if (comment.getParentUserID() == questionAuthorId) {
                if (themeTintEnabled) {
                    Bitmap bt = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_icon));
                    BitmapDrawable drawable = new BitmapDrawable(BitmapUtils.tint(bt, themeColor));
                    holder.imgAuthorParentFlag.setImageDrawable(drawable);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                }
                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            } else {
                holder.imgAuthorParentFlag.setVisibility(View.GONE);
                holder.textNewcommentParentUserName.setTextColor(themeColor);
            }
        }

        holder.img_bj.setBackgroundColor(themeColor);
        holder.delete.setTextColor(themeColor);

        // The current user's id as text; with no signed-in account "-2" is used, so the comparison
        // below then matches only a comment whose user id is -2.
        String userId;
        Account account = AccountManager.getAccount();
        if (account != null) {
            userId = account.getUid() + "";
        } else {
            userId = "-2";
        }
        // The commenter sees delete and no report; everyone else sees report. Integer.parseInt
        // throws NumberFormatException if the uid text is not a number.
        if (comment.getUserID() == Integer.parseInt(userId)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            // The report listener is set only in this branch; on the user's own comment the report
            // view is hidden, so any listener left on it cannot be reached.
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report screen receives fixed string extras plus this comment's id as
                    // targetID.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("target", "3");
                    bundle.putString("targetID", comment.getCommentID() + "");
                    bundle.putString("targetType", "0");
                    bundle.putString("columnID", "0");
                    bundle.putString("reportTitle", "");
                    intent.putExtras(bundle);
                    intent.setClass(context, ReportActivity.class);
                    context.startActivity(intent);
                }
            });
        }

        // Copied to a final local so the click listener below can capture it.
        final String finalUserId = userId;
        // Set on every row, although the delete view is visible only on the user's own comments.
        // The listener builds the request map and leaves the actual delete to deleteListener, and
        // does nothing when deleteListener is null.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("sid", "xgrb");
                parameters.put("userID", finalUserId);
                parameters.put("commentID", comment.getCommentID() + "");
                if (deleteListener != null) {
                    deleteListener.onCommentItemDelete(parameters);
                }
            }
        });
        viewHelper.loadAvatar(holder.commentHeadLeftIcon, comment);

        float countDianzan;
        // A stored praise record wins over the list data: its count is shown with the cancel icon
        // and themeColor. Without a record, the comment's own count is shown with the praise icon
        // and text_color_999.
        NewsComment.ListEntity entity = commentStore.findRecord(comment.getCommentID());
        if (entity != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countDianzan = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(themeColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countDianzan = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        holder.newcommentGreatCount.setText(StringUtils.formatCount(countDianzan));
        // Kept hidden here; PraiseAnimationListener shows it only while the praise animation runs.
        holder.dianzanTv.setVisibility(View.GONE);
        // A new PraiseClickListener on each bind ties the praise tap to this holder and this
        // comment.
        holder.commentPriseLl.setOnClickListener(new PraiseClickListener(this,holder,comment));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the adapter must be constructed with an
                // ItemClickListener for row taps to work.
                itemClickListener.onItemClick(comment);
            }
        });
        return convertView;
    }


    /**
     * Receives the tapped row's NewsComment.ListEntity, typed as Object.
     */
    public interface ItemClickListener {
        void onItemClick(Object item);
    }

    /**
     * Receives the map with sid, userID and commentID; the adapter does not remove the row itself,
     * so the receiver has to update the list.
     */
    public interface CommentDeleteListener {
        public void onCommentItemDelete(HashMap parameters);
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields, and getView keeps the
     * holder in the row's tag for reuse.
     */
    public class ViewHolder {
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @BindView(R.id.img_author_flag)
        ImageView imgAuthorFlag;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;
        @BindView(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseLl;
        @BindView(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;
        @BindView(R.id.img_author_parent_flag)
        ImageView imgAuthorParentFlag;
        @BindView(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
