/*
 * Supplies comment rows to a list: getView inflates or reuses a row, binds it through ViewHolder
 * and fills it from the NewsComment.ListEntity at that position. Row 0 or the row at hotCommentNum
 * gets a section header. The current account decides whether a row offers delete or report, and
 * praiseStore decides whether the praise icon starts in the praised state. Delete and row clicks
 * go to the OnCommentActionListener, report opens ReportActivity, and the praise area goes to
 * PraiseClickListener, whose PraiseCallback later updates the row and praiseStore.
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

import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.home.ui.ReportActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.provider.PraiseRecordStore;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.CommentViewHelper;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.wxapi.AccountManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 评论适配器
 */
public class CommentAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's own list object, so changes the caller makes
     * show up once the adapter is told the data changed. getCount, getItem and getView all index
     * into it.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private boolean loadingMore = false;
    /**
     * Gates the whole-row click in getView; nothing here sets it to false.
     */
    private boolean clickEnabled = true;
    /**
     * Index of the first non-hot comment; the row at this position gets the newest-comments
     * header. Example: with 3 hot comments first, rows 0 to 2 are hot, row 0 gets the hot header
     * and row 3 the newest header.
     */
    private int hotCommentNum;
    private boolean showNewHeader = false;
    private OnCommentActionListener listener;
    private CommentViewHelper viewHelper;
    private boolean hideHeaders; // 是否设置隐藏评论列表的头(热门、最新)
    /**
     * Used for inflating, reading resources and starting ReportActivity. PraiseCallback also reads
     * it for its failure toasts.
     */
    Context context;
    /**
     * Set directly by callers. The value "1" makes any visible header read as the hot header.
     */
    public String showType;

    /**
     * Local record of praised comments, looked up by comment ID. getView reads it to choose the
     * praise icon, and PraiseCallback writes to it after a successful praise.
     */
    PraiseRecordStore praiseStore;

    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> list, int hotCommentNum,
                          OnCommentActionListener listener, boolean hideHeaders) {
        comments = list;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        this.hideHeaders = hideHeaders;
        praiseStore = new PraiseRecordStore(context);
        this.listener = listener;
        // viewHelper is always null at this point, so each adapter builds its own helper, used for
        // header styling and avatar loading.
        if (viewHelper == null) {
            viewHelper = new CommentViewHelper(context);
        }
    }

    /**
     * Turns the server time into a relative label via DateUtils.getTimeAgo, and replaces a label
     * counting more than 7 days with month-day hour:minute. Example: "10天前" gives days 10, so the
     * absolute form is used, while "5天前" is kept. If the time can't be parsed the result stays
     * empty. If only the day count fails to parse, the relative label already held in result is
     * returned.
     */
    private String formatCreateTime(String time) {
        String result = "";
        try {
            // The single m and s still read two-digit minutes and seconds, because
            // SimpleDateFormat parses numbers by their actual width.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:m:s").parse(time);
            result = DateUtils.getTimeAgo(new Date().getTime(), date.getTime());
            if (result != null && result.contains("天前")) {
                // Everything before the first 天 is taken as the day count, trimmed of spaces.
                int days = Integer.parseInt(String.valueOf(result.substring(0, result.indexOf("天"))).trim());
                if (days > 7) {
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                    result = format.format(date);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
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
        // The position doubles as the ID, so an ID does not stay with its comment once the list
        // changes.
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.img_discuss_comment_guanfang)
        ImageView img_discuss_comment_guanfang;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;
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
        @BindView(R.id.item_height)
        LinearLayout item_height;
        @BindView(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @BindView(R.id.splite_line_big)
        View splite_line_big;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }


    }


    /**
     * Receives the two actions the adapter does not handle itself. A row click passes the
     * ListEntity as param; a delete request passes a map of sid, userID and commentID.
     */
    public interface OnCommentActionListener {
        void onCommentClick(Object param);

        void onCommentItemDelete(HashMap deleteMap);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        Logger.d("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);

        // A recycled view without a tag is inflated anew, since the tag is how a row carries its
        // holder. comment_list_style 0 picks the first layout pair and any other value the style2
        // pair; olderVersion picks the older layout within the pair.
        if (convertView == null || convertView.getTag() == null) {
            if(ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style==0){
                convertView = LayoutInflater.from(context)
                        .inflate(ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older : R.layout.xdkb_newcomment_list_item, parent, false);
            }else{
                convertView = LayoutInflater.from(context)
                        .inflate(ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older_style2 : R.layout.xdkb_newcomment_list_item_style2, parent, false);
            }

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsComment.ListEntity comment = comments.get(position);

        // Dark-mode colours for the header, dividers, background and text; in light mode the
        // colours come from the layout.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.flCommentHead.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            holder.splite_line_big.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.commentBottomDivider.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.item_height.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_dark));
            holder.commentHeadDivider.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.commentListHeader.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.video_details_tv.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));

            holder.textNewcommentTime.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.textNewcommentContent.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.delete.setTextColor(context.getResources().getColor(R.color.gray_999_dark));
        }

        viewHelper.setHeaderStyle(holder.commentListHeader);

        // Row 0 gets the hot header only if its comment is hot; otherwise the row at hotCommentNum
        // gets the newest header. Example: with hotCommentNum 0 and a first comment that is not
        // hot, row 0 gets the newest header. All other rows hide the header block and show the top
        // divider instead.
        if (!hideHeaders && position == 0 && comment.getIsHotComment()) {//定义最新和热门的头部
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.splite_line_big.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (!hideHeaders && position == hotCommentNum) {
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.splite_line_big.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.flCommentHead.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.splite_line_big.setVisibility(View.GONE);
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        /** 当配置项discussShowType=1 或者showType=1时 强制显示热门头文字 */
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) || "1".equals(showType)) {
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
        }
        // Only the last row shows the bottom divider. This is checked on every bind because rows
        // are reused at other positions.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        holder.textNewcommentAuthor.setText(UrlUtils.decode(comment.getUserName()));
        StringUtils.setContentText(context, holder.textNewcommentContent, comment.getContent());
        String ipLocation = comment.getIpLocation();
        // ipLocation is appended directly after the time, with no separator.
        holder.textNewcommentTime.setText(formatCreateTime( comment.getCreateTime() ) + ipLocation);
        // Without a logged-in account the uid is "-2". The same uid string goes into the delete
        // map below.
        final Account account = AccountManager.getAccount();
        final String uid;
        if (account != null) {
            uid = account.getUid() + "";
        } else {
            uid = "-2";
        }

        // When the comment's user ID equals the current uid, the row shows delete and hides
        // report; otherwise it shows report.
        if (comment.getUserID() == Integer.parseInt(uid)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {//举报
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("target", "3");//评论
                    // targetID carries the comment ID; the other values are the same for every
                    // comment report.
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

        // The delete listener is set on every row, even where delete is hidden. The map's userID
        // is the current account's uid.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap deleteMap = new HashMap();
                deleteMap.put("sid", "xgrb");
                deleteMap.put("userID", uid);
                deleteMap.put("commentID", comment.getCommentID() + "");
                if (listener != null) {
                    listener.onCommentItemDelete(deleteMap);
                }
            }
        });
        // A parentID of 0 or less means there is no quoted parent comment; otherwise the parent's
        // author and text are shown in llParentComment.
        if (comment.getParentID() <= 0) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.llParentComment.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
            }
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            StringUtils.setContentText(context, holder.textNewcommentParentContent, comment.getParentContent());
        }

        // 官方标志
        holder.img_discuss_comment_guanfang
                .setVisibility(comment.getUserID() == -1 || comment.getUserID() == 0 || comment.getUserID() == -3 ||comment.getType()==2 ? View.VISIBLE : View.GONE);

        // 头像设置
        viewHelper.loadAvatar(holder.commentHeadLeftIcon, comment);
        // Tapping the avatar opens the author's home page only for positive user IDs. IDs of 0 or
        // below, including those that show img_discuss_comment_guanfang, do nothing.
        holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment.getUserID() > 0) {
                    SocialHubNavigator.openUserHomePage(context, "" + comment.getUserID(), 4, 0);
                }
            }
        });
        // dialogColor tints the praise count, the praised icon, delete, dianzanTv, the parent
        // author name and img_bj. It overrides the dark-mode delete colour set earlier.
        int color = ReaderApplication.getInstace().dialogColor;
        float countPraise;
        // A stored record means the current user has already praised this comment: the praised
        // icon replaces the plain one and the count takes the accent colour. In both cases the
        // count comes from the comment.
        if (praiseStore.findRecord(comment.getCommentID()) != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(color);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }

        // A count of 0 or less hides the number but keeps its space, because an INVISIBLE view
        // still takes part in layout.
        if (countPraise > 0) {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }

        holder.img_bj.setBackgroundColor(color);
        holder.delete.setTextColor(color);
        holder.dianzanTv.setTextColor(color);
        holder.textNewcommentParentUserName.setTextColor(color);
        // mutate gives this row its own drawable state, so the colour filter does not spread to
        // other users of the same resource.
        Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new).mutate();
        drawable.setColorFilter(color
                , PorterDuff.Mode.SRC_IN);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);

        holder.dianzanTv.setVisibility(View.GONE);
        // A new PraiseClickListener is made on each bind and captures this row's holder, comment
        // and colour. PraiseCallback uses them to update the row once the server replies.
        holder.commentPriseFl.setOnClickListener(new PraiseClickListener(this,holder,comment,color));
        // The row click passes the comment to listener only while clickEnabled is true.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnabled) {
                    listener.onCommentClick(comment);
                }
            }
        });

        return convertView;
    }
}
