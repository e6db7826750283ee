/*
 * Shows the comments of one social post: a header card built from the "header" argument, then up
 * to five hot comments flagged as hot, then the normal comments. The first load and each
 * pull-to-refresh send two presenter requests, one for hot and one for normal comments. Each reply
 * fills its own cache, and only when both flags are set are the caches merged and a new adapter
 * installed. Load-more asks for the next page using the lastCommentId and offset stored by
 * setHasMoretData, and appends the rows to the shown list without merging again. EventBus messages
 * refresh the list after a comment is posted and remove a row after a delete, while drags on the
 * list slide a top bar and post a hide-video event.
 */
package com.jallenor.forum.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.CommentBaseFragment;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.comment.adapter.SocialCommentAdapter;
import com.jallenor.forum.comment.bean.CommentDeleteMsg;
import com.jallenor.forum.comment.bean.CommentMsg;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.comment.view.CommentView;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.discuss.presenter.CommentPresenter;
import com.jallenor.forum.commit.presenter.CommitCommentPresenter;
import com.jallenor.forum.digital.callback.RequestCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.fragments.DetailLivingFragment;
import com.jallenor.forum.newsdetail.model.LivingResponseEvent;
import com.jallenor.forum.pay.PayCommentBean;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.socialHub.presenter.FollowManager;
import com.jallenor.forum.socialHub.bean.DynamicSocialListBean;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.widget.FooterView;
import com.jallenor.forum.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社交评论列表页面
 */
