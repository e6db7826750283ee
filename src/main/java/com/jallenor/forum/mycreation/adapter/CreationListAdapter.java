/*
 * Renders a contributions list in a RecyclerView and keeps the delete selection for it.
 * getItemViewType picks a layout from the row's pictures, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills its pictures. bindCommon fills the fields every holder shares
 * and sets the tap action. The editMode flag and selectedIds, which hold fileIDs rather than
 * positions, are shared by the bind code, selectAll and toggleEditMode. Changes to the selection
 * are reported back to the owning fragment so it can update its delete and select-all controls.
 */
package com.jallenor.forum.mycreation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.creation.fragment.CreationListFragment;
import com.jallenor.forum.creation.views.CreateBigItemHolder;
import com.jallenor.forum.creation.views.CreateNormalItemHolder;
import com.jallenor.forum.creation.views.CreatePic3ItemHolder;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of a contributions list: three pictures, one big picture or a small one, with the
 * title, time, the row's status ("1" draft, "2" published, "3" rejected) and the counts; on a
 * column's list (listMode "1") the author above. In edit mode each row has a check box and taps
 * select the row for deleting (selectedIds); otherwise a tap opens the article.
 */
public class CreationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; each maps to
     * one holder class and layout.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_BIG = 1;
    private static final int TYPE_PIC3 = 2;

    /** "1": a column's list (authors shown), "0": the user's own. */
    public String listMode;
    public ArrayList<AudioArticleBean> dataList;
    /**
     * FileIDs of the selected rows, not adapter positions; bindCommon reads it to set each row's
     * check box.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();

    private final CreationListFragment fragment;
    private final int themeColor;
    private final Context context;
    /**
     * Read both at bind time and at tap time, so a tap follows the current mode even on rows bound
     * before the mode changed.
     */
    private boolean editMode = false;

    public CreationListAdapter(CreationListFragment fragment, String listMode, String pageType, String status, ArrayList<AudioArticleBean> dataList, int themeColor, Context context) {
        this.fragment = fragment;
        this.listMode = listMode;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = context;
    }

    /** Selects every row, or none when all are selected already. */
    public void selectAll() {
        // The toggle decides by count alone: with 5 rows and 5 ids selected the selection is
        // cleared; with 3 of 5 selected it becomes all 5 fileIDs.
        boolean all = selectedIds.size() == dataList.size();
        selectedIds.clear();
        if (!all) {
            for (AudioArticleBean bean : dataList) {
                selectedIds.add(bean.getFileID());
            }
        }
        // Rebinding every row is what updates the visible check boxes, since bindCommon sets each
        // box from selectedIds.
        notifyDataSetChanged();
        // The fragment is told whether anything is selected, for the colour of its delete action.
        fragment.updateDeleteTextColor(!selectedIds.isEmpty());
    }

    /** Switches edit mode (check boxes) on or off; leaving it drops the selection. */
    public void toggleEditMode() {
        editMode = !editMode;
        // Leaving edit mode empties the selection so the next edit session starts with nothing
        // checked; entering it keeps the current list.
        if (!editMode) {
            selectedIds.clear();
        }
        // Rebind so each row shows or hides its check box.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        AudioArticleBean bean = dataList.get(position);
        // Three pictures win over the big-picture flag: a row with pic1, pic2 and pic3 all set is
        // TYPE_PIC3 even when getBigPic() is above zero.
        if (!StringUtils.isEmpty(bean.getPic1()) && !StringUtils.isEmpty(bean.getPic2()) && !StringUtils.isEmpty(bean.getPic3())) {
            return TYPE_PIC3;
        }
        // Otherwise the big layout needs a positive flag and a pic1: bigPic 1 with pic1 set gives
        // TYPE_BIG, while bigPic 1 with no pic1, or bigPic 0, gives TYPE_NORMAL.
        return bean.getBigPic() > 0 && !StringUtils.isEmpty(bean.getPic1()) ? TYPE_BIG : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_PIC3) {
            return new CreatePic3ItemHolder(inflater.inflate(R.layout.item_create_pic3, parent, false));
        } else if (viewType == TYPE_BIG) {
            return new CreateBigItemHolder(inflater.inflate(R.layout.item_create_big, parent, false));
        }
        return new CreateNormalItemHolder(inflater.inflate(R.layout.item_create_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AudioArticleBean bean = dataList.get(position);
        // Branches on the holder class, which matches the view type because onCreateViewHolder
        // creates exactly one holder class per type.
        if (holder instanceof CreatePic3ItemHolder) {
            CreatePic3ItemHolder h = (CreatePic3ItemHolder) holder;
            bindCommon(holder.itemView, bean, h.title, h.time, h.status, h.readcount, h.comment, h.like, h.more, h.audit_hint, h.draft_button,
                    h.count_layout, h.user_header_layout, h.user_header, h.nick_name, h.user_publish_time, h.follow_layout);
            image(bean.getPic1(), h.pic1);
            image(bean.getPic2(), h.pic2);
            image(bean.getPic3(), h.pic3);
        } else if (holder instanceof CreateBigItemHolder) {
            CreateBigItemHolder h = (CreateBigItemHolder) holder;
            bindCommon(holder.itemView, bean, h.title, h.time, h.status, h.readcount, h.comment, h.like, h.more, h.audit_hint, h.draft_button,
                    h.count_layout, h.user_header_layout, h.user_header, h.nick_name, h.user_publish_time, h.follow_layout);
            image(bean.getPic1(), h.image);
        } else {
            CreateNormalItemHolder h = (CreateNormalItemHolder) holder;
            bindCommon(holder.itemView, bean, h.title, h.time, h.status, h.readcount, h.comment, h.like, h.more, h.audit_hint, h.draft_button,
                    h.count_layout, h.user_header_layout, h.user_header, h.nick_name, h.user_publish_time, h.follow_layout);
            // The normal layout only uses its right image slot, shown only when the row has a
            // pic1.
            h.left_image.setVisibility(View.GONE);
            h.right_image.setVisibility(StringUtils.isEmpty(bean.getPic1()) ? View.GONE : View.VISIBLE);
            image(bean.getPic1(), h.right_image);
        }
    }

    private void bindCommon(View item, final AudioArticleBean bean, TextView title, TextView time, TextView statusView, TextView readcount,
                            TextView comment, TextView like, ImageView more, TextView auditHint, final CheckBox draftButton, LinearLayout countLayout,
                            LinearLayout userLayout, ImageView userHeader, TextView nickName, TextView userTime, View followLayout) {
        // Captured at bind time so the click listener below decides from this row's status.
        final String status = bean.getStatus();
        title.setText(bean.getTitle());
        time.setText(bean.getPublishTime());
        // Any status other than "1", "2" or "3" leaves the label empty.
        statusView.setText("1".equals(status) ? "草稿" : "2".equals(status) ? "已发布" : "3".equals(status) ? "未通过" : "");
        statusView.setTextColor(themeColor);
        auditHint.setVisibility("3".equals(status) ? View.VISIBLE : View.GONE);
        auditHint.setText("3".equals(status) ? "审核未通过" : "");
        boolean draft = "1".equals(status);
        // Drafts show no read, comment or like counts; every other status shows them.
        countLayout.setVisibility(draft ? View.GONE : View.VISIBLE);
        readcount.setText("阅读 " + bean.getCountClick());
        comment.setText("评论 " + bean.getCountDiscuss());
        like.setText("点赞 " + bean.getCountPraise());
        // The more button and follow area are hidden on every row of this list.
        more.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);
        boolean columnList = "1".equals(listMode);
        userLayout.setVisibility(columnList ? View.VISIBLE : View.GONE);
        if (columnList) {
            // Falls back to the editor's name when the author is empty.
            nickName.setText(StringUtils.isEmpty(bean.getAuthor()) ? bean.getEditor() : bean.getAuthor());
            userTime.setText(bean.getPublishTime());
            // The header image is cleared rather than loaded, so a recycled view never keeps
            // another row's avatar.
            userHeader.setImageDrawable(null);
        }
        // Visibility and check state are set on every bind because holders are recycled; otherwise
        // a reused view would keep the previous row's check.
        draftButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
        draftButton.setChecked(selectedIds.contains(bean.getFileID()));
        // A new listener is set on each bind so a recycled view acts on its current bean, not the
        // one it was first bound to.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    Integer id = bean.getFileID();
                    // Because id is a boxed Integer, remove(Object) is called and returns false
                    // when the id was absent, and only then is it added; remove with an int would
                    // drop by index instead.
                    if (!selectedIds.remove(id)) {
                        selectedIds.add(id);
                    }
                    // Only this row's box is updated, so a single tap needs no rebind.
                    draftButton.setChecked(selectedIds.contains(id));
                    fragment.updateDeleteTextColor(!selectedIds.isEmpty());
                    // The select-all icon is lit when the selection count equals the row count.
                    fragment.updateSelectAllIcon(selectedIds.size() == dataList.size());
                } else if (!"1".equals(status)) {
                    // The detail screen gets the row's identity and content fields as strings,
                    // with the column id also passed on its own.
                    HashMap<String, String> article = new HashMap<>();
                    article.put("fileID", String.valueOf(bean.getFileID()));
                    article.put("title", bean.getTitle());
                    article.put("columnID", String.valueOf(bean.getColumnID()));
                    article.put("articleType", String.valueOf(bean.getArticleType()));
                    article.put("contentUrl", bean.getContentUrl());
                    article.put("pic1", bean.getPic1());
                    ColumnNavigator.openArticleDetail(context, article, bean.getColumnID());
                }
            }
        });
    }

    private void image(String url, ImageView view) {
        if (StringUtils.isEmpty(url)) {
            // Clearing the drawable on an empty URL keeps a recycled view from showing the
            // previous row's picture.
            view.setImageDrawable(null);
        } else {
            // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on disk rather than
            // the raw download.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
}
