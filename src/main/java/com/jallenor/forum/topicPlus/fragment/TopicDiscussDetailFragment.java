/*
 * Shows one discussion and pages through its comments in a single ListView, with the discussion
 * inflated as the list's header. parseArguments settles the discussion id. initViews wires the
 * header, the adapter, scroll paging and the comment box. initData creates the presenters and
 * starts loadDiscuss, and the first comment page is asked for only after the discussion has
 * loaded. CommentPresenter answers through the CommentView callbacks, where lastCommentId and
 * hasMore carry the paging cursor and loadingComments blocks overlapping requests. A sent comment
 * reloads the comments from the start.
 */
package com.jallenor.forum.topicPlus.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.CommentBaseFragment;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.comment.view.CommentView;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.discuss.presenter.CommentPresenter;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.socialHub.SocialHubNavigator;
import com.jallenor.forum.topic.presenter.DiscussPraiseModel;
import com.jallenor.forum.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.jallenor.forum.topicPlus.adapter.DetailTopicImagesDiscussRVAdapter;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.topicPlus.bean.TopicDiscussContentResponse;
import com.jallenor.forum.util.DateUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One discussion of a topic: its author, text, pictures and likes, and its comments, with the
 * comment box. The discussion is the "discussID" argument, or, as a home column, the discussID in
 * the column's keyword ({topicDetailID:..,discussID:..}).
 */
public class TopicDiscussDetailFragment extends CommentBaseFragment implements CommentView {

    private ListView commentList;
    private TextView titleTv;
    private TextView errorTv;
    private TextView inputTv;
    private ImageView faceImg;
    private TextView nameTv;
    private TextView timeTv;
    private TextView contentTv;
    private RecyclerView picsRv;
    private TextView praiseTv;
    private TextView commentCountTv;

    /**
     * The adapter is built on this same list object, so the list is only cleared and appended to.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private final ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private DetailTopicDiscussCommentListAdapter adapter;
    private CommentPresenter commentPresenter;
    /**
     * Stays null until the discussion loads. The comment box, reply taps and praise all check it,
     * so nothing is sent for a discussion that has not been shown.
     */
    private TopicDetailDiscussListResponse.ListEntity discuss;
    /**
     * 0 or below means no discussion was given. loadDiscuss then shows the no-data text and sends
     * no request.
     */
    private int discussId;
    private String topicTitle;
    /**
     * Cursor for the next comment page. "0" means the first page, which also makes
     * getNomalCommentsData drop the old comments before adding.
     */
    private String lastCommentId = "0";
    private boolean hasMore = true;
    /**
     * True from loadComments until setHasMoretData or showError, so the scroll listener cannot
     * start a second request for the same page.
     */
    private boolean loadingComments;

    /** The column's bars (as the home's first column that scrolls them away); kept for the host. */
    private Toolbar toolbar;
    private LinearLayout bottomLayout;
    private int toolbarMode;

    public TopicDiscussDetailFragment() {
    }