public class SocialCommentListFragment extends CommentBaseFragment implements CommentView, SocialCommentAdapter.OnCommentActionListener {
    /**
     * The annotated views below are assigned by SocialCommentListFragment_ViewBinding from the
     * layout returned by getLayoutId, and are cleared again by its unbind.
     */
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.comment_list)
    ListView lvCommentList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    /**
     * Never assigned here, so it keeps its default of 0; a value of 1 makes refreshComments only
     * stop the refresh animation and gives the first adapter an empty list.
     */
    private int listType;
    private int newsId3;
    private String topic2;
    private Account account;
    Column column3;
    private boolean canReply;
    private int sourceType;
    private Boolean isInput;
    /**
     * Stays "-1" unless getAccountInfo returns an account in initViewsAndEvents.
     */
    private String currentUserId = "-1";
    /**
     * Paging cursor sent with each normal-comment request; "0" means start from the top.
     * refreshComments resets it, and setHasMoretData only replaces it with an id that is neither
     * "0" nor blank.
     */
    private String lastCommentId = "0";
    private CommentPresenter presenter = null;
    /**
     * The list that is shown. Merges replace it, load-more appends to it and calls
     * notifyDataSetChanged on the adapter built from it, and delete messages remove rows from it.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    /**
     * Caches of server pages for the two kinds; they are cleared on refresh or first load and then
     * fed to mergeComments.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    private SocialCommentAdapter commentAdapter;
    /**
     * Join flags: a merge happens only once both the hot and the normal reply have arrived since
     * the last merge.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;

    /**
     * Set by setHasMoretData; it decides whether onLoadMore sends a request and whether
     * showLoading switches the footer text.
     */
    private boolean hasMore = false;
    private boolean isRefreshing = false;
    // 是否正在加载更多
    private boolean isLoadingMore = false;
    /**
     * True from initViewsAndEvents until the first merge, so that the first replies replace the
     * caches and the merge swaps the progress bar for the list.
     */
    private boolean isFirstLoad = false;

    private FooterView footerView = null;
    /**
     * 热评展示数量
     **/
    private int pageSize = 5;
    /**
     * 当前已加载的数据量
     **/
    private int offset = 0;
    /**
     * Touch-tracking state for the list's touch listener; scrollDeltaY keeps the last move's delta
     * so that ACTION_UP can tell an upward swipe.
     */
    private float downY = 0f;
    private float lastY = 0f;
    private float scrollDeltaY;
    /**
     * Taken from the header author's relateType when the header is built, and passed to
     * getNewRelateType after a follow change.
     */
    private boolean isFollowing;
    private int pendingCount = 0;
    private ArrayList<PayCommentBean.ListBean> payComments = new ArrayList<>();
    /**
     * From the "header" argument; when it is null the header layout is still inflated but left
     * unfilled.
     */
    private DynamicSocialListBean headerData;
    /**
     * Guards against adding the header a second time, because showComments runs on every merge.
     */
    private boolean headerAdded;
    private SocialHubNavigator socialHubHelper;
    private FollowManager socialCommentApi;

    // 合并热评及普通评论数据
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> default_hotComments, ArrayList<NewsComment.ListEntity> default_normalComments) {
        // Builds a new list: the first min(5, hot size) hot entries, flagged as hot, then all
        // normal entries. For example, 8 hot and 20 normal comments give pageSize 5 and 25 rows.
        ArrayList<NewsComment.ListEntity> mComments = new ArrayList<>();

        Logger.d(TAG, TAG + "AAA-getCommentData-0-" + comments.size());
        //将热评和普通评论标志位重置
        normalLoaded = false;
        // Clearing both flags means the next merge again waits for both replies.
        hotLoaded = false;
        if (isFirstLoad) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isFirstLoad = false;
        }
        // 拼接热评数据
        if (default_hotComments != null && default_hotComments.size() > 0) {
            // pageSize goes to the adapter as the number of hot rows at the head of the list.
            pageSize = Math.min(5, default_hotComments.size());

            for (int i = 0; i < pageSize; i++) {
                default_hotComments.get(i).setIsHotComment(true);
                mComments.add(default_hotComments.get(i));
            }
        } else {
            // With no hot comments the adapter is told that zero rows at the head are hot.
            pageSize = 0;
        }
        // 拼接普通评论数据
        if (default_normalComments != null && default_normalComments.size() > 0) {
            mComments.addAll(default_normalComments);
        }
        return mComments;
    }

    private void loadCommentCount() {
        // Requests the hot comments; the reply arrives in getHotCommentsData.
        presenter.loadHotComments(newsId3 + "", sourceType);
    }

    // 加载评论数据
    private void loadComments() {
        // Requests one page of normal comments after lastCommentId at offset; the rows go to
        // getNomalCommentsData and the paging state to setHasMoretData.
        presenter.loadNormalComments(newsId3 + "", sourceType, lastCommentId, offset, 0, false, null);
    }

    // 列表展示
    private void showComments(ArrayList<NewsComment.ListEntity> mCommentData) {
        // A new adapter is built on every call, which also resets the list's scroll position.
        Logger.d(TAG, TAG + ":mCommentData:" + mCommentData.size());
        //初次加载
        if (!headerAdded) {
            lvCommentList.addHeaderView(createHeaderView());
            headerAdded = true;
            // When listType is 1 the first adapter starts empty instead of showing the merged
            // data.
            commentAdapter = new SocialCommentAdapter(context, listType == 1 ? new ArrayList<>() : mCommentData, pageSize, this, false);
        } else {
            commentAdapter = new SocialCommentAdapter(context, mCommentData, pageSize, this, false);
        }
        //评论没有数据时，将“评论没有数据”模块添加到评论数据集中
        if (isRefreshing || (!isRefreshing && !isLoadingMore)) {
            if (mCommentData.size() <= 0) {
                // A row flagged as custom is appended to the list the adapter was just given, so
                // that an empty result shows one no-data row instead of the separate no-data
                // views.
                NewsComment.ListEntity noDataItem = new NewsComment.ListEntity();
                noDataItem.setCustomFlag(true);
                mCommentData.add(noDataItem);
            }
        }
        // The separate no-data views are always hidden afterwards, because the empty case is
        // handled by the placeholder row.
        lvCommentList.setAdapter(commentAdapter);
        lvCommentList.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        ivNoData.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        normalLoaded = false;
        hotLoaded = false;
        isRefreshing = false;
        // Stops both SmartRefreshLayout indicators, whichever one started this load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private View createHeaderView() {
        // Created lazily and reused for binding the card and for follow state.
        if (socialHubHelper == null) {
            socialHubHelper = new SocialHubNavigator();
        }
        // readApp.olderVersion chooses the alternative layout.
        View inflate = LayoutInflater.from(context).inflate((readApp.olderVersion) ? R.layout.social_list_item_layout_older : R.layout.social_list_item_layout, null);

        ImageView headerImg = inflate.findViewById(R.id.header_img);
        RelativeLayout layout = inflate.findViewById(R.id.layout);
        View bottomLine = inflate.findViewById(R.id.bottom_line);
        TextView name = inflate.findViewById(R.id.author_tv);
        TextView title = inflate.findViewById(R.id.title);
        TextView content = inflate.findViewById(R.id.content);
        TextView time = inflate.findViewById(R.id.time);
        TextView dianzan_tv = inflate.findViewById(R.id.dianzan_tv);
        ImageView dianzan_iv = inflate.findViewById(R.id.dianzan_iv);
        TextView comment_tv = inflate.findViewById(R.id.comment_tv);
        TextView follow_tv = inflate.findViewById(R.id.follow_tv);
        LinearLayout comment_layout = inflate.findViewById(R.id.comment_layout);
        LinearLayout ll_videoplayer = inflate.findViewById(R.id.ll_videoplayer);
        ImageView image1 = inflate.findViewById(R.id.image1);
        ImageView video_img = inflate.findViewById(R.id.video_img);
        ImageButton center_play_icon = inflate.findViewById(R.id.center_play_icon);
        RecyclerView gridView = inflate.findViewById(R.id.rv_topic_discuss_image);
        RelativeLayout bottomLayout = inflate.findViewById(R.id.bottom_layout);
        TextView categoryName = inflate.findViewById(R.id.categoryName);
        TextView takePhotoTime = inflate.findViewById(R.id.takePhotoTime);
        TextView areaName = inflate.findViewById(R.id.areaName);
        TextView takePhotoPosition = inflate.findViewById(R.id.takePhotoPosition);
        TextView gpsPosition = inflate.findViewById(R.id.gpsPosition);
        if (headerData != null) {
            bottomLine.setVisibility(View.VISIBLE);
            if (readApp.isDarkMode) {
                bottomLine.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
            } else {
                bottomLine.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_light));
            }
            //内容布局左右边距设置为0
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            layout.setLayoutParams(layoutParams);
            // Marks the bean as the header before it is bound.
            headerData.isHeaderView = true;
            socialHubHelper.bindItemView(false, false, headerData, context, headerImg, name, themeColor, content, title, false, time, dianzan_tv, dianzan_iv, false, comment_layout, comment_tv, ll_videoplayer, image1, gridView, themeData.themeGray == 1, video_img, center_play_icon, categoryName, takePhotoTime, areaName, takePhotoPosition, gpsPosition);
            bottomLayout.setVisibility(View.GONE);
            // The follow button is shown only when the author is not the current user; for the
            // user's own post it stays in its layout default.
            boolean isFollowed = socialHubHelper.isCurrentUser(headerData.userInfo.uid);
            if (!isFollowed) {
                follow_tv.setVisibility(View.VISIBLE);
                // Records whether relateType is "3", so the next follow change can work out the
                // new relation.
                isFollowing = "3".equals(headerData.userInfo.relateType);
                socialHubHelper.setFollowView(context, headerData.userInfo.relateType, follow_tv);
            }
            follow_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are rejected with a toast before any request is sent.
                    if(ClickGuard.isFastClick()){
                        ToastUtils.show("请勿频繁点击");
                        return;
                    }
                    //点击关注按钮
                    if (!AppConfig.isLogin) {
                        new LoginDialog(SocialCommentListFragment.this.activity, context, null);
                        return;
                    } else {
                        if (socialCommentApi == null) {
                            socialCommentApi = new FollowManager(context);
                        }
                        // The follow action is derived from the current relateType, so the same
                        // tap follows or unfollows.
                        String action = socialHubHelper.getFollowAction(headerData.userInfo.relateType);
                        socialCommentApi.changeFollow(socialHubHelper.getUserId(), headerData.userInfo.uid, action, new RequestCallback<String>() {
                            @Override
                            public void onFail(String taskComplete) {

                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                // Only a successful reply updates relateType and redraws the
                                // button; onFail leaves both as they were.
                                headerData.userInfo.relateType = socialHubHelper.getNewRelateType(headerData.userInfo.relateType, isFollowing, result);
                                socialHubHelper.setFollowView(context, headerData.userInfo.relateType, follow_tv);
                            }
                        });
                    }
                }
            });
        }
        return inflate;
    }

    @Override
    protected int getLayoutId() {
        // This layout holds every id that SocialCommentListFragment_ViewBinding looks up.
        return R.layout.social_comment_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        // Clearing the flag lets the next upward swipe post the hide-video event again.
        DetailLivingFragment.isVideoHidden = false;
        refreshComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        // A failed delete only shows the server message and leaves the list unchanged.
        if (msg.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(msg.msg);
            return;
        }
        // Removes every shown row whose comment id matches; the iterator makes removal during the
        // loop possible, and the hot and normal caches are left as they are.
        Iterator<NewsComment.ListEntity> iterator = comments.iterator();
        while (iterator.hasNext()) {
            NewsComment.ListEntity mLis = iterator.next();
            if (mLis.getCommentID() == msg.getCommentID()) {
                iterator.remove();
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents() {
        // The check prevents double registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter calls back into this fragment through the CommentView methods below.
        presenter = new CommentPresenter(this);
        presenter.start();
        // 加载初始评论数据
        isFirstLoad = true;
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        // Both requests run at once; whichever reply arrives second triggers the merge. offset is
        // reset before loadComments because that call sends it.
        loadCommentCount();
        offset = 0;
        loadComments();
        account = getAccountInfo();
        if (null != account) {
            currentUserId = account.getUid() + "";
        }
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        footerView.setThemeColor(themeColor, readApp.isDarkMode);
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        // Used by onCommentItemDelete to send delete requests.
        commentApi = new CommitCommentPresenter(getContext(), this);
        //下拉刷新设置
        header_view.setAccentColor(themeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                DetailLivingFragment.isVideoHidden = false;
                // A pull is ignored while DetailLivingFragment reports that the comment input is
                // showing.
                if (!DetailLivingFragment.isCommentShowing) {
                    refreshComments();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks this as a load-more, so the normal reply is appended instead of merged.
                isRefreshing = false;
                isLoadingMore = true;
                // 判断：是否还有更多数据
                if (hasMore) {
                    // 加载下一页数据
                    loadComments();
                } else {
                    // With no more pages the indicator is ended at once and no request is sent.
                    refreshLayout.finishLoadMore();
                    //更多数据加载完毕
                }
            }
        });

        //滑动事件处理
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true, consuming the event, once the fragment is detached or the bar is
                // unbound.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }
                float eventY = event.getY(); // 当前事件的y坐标
                float translationY = listview_top.getTranslationY(); // 当前view的translationY

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = eventY;
                        lastY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dy is measured from the previous event, not from the down point, so the
                        // bar follows the finger step by step.
                        float dy = eventY - lastY; // 移动的距离
                        float targetY = translationY + dy; // 目标要移动到的位置
                        // 如果目标位置没有超出一定范围则移动
                        if (targetY <= 0 && targetY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(targetY);
                        }
                        lastY = eventY;
                        scrollDeltaY = dy; // 滚动距离 中间变量
                        break;
                    case MotionEvent.ACTION_UP:
                        // 当滑动距离为负值时，即可认为是向上滑动
                        if (scrollDeltaY < 0) {
                            // 已发送过则不重复发送
                            if (!DetailLivingFragment.isVideoHidden) {
                                DetailLivingFragment.isVideoHidden = true;
                                LivingResponseEvent customMessageEvent = new LivingResponseEvent();
                                customMessageEvent.flag = 1;
                                EventBus.getDefault().post(customMessageEvent);
                            }
                        }
                        break;
                }
                // Returning false lets the ListView scroll normally.
                return false;
            }
        });
    }

    /**
     * Resets paging so that the next replies replace the caches and start again from the first
     * page.
     */
    public void refreshComments() {
        isRefreshing = true;
        isLoadingMore = false;
        lastCommentId = "0";
        offset = 0;
        if (listType == 1) {
            refreshLayout.finishRefresh();
        } else {
            loadCommentCount();
            loadComments();
        }
    }

    @Override
    protected void onCommentSent(boolean isSuccess) {
    }

    @Override
    public void onCommentClick(Object o) {
        //评论点击回复：打开输入键盘
        Intent intent = new Intent();
        // LoginChecker.check() gates the whole reply flow; when it fails the tap does nothing.
        if (LoginChecker.check()) {
            if (!AppConfig.isLogin) {
                new LoginDialog(activity, context, null);
                return;
            }
            // A logged-in account with uType above 0, no mobile number and a configured phone
            // requirement gets the bind-phone dialog instead.
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new LoginDialog(activity, context, bundle, true);
                return;
            }

            // The hosting BaseActivity can block replies when all comments are closed.
            if (activity instanceof com.jallenor.forum.base.BaseActivity && ((com.jallenor.forum.base.BaseActivity) activity).checkCloseAllComment()) {
                return;
            }
            // The adapter must pass a NewsComment.ListEntity; any other object throws
            // ClassCastException.
            NewsComment.ListEntity item = (NewsComment.ListEntity) o;
            //将要回复的信息展示在输入框中
            String replyPreifix = getResources().getString(R.string.base_replay) + UrlUtils.decode(item.getUserName());
            //设置评论回复时评论弹框中的信息
            setCommentInfo(item.getCommentID(), newsId3, topic2, replyPreifix, column3);
            // The dialog is created first, and showDialog is called only if commentDialog now
            // exists.
            showCommentDialog(true);
            if (commentDialog != null) {
                commentDialog.showDialog();
            }
        }
    }

    /**
     * 获取热评
     *
     * @param hotComments
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotComments) {
        // A non-empty reply replaces the cache on refresh or first load and is appended otherwise;
        // an empty reply clears the cache only on refresh.
        if (hotComments != null && hotComments.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                this.hotComments.clear();
                comments.clear();
            }
            this.hotComments.addAll(hotComments);
        } else {
            if (isRefreshing) {
                this.hotComments.clear();
                comments.clear();
            }
        }
        hotLoaded = true;
        if (normalLoaded && hotLoaded) {
            //加载评论
            Logger.d(TAG, TAG + "AAA-getHotCommentsData-0-" + comments.size());
            comments = mergeComments(this.hotComments, this.normalComments);
            Logger.d(TAG, TAG + "AAA-getHotCommentsData-1-" + comments.size());
            showComments(comments);
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> nomalComments, String lastCommentId) {
        // The flag is set first; the load-more branch clears it again so that no merge follows.
        normalLoaded = true;
        if (nomalComments != null && nomalComments.size() > 0) {
            // Same replace-or-append rule as for hot comments.
            if (isRefreshing || isFirstLoad) {
                this.normalComments.clear();
                comments.clear();
            }
            //将加载的普通数据缓存
            this.normalComments.addAll(nomalComments);
            //将普通数据追加到当前评论列表数据集中
            if (isLoadingMore) {
                Logger.d(TAG, TAG + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                // New rows go straight into the shown list as well as the cache, so the adapter
                // only needs a refresh notification.
                comments.addAll(nomalComments);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore();
                //加载更多时不重新合并列表
                normalLoaded = false;
            }
        } else {
            // An empty reply on refresh clears the old rows so that the merge shows the
            // placeholder.
            if (isRefreshing) {
                this.normalComments.clear();
                comments.clear();
            }
            if (isLoadingMore) {
                //加载更多时不重新合并列表
                normalLoaded = false;
            }
        }
        if (normalLoaded && hotLoaded) {
            //加载评论
            Logger.d(TAG, TAG + "AAA-getNomalCommentsData-0-" + comments.size());
            comments = mergeComments(this.hotComments, this.normalComments);
            Logger.d(TAG, TAG + "AAA-getNomalCommentsData-1-" + comments.size());
            showComments(comments);
        }
    }

    /**
     * 获取实时评论数据
     *
     * @param realTimeComments
     */
    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> realTimeComments) {

    }

    @Override
    public void showLoading() {
        // The progress bar is shown only during the first load; refreshes use the pull header.
        if (isFirstLoad && contentInitProgressbar != null) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (footerView != null) {
            // The loading text is shown only when more pages exist; the footer's progress is made
            // visible either way.
            if (hasMore) {
                // 滚动到数据尾部时，若尾部有更多数据，则底部显示正在加载更多数据
                footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            }
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorEvent) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onCommentItemDelete(HashMap map) {
        // Tracking failures are only printed and never block the delete.
        try {
            AnalyticsTracker.getInstance().track();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Deleting requires login; otherwise the login dialog opens.
        if (AppConfig.isLogin) {
            commentApi.deleteComment(map);
        } else {
            new LoginDialog(activity, context, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter's reference to this view; the field is null afterwards.
        presenter.detachView();
        presenter = null;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        // The arguments bundle must be non-null. Missing keys fall back to defaults: newsid 0,
        // canReply true, isInput false and no Column.
        if (arguments.containsKey("Column")) {
            column3 = (Column) arguments.get("Column");
        }
        headerData = (DynamicSocialListBean) arguments.getSerializable("header");
        newsId3 = arguments.getInt("newsid");
        topic2 = arguments.getString("topic");
        canReply = arguments.getBoolean("canReply", true);
        sourceType = arguments.getInt("sourceType");
        isInput = arguments.getBoolean("isInput", false);
    }

    @Override
    protected void onFirstUserVisible() {

    }


    @Override
    public void setHasMoretData(boolean hasMore, String lastCommentId, int offset) {
        this.hasMore = hasMore;
        // A "0" or blank id keeps the previous cursor, so the next request continues from the last
        // real id.
        if ("0".equals(lastCommentId) || StringUtils.isBlank(lastCommentId)) {
        } else {
            this.lastCommentId = lastCommentId;
        }
        // A positive server offset is used as given; otherwise the normal-comment count is used,
        // so 20 cached normal comments give offset 20.
        if (offset > 0) {
            this.offset = offset;
        } else {
            this.offset = normalComments.size();
        }
        // Load-more is enabled only while the server reports more pages.
        refreshLayout.setEnableLoadMore(hasMore);
    }
}
