/*
 * Feeds a list widget with the user's own political question submissions, one row for each
 * PoliticalListchildBean in items. getView reuses or inflates a row and picks a status label, a
 * time line and an official message from the item's current status. It then applies the app's
 * dialog color and the dark-mode background, and attaches a click listener that opens the item
 * through ColumnNavigator. setItems replaces the list and appendItems adds to it, and both refresh
 * the view. openMode, set from outside, and sourceType, fixed at construction, are read only when
 * a row is clicked.
 */
package com.jallenor.forum.political.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.political.model.PoliticalBean;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

public class MyPoliticalListAdatper extends BaseAdapter {
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private Activity activity;
    private Context context;
    /**
     * items is stored by reference, not copied: appendItems adds into this same list, so any
     * caller holding it sees the additions. It must not be null when getCount, getView or
     * appendItems runs.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> items;
    private int sourceType;
    /**
     * openMode stays 0 until setOpenMode is called. On click, 1 becomes 0 and every other value
     * becomes 1 in the navigator argument.
     */
    private int openMode;

    public MyPoliticalListAdatper(Activity activity, Context context, ArrayList<PoliticalBean.PoliticalListchildBean> items, int sourceType) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.sourceType = sourceType;
    }

    public ArrayList<PoliticalBean.PoliticalListchildBean> getItems() {
        return items;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public void setItems(ArrayList<PoliticalBean.PoliticalListchildBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Adds into whichever list items currently refers to, which may be the caller's own list
     * passed to the constructor or to setItems.
     */
    public void appendItems(ArrayList<PoliticalBean.PoliticalListchildBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoliticalBean.PoliticalListchildBean mItem = items.get(position);
        getItemViewType(position);
        MyPoliticalListAdatper.ViewHolder viewHolder = null;
        // A recycled view is reused only if it carries a holder tag. Otherwise a fresh row is
        // inflated and its holder stored as the tag, so later binds of that view skip the lookups.
        if (convertView == null||convertView.getTag()==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_political_list_layout, parent, false);
            viewHolder = new MyPoliticalListAdatper.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyPoliticalListAdatper.ViewHolder) convertView.getTag();
        }
        // Statuses 0 to 6 each set the time line, label and message. Any other value sets none of
        // them, so a recycled row keeps the texts it showed before. The time line is also left
        // unchanged when the time field each case checks is empty.
        int currentStatus = mItem.getCurrentStatus();
        String text = "我们已收到您的问政，请耐心等待回复！";
        switch (currentStatus) {
            case 0:
                if (!StringUtils.isEmpty(mItem.getCreateTime())) {
                    viewHolder.my_political_time.setText("提交时间：" + DateUtils.formatDate(mItem.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.my_political_plan_tv.setText("已提交");
                viewHolder.my_political_official_content.setText("我们已经收到您的问政，请耐心等待回复！");
                break;
            case 1:
                if (!StringUtils.isEmpty(mItem.getCreateTime())) {
                    viewHolder.my_political_time.setText("提交时间：" + DateUtils.formatDate(mItem.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.my_political_plan_tv.setText("未通过");
                // A rejected item shows its refusal reason from getRefuse_log when one is present,
                // and otherwise falls back to the generic waiting message held in text.
                viewHolder.my_political_official_content.setText(StringUtils.isEmpty(mItem.getRefuse_log())?text:"不通过理由："+mItem.getRefuse_log());
                break;
            case 2:
                if (!StringUtils.isEmpty(mItem.getAcceptTime())) {
                    viewHolder.my_political_time.setText("受理时间：" +DateUtils.formatDate(mItem.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.my_political_plan_tv.setText("已受理");
                viewHolder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 3:
                if (!StringUtils.isEmpty(mItem.getAnswerTime())) {
                    viewHolder.my_political_time.setText("受理时间：" +DateUtils.formatDate(mItem.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.my_political_plan_tv.setText("已受理");
                viewHolder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 4:
                if (!StringUtils.isEmpty(mItem.getAnswerTime())) {
                    viewHolder.my_political_time.setText("受理时间：" + DateUtils.formatDate(mItem.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.my_political_plan_tv.setText("已受理");
                viewHolder.my_political_official_content.setText("您的问政已受理，请耐心等待相关部门回复！");
                break;
            case 5:
                if (!StringUtils.isEmpty(mItem.getAnswerTime())) {
                    // Status 5 branches on getEvaluation. A value of 0 shows the answer time, the
                    // replied label and a message built from getRegion plus getAskTo. Any other
                    // value shows the evaluation time and the evaluated label. getEvaluation must
                    // not return null here, since intValue is called on it.
                    viewHolder.my_political_time.setText((mItem.getEvaluation().intValue()==0?"回复":"评价") + "时间：" + DateUtils.formatDate(mItem.getEvaluation().intValue()==0?mItem.getAnswerTime():mItem.getEvaluateTime(), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.my_political_plan_tv.setText(mItem.getEvaluation().intValue()==0?"已回复":"已评价");
                viewHolder.my_political_official_content.setText(mItem.getEvaluation().intValue()==0?mItem.getRegion() + mItem.getAskTo() + "已回复，请点击查看问政详情！":"您已完成评价。点击查看问政详情，可一键分享哦！");
                break;
            case 6:
                if (!StringUtils.isEmpty(mItem.getAcceptTime())) {
                    viewHolder.my_political_time.setText("提交时间：" + DateUtils.formatDate(mItem.getCreateTime(), "yyyy-MM-dd HH:mm"));
                }
                viewHolder.my_political_plan_tv.setText("已转交");
                viewHolder.my_political_official_content.setText("我们已收到您的问政，请耐心等待回复！");
                break;
        }
        // The label and official message take the app-wide dialogColor on every bind, so a theme
        // change appears at the next refresh.
        int themeColor = ReaderApplication.getInstace().dialogColor;
        viewHolder.my_political_plan_tv.setTextColor(themeColor);
        viewHolder.my_political_official_content.setTextColor(themeColor);
        viewHolder.my_political_title.setText(mItem.getTitle());
        viewHolder.my_political_content.setText(mItem.getContent());
        // The background is set only in dark mode; in light mode the layout's own background is
        // left as it is.
        if (ReaderApplication.getInstace().isDarkMode) {
            viewHolder.my_content_layout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }
        // A new listener is created on each bind, so a click always refers to the item now at this
        // position and not to the one the recycled view showed before.
        convertView.setOnClickListener(new PoliticalItemClickListener(mItem));
        return convertView;
    }

    /**
     * Holds the six row views. The constructor fills them through ButterKnife.bind, which uses the
     * matching ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.my_political_title)
        TypefaceTextView my_political_title;
        @BindView(R.id.my_political_time)
        TypefaceTextView my_political_time;
        @BindView(R.id.my_political_plan_tv)
        TypefaceTextView my_political_plan_tv;
        @BindView(R.id.my_political_content)
        TypefaceTextViewNoPadding my_political_content;
        @BindView(R.id.my_political_official_content)
        TypefaceTextView my_political_official_content;
        @BindView(R.id.my_content_layout)
        RelativeLayout my_content_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * As an inner class, the listener reads context, openMode and sourceType from the enclosing
     * adapter at click time.
     */
    public class PoliticalItemClickListener implements View.OnClickListener {
        PoliticalBean.PoliticalListchildBean mItem;

        public PoliticalItemClickListener(PoliticalBean.PoliticalListchildBean mItem) {
            this.mItem = mItem;
        }

        @Override
        public void onClick(View v) {
            // Passes an empty string, the file id, 0 when openMode is 1 and 1 otherwise, the
            // title, the content, sourceType and true. Because openMode is read here, a later
            // setOpenMode call also changes rows already on screen.
            ColumnNavigator.open(context, "", mItem.getFileID(), openMode == 1 ? 0 : 1, mItem.getTitle(),mItem.getContent(), sourceType, true);
        }
    }
}
