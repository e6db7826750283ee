/*
 * Shows a list of creation articles for a user or a column in a pull-to-refresh list. Pages are
 * loaded through CreationListPresenter, and results come back through the CreationListView
 * callbacks onListLoaded, onMoreListLoaded and showError. initViewsAndEvents must run first,
 * because the status, sub-list and refresh entry points do nothing until it has created the
 * presenter. articleList is the same list the adapter reads, so results are written into it in
 * place, and the cursor fields lastFileId and pageSize feed the next load-more request. EventBus
 * login, logout and close-page events trigger refreshes, column access rules can cover the list
 * with a restriction panel, and a bottom bar lets the user select and delete drafts in bulk.
 */
package com.jallenor.forum.creation.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.creation.views.CreationHelper;
import com.jallenor.forum.creation.views.CreationListView;
import com.jallenor.forum.creation.views.CreationUserActivity;
import com.jallenor.forum.creation.views.PublishCreationActivity;
import com.jallenor.forum.creation.views.PublishCreationActivityOld;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.mycreation.adapter.CreationListAdapter;
import com.jallenor.forum.mycreation.presenter.CreationListPresenter;
import com.jallenor.forum.mycreation.presenter.DraftDeleteRequest;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.socialHub.SocialUserActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields used below but not declared here, such as hasColumnAccess, isDataLoaded, themeColor,
 * readApp, context and activity, are inherited from BaseFragment2.
 */
public class CreationListFragment extends BaseFragment2 implements CreationListView {


