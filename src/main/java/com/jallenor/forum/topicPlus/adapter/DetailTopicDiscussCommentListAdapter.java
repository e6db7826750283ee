/*
 * Adapts a list of topic discussion comments to ListView-style rows. getView inflates or recycles
 * a row, binds it through a ButterKnife ViewHolder, and fills it from the comment at that
 * position. For each row it picks a hot or new section header and lays out either one sized
 * picture or a three-column picture grid. It shows official accounts with a configured or default
 * avatar and name, quotes the parent comment, and reads praise state from a local
 * PraiseRecordStore. The rows are the caller's own list, changed through clear, replaceComments
 * and appendComments, and mainInfoConfig and showType affect rows bound after they are set. Praise
 * taps go to PraiseClickListener, whose PraiseCallback updates the same holder and records the
 * praise in commentCache.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseListAdapter;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.home.ui.ReportActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.provider.PraiseRecordStore;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.topicPlus.bean.TopicDetailMainInfoResponse;
import com.jallenor.forum.topicPlus.bean.TopicDiscussContentResponse;
import com.jallenor.forum.topicPlus.bean.TopicImageBean;
import com.jallenor.forum.topicPlus.ui.TopicDiscussImageShowActivity;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.CommentViewHelper;
import com.jallenor.forum.widget.DividerDecoration;
import com.jallenor.forum.widget.MyRecycelView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.wxapi.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 话题讨论评论列表的适配器
 */
public class DetailTopicDiscussCommentListAdapter extends BaseListAdapter {
    /**
     * Local store of comments praised on this device. A record for a comment id marks that comment
     * as praised, and PraiseCallback writes to this store after a successful praise.
     */
    PraiseRecordStore commentCache;
    /**
     * The constructor replaces this initial list with the caller's list itself. As a result,
     * clear, replaceComments and appendComments also change the caller's list.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    Context context;
    /**
     * Called with the row's comment whenever a row is tapped.
     */
    private ItemClickListener itemClickListener = null;
    /**
     * Receives the delete parameters from a row's delete button. When it is null, the tap does
     * nothing.
     */
    CommentDeleteListener deleteListener;
    /**
     * Index of the row that shows the "new" header. replaceComments sets it again.
     */
    private int newCommentPosition;
    /**
     * When this is "1", every visible header shows the hot label (see getView).
     */
    public String showType;
    private TopicDiscussContentResponse.ConfigEntity contentConfig;
    private TopicDetailMainInfoResponse.ConfigEntity mainInfoConfig;
    private CommentViewHelper styler;

