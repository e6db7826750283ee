/*
 * Shows a paged list of comments for the signed-in account and opens the commented item when a row
 * is tapped. A presenter, created only when account info exists, is started from
 * initViewsAndEvents and calls back through the CommentView methods. showEntities replaces the
 * rows after a first load or a refresh, loadNextData appends a page, and setHasMore updates the
 * load-more state. The pageType argument picks one of two row layouts and changes what each row
 * shows and where each tap leads. The fragment and its adapter share the entities list, and
 * lastCommentId holds the last loaded comment id, which serves as the paging cursor.
 */
package com.jallenor.forum.memberCenter.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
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

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activites.ui.ActivitesDetailsActivity;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.comment.presenter.MyCommentPresenter;
import com.jallenor.forum.comment.view.CommentView;
import com.jallenor.forum.digital.epaper.ui.EpaperNewsDetailService;
import com.jallenor.forum.digital.network.DigitalApiClient;
import com.jallenor.forum.memberCenter.beans.MyComment;
import com.jallenor.forum.newsdetail.ImageViewActivity;
import com.jallenor.forum.newsdetail.LinkAndAdvDetailService;
import com.jallenor.forum.newsdetail.LivingPicListItemDetailActivity;
import com.jallenor.forum.newsdetail.NewsDetailService;
import com.jallenor.forum.political.ui.LinkPoliticalDetailActivity;
import com.jallenor.forum.smallVideo.SmallVideoListPlayerActivity;
import com.jallenor.forum.socialHub.SocialDynamicActivity;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.util.ArticleMapConverter;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoDetailsActivity;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentListFragment extends BaseFragment3 implements CommentView, BaseFragment3.PullRefreshListener {
    private static String TAG = "MyCommentListFragment";

    @BindView(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMycomment;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    private MyCommentAdapter adapter;
    private MyCommentPresenter presenter = null;
    /** The first load is running (it shows the centred indicator instead of the list header). */
    private boolean isInitLoading = true;

    /**
     * Rows shown by the adapter. initViewsAndEvents hands this same list to the adapter, and
     * showEntities later points the field at the presenter's list, so fragment and adapter keep
     * sharing one reference.
     */
    private ArrayList<MyComment.ListEntity> entities = new ArrayList<>();

    /**
     * Theme settings read for themeGray and themeColor; this cast requires the application context
     * to be a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set from the pageType argument. 0 selects the mycomment row layout and the account avatar;
     * any other value selects the recover layout, which adds the his_content and his_layout views
     * and extra tap targets.
     */
    private int pageType;

    /**
     * Builds the comment rows over a list reference that updateData can swap. It reads the
     * fragment's pageType, context, theme and readApp while filling each row.
     */
    class MyCommentAdapter extends BaseAdapter {

        private ArrayList<MyComment.ListEntity> entities;
        public MyCommentAdapter(ArrayList<MyComment.ListEntity> entities) {
            this.entities = entities;
        }

        /**
         * Replaces the list reference, not its contents, and then redraws the visible rows.
         */
        public void updateData(ArrayList<MyComment.ListEntity> entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView simply shows no rows.
            return entities == null ? 0 : entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are positions, so they do not stay attached to a comment when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {

                // The layout is chosen from pageType only when a new row is inflated. Because the
                // ViewHolder bindings are required, both layouts must contain every id it binds.
                convertView = LayoutInflater.from(context).inflate(pageType == 0?R.layout.mycomment_listview_item:R.layout.recover_mycomment_listview_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled row reuses the holder stored in its tag, so no lookups are repeated.
                holder = (ViewHolder) convertView.getTag();
            }

            final MyComment.ListEntity entity = entities.get(position);
            if (entity != null) {

                String mTime = DateUtils.formatDate(entity.getCreateTime());
                String mAuthor = entity.getUserName();

                holder.textNewcommentAuthor.setText(mAuthor);

                // On pageType 0 the row shows the comment text itself. Otherwise it shows the
                // setting_comment label followed by getOriginalContent, and the comment text goes
                // into hisContent further down.
                holder.mycommentContent.setText(pageType==0 ? entity.getContent() :
                        getResources().getString(R.string.setting_comment) + entity.getOriginalContent());
                if (pageType == 0) {
                    // The dark background is set only in dark mode; in light mode the layout's own
                    // background is kept.
                    if (readApp.isDarkMode) {
                        holder.mycommentRelateArticle.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
                    }
                } else {
                    // Other page types always get a rounded rectangle with a 4dp radius, filled
                    // with the dark item color in dark mode or with white otherwise.
                    GradientDrawable drawable=DrawableUtils.createRoundRectDrawable(DensityUtils.dp2px(context,4),getResources().getColor(readApp.isDarkMode?R.color.item_bg_color_dark:R.color.white),true,1);
                    holder.mycommentRelateArticle.setBackground(drawable);
                }
                if (pageType == 0) {
                    holder.mycommentRelateArticle.setText(getResources().getString(R.string.setting_yuanwen) + entity.getTopic());
                } else {
                    // The label before the topic defaults to setting_yuanwen and is swapped by
                    // article type. Type 103 gets one label, 101 or 102 another, and 12 or 23 a
                    // third. For 12 and 23, a non-empty socialModuleName followed by a colon is
                    // used in place of the fixed label.
                    String type = getResources().getString(R.string.setting_yuanwen);
                    if(entity.getArticleType()==103){
                        type = "\u8BDD\u9898：";
                    }else if(entity.getArticleType()==102 || entity.getArticleType()==101){
                        type = "\u95EE\u7B54：";
                    }else if(entity.getArticleType()==12 || entity.getArticleType()==23){
                        type = !StringUtils.isEmpty(readApp.socialModuleName) ? (readApp.socialModuleName + "：") : "\u793E\u5708：";
                    }
                    holder.mycommentRelateArticle.setText(type + entity.getTopic());
                }
                holder.mycommentTime.setText(mTime);

                if (pageType == 0) {
                    // The author name color follows the theme: grey when themeGray is 1, otherwise
                    // themeColor. themeColor must then be a string Color.parseColor accepts.
                    if (theme.themeGray == 1) {
                        holder.textNewcommentAuthor.setTextColor(getResources().getColor(R.color.one_key_grey));
                    } else {
                        holder.textNewcommentAuthor.setTextColor(Color.parseColor(theme.themeColor));
                    }
                }
                // A user id of -1 skips loading and shows the placeholder icon. For pageType 0,
                // the avatar URL comes from the signed-in account rather than from the entity.
                if (entity.getUserID() != -1) {
                    String faceUrl=null;
                    if (pageType == 0) {
                        faceUrl = getAccountInfo().getFaceUrl();
                    } else {
                        faceUrl=entity.getFaceUrl();
                    }
                    // Resize parameters for a 160 by 160 fill are appended to the URL. URLs ending
                    // in .gif or .GIF leave out the trailing format,webp step, so only non-GIF
                    // avatars are requested in that format.
                    Glide.with(context).load(faceUrl+ ((faceUrl!=null && (faceUrl.endsWith(".gif") || faceUrl.endsWith(".GIF")))?
                            "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1": "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(holder.mycommentUserPhoto);
                    // In the gray theme, the loaded avatar is passed through the gray filter as
                    // well.
                    if (theme.themeGray == 1) {
                         GrayUtils.applyGrayFilter(holder.mycommentUserPhoto);
                    }
                } else {
                    holder.mycommentUserPhoto.setImageResource(R.drawable.sub_normal_icon11);
                }
                holder.mycommentUserPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only positive user ids open a home page, so a tap on a row with id 0 or
                        // -1 does nothing.
                        if (entity.getUserID() > 0) {
                            SocialHubNavigator.openUserHomePage(context, "" + entity.getUserID(), 4, 0);
                        }
                    }
                });
                if (pageType == 1) {
                    // hisContent is looked up only for pageType 1, and the lookup may return null
                    // if the layout has no his_content view.
                    if (holder.hisContent != null) {
                        holder.hisContent.setText(entity.getContent());
                    }
                }
                // The listeners below capture this holder and position. They are set again on
                // every getView call, so a recycled row always reports the position it currently
                // shows.
                final ViewHolder viewHolder = holder;
                holder.parent_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap on the whole row passes optType 0 on pageType 0 and 1 otherwise.
                        // onItemClick uses optType to choose between opening the item directly and
                        // resolving its link id.
                        onItemClick(position, viewHolder.parent_layout,pageType == 0 ? 0 : 1);
                    }
                });
                // On pageType 1, taps on the history block and on the comment text pass optType 1,
                // while the related-article line passes 0. Only that 0 lets onItemClick follow the
                // entity's link id.
                if(pageType == 1) {
                    holder.hisLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(position, viewHolder.hisLayout, 1);
                        }
                    });
                    holder.mycommentContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(position, viewHolder.mycommentContent, 1);
                        }
                    });
                    holder.mycommentRelateArticle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(position, viewHolder.mycommentRelateArticle, 0);
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Holds one row's views. ButterKnife.bind fills the annotated fields. hisLayout and
         * hisContent are found by plain lookup only for pageType 1 and stay null otherwise.
         */
        class ViewHolder {
            @BindView(R.id.mycomment_user_photo)
            CircleImageView mycommentUserPhoto;
            @BindView(R.id.text_newcomment_author)
            TypefaceTextViewInCircle textNewcommentAuthor;
            @BindView(R.id.mycomment_time)
            TextView mycommentTime;
            @BindView(R.id.mycomment_content)
            TextView mycommentContent;
            @BindView(R.id.mycomment_relate_article)
            TextView mycommentRelateArticle;
            @BindView(R.id.comment_bottom_divider)
            View commentBottomDivider;
            @BindView(R.id.parent_layout)
            View parent_layout;
            LinearLayout hisLayout;
            TextView hisContent;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
                if(pageType == 1){
                    hisContent = v.findViewById(R.id.his_content);
                    hisLayout = v.findViewById(R.id.his_layout);
                }
            }
        }
    }

    /**
     * Comment id of the last row loaded. It is sent with the row count to loadMore and used by
     * loadNextData to spot a repeated page; 0 means starting from the top.
     */
    int lastCommentId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.member_center_mycomment;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // Registers this fragment as the list's pull-refresh and load-more listener, which is how
        // onMyRefresh and onMyGetBootom get called.
        setRefreshListener(lvMemberCenterMycomment, this);
        if (theme.themeGray == 1) {
            lvMemberCenterMycomment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMemberCenterMycomment.setLoadingColor(Color.parseColor(theme.themeColor));
        }

        // The adapter starts with the fragment's own list, which is still empty at this point.
        adapter = new MyCommentAdapter(entities);
        lvMemberCenterMycomment.setAdapter(adapter);

        // Without account info no presenter is created. The refresh and load-more callbacks then
        // do nothing, because both check for a null presenter.
        if(null!=getAccountInfo()){
            // The presenter gets this fragment as its view and the account uid as a string, along
            // with pageType.
            presenter = new MyCommentPresenter(context, readApp, this, ""+getAccountInfo().getUid(), pageType);
            presenter.start();
        }
    }

    protected void initViewData() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateLoadingState(boolean isRefreshing, boolean hasMore) {
        // The list's own refreshing indicator is shown only once the first load has finished;
        // until then, showLoading's centred indicator stands in. When more pages exist, the footer
        // gets its loading text and a visible progress spinner.
        this.isRefresh = isRefreshing;
        if(!isInitLoading) {
            if (isRefreshing) {
                lvMemberCenterMycomment.showRefreshing();
            }
        }
        if(hasMore){
            loadMoreFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
            loadMoreFooter.setProgressVisibility(View.VISIBLE);
        }
    }


    @Override
    public void hideLoading() {
        // Hides only the centred first-load indicator.
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Releasing and then nulling the presenter turns any later refresh or load-more callback
        // into a no-op.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public void onMyGetBootom() {
        Logger.d(TAG, "isHashMore===" + hasMore);

        if (presenter != null) {
            // The next page is requested only when the device is online and the last report said
            // more pages exist. The request passes the current row count as offset and the last
            // comment id as cursor. Otherwise, the list's refresh state is ended right away.
            if (NetworkUtils.isConnected(context) && hasMore) {
                presenter.loadMore(entities.size(), lastCommentId);
            } else {
                lvMemberCenterMycomment.onRefreshComplete();
            }
        }
    }

    @Override
    public void onMyRefresh() {
        // The cursor is reset, and the presenter is asked for offset 0 and comment id 0, as on a
        // start from the top.
        lastCommentId = 0;
        if (presenter != null) {
            presenter.refresh(0, 0);
        }
    }

    @Override
    public void showEntities(ArrayList<MyComment.ListEntity> sectionPos) {

        // A non-empty result replaces the rows and records its last comment id as the cursor. An
        // empty or null result hides the list and shows the no-data text and image instead.
        if (sectionPos != null && sectionPos.size() > 0) {
            lastCommentId = sectionPos.get(sectionPos.size() - 1).getCommentID();
            // clear empties the list the adapter still holds. The field then takes the new list,
            // and updateData gives the adapter the same reference.
            entities.clear();
            entities = sectionPos;
            adapter.updateData(sectionPos);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            lvMemberCenterMycomment.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setText(getResources().getString(R.string.no_mycomment_data));
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
            lvMemberCenterMycomment.setVisibility(View.GONE);
            // In the gray theme, the no-data image is desaturated with a zero-saturation color
            // matrix.
            if (theme.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0f);
                ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
                ivNoData.setColorFilter(colorMatrixFilter);
            }

        }
        // These steps run for both outcomes. Clearing isInitLoading here makes later loads use the
        // list's refresh indicator instead of the centred one.
        isRefresh = false;
        lvMemberCenterMycomment.onRefreshComplete();

        isInitLoading = false;
    }

    @Override
    public void loadNextData(ArrayList<MyComment.ListEntity> entities) {
        if (entities != null && entities.size() > 0) {
            // A page whose last comment id equals the cursor counts as already loaded and is
            // dropped. For example, with lastCommentId 540, a page ending in 540 is ignored, while
            // a page ending in 520 is appended and moves the cursor to 520.
            if (entities.get(entities.size() - 1).getCommentID() != lastCommentId) {
                this.entities.addAll(entities);
                lastCommentId = entities.get(entities.size() - 1).getCommentID();
                adapter.updateData(this.entities);
            }
        }
        Logger.d(TAG, TAG + "-loadNextData-1：" + this.entities.size());
    }

    @Override
    public void showError(String error) {
        // Errors appear only as a toast; the list and the loading state are left as they are.
        ToastUtils.show(error);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Stores the flag that onMyGetBootom checks, then passes it to loadComplete.
        this.hasMore = hasMore;
        loadComplete(hasMore);
    }

    @Override
    public void showLoading() {
        // Only the first load shows the centred indicator, colored with themeColor.
        if (isInitLoading) {
            contentInitProgressbar.setIndicatorColor(themeColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void readArguments(Bundle arg) {
        if (arg != null) {
            // A missing bundle or key leaves pageType at 0.
            pageType = arg.getInt("pageType", 0);
        }
    }

    private void openAskBarQuestion(MyComment.ListEntity entity) {
        Intent intentTopicDetail = new Intent(context, AskBarPlusQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("askbar_title", entity.getTopic());
        // The article id is passed as a string question id, with the topic as title.
        bundle.putString("askbar_question_qid", ""+entity.getArticleID());
        intentTopicDetail.putExtras(bundle);

        startActivity(intentTopicDetail);
    }

    private void openImageView(MyComment.ListEntity entity) {
        Bundle b = new Bundle();
        // Like the other detail helpers, this narrows the article id to int for news_id and passes
        // column 0.
        b.putInt("news_id", (int) entity.getArticleID());
        b.putInt("column_id", 0);
        b.putString("news_title", entity.getTopic());

        Intent mIntent = new Intent();
        mIntent.putExtras(b);
        mIntent.setClass(context, ImageViewActivity.class);

        startActivity(mIntent);
    }

    private void openTopicDiscuss(MyComment.ListEntity entity) {
        Intent intentTopicDiscuss = new Intent(context, TopicDiscussDetailFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("topicTitle", entity.getTopic());
        bundle.putInt("discussID", (int) entity.getArticleID());
        intentTopicDiscuss.putExtras(bundle);

        startActivity(intentTopicDiscuss);
    }

    private void openActivity(MyComment.ListEntity entity) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", "" + entity.getArticleID());
        intent.putExtras(bundle);
        // This is started from the host activity with FLAG_ACTIVITY_NEW_TASK, unlike the helpers
        // that call the fragment's own startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ActivitesDetailsActivity.class);
        activity.startActivity(intent);
    }

    private void openLinkNews(MyComment.ListEntity entity, String articleType) {
        Bundle bundle = new Bundle();
        // The article type passed in is stored as a string under article_type.
        bundle.putInt("news_id", (int) entity.getArticleID());
        bundle.putString("article_type", "" + articleType);

        bundle.putString("news_title", entity.getTopic());
        Intent intent = new Intent();

        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);

        startActivity(intent);
    }

    private void openAudio(MyComment.ListEntity entity) {
        Intent intent = new Intent();

        Bundle mBundle = new Bundle();
        mBundle.putInt("news_id", (int) entity.getArticleID());
        mBundle.putString("news_title", entity.getTopic());
        mBundle.putBoolean("isLinkInto", true);
        String mColumnID = "0";
        // Without a link id, the column id falls back to the string 0. playingID is set to the
        // same id as news_id.
        if (entity.getLinkID() != null) {
            mColumnID = "" + entity.getLinkID();
        }
        mBundle.putString("columnID", mColumnID);
        mBundle.putInt("playingID", (int) entity.getArticleID());

        intent.putExtras(mBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AudioDialogActivity.class);

        activity.startActivity(intent);
    }

    // Fetches the epaper article to get its content URL, then opens the epaper detail page.
    private void openEpaperNews(MyComment.ListEntity entity) {

        DigitalApiClient networkManager = DigitalApiClient.getInstance();
        Call call = networkManager.getArticleContent("" + entity.getArticleID());

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only a successful response with a body opens anything. A failed call, a null
                // body or a body that fails to parse as JSON opens nothing and shows no message:
                // onFailure is empty and a JSONException is only printed.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String jsonStr = response.body().toString();

                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            // optString returns an empty string instead of throwing when
                            // contentUrl is absent, so the page still opens, without a URL.
                            String contentUrl = jsonObject.optString("contentUrl");

                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("news_id", (int) entity.getArticleID());
                            mBundle.putInt("column_id", 999999999);
                            mBundle.putString("news_title", entity.getTopic());
                            mBundle.putString("column_url", contentUrl);

                            intent.putExtras(mBundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);

                            // This runs in the callback after the request returns; the captured
                            // entity still supplies the id and title.
                            activity.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void openLiving(MyComment.ListEntity entity) {
        com.jallenor.forum.newsdetail.bean.SeeLiving seeLiving = new com.jallenor.forum.newsdetail.bean.SeeLiving();
        seeLiving.fileId = "" + entity.getArticleID();
        seeLiving.linkID = "" + entity.getLinkID();
        seeLiving.title = entity.getTopic();

        Intent intent = new Intent(context, LivingPicListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        // The live item is passed whole as a Serializable under seeLiving, with isMyComment set to
        // true.
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putBoolean("isMyComment", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openPolitical(MyComment.ListEntity entity) {
        Bundle b = new Bundle();
        b.putInt("news_id", (int) entity.getArticleID());
        b.putInt("column_id", 0);
        b.putBoolean("isMyPolitical", true);
        b.putString("news_title", entity.getTopic());

        Intent mIntent = new Intent();
        mIntent.putExtras(b);
        mIntent.setClass(context, LinkPoliticalDetailActivity.class);

        startActivity(mIntent);
    }

    private void openSmallVideo(MyComment.ListEntity entity) {
        Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();
        // The player takes a list of item maps. Here it gets a single-item list built from the
        // entity, with fileID and title added, and currentPostion 0 points at that item.
        ArrayList<HashMap<String, Object>> imageViewDataList = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> item = ArticleMapConverter.toMap(entity);
        item.put("fileID", "" + entity.getArticleID());
        item.put("title", entity.getTopic());
        imageViewDataList.add(item);
        bundle.putSerializable("dataMapList", imageViewDataList);
        bundle.putInt("currentPostion", 0);
        bundle.putString("aid", "" + entity.getArticleID());
        bundle.putString("columnID", "0");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openNewsDetail(MyComment.ListEntity entity) {
        Bundle b = new Bundle();
        b.putInt("news_id", (int) entity.getArticleID());
        b.putInt("column_id", 0);
        b.putString("news_title", entity.getTopic());

        Intent mIntent = new Intent();
        mIntent.putExtras(b);
        mIntent.setClass(context, NewsDetailService.NewsDetailActivity.class);

        startActivity(mIntent);
    }

    private void openVideoDetail(MyComment.ListEntity entity) {
        // A configuration flag chooses the dedicated video page. When the flag is off, the video
        // opens in the regular news detail page.
        if (readApp.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("news_id", (int) entity.getArticleID());
            mBundle.putInt("column_id", 0);
            // The article type is passed as a string; for example, type 2 becomes "2".
            mBundle.putString("article_type", "".concat(String.valueOf(entity.getArticleType())));
            mBundle.putString("news_title", entity.getTopic());
            mBundle.putString("currentPos", "0");

            Intent mIntent = new Intent();
            mIntent.putExtras(mBundle);
            mIntent.setClass(context, VideoDetailsActivity.class);
            activity.startActivity(mIntent);
        } else {
            openNewsDetail(entity);
        }
    }

    // Opens the page matching the comment's source and article type.
    public void onItemClick(int position, View v, int optType) {
                // Positions past the end are ignored. This covers a tap whose listener captured a
                // position before the list was replaced with a shorter one.
                if (position >=entities.size())
                return;

            MyComment.ListEntity entity = entities.get(position);
            // A null entry is replaced by an empty entity, so the getters below can still be
            // called.
            if (entity == null) entity = new MyComment.ListEntity();
            int mSource = entity.getSource();
            int articleType = entity.getArticleType();

                // Source 11 or article type 23 routes to the social pages. A related-article tap
                // on pageType 1 with a link id resolves the linked item through the host
                // BaseActivity with link type 301. Any other tap opens SocialDynamicActivity for
                // the article id.
                if (mSource == 11 || articleType == 23) {
                    if (optType == 0 && pageType == 1 && entity.getLinkID() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ty", 301);
                        bundle.putString("ti", "");
                        bundle.putInt("aid", entity.getLinkID());

                        // The host activity must be a BaseActivity. If getActivityFromLinkType
                        // returns null, nothing opens.
                        BaseActivity activityBase = (BaseActivity) activity;
                        Intent mActIntent = activityBase.getActivityFromLinkType(bundle);
                        if (mActIntent != null) startActivity(mActIntent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, SocialDynamicActivity.class);
                        intent.putExtra("isPrev", "1");
                        intent.putExtra("id", ""+entity.getArticleID());

                        startActivity(intent);
                    }
                } else if (articleType == 1) {
                    openImageView(entities.get(position));
                } else if (articleType == 6) {
                    openLiving(entities.get(position));
                } else if (articleType == 0 || articleType == 7) {
                    openNewsDetail(entities.get(position));
                } else if (articleType == 2) {
                    openVideoDetail(entities.get(position));
                } else if (articleType == 21) {
                    openSmallVideo(entities.get(position));

                } else if (articleType == 4 || articleType == 8) {
                    openLinkNews(entities.get(position), articleType + "");
                } else if (articleType == 102 || articleType == 101) {
                    // Question types 101 and 102 follow the same rule as the social branch.
                    // Related-article taps on pageType 1 with a link id resolve the link with
                    // isAskPlus set; all other taps open the question page.
                    if (optType == 0 && pageType == 1 && entity.getLinkID() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ty", articleType);
                        bundle.putString("ti", "");
                        bundle.putInt("isAskPlus", 1);
                        bundle.putInt("aid", entity.getLinkID());

                        BaseActivity activityBase = (BaseActivity) activity;
                        Intent mActIntent = activityBase.getActivityFromLinkType(bundle);
                        if (mActIntent != null) startActivity(mActIntent);
                    } else {
                        openAskBarQuestion(entities.get(position));
                    }
                } else if (articleType == 103) {
                    // For type 103, the topic page is the default. Only a related-article tap on
                    // pageType 1 with a link id resolves the link, adding topicDetailType 2. For
                    // example, on pageType 1 with link id 5, tapping the related line gives
                    // optType 0 and takes the link path, while tapping the comment text gives
                    // optType 1 and opens the topic page.
                    if (pageType == 0 || optType == 1 || entity.getLinkID() == null) {
                        openTopicDiscuss(entities.get(position));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ty", articleType);
                        bundle.putString("topicTitle", "");
                        bundle.putString("ti", "");
                        bundle.putInt("isAskPlus", 1);
                        bundle.putInt("aid", entity.getLinkID());
                        bundle.putInt("topicDetailType", 2);

                        BaseActivity activityBase = (BaseActivity) activity;
                        Intent mActIntent = activityBase.getActivityFromLinkType(bundle);
                        if (mActIntent != null) startActivity(mActIntent);
                    }

                } else if (articleType == 16) {
                    openPolitical(entities.get(position));
                } else if (articleType == 99) {
                    openEpaperNews(entities.get(position));
                } else if (articleType == 22) {
                    openAudio(entities.get(position));
                } else if (articleType == 20) {
                    openActivity(entities.get(position));
                }
            }
}