    /**
     * The view's own pull-refresh and load-more are switched off in initViewsAndEvents, so only
     * refreshLayout's gestures and autoRefresh calls start a load.
     */
    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    /**
     * Public, and driven by autoRefresh from several places (events, visibility changes, sub-list
     * switching, restriction panel clicks), each of which ends in presenter.loadFirstPage with the
     * current status.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Empty or error panel that showError makes visible in place of refreshLayout; onListLoaded
     * hides it again when items arrive.
     */
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    @BindView(R.id.error_layout)
    LinearLayout layoutError;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.create_layout)
    LinearLayout create_layout;
    @BindView(R.id.create_img)
    ImageView create_img;
    @BindView(R.id.create_tv)
    TextView create_tv;
    /**
     * Restriction panel that showColumnRestrict shows or hides when the column's access check or
     * login state does not allow the list.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.custom_column)
    ImageView custom_column;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;

    /**
     * Bottom bar for draft management; toggleDraftBar flips its visibility and installs the
     * select-all and delete handlers.
     */
    @BindView(R.id.draft_bottom_layout)
    RelativeLayout draft_bottom_layout;
    @BindView(R.id.draft_select_all_layout)
    RelativeLayout draft_select_all_layout;
    @BindView(R.id.draft_select_all_iv)
    public ImageView draft_select_all_iv;
    @BindView(R.id.draft_bottom_all_tv)
    TextView draft_bottom_all_tv;
    @BindView(R.id.draft_delete_tv)
    TextView draft_delete_tv;

    /**
     * The adapter is built around this exact instance and the field is never reassigned. Every
     * result is therefore copied in with clear and addAll, and then the adapter is notified.
     */
    private ArrayList<AudioArticleBean> articleList = new ArrayList<>();
    /**
     * Cursor sent with each load-more request: either the value the presenter returned or, when
     * that is not positive, the file ID of the last item received.
     */
    private int lastFileId;
    private CreationListAdapter adapter;
    private CreationListPresenter presenter;
    /**
     * Chooses adapter mode "1" instead of "0" and, outside SocialUserActivity, presenter listType
     * "3". It also gates the subscription-apply branch in the empty-panel click handlers.
     */
    private boolean isSubList;
    private String pageType;
    public NewColumn column;
    /**
     * Compared with the logged-in uid to decide isOwnList, the draft status reset in
     * initViewsAndEvents, and whether showError treats the list as another user's.
     */
    public  String originUid;//请求用的
    /**
     * Page size sent with load-more; it falls back to the current item count when the presenter
     * returns zero or less.
     */
    private int pageSize;
    /**
     * Both result handlers set this to false. Load-more enablement uses the hasMoreData parameter
     * of onMoreListLoaded, not this field.
     */
    private boolean hasMoreData;
    /**
     * Defaults to -1 when the cid argument is absent, and is passed to the presenter constructor.
     */
    private int columnId = -1;
    /**
     * Filter sent on every first-page and next-page request. The showStatus methods set it to
     * "-1", "2", "3" or "1", and arguments may supply another value.
     */
    public String status = "-1";

    /**
     * True only when a non-blank logged-in uid equals originUid; set once in initViewsAndEvents.
     */
    public boolean isOwnList = false;//是否是操作自己的动态列表
    /**
     * Set while a draft delete request is pending and cleared on success or failure; select-all
     * clicks are refused with a toast while it is set.
     */
    private boolean isDeleting = false;
    /**
     * True after select-all when the adapter's selection is non-empty.
     */
    public boolean isDraftSelectAll = false;

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * articleList is initialized at declaration and never reassigned, so this normally returns its
     * current size. The zero branch only covers a null list.
     */
    public int getListSize() {
        if (articleList != null) {
            return articleList.size();
        } else {
            return 0;
        }
    }

    /**
     * Each showStatus method does nothing until initViewsAndEvents has created the presenter: a
     * call made earlier neither stores the status nor loads. Otherwise the status is stored before
     * loading, so later pull-refresh and load-more keep the same filter.
     */
    public void showStatusAll() {
        if (presenter != null) {
            status = "-1";
            presenter.loadFirstPage("-1");
        }
    }

    /**
     * Same pattern with filter "2".
     */
    public void showStatusPublished() {
        if (presenter != null) {
            status = "2";
            presenter.loadFirstPage("2");
        }
    }

    /**
     * Same pattern with filter "3"; showError gives this status the short empty text and the
     * create-click action.
     */
    public void showStatusRejected() {
        if (presenter != null) {
            status = "3";
            presenter.loadFirstPage("3");
        }
    }

    /**
     * Same pattern with filter "1".
     */
    public void showStatusDraft() {
        if (presenter != null ) {
            status = "1";
            presenter.loadFirstPage("1");
        }
    }

    /**
     * Runs before initViewsAndEvents, so these values are in place when the presenter and adapter
     * are built. A null bundle leaves every field at its declared default.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            originUid = bundle.getString("originUid");
            isSubList = bundle.getBoolean("isSubList", false);
            pageType = bundle.getString("page_type", "");
            // column stays null when absent; then the access check is skipped and no column info
            // is fetched.
            column = (NewColumn) bundle.getSerializable("NewColumn");
            columnId = bundle.getInt("cid", -1);
            // Defaults to "-1"; initViewsAndEvents may still replace a "1" with "-1" for the
            // user's own list.
            status = bundle.getString("status", "-1");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    /**
     * The order matters: EventBus registration, optional column fetch, list setup, status
     * adjustment, presenter, then adapter, and only then the access check that may start the first
     * refresh. Reordering could let autoRefresh reach a missing presenter or adapter.
     */
    @Override
    protected void initViewsAndEvents() {
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only a positive column ID triggers the asynchronous fetch, which may later replace
        // column and configure the create button.
        if (column != null && column.columnID > 0) {
                loadColumnInfo();
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // mutate gives this drawable its own state, so the color filter does not tint other uses
        // of the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.custom_column).mutate();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(readApp.isDarkMode ? R.color.white_dark : R.color.white_light), PorterDuff.Mode.SRC_IN));
        custom_column.setImageDrawable(drawable);

        // Turning these off leaves SmartRefreshLayout as the single source of refresh and
        // load-more callbacks.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        header_view.setAccentColor(themeColor);
        // Both callbacks read status, lastFileId and pageSize at call time, so they follow the
        // latest filter and the cursor from the last result.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                if (presenter != null) {
                    presenter.loadNextPage(status, lastFileId, pageSize);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                if (presenter != null) {
                    presenter.loadFirstPage(status);
                }
            }
        });
        String uid = UserSession.getAccountInfo().get("uid");
        // When viewing one's own list with draft status "1" from the arguments, the status becomes
        // "-1" before the presenter and adapter are built, so the first load fetches all items.
        if (uid.equals(originUid) && "1".equals(status)) { //草稿
            status = "-1";//求全
        }

        if (!StringUtils.isBlank(uid)) {
            if (uid.equals(originUid)) {
                isOwnList = true;//操作自己
            }
        }
        // Created after status is settled; every status and refresh entry point above depends on
        // this field being non-null.
        presenter = new CreationListPresenter(context,pageType, columnId, originUid, this);
        // A SocialUserActivity host always gets listType "-1", even for a sub-list. Elsewhere only
        // a sub-list sets "3", and other cases keep the presenter's own default.
        if (activity instanceof SocialUserActivity) {
            presenter.listType = "-1";
        } else {
            if (isSubList) {
                presenter.listType = "3";
            }
        }
        // The adapter receives the status value at this moment; later showStatus calls change only
        // the fragment field and the request.
        adapter = new CreationListAdapter(this,isSubList ? "1" : "0", pageType, status, articleList, themeColor, context);
        recyclerView.setAdapter(adapter);
        // Recomputed only when a column exists; otherwise the inherited hasColumnAccess value
        // decides below.
        if (column != null) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // With access, the first refresh starts only if the parent fragment is visible; otherwise
        // onUserVisible loads later. Without access, the restriction panel is shown instead of
        // loading.
        if (hasColumnAccess) {
            if (isParentVisible(getParentFragment())) {
                refreshLayout.autoRefresh();
            }
        } else {
            showColumnRestrict(true);
        }
    }

    /**
     * Stores isSubList even before the presenter exists, but only switches listType ("3" or "2")
     * and adapter mode ("1" or "0") and reloads once initViewsAndEvents has run.
     */
    public void setSubListMode(boolean checked,String status) {
        isSubList=checked;
        if (presenter != null) {
            presenter.listType = isSubList ? "3" : "2";
            if(adapter!=null)adapter.listMode = isSubList ? "1" : "0";
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Any event whose message equals the close-page text reloads the first page; other
     * FinishPageEvent messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPageListener(EventMessages.FinishPageEvent event) {
        //关闭该页面
        if (event != null && "关闭页面".equals(event.message)) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Unregistering here stops the subscribers from calling autoRefresh on a fragment that is
     * being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Restricted columns (non-zero accessType) re-check access on each visibility change. With
     * access and a login, existing data only hides the panel, and an empty list reloads if the
     * parent is visible. Without login or access, the panel is shown.
     */
    @Override
    protected void onUserVisible() {
        if (column != null && column.accessType != 0) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) {
                if (AppConfig.isLogin) {
                    if (articleList.size() > 0) {
                        showColumnRestrict(false);
                    } else {
                        if (isParentVisible(getParentFragment())) {
                            refreshLayout.autoRefresh();
                        }
                    }
                } else {
                    showColumnRestrict(true);
                }
            } else {
                showColumnRestrict(true);
            }
        } else if (!isDataLoaded && isParentVisible(getParentFragment())) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Message of the last logout event that triggered a refresh, used to skip repeated refreshes
     * for the same message.
     */
    private String lastLogoutUser = "";

    //登录时刷新加载视图
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(EventMessages.LoginInfoEvent event) {
        // The event is sticky, so it is delivered at registration even if posted earlier; removing
        // it stops it from being delivered again on a later registration.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            refreshLayout.autoRefresh();
            Logger.debug("=====CreationListFragment====", "refreshListLogin");
        }

    }

    //退出登录时刷新加载视图
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(EventMessages.LoginOutEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            // A message equal to the last one is skipped, unless it contains the other-device
            // text, which always refreshes. For example, the same logout message arriving twice
            // refreshes only once.
            if (lastLogoutUser.equals(event.message) && !event.message.contains("其他设备")) {
                //相同用户的不重复刷新
            } else {
                refreshLayout.autoRefresh();
                lastLogoutUser = event.message;
            }
            Logger.debug("=====CreationListFragment====", "refreshListLogout");
        }

    }

    /**
     * Fetches current column data and, on the column page type "2", configures the floating create
     * button from the column's jump settings.
     */
    private void loadColumnInfo() {
        HashMap<String, String> map = UserSession.getAccountInfo();
        // Sets the mode on the shared HttpManager instance, so it also applies to other requests
        // that use it afterwards.
        HttpManager.getInstance().requestMode = HttpManager.MODE_NETWORK;
        HttpManager.getInstance().doGetRequest("/api/getColumnDy",
                UserSession.getColumnUrl(map.get("sid"), column.columnID, map.get("uid")),
                column.columnID + "",
                new ResponseCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // A null parse result leaves column and the create button unchanged.
                            NewColumn objectBeanInforesponse = NewColumn.objectFromData(response);
                            if (objectBeanInforesponse != null) {
                                column = objectBeanInforesponse;
                                // Only page type "2" shows a create button; other page types only
                                // update column.
                                if ("2".equals(pageType)) {
                                    String jumpType = "1";
                                    String jumpValue = "";
                                    if (column != null) {
                                        jumpType = column.contributeJumpType;
                                        jumpValue = column.contributeJumpValue;
                                        // A blank jump type, or image type "2" without a URL,
                                        // falls back to text type "1". For example, jumpType "2"
                                        // with a blank jumpValue is shown as the text button.
                                        if (StringUtils.isBlank(jumpType) ||
                                                ("2".equals(jumpType) && StringUtils.isBlank(jumpValue))) {
                                            jumpType = "1";//防止没有设置图片
                                        }
                                    }
                                    // Text mode hides the image button. A non-blank jumpValue
                                    // replaces the button label and hides the custom_column icon;
                                    // a blank one keeps both.
                                    if ("1".equals(jumpType)) {
                                        create_img.setVisibility(View.GONE);
                                        create_layout.setPadding(DensityUtils.dip2px(context, 6.0f),
                                                DensityUtils.dip2px(context, 6.0f),
                                                DensityUtils.dip2px(context, 12.0f),
                                                DensityUtils.dip2px(context, 6.0f));
                                        if (!StringUtils.isBlank(jumpValue)) {
                                            custom_column.setVisibility(View.GONE);
                                            create_tv.setText(jumpValue);
                                        }
                                        create_layout.setVisibility(View.VISIBLE);
                                    } else {
                                        // Image mode hides the text layout and loads jumpValue as
                                        // an image URL. Any other type leaves both views as the
                                        // layout set them.
                                        if ("2".equals(jumpType)) {//图片跳链
                                            create_layout.setVisibility(View.GONE);
                                            create_img.setVisibility(View.VISIBLE);
                                            Glide.with(context)
                                                    .load(jumpValue)
                                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                    .priority(Priority.HIGH)
                                                    .listener(new RequestListener<Drawable>() {
                                                        @Override
                                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                            Logger.debug("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                                         DataSource dataSource, boolean isFirstResource) {
                                                            return false;
                                                        }
                                                    })
                                                    .into(new SimpleTarget<Drawable>() {
                                                        @Override
                                                        public void onLoadFailed(Drawable resource) {
                                                            super.onLoadFailed(resource);
                                                        }

                                                        @Override
                                                        public void onResourceReady(final Drawable resource, Transition<? super Drawable> glideAnimation) {
                                                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                                            float ratio;
                                                            // The image is a quarter of the screen wide, with
                                                            // its height taken from the bitmap's aspect ratio.
                                                            // Example: screenWidth 1080 gives width 270, and a
                                                            // 400x200 bitmap gives ratio 2.0 and height 135.
                                                            int width = readApp.screenWidth / 4;
                                                            if (bitmap != null) {
                                                                ratio = (float) ((float) bitmap.getWidth() / (float) bitmap.getHeight() * 1.0);
                                                            } else {
                                                                ratio = Float.NaN;
                                                            }
                                                            int height = (int) Math.rint(width / ratio);
                                                            ViewGroup.LayoutParams layoutParams = create_img.getLayoutParams();
                                                            layoutParams.width = width;  // 控件的宽强制设成比例宽
                                                            layoutParams.height = height;
                                                            create_img.setLayoutParams(layoutParams);
                                                            create_img.setPadding(0, 0, 0, 0);
                                                            create_img.setImageBitmap(bitmap);
                                                            create_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                            // Forwards a click to create_layout, so the image
                                                            // runs the same login and publish handler set
                                                            // further down.
                                                            create_img.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    create_layout.performClick();
                                                                }
                                                            });
                                                            // Replaces the bitmap set a few lines earlier with
                                                            // the loaded drawable itself.
                                                            create_img.setImageDrawable(resource);
                                                        }

                                                        @Override
                                                        public void onStart() {
                                                            super.onStart();
                                                        }
                                                    });
                                            // Gray is applied right after the load is started, not
                                            // when the image arrives.
                                            if (readApp.isOneKeyGray) {
                                                GrayUtils.setGray(create_img);
                                            }
                                        }
                                    }
                                    // The rounded theme-colored background and click handler are
                                    // applied for either jump type, even when create_layout is
                                    // hidden.
                                    GradientDrawable drawable = DrawableUtils.createRoundedDrawable(DensityUtils.dip2px(context, 50.0f),
                                            themeColor,
                                            true, 1);
                                    create_layout.setBackground(drawable);
                                    create_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Logged-in users pass a fast-click guard and a login
                                            // check before publishing with type "2"; users who are
                                            // not logged in get a login dialog instead.
                                            if (AppConfig.isLogin && getAccountInfo() != null) {
                                                if (ClickGuard.isFastClick()) {
                                                    return;
                                                }
                                                LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                                                    @Override
                                                    public void onResult(boolean success) {
                                                        if (success) {
                                                            CreationHelper.startPublish(activity, "2", false);
                                                        }
                                                    }
                                                });
                                            } else {
                                                new LoginDialog(activity, getContext(), null);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("JSON", "JSON:" + e.getMessage());
                            // onFail has an empty body, so a parse failure is only logged.
                            onFail("");
                        }
                    }

                    @Override
                    public void onFail(String error) {

                    }

                });
    }

    /**
     * The click listener is attached only when the panel changes from hidden to visible, so
     * repeated calls do not rebuild it. The listener reads hasColumnAccess and the login state at
     * click time, not at attach time.
     */
    private void showColumnRestrict(boolean show) {
        if (show) {
            // The first hint is used when access is granted or nobody is logged in; the second
            // when a logged-in user lacks access.
            String msg = getResources().getString(hasColumnAccess || !AppConfig.isLogin ? R.string.column_restrict_hint : R.string.column_restrict_hint2);
            restrict_error_tv.setText(msg);
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For a logged-in user without access, a click does nothing.
                        if (hasColumnAccess || !AppConfig.isLogin) {
                            // With data present the panel just hides. If logged in with no data,
                            // it hides and reloads. Otherwise a login dialog opens with isdetail
                            // set.
                            if (AppConfig.isLogin &&
                                    articleList != null && articleList.size() > 0) {
                                showColumnRestrict(false);
                            } else if (AppConfig.isLogin && getAccountInfo() != null) {
                                showColumnRestrict(false);
                                refreshLayout.autoRefresh();
                            } else {
                                Bundle b = new Bundle();
                                b.putBoolean("isdetail", true);
                                new LoginDialog(activity, context, b);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Called on empty or failed loads: it swaps the list for the error panel, picks its texts and
     * icon click action, and stops any header or footer animation.
     */
    @Override
    public void showError(String msg) {

        if (my_list_error_layout != null) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
            HashMap<String, String> map = UserSession.getAccountInfo();
            boolean otherUser = false;
            // Another user's list means originUid is non-empty and differs from the logged-in uid;
            // an empty originUid counts as one's own list.
            if (!(StringUtils.isEmpty(originUid) || (map.get("uid").equals(originUid)))) {//查看别人
                otherUser = true;
            }
            // Column page type "2", status "3" or "0", and other users' lists get the short
            // message. Status "0" always gets the no-data text, other users get the no-content
            // text, and the rest get the create text.
            if ("2".equals(pageType) || "3".equals(status) || "0".equals(status) || otherUser) {
                my_list_error_tv.setText("0".equals(status) ? "暂无数据" : (otherUser ? "还没有创作内容" : "去创作"));
                final boolean finalOtherUser = otherUser;
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On one's own list the icon runs a login check and then applies for a
                        // subscription or opens the publisher; on another user's list it only
                        // reloads.
                        if (!finalOtherUser) {
                            LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    if (success) {
                                        // Subscription apply is taken only when the feature is on,
                                        // the account has a subscription whose status is not 1,
                                        // and this is a sub-list. Status 3 then does nothing, and
                                        // any other case opens the publisher.
                                        if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1 && getAccountInfo() != null && getAccountInfo().getUserSubscribe() != null && getAccountInfo().getUserSubscribe().status != 1 && isSubList) {
                                            if (getAccountInfo().getUserSubscribe().status != 3) {
                                                CreationHelper.startSubscribeApply(activity);//订阅号（点击还没有入驻成为订阅号，去入驻）
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            intent.putExtra("isSubList", isSubList);
                                            // A configuration flag chooses between the two publish
                                            // activities; isSubList travels in the intent.
                                            if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                                                intent.setClass(context, PublishCreationActivity.class);
                                            } else {
                                                intent.setClass(context, PublishCreationActivityOld.class);
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else {
                            refreshLayout.autoRefresh();
                        }
                    }
                });
            } else {
                // For one's own list in other statuses, the header text follows the subscription
                // status. Status 3 shows the blocked texts, a sub-list shows the join texts, and
                // everything else shows the create texts.
                if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1 && getAccountInfo() != null && getAccountInfo().getUserSubscribe() != null && getAccountInfo().getUserSubscribe().status != 1) {
                    my_list_top_tv.setVisibility(View.VISIBLE);
                    if (getAccountInfo().getUserSubscribe().status == 3) {
                        my_list_top_tv.setText("订阅号已被封号");
                        my_list_error_tv.setText("无法创作");
                    } else if (isSubList) {
                        my_list_top_tv.setText("还没有入驻成为订阅号");
                        my_list_error_tv.setText("去入驻");
                    } else {
                        my_list_top_tv.setText("还没有创作");
                        my_list_error_tv.setText("去创作");
                    }
                } else {
                    my_list_top_tv.setVisibility(View.VISIBLE);
                    my_list_top_tv.setText("还没有创作");
                    my_list_error_tv.setText("去创作");
                }
                // Clears the top margin so the action text sits directly under the header text in
                // this variant.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) my_list_error_tv.getLayoutParams();
                params.topMargin = 0;
                my_list_error_tv.setLayoutParams(params);
                my_list_error_tv.setTextColor(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    if (ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1 && getAccountInfo() != null && getAccountInfo().getUserSubscribe() != null && getAccountInfo().getUserSubscribe().status != 1 && isSubList) {
                                        if (getAccountInfo().getUserSubscribe().status != 3) {
                                            CreationHelper.startSubscribeApply(activity);//订阅号（点击还没有入驻成为订阅号，去入驻）
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("isSubList", isSubList);
                                        if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                                            intent.setClass(context, PublishCreationActivity.class);
                                        } else {
                                            intent.setClass(context, PublishCreationActivityOld.class);
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }
                        });

                    }
                });
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_social_dynamic_icon));
            }
            if (readApp.isOneKeyGray) {
                GrayUtils.setGray(my_list_error_icon);
            }
            // Both finish calls run so that neither the refresh header nor the load-more footer
            // keeps animating behind the error panel.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Handles a first-page result by replacing the list contents; load-more results go to
     * onMoreListLoaded instead.
     */
    @Override
    public void onListLoaded(boolean hasMoreData, int pageSize, int lastFileId, ArrayList<AudioArticleBean> articleList, String msg) {
        // A null list, or a fragment being removed or detached, goes straight to showError without
        // touching the paging fields.
        if (articleList == null || isRemoving() || isDetached()) {
            showError(msg);
            return;
        }
        refreshLayout.finishRefresh();
        // Load-more is enabled after every first page, whatever hasMoreData says; onMoreListLoaded
        // then sets it from its own hasMoreData.
        refreshLayout.setEnableLoadMore(true);
        if (articleList.size() > 0) {
            isDataLoaded = true;
            this.hasMoreData = false;
            this.articleList.clear();
            this.articleList.addAll(articleList);
            // Cursor example: a returned lastFileId of 0 with a last item whose file ID is "1052"
            // stores 1052, while a returned 980 is stored as is.
            if (lastFileId > 0) {
                this.lastFileId = lastFileId;
            } else {
                this.lastFileId = Integer.valueOf(articleList.get(articleList.size() - 1).getFileID());
            }
            // Example: pageSize 0 with 15 items stores 15 for the next request.
            if (pageSize > 0) {
                this.pageSize = pageSize;
            } else {
                this.pageSize = this.articleList.size();
            }
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (my_list_error_layout != null) {
                my_list_error_layout.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (adapter == null) {
                adapter = new CreationListAdapter(this,isSubList ? "1" : "0", pageType, status, this.articleList, themeColor, context);
            } else {
                // Notifying is enough because the adapter reads the same articleList instance that
                // was just refilled.
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty page shows the error panel and then empties articleList.
            showError(msg);
            this.articleList.clear();
        }
    }

    /**
     * Theme color marks the delete action as active; gray marks it as inactive.
     */
    public void updateDeleteTextColor(boolean isPressed) {
        if (isPressed) {
            draft_delete_tv.setTextColor(themeColor);
        } else {
            draft_delete_tv.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }
    }

    /**
     * Shows or hides the draft bar and always toggles the adapter's edit mode. Handlers are
     * attached again on each show, replacing the previous ones, and nothing happens before the
     * adapter exists.
     */
    public void toggleDraftBar() {//草稿管理切换按钮
        if (adapter != null) {
            if (draft_bottom_layout.getVisibility() == View.GONE) {
                draft_bottom_layout.setVisibility(View.VISIBLE);
                // Larger text sizes are used when readApp.olderVersion is set.
                draft_bottom_all_tv.setTextSize(readApp.olderVersion ? 17 : 15);
                draft_delete_tv.setTextSize(readApp.olderVersion ? 19 : 17);
                draft_select_all_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isDeleting) {
                            com.hjq.toast.ToastUtils.show("正在删除，请稍后");
                            return;
                        }
                        // The select-all state comes from whether the adapter's selection is
                        // non-empty after selectAll, not from a local flag, so the icon and delete
                        // color follow the adapter.
                        adapter.selectAll();
                        isDraftSelectAll = !adapter.selectedIds.isEmpty();
                        updateSelectAllIcon(isDraftSelectAll);
                        updateDeleteTextColor(isDraftSelectAll);
                    }
                });
                draft_delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adapter.selectedIds.size() > 0 && adapter.dataList != null) {
                            isDeleting = true;
                            // The ID string comes from the selection collection's toString. For
                            // example, [12, 34] becomes "12, 34", full-width commas become ASCII
                            // commas, and split gives "12" and " 34", which are trimmed when
                            // compared.
                            String articleIds = adapter.selectedIds.toString().replace("[", "").replace("]", "").replace("，", ",").trim();
                            String[] ids = articleIds.split(",");
                            DraftDeleteRequest draftDeleteRequest = new DraftDeleteRequest(context);
                            // isDeleting stays true until this callback reports success or
                            // failure.
                            draftDeleteRequest.delete(2, articleIds, new ResponseCallback<Boolean>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFail(Boolean error) {
                                    isDeleting = false;
                                }

                                @Override
                                public void onSuccess(Boolean response) {
                                    // For each deleted ID, only the first row with a matching file
                                    // ID is removed; the inner break also keeps the index valid
                                    // after removal.
                                    for (int i = 0; i < ids.length; i++) {
                                        for (int j = 0; j < adapter.dataList.size(); j++) {
                                            if (ids[i].trim().equals(adapter.dataList.get(j).getFileID() + "")) {
                                                adapter.dataList.remove(j);
                                                break;
                                            }
                                        }
                                    }
                                    // In a CreationUserActivity host, the draft control is clicked
                                    // programmatically after deletion.
                                    if (activity instanceof CreationUserActivity) {
                                        ((CreationUserActivity) activity).draft.performClick();
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The select-all icon is reset to unchecked once the deleted
                                    // rows are gone.
                                    updateSelectAllIcon(false);
                                    isDeleting = false;
                                }

                            });
                        }
                    }
                });
            } else {
                draft_bottom_layout.setVisibility(View.GONE);
            }
            adapter.toggleEditMode();
        }
    }

    /**
     * The checked icon has a gray variant when readApp.isOneKeyGray is set; unchecked uses one
     * icon.
     */
    public void updateSelectAllIcon(boolean isPressed) {
        if (isPressed) {
            draft_select_all_iv.setBackground(context.getResources().getDrawable(readApp.isOneKeyGray ? R.drawable.checkbox_sel_new_icon_gray : R.drawable.checkbox_sel_new_icon));
        } else {
            draft_select_all_iv.setBackground(context.getResources().getDrawable(R.drawable.checkbox_normal_new_icon));
        }
    }

    @Override
    public void onMoreListLoaded(boolean hasMoreData, int pageSize, int lastFileId, ArrayList<AudioArticleBean> articleList, String msg) {
        // A fragment leaving the screen ends here without touching the refresh layout. A null
        // list on an attached fragment only stops the load-more footer.
        if (articleList == null || isRemoving() || isDetached()) {
            if (!isRemoving() && !isDetached()) {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        // Items are appended to the shared list, and the cursor and page size follow the same
        // fallbacks as in onListLoaded. An empty page leaves them unchanged.
        if (articleList.size() > 0) {
            this.hasMoreData = false;
            this.articleList.addAll(articleList);
            if (lastFileId > 0) {
                this.lastFileId = lastFileId;
            } else {
                this.lastFileId = Integer.valueOf(articleList.get(articleList.size() - 1).getFileID());
            }
            if (pageSize > 0) {
                this.pageSize = pageSize;
            } else {
                this.pageSize = this.articleList.size();
            }
            if (adapter == null) {
                adapter = new CreationListAdapter(this, isSubList ? "1" : "0", pageType, status, this.articleList, themeColor, context);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // hasMoreData false turns off load-more until the next first-page result enables it again.
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(hasMoreData);

    }

}