    /**
     * Of the views passed, only toolbar and bottomLayout are stored, along with toolbarMode.
     */
    public TopicDiscussDetailFragment(Toolbar toolbar, LinearLayout bottomLayout, View toolbarPlaceholder, LinearLayout topLayout,
                                      View statusBarView, int toolbarMode, View footerView) {
        this.toolbar = toolbar;
        this.bottomLayout = bottomLayout;
        this.toolbarMode = toolbarMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_discuss_detail_fragment;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // The argument wins. The column keyword is read only when no discussID argument was given,
        // which reads as 0.
        discussId = bundle.getInt("discussID", 0);
        topicTitle = bundle.getString("topicTitle", "");
        Object c = bundle.getSerializable("column");
        if (discussId == 0 && c instanceof Column && !TextUtils.isEmpty(((Column) c).keyword)) {
            try {
                // For example, the keyword {"topicDetailID":5,"discussID":42} gives 42. A missing
                // key gives 0 through optInt, and a keyword that is not JSON is caught. In both
                // cases discussId stays 0 and loadDiscuss shows no data.
                discussId = new JSONObject(((Column) c).keyword).optInt("discussID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        View root = getView();
        commentList = root.findViewById(R.id.topic_discuss_comment_list);
        titleTv = root.findViewById(R.id.topic_discuss_title_tv);
        errorTv = root.findViewById(R.id.topic_discuss_error_tv);
        inputTv = root.findViewById(R.id.topic_discuss_input_tv);
        // Inflated against commentList only for its layout params, without attaching.
        // addHeaderView then makes it row 0, ahead of the adapter's comments.
        View header = LayoutInflater.from(context).inflate(R.layout.topic_discuss_detail_header, commentList, false);
        faceImg = header.findViewById(R.id.topic_discuss_face_img);
        nameTv = header.findViewById(R.id.topic_discuss_name_tv);
        timeTv = header.findViewById(R.id.topic_discuss_time_tv);
        contentTv = header.findViewById(R.id.topic_discuss_content_tv);
        picsRv = header.findViewById(R.id.topic_discuss_pics_rv);
        praiseTv = header.findViewById(R.id.topic_discuss_praise_tv);
        commentCountTv = header.findViewById(R.id.topic_discuss_comment_count_tv);
        // The header is added before setAdapter, because older Android versions reject headers
        // added to a ListView after its adapter is set.
        commentList.addHeaderView(header);
        titleTv.setText(topicTitle);
        adapter = new DetailTopicDiscussCommentListAdapter(context, comments, -1, new DetailTopicDiscussCommentListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                // a tap on a comment answers it
                if (item instanceof NewsComment.ListEntity && discuss != null) {
                    NewsComment.ListEntity comment = (NewsComment.ListEntity) item;
                    // isReply and setCommentInfo come from the base class. A reply passes the
                    // tapped comment's id, while the input box path below passes -1.
                    isReply = true;
                    setCommentInfo(comment.getCommentID(), discussId, topicTitle, "回复 " + comment.getUserName(), column);
                    showCommentDialog(true);
                }
            }
        }, null);
        commentList.setAdapter(adapter);
        commentList.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
                // Pages only once scrolling stops with the last row on screen. getCount includes
                // the header, so with 10 comments the count is 11, and paging starts when position
                // 10 is visible.
                if (scrollState == SCROLL_STATE_IDLE && hasMore && !loadingComments && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    loadComments();
                }
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
                // paging waits for the scroll to stop
            }
        });
        inputTv.setOnClickListener(v -> {
            if (discuss != null) {
                isReply = false;
                // A top-level comment. Where a reply passes its "回复 name" text, this passes the
                // input box's shown text.
                setCommentInfo(-1, discussId, topicTitle, inputTv.getText().toString(), column);
                showCommentDialog(false);
            }
        });
        praiseTv.setOnClickListener(v -> praise());
    }

    @Override
    protected void initData() {
        // Both presenters are created before loadDiscuss, because its success path calls
        // commentPresenter.
        commentPresenter = new CommentPresenter(this);
        commentApi = new com.jallenor.forum.commit.presenter.CommitCommentPresenter(context, this);
        loadDiscuss();
    }

    private void loadDiscuss() {
        if (discussId <= 0) {
            showError(getString(R.string.str_not_data));
            return;
        }
        HttpManager.getInstance().get(ServerConfig.getInstance().getBaseUrl() + "/api/topic/discussDetail?discussID=" + discussId,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A parse failure is caught and leaves response null, which then falls
                        // into the no-data branch below.
                        TopicDiscussContentResponse response = null;
                        try {
                            response = TopicDiscussContentResponse.objectFromData(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The answer can arrive after the fragment has left its activity. isAdded
                        // guards the view updates and getString calls that follow.
                        if (!isAdded()) {
                            return;
                        }
                        if (response == null || !response.isSuccess() || response.getDiscuss() == null) {
                            showError(getString(R.string.str_not_data));
                            return;
                        }
                        if (response.getConfig() != null) {
                            // The config reaches the adapter before any comment is loaded, so the
                            // first comment page is drawn with it.
                            adapter.setContentConfig(response.getConfig());
                        }
                        // A title from the arguments wins. The server's topic title is used only
                        // when none was passed, for example when the screen is opened as a home
                        // column.
                        if (TextUtils.isEmpty(topicTitle)) {
                            topicTitle = response.getTopicTitle();
                            titleTv.setText(topicTitle);
                        }
                        bindDiscuss(response.getDiscuss());
                        // Comments are requested only after the discussion has loaded, so a failed
                        // discussion load leaves the list without comments.
                        commentPresenter.resetPage();
                        loadComments();
                    }

                    @Override
                    public void onFail(String error) {
                        if (isAdded()) {
                            showNetError();
                        }
                    }
                });
    }

    private void bindDiscuss(TopicDetailDiscussListResponse.ListEntity entity) {
        discuss = entity;
        errorTv.setVisibility(View.GONE);
        nameTv.setText(entity.getNickName());
        // The formatted time is joined directly to the IP location, with no separator. With no
        // creation time, the location is not shown either.
        timeTv.setText(TextUtils.isEmpty(entity.getCreateTime()) ? "" : DateUtils.formatTime(entity.getCreateTime()) + entity.getIpLocation());
        contentTv.setText(entity.getContent());
        praiseTv.setText(String.valueOf(entity.getPraiseCount()));
        commentCountTv.setText(String.valueOf(entity.getCommentCount()));
        if (!TextUtils.isEmpty(entity.getFaceUrl())) {
            Glide.with(context).load(entity.getFaceUrl()).placeholder(R.drawable.sub_normal_icon11).into(faceImg);
        } else {
            faceImg.setImageResource(R.drawable.sub_normal_icon11);
        }
        faceImg.setOnClickListener(v -> SocialHubNavigator.openUserHomePage(context, entity.getUid() + "", 4, 0));
        ArrayList<String> urls = new ArrayList<>();
        if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null) {
            for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : entity.getAttUrls().getPics()) {
                urls.add(pic.getUrl());
            }
        }
        // With no picture URLs the grid is hidden. Otherwise each bind sets a new 3-column layout
        // manager and adapter, replacing any earlier ones.
        picsRv.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (!urls.isEmpty()) {
            picsRv.setLayoutManager(new GridLayoutManager(context, 3));
            picsRv.setAdapter(new DetailTopicImagesDiscussRVAdapter(context, urls, context.getResources().getDisplayMetrics().widthPixels, 15));
        }
    }

    private void praise() {
        if (discuss == null) {
            return;
        }
        // The count comes from the server's reply, not from a local increment. A reply without
        // success true, or one that is not JSON, falls through to onFail with the raw text, which
        // shows the failure toast.
        new DiscussPraiseModel(null).praiseDiscuss(discussId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        discuss.setPraiseCount(json.optInt("praiseCount"));
                        praiseTv.setText(String.valueOf(discuss.getPraiseCount()));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onFail(result);
            }

            @Override
            public void onFail(String error) {
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.base_operator_fail));
                }
            }
        });
    }

    private void loadComments() {
        loadingComments = true;
        // Passes the cursor together with the number of comments already loaded. loadingComments
        // stays true until a callback clears it.
        commentPresenter.getNormalComments(String.valueOf(discussId), CommentPresenter.PAGE_SIZE, lastCommentId, comments.size(), 0, false, null);
    }

    @Override
    protected void onCommentSent(boolean isSuccess) {
        // After a successful send the list restarts: the cursor is reset to "0" and the list is
        // cleared, so the new comment comes back in the reload. On failure the list is left as it
        // is.
        if (isSuccess) {
            lastCommentId = "0";
            comments.clear();
            loadComments();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> list, String lastId) {
        // While the cursor is still "0", the page is treated as the first one and replaces
        // whatever the list holds.
        if ("0".equals(lastCommentId)) {
            comments.clear();
        }
        comments.addAll(list);
        adapter.notifyDataSetChanged();
        if (discuss != null) {
            // Shows the larger of the server's count and the loaded count. With 5 from the server
            // and 6 loaded after a send, it shows 6.
            commentCountTv.setText(String.valueOf(Math.max(discuss.getCommentCount(), comments.size())));
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastId, int offset) {
        // Stores the cursor for the next page and re-enables paging. If hasMore is false, the
        // scroll listener stops asking.
        this.hasMore = hasMore;
        this.lastCommentId = lastId;
        loadingComments = false;
    }

    @Override
    public void showLoading() {
        // Neither loading callback shows a spinner. Both only hide the error text.
        errorTv.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        errorTv.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        showError(getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        // Clearing the flag lets a later scroll try again after a failed page.
        loadingComments = false;
        errorTv.setVisibility(View.VISIBLE);
        errorTv.setText(msg);
    }

    @Override
    public void onDestroyView() {
        // commentPresenter is null if initData never ran, so it is checked before detaching.
        if (commentPresenter != null) {
            commentPresenter.detachView();
        }
        super.onDestroyView();
    }
}