    /**
     * Read for themeGray. When it equals 1, pictures and official icons are passed to
     * GrayUtils.applyGray.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Grid width measured from the first multi-picture row after layout and shared by all later
     * rows. Zero means it has not been measured yet.
     */
    private int multiPicsWidth = 0;

    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int _newCommentPosition, ItemClickListener itemListener,  CommentDeleteListener deleteListener) {
        this.context = context;
        this.comments = comments;
        newCommentPosition = _newCommentPosition;
        itemClickListener = itemListener;
        commentCache = new PraiseRecordStore(context);
        this.deleteListener = deleteListener;
        styler = new CommentViewHelper(context);
    }

    public void clear() {
        comments.clear();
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

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when comments are replaced or appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses its tagged holder, and a new row is inflated with its holder
        // stored as the tag. Because rows are reused, every visibility and listener below has to
        // be set again on each bind.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_topic_discuss_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final NewsComment.ListEntity comment = comments.get(position);
        // Row 0 gets the hot label only when its comment is hot. The row at newCommentPosition
        // gets the new label, and any other row shows a divider instead. If row 0 is hot and
        // newCommentPosition is also 0, the hot branch wins. With newCommentPosition 3, only row 3
        // shows the new label.
        if (position == 0 && comment.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == newCommentPosition) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }
        styler.setHeaderStyle(holder.commentListHeader);
        // This runs after the header choice. When either the theme's discussShowType or showType
        // is "1", the row at newCommentPosition also reads as hot. Only the text changes, not the
        // visibility.
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) || "1".equals(showType)){
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
        }
        // Only the last row shows the bottom divider, for example row 9 of 10.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        holder.textNewcommentAuthor.setText(UrlUtils.decode(comment.getUserName()));

        // A missing attachment or picture list counts as zero pictures, which hides both picture
        // views.
        int imageCount = 0;
        if (comment.getAttachment() != null && comment.getAttachment().getPics() != null)
            imageCount = comment.getAttachment().getPics().size();

        if (imageCount > 0){
            if (imageCount == 1){ // 单图
                holder.multi_pics.setVisibility(View.GONE);
                holder.one_pic.setVisibility(View.VISIBLE);
                String url = comment.getAttachment().getPics().get(0);
                // The row may be recycled, so any pending load for this view is cancelled and the
                // URL is stored under the one_pic key. The callback below drops results whose URL
                // no longer matches that tag.
                Glide.with(context).clear(holder.one_pic);
                holder.one_pic.setTag(R.id.one_pic, url);
                SimpleTarget<Drawable> topicPicTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (!url.equals(holder.one_pic.getTag(R.id.one_pic))) {
                            return;
                        }
                        resource.getIntrinsicWidth();
                        Bitmap bitmap = toBitmap(resource);
                        // 非位图类型（如 GIF）时取 Drawable 自身尺寸
                        int resourceHeight = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight();
                        int resourceWidth = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();
                        // The view is resized to createImageBean's box before the picture is
                        // shown.
                        TopicImageBean imageBean = createImageBean(context, resourceHeight, resourceWidth);
                        ViewGroup.LayoutParams layoutParams = holder.one_pic.getLayoutParams();
                        layoutParams.width = (int) imageBean.getImageWidth();
                        layoutParams.height = (int) imageBean.getImageHeight();
                        holder.one_pic.setLayoutParams(layoutParams);
                        // A URL containing ".gif" is loaded again as an animated GIF straight into
                        // the view. Any other result is set as the static drawable.
                        if (url.contains(".gif")) {
                            Glide.with(context).asGif().load(url).into(holder.one_pic);
                        } else {
                            holder.one_pic.setImageDrawable(resource);
                        }

                    }
                };
                // Loading into a target instead of the view lets the callback size the view from
                // the picture's own dimensions first.
                Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .dontAnimate()
                        .into(topicPicTarget);
                if (theme.themeGray == 1){
                    GrayUtils.applyGray(holder.one_pic);
                }
                // Opens the picture viewer on the comment's full picture list at index 0.
                holder.one_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> images = new ArrayList<>();
                        bundle.putStringArrayList("topic_discuss_images_list", comment.getAttachment().getPics());
                        bundle.putInt("current_image_positon",0);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else { // 多图
                holder.multi_pics.setVisibility(View.VISIBLE);
                holder.one_pic.setVisibility(View.GONE);
                ArrayList<String> images = comment.getAttachment().getPics();
                // Until the grid's width is known, binding waits for the next layout pass of this
                // row's RecyclerView. After that, rows bind at once using the cached width.
                if (multiPicsWidth <= 0) {
                    ViewHolder finalHolder1 = holder;
                    holder.multi_pics.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call so it runs only once.
                            // The measured width becomes the shared multiPicsWidth before the grid
                            // is bound.
                            finalHolder1.multi_pics.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int width = finalHolder1.multi_pics.getMeasuredWidth();
                            multiPicsWidth = width;
                            bindImages(finalHolder1.multi_pics, images);
                        }
                    });
                } else {
                    bindImages(holder.multi_pics, images);
                }
            }
        } else {
            holder.one_pic.setVisibility(View.GONE);
            holder.multi_pics.setVisibility(View.GONE);
        }
        //评论头像处理
        if (comment.getUserID() == -1 || comment.getUserID() == 0 || comment.getUserID() == -3 || comment.getType() == 2) { // 政务号
            holder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1){
                GrayUtils.applyGray(holder.imgDiscussCommentGuanFang);
            }
            // Without mainInfoConfig, or with an empty gov image, the default icon is used, and
            // the name falls back to the topic_gov_name string.
            if (mainInfoConfig != null) {
                if (!StringUtils.isEmpty(mainInfoConfig.getGovImage())) {
                    Glide.with(context).load(mainInfoConfig.getGovImage()).into(holder.commentHeadLeftIcon);
                    if (theme.themeGray == 1){
                        GrayUtils.applyGray(holder.commentHeadLeftIcon);
                    }
                } else {
                    holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                }
                // 评论政务号
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor.setText(!StringUtils.isEmpty(mainInfoConfig.getGovName()) ? mainInfoConfig.getGovName() : context.getResources().getString(R.string.topic_gov_name));
                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                // 评论政务号
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name));
                }
            }
        } else { // 读者
            // Ordinary readers have the badge hidden and get their avatar from CommentViewHelper.
            holder.imgDiscussCommentGuanFang.setVisibility(View.GONE);
            styler.loadAvatar(holder.commentHeadLeftIcon, comment);
        }

        StringUtils.setRichText(context, holder.textNewcommentContent, comment.getContent());

        String ipLocation = comment.getIpLocation();
        holder.textNewcommentTime.setText(DateUtils.formatDate(comment.getCreateTime()) + ipLocation);


        // The quote is hidden when the parent id is negative or the parent text is empty. A parent
        // id of 0 with text is still quoted.
        if (comment.getParentID() < 0 || StringUtils.isEmpty(comment.getParentContent())) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            // In dark mode the quote background is recoloured. It must be a GradientDrawable for
            // this cast to succeed.
            if (darkMode)
                ((GradientDrawable)holder.llParentComment.getBackground()).setColor(context.getResources().getColor(R.color.item_bg_color_dark));
            holder.llParentComment.setVisibility(View.VISIBLE);
            StringUtils.setRichText(context, holder.textNewcommentParentContent, comment.getParentContent());

            // Parent ids -1 and 0 are shown with the configured official name or the default one.
            // Unlike the author check, -3 is not treated as official here.
            if (comment.getParentUserID() == -1 || comment.getParentUserID() == 0) {
                holder.textNewcommentParentUserName.setText(mainInfoConfig != null && !StringUtils.isEmpty(mainInfoConfig.getGovName()) ? mainInfoConfig.getGovName() : context.getResources().getString(R.string.topic_gov_name));
            } else {
                holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            }

        }

        float num = 0;

        // A cached record means this comment was praised on this device. The praised icon is then
        // tinted with themeColor, and the count comes from the cached record (the count returned
        // at praise time) rather than from the list item.
        NewsComment.ListEntity cachedComment = commentCache.findRecord(comment.getCommentID());
        if (cachedComment != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setColorFilter(themeColor);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            num = cachedComment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(themeColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            num = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(darkMode ? context.getResources().getColor(R.color.gray_999_dark):context.getResources().getColor(R.color.text_color_999));
        }

        // A zero or negative count hides the number with INVISIBLE, so the row keeps its space.
        // For example, 0 hides it and 12 shows StringUtils.formatPraiseCount(12).
        if (num <= 0) {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        } else {
            holder.newcommentGreatCount.setText(StringUtils.formatPraiseCount(num));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        }

        holder.img_bj.setBackgroundColor(themeColor);
        holder.delete.setTextColor(themeColor);
        Account account = AccountManager.getCurrentAccount();
        // With no signed-in account, uid keeps "-2", which the owner check below parses as the
        // integer -2.
        String uid = "-2";
        if (account != null)
            uid = account.getUid() + "";

        // 进入个人空间
        if (comment.getUserID() > 0) {
            holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SocialHubNavigator.openUserHomePage(context, comment.getUserID() + "", 4, 0);

                }
            });
        } else {
            holder.commentHeadLeftIcon.setOnClickListener(null);
        }
        // On the user's own comment, delete is shown and report hidden; on anyone else's, the
        // reverse. The report listener is not cleared on the user's own rows, but the hidden view
        // cannot be tapped.
        if (comment.getUserID() == Integer.parseInt(uid)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ReportActivity receives target "3" and the comment id as targetID.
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
        // The account is read again at tap time, so the userID sent is whoever is signed in then.
        // The adapter only passes the parameters on and does not remove the row itself.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //删除评论
                Account account = AccountManager.getCurrentAccount();
                String uid = "-2";
                if (account != null)
                    uid = account.getUid() + "";

                HashMap<String,Object> params = new HashMap<>();
                params.put("sid", "xgrb");
                params.put("userID", uid);
                params.put("commentID", comment.getCommentID()+"");

                if(deleteListener != null) {
                    deleteListener.onCommentItemDelete(params);
                }
            }
        });
        //点赞
        holder.dianzanTv.setVisibility(View.GONE);
        // A new listener is made on each bind and captures this holder and comment, so
        // PraiseCallback updates the views this comment was bound to.
        holder.commentPriseLl.setOnClickListener(new PraiseClickListener(this, holder, comment));
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                itemClickListener.onItemClick(comment);
            }
        });
        return convertView;
    }

    /**
     * Resets the new-header index along with the rows, then redraws.
     */
    public void replaceComments(ArrayList<NewsComment.ListEntity> wgList, int _newCommentPosition) {
        comments.clear();
        newCommentPosition = _newCommentPosition;
        comments.addAll(wgList);
        notifyDataSetChanged();
    }

    /**
     * Adds rows at the end. newCommentPosition keeps its value.
     */
    public void appendComments(List<NewsComment.ListEntity> wgList) {
        comments.addAll(wgList);
        notifyDataSetChanged();
    }


    public interface ItemClickListener {
        void onItemClick(Object item);
    }

    /**
     * Receives a map with string values under sid, userID and commentID.
     */
    public interface CommentDeleteListener {
        void onCommentItemDelete(HashMap params);
    }

    /**
     * The fields are package-private so the binder class and PraiseCallback can reach them.
     * ButterKnife.bind in the constructor fills every field or fails.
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
        @BindView(R.id.img_discuss_comment_guanfang)
        ImageView imgDiscussCommentGuanFang;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.one_pic)
        ImageView one_pic;
        @BindView(R.id.multi_pics)
        MyRecycelView multi_pics;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Drawable 转 Bitmap，不支持的类型返回 null
     */
    Bitmap toBitmap(Drawable drawable) {
        try {
            Bitmap mBitmap = null;
            // A BitmapDrawable hands back its own bitmap. A nine-patch is drawn into a new bitmap
            // of its intrinsic size, with alpha unless it reports itself opaque.
            if (drawable instanceof BitmapDrawable) {
                mBitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof NinePatchDrawable) {
                mBitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(mBitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                drawable.draw(canvas);
            } else {
                return null;
            }
            return mBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setContentConfig(TopicDiscussContentResponse.ConfigEntity contentConfig) {
        this.contentConfig = contentConfig;
    }

    /**
     * Supplies the official avatar and name. Setting it does not refresh rows, so rows already
     * bound change only on their next bind.
     */
    public void setMainInfoConfig(TopicDetailMainInfoResponse.ConfigEntity mainInfoConfig) {
        this.mainInfoConfig = mainInfoConfig;
    }


    /**
     * Each call makes a new adapter with the current multiPicsWidth and a fresh three-column
     * GridLayoutManager. The divider decoration is added only when the view has no adapter yet, so
     * a recycled grid does not stack another divider each time it is rebound.
     */
    private void bindImages(RecyclerView rclView, ArrayList<String> images) {
        DetailTopicImagesDiscussRVAdapter adapter = new DetailTopicImagesDiscussRVAdapter(context,images,multiPicsWidth,15);
        rclView.setLayoutManager(new GridLayoutManager(context,3));
        if (rclView.getAdapter() == null) {
            rclView.addItemDecoration(new DividerDecoration(context,darkMode?context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider_dark): context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
        }
        rclView.setAdapter(adapter);
        // A tap opens the picture viewer at the tapped position in this comment's picture list.
        adapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", images);
                bundle.putInt("current_image_positon",position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Single-image size. Example: on a 1080 px screen where 154 dp is 462 px, maxWidth is 618,
     * maxWidth1 is 606 and maxSide is about 436.3. A 600×900 image becomes about 290.9×436.3. A 1200×600
     * image becomes 436.3×218.2.
     */
    private TopicImageBean createImageBean(Context context, float resourceHeight, float resourceWidth) {
        // 154 dp is taken off the screen width. maxSide is 72% of that width less 12 px and bounds
        // the longer side in the middle two cases.
        int margin = DensityUtils.dipToPx(context, 154.0F);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        ScreenUtils.getScreenHeight(context);
        int maxWidth = screenWidth - margin; // 单图最大宽和高
        int maxWidth1 = maxWidth - 12;
        float maxSide = (float) (maxWidth1 * 0.72);
        TopicImageBean imageBean = new TopicImageBean();
        //竖长图，宽度
        if ((resourceWidth / resourceHeight) < 0) { // 竖图特长图
            imageBean.setImageWidth(maxSide / 3);
            imageBean.setImageHeight(maxSide);
        } else if (0 <= (resourceWidth / resourceHeight) && (resourceWidth / resourceHeight) <= 1) { // 竖图
            imageBean.setImageWidth(maxSide * (resourceWidth / resourceHeight));
            imageBean.setImageHeight(maxSide);
        } else if (1 <= (resourceWidth / resourceHeight) && (resourceWidth / resourceHeight) <= 3) { // 横图
            imageBean.setImageWidth(maxSide);
            imageBean.setImageHeight(maxSide / (resourceWidth / resourceHeight));
        } else if (3 < (resourceWidth / resourceHeight)) {
            imageBean.setImageWidth(maxWidth);
            imageBean.setImageHeight(maxWidth1 / 3);
        }
        return imageBean;
    }




}
