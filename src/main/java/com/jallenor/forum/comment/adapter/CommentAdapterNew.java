/*
 * Shows a list of NewsComment.ListEntity items as comment rows in a RecyclerView.
 * onCreateViewHolder picks one of four row layouts from the app config and the olderVersion flag,
 * and ViewHolder has its views bound by ButterKnife. onBindViewHolder fills each row with the
 * author, content, relative time plus IP location, an optional quoted parent comment, a badge, the
 * avatar, and the praise state kept in PraiseRecordStore. It shows either delete or report,
 * depending on whether the row's user matches the signed-in account. Row clicks and deletes go to
 * CommentActionListener, and praise clicks go to PraiseClickListener. The package field textColor
 * is read on every bind as the accent colour.
 */
package com.jallenor.forum.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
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
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.wxapi.AccountManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 评论列表适配器
 */

public class CommentAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Holds the caller's list by reference, as the constructor and setComments store the given
   * object without copying it. It may be null.
   */
  private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
  private boolean showHeader = false;
  Context context;
  PraiseRecordStore praiseStore;
  private CommentActionListener listener;
  private CommentViewHelper themeHelper;

  /**
   * Row clicks reach listener.onItemClick only while this is true.
   */
  private boolean clickEnabled = true;

  /**
   * Creates the praise store and the theme helper from the same context that is later used for
   * inflating layouts and starting activities.
   */
  public CommentAdapterNew(Context context, ArrayList<NewsComment.ListEntity> comments, CommentActionListener listener) {
    this.comments = comments;
    this.context = context;
    praiseStore = new PraiseRecordStore(context);
    this.listener = listener;
    this.themeHelper = new CommentViewHelper(this.context);
  }

  /**
   * Accent colour applied on each bind to the praise count, delete text, header, parent user name,
   * background image and tinted praise icon.
   */
  int textColor;

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder is never asked for a position in it.
    return comments == null ? 0 : comments.size();
  }

  /**
   * Replaces the list and redraws every row, with no item-level change notifications.
   */
  public void setComments(ArrayList<NewsComment.ListEntity> lists) {
    this.comments = lists;
    notifyDataSetChanged();
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View rootView;
    // The viewType argument is ignored, so all rows share one layout. Style 0 selects the plain
    // pair of layouts and any other value selects the style2 pair, with olderVersion choosing the
    // _older variant in each. For example, style 1 with olderVersion true inflates
    // xdkb_newcomment_list_item_older_style2.
    if (ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style == 0) {
      rootView = LayoutInflater.from(context).inflate(
              ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older : R.layout.xdkb_newcomment_list_item, parent, false);
    } else {
      rootView = LayoutInflater.from(context).inflate(
              ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older_style2 : R.layout.xdkb_newcomment_list_item_style2, parent, false);
    }
    return new ViewHolder(rootView);
  }

  /**
   * ButterKnife.bind fills these fields from the row view, so each id listed here must appear in
   * every row layout that onCreateViewHolder can inflate.
   */
  class ViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.img_discuss_comment_guanfang)
    ImageView img_discuss_comment_guanfang; // 官方入驻机构 标识
    @BindView(R.id.comment_head_left_icon)
    CircleImageView commentHeadLeftIcon; // 用户头像
    @BindView(R.id.comment_list_header)
    TextView commentListHeader;
    @BindView(R.id.comment_head_divider)
    View commentHeadDivider;
    @BindView(R.id.fl_comment_head)
    LinearLayout flCommentHead;
    @BindView(R.id.text_newcomment_author)
    TextView textNewcommentAuthor; // 用户名
    @BindView(R.id.text_newcomment_content)
    TextView textNewcommentContent; // 评论内容
    @BindView(R.id.ll_parent_comment)
    LinearLayout llParentComment; // 整个父评论控件 用于隐藏
    @BindView(R.id.text_newcomment_parentUserName)
    TextView textNewcommentParentUserName; // 父评论 用户名
    @BindView(R.id.text_newcomment_parentContent)
    TextView textNewcommentParentContent; // 父评论 内容
    @BindView(R.id.ll_comment_content)
    LinearLayout llCommentContent;
    @BindView(R.id.text_newcomment_time)
    TextView textNewcommentTime; // 评论时间 地点
    @BindView(R.id.newcomment_great_image)
    ImageView newcommentGreatImage; // 未点赞状态
    @BindView(R.id.newcomment_great_cancle_image)
    ImageView newcommentGreatCancleImage; // 点赞状态
    @BindView(R.id.comment_prise_ll)
    LinearLayout commentPriseFl; //点赞
    @BindView(R.id.newcomment_great_count)
    TextView newcommentGreatCount; // 点赞数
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

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Turns a createTime string into relative text from DateUtils.formatTimeAgo. Text like "8天前" is
   * parsed as 8, which is greater than 7, so it switches to the absolute "MM-dd HH:mm" form, while
   * "7天前" is kept. On any exception the trace is printed and the current s is returned: "" if
   * parsing the date failed, or the relative text if only the day number failed to parse.
   */
  private String formatTime(String time) {
    String s = "";
    try {
      // The single-letter m and s in the pattern accept one or two digits when parsing. A new
      // formatter is created on every call, using the default time zone.
      Date parse = new SimpleDateFormat("yyyy-MM-dd HH:m:s").parse(time);
      s = DateUtils.formatTimeAgo(new Date().getTime(), parse.getTime());
      if (s != null && s.contains("天前")) {
        Integer i = Integer.parseInt(String.valueOf(s.substring(0, s.indexOf("天"))).trim());
        if (i > 7) {
          s = new SimpleDateFormat("MM-dd HH:mm").format(parse);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return s;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final NewsComment.ListEntity bean = comments.get(position);
    ViewHolder viewHolder = (ViewHolder) holder;

    // Rows are recycled, so these views are reset on every bind rather than relying on the layout
    // defaults.
    viewHolder.flCommentHead.setVisibility(View.GONE);
    viewHolder.video_details_tv.setVisibility(View.GONE);
    viewHolder.splite_line_big.setVisibility(View.GONE);

    viewHolder.commentHeadDivider.setVisibility(View.VISIBLE);
    // Only the last row shows the bottom divider. For example, with 5 comments only position 4
    // shows it.
    viewHolder.commentBottomDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
    //评论者账号，头，内容，父评论
    viewHolder.textNewcommentAuthor.setText(UrlUtils.decode(bean.getUserName()));
    viewHolder.textNewcommentContent.setText(bean.getContent());
    //评论时间位置信息

    String location = bean.getIpLocation();
    // The relative time and the IP location are joined with no separator in between.
    viewHolder.textNewcommentTime.setText(formatTime(bean.getCreateTime()) + location);
    // userID must stay a numeric string, because it is parsed with Integer.parseInt below. When
    // nobody is signed in, it is "-2".
    String userID ;
    Account account = AccountManager.getAccount();
    if(account!=null){
      userID = account.getUid()+"";
    }else{
      userID = "-2";
    }
    // A row by the signed-in user shows delete and hides report. Any other row hides delete and
    // shows report.
    if (bean.getUserID() == Integer.parseInt(userID)) {
      viewHolder.delete.setVisibility(View.VISIBLE);
      viewHolder.text_newcomment_report.setVisibility(View.GONE);
    } else {
      viewHolder.delete.setVisibility(View.GONE);
      viewHolder.text_newcomment_report.setVisibility(View.VISIBLE);
      // The report screen receives the comment id as targetID, together with fixed values for the
      // other keys.
      viewHolder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putString("target", "3");
          bundle.putString("targetID", bean.getCommentID() + "");
          bundle.putString("targetType", "0");
          bundle.putString("columnID", "0");
          bundle.putString("reportTitle", "");
          intent.putExtras(bundle);
          intent.setClass(context, ReportActivity.class);
          context.startActivity(intent);
        }
      });
    }


    // This listener is attached even when delete is hidden. A click hands the sid, userID and
    // commentID map to the listener, which does the actual deletion.
    viewHolder.delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "xgrb");
        map.put("userID", userID);
        map.put("commentID", bean.getCommentID() + "");
        if (listener != null) {
          listener.onCommentItemDelete(map);
        }
      }
    });

    // A parentID of zero or below marks a top-level comment, so the quoted parent block is hidden.
    if (bean.getParentID() <= 0) {
      viewHolder.llParentComment.setVisibility(View.GONE);
    } else {
      viewHolder.llParentComment.setVisibility(View.VISIBLE);
      viewHolder.textNewcommentParentUserName.setText(bean.getParentUserName());
      viewHolder.textNewcommentParentContent.setText(bean.getParentContent());
    }

    // The badge shows when userID is -1, 0 or -3, or when type is 2.
    viewHolder.img_discuss_comment_guanfang.setVisibility(
            bean.getUserID() == -1 || bean.getUserID() == 0 || bean.getUserID() == -3 || bean.getType() == 2
                    ? View.VISIBLE : View.GONE);

    themeHelper.loadAvatar(viewHolder.commentHeadLeftIcon, bean);
    viewHolder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only positive user ids open a profile page, so taps on rows with ids of 0 or below do
        // nothing.
        if (bean.getUserID() > 0) {
          SocialHubNavigator.openUserHomePage(context, bean.getUserID() + "", 4, 0);
        }
      }
    });

    float count_praise;
    // Whether the comment counts as praised comes from the local PraiseRecordStore, looked up by
    // comment id. Both branches show the same count from the bean, and only the icon and the count
    // colour differ.
    if (praiseStore.findRecord(bean.getCommentID()) != null) {
      viewHolder.newcommentGreatImage.setVisibility(View.GONE);
      viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
      count_praise = bean.getCountPraise();
      viewHolder.newcommentGreatCount.setTextColor(textColor);
    } else {
      viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
      viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
      count_praise = bean.getCountPraise();
      viewHolder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
    }
    // A count of zero or less is hidden with INVISIBLE, which keeps its space in the layout.
    // Positive counts are shown as formatted by StringUtils.formatCount.
    if (count_praise > 0) {
      viewHolder.newcommentGreatCount.setText(StringUtils.formatCount(count_praise));
      viewHolder.newcommentGreatCount.setVisibility(View.VISIBLE);
    } else {
      viewHolder.newcommentGreatCount.setVisibility(View.INVISIBLE);
    }

    viewHolder.img_bj.setBackgroundColor(textColor);
    viewHolder.delete.setTextColor(textColor);
    viewHolder.commentListHeader.setTextColor(textColor);
    // Runs after setTextColor, so anything the helper applies to the header takes precedence over
    // textColor.
    themeHelper.setHeaderColor(viewHolder.commentListHeader);
    viewHolder.textNewcommentAuthor.setTextColor(Color.parseColor("#333333"));
    viewHolder.dianzanTv.setTextColor(textColor);

    viewHolder.textNewcommentParentUserName.setTextColor(textColor);
    // The praised icon is rebuilt on every bind. The drawable is converted to a bitmap, tinted
    // with textColor and wrapped in a new BitmapDrawable.
    Bitmap input = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button_new));
    BitmapDrawable drawable = new BitmapDrawable(BitmapUtils.tintBitmap(input, textColor));
    viewHolder.newcommentGreatCancleImage.setImageDrawable(drawable);

    // dianzanTv is hidden on every row, after its colour was set above.
    viewHolder.dianzanTv.setVisibility(View.GONE);
    // The praise toggle is delegated to PraiseClickListener, which receives this adapter, the
    // holder and the row's bean.
    viewHolder.commentPriseFl.setOnClickListener(new PraiseClickListener(this,holder,bean));
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickEnabled) {
          listener.onItemClick(bean);
        }
      }
    });

  }


  /**
   * onItemClick receives the row's NewsComment.ListEntity, typed as Object. onCommentItemDelete
   * receives the map built by the delete click, holding the keys sid, userID and commentID.
   */
  public interface CommentActionListener {

    void onItemClick(Object item);

    void onCommentItemDelete(HashMap map);
  }



}
