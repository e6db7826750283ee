/*
 * Shows a special-topic column page by embedding one of two child fragments in the
 * special_columns_fragment container. Bundle arguments are read first. On first visibility
 * initData checks user-group access and then either calls loadColumns or shows the restriction
 * banner, and later visibility changes repeat those checks in onUserVisible. loadColumns fetches
 * the column with its children: one visible child embeds the single-list child, while several go
 * to the presenter. getSpecialData turns a special-data map into section headers and article
 * lists, then picks the horizontal or the single-list child, and both children get the same
 * argument bundle.
 */
package com.jallenor.forum.newsdetail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.utils.DeviceUtils;
import com.google.gson.Gson;
import com.jallenor.forum.R;
import com.jallenor.forum.common.AnalyticsReporter;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment3;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;
import com.jallenor.forum.newsdetail.presenter.ColumnPresenter;
import com.jallenor.forum.newsdetail.view.ActivityView;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 专题列表
 */

public class NewSpecialColumnFragemnt extends BaseFragment3 implements ActivityView {
    private ColumnPresenter presenter;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String linkId;
    private String specialTitle;
    private String fileId;
    private String abstractText;
    private boolean hideReadCount;
    private String titleImageUrl;
    private String sharePic;
    public String columnFullName;
    private ArrayList<HashMap<String, String>> articleMaps = new ArrayList<>();
    /**
     * Filled only in horizontal mode, with one inner list per section that has articles;
     * getSpecialData appends to it but never clears it.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> groupedArticles = new ArrayList<>();
    private ArrayList<HashMap<String, String>> specialArticles = new ArrayList<>();
    /**
     * Each header map holds a title and pos, the index in the combined article sequence where that
     * section starts.
     */
    private ArrayList<HashMap<String, Object>> sectionHeaders = new ArrayList<>();
    /**
     * Copy of sectionHeaders made at the end of getSpecialData; its size decides which child
     * fragment is shown.
     */
    private ArrayList<HashMap<String, Object>> sections = new ArrayList<>();
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    private boolean fromGeTui = false;
    public boolean autoLoad = true;

    private boolean loadedFlag = false;

    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;
    @BindView(R.id.ll_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    private Bundle arguments;
    Column column;
    ArrayList<HashMap<String, String>> articles;
    private int columnId = 0;
    /**
     * Holds the array returned by HttpManager.getColumns for the current column request.
     */
    private Call[] calls;
    /**
     * "1" picks the horizontal child when there are several sections. The default is "1", replaced
     * by the argument bundle and later by the parent column's switchStyle in getSpecialData.
     */
    String switchStyle = "1";

    /**
     * 横向滑动样式专题
     */
    private void showLandSpecialFragment(String columnFullName) {
        // Acts only for the column this fragment was created with; any other columnFullName
        // returns without changing the view.
        if (!this.columnFullName.equals(columnFullName)) {
            return;
        }
        if (specialColumnsFragment != null) {
            specialColumnsFragment.setVisibility(View.VISIBLE);
        }
        // The child fragment is placed only while isAdded() holds. Otherwise the container is
        // shown and left empty.
        if (isAdded()) {
            Fragment fragment = new NewLandSpecialColumnFragment();
            // The child gets the same Bundle this fragment received, so it sees the same linkID,
            // fileID and other keys.
            fragment.setArguments(this.arguments);
            FragmentTransaction ft = getChildFragmentManager()
                    .beginTransaction();
            // add, not replace, so each call that gets this far puts one more child into the
            // container.
            ft.add(R.id.special_columns_fragment, fragment);
            ft.commit();
        }
    }


    /**
     * 非横向、纵向滑动列表专题页样式
     */
    private void showOneSpecialFragment(String columnFullName) {
        // Same column-name guard as the horizontal variant; mismatches are ignored.
        if (!this.columnFullName.equals(columnFullName)) {
            return;
        }
        if (specialColumnsFragment != null) {
            specialColumnsFragment.setVisibility(View.VISIBLE);
        }
        // Skipped when the fragment is not attached, leaving the container visible but empty.
        if (isAdded()) {
            Fragment fragment = new NewsOneSpecialColumnFragment();
            fragment.setArguments(this.arguments);
            FragmentTransaction ft = getChildFragmentManager()
                    .beginTransaction();
            ft.add(R.id.special_columns_fragment, fragment);
            ft.commit();
        }
    }

    /**
     * 加载专题栏目数据
     */
    private void loadColumns() {
        // Requests the column tree for linkId with an empty string as the second argument; the
        // result arrives in onSuccess below.
        calls = HttpManager.getInstance().getColumns(linkId, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty body returns early, so isDataLoaded stays false and a later
                // onUserVisible can retry.
                if (data == null || data.length() <= 0) {
                    return;
                }
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(data);
                if (columnsResponse == null) {
                    return;
                }
                NewColumn currentColumn = columnsResponse.column;
                ArrayList<NewColumn> columns = columnsResponse.columns;
                ArrayList<NewColumn> columns_new = new ArrayList<NewColumn>();
                // Keeps only child columns whose isHide is 0; the count of these decides the
                // layout below.
                for (int i = 0; i < columns.size(); i++) {
                    NewColumn item = columns.get(i);
                    if (item.isHide == 0) {
                        columns_new.add(item);
                    }
                }
                // keyword is parsed as JSON. hideReadCount equal to 1 sets the flag; a missing key
                // or bad JSON throws, is printed, and leaves the flag as it was.
                String keyWord = currentColumn.keyword;
                if (!StringUtils.isEmpty(keyWord)) {
                    try {
                        JSONObject jsonObject = new JSONObject(keyWord);
                        if (1 == (jsonObject.getInt("hideReadCount"))) {
                            hideReadCount = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A hidden current column skips the child count and always falls back to the
                // single-list child.
                boolean showRight = true;
                if (currentColumn.isHide != 0) {
                    showRight = false;
                }
                // Example: four children, two with isHide 1, leave two visible, which goes to the
                // presenter. One visible child, or none, embeds the single-list child.
                if (showRight && columns_new.size() > 0) {
                    if (columns_new.size() == 1) {
                        showOneSpecialFragment(columnFullName);
                    } else if (columns_new.size() > 1) {
                        // The top-count type comes from the ListFunctionSetting config and is
                        // passed with page 0 and linkId.
                        int topCountType = readApp.configBean.ListFunctionSetting.zhuantiTopCountType;
                        presenter.loadSpecialData(0, linkId, topCountType, this);
                    } else {
                        showOneSpecialFragment(columnFullName);
                    }
                } else {
                    showOneSpecialFragment(columnFullName);
                }

                // Set on every parsed response, whichever child was chosen. Empty or unparsed
                // responses and failures leave it unset, so onUserVisible may request again.
                isDataLoaded = true;
            }

            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onStart() {

            }
        });


    }


    /**
     * 显示加载列表错误信息
     *
     * @param show
     */
    private void showRestrictError(boolean show) {
        if (show) {
            // Logged in but outside the allowed user groups shows column_restrict_hint2; every
            // other case shows column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(!hasColumnAccess && AppConfig.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the banner turns visible; a banner that is
            // already visible just gets its text refreshed.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                //没有权限时显示提示
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged in without group access, a tap does nothing. With columns
                        // already loaded it just hides the banner. With user info it hides the
                        // banner and reloads. Otherwise it opens the login dialog with isdetail
                        // set.
                        if (!hasColumnAccess && AppConfig.isLogin) {
                            return;
                        } else {
                            if (AppConfig.isLogin && (isDataLoaded || (articleMaps != null && articleMaps.size() > 0))) {
                                showRestrictError(false);
                            } else {
                                if (AppConfig.isLogin && getAccountInfo() != null) {
                                    showRestrictError(false);
                                    //权限屏蔽的列表重新请求加载
                                    loadColumns();
                                    return;
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    new LoginDialog(activity, mContext, bundle);
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // Hiding only changes visibility; the listener set earlier stays attached.
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                //隐藏无权限提示
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void readArguments(Bundle bundle) {
        // Kept whole so the child fragments receive exactly these arguments.
        arguments = bundle;
        column = (Column) bundle.getSerializable("Column");
        linkId = bundle.getString("linkID");
        fileId = bundle.getString("fileID");
        specialTitle = bundle.getString("specialTitle");
        abstractText = bundle.getString("abstract");
        fromGeTui = bundle.getBoolean("isFromGeTui");
        titleImageUrl = bundle.getString("titleImageUrl");
        sharePic = bundle.getString("share_pic");
        columnFullName = bundle.getString("columnFullName");
        // Falls back to "1", the horizontal style, when the key is absent.
        switchStyle = bundle.getString("switchStyle", "1");
        try {
            if (bundle.containsKey("columnID")) {
                columnId = (int) bundle.getInt("columnID");
            }
            // A non-empty magic_window_id extra other than the literal "null" replaces both linkId
            // and fileId. Any exception here, such as from a missing activity, is printed and the
            // bundle values are kept.
            Intent intent = getActivity().getIntent();
            String work = intent.getStringExtra("magic_window_id");
            if (work != null && !work.equalsIgnoreCase("null") && work.length() > 0) {
                linkId = work;
                fileId = work;
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // Empty ids become "0"; a null id is left null.
        if ("".equals(linkId)) {
            linkId = "0";
        }
        if ("".equals(fileId)) {
            fileId = "0";
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }


    protected void initView() {
        // The top image ratio is parsed from the config string special_top_img; a non-numeric
        // value throws NumberFormatException here.
        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        //去掉Activity上面的状态栏
        if (!(activity instanceof HomeActivityNew) && DeviceUtils.supportsImmersiveStatusBar()) {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // View setup runs before data loading, once, on the first time the fragment becomes
        // visible to the user.
        super.onFirstUserVisible();
        initView();
        initData();
    }

    protected void initData() {
        // Created before any load, because the multi-child branch of loadColumns calls
        // presenter.loadSpecialData.
        presenter = new ColumnPresenter(this);//初始化presenter
        // Without a Column argument, hasColumnAccess keeps whatever value it already had.
        if (column != null) {
            // Access is checked through the hosting BaseActivity using the column's accessType and
            // allowUserGroupID.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (hasColumnAccess) {
            // When the parent isn't ready, nothing loads now. onUserVisible retries when the
            // fragment is shown again.
            if (isParentVisible(getParentFragment())) {
                //初始化栏目数据
                loadColumns();
            }
        } else {
            //没有权限时显示提示
            showRestrictError(true);
        }
        // Reports the page view with the boolean false; onDestroy sends the same report with true.
        AnalyticsReporter.getInstance().commitDataShow(columnFullName, columnId + "", fileId, false, specialTitle, 1);//专题页(头部、栏目 )

    }

    /**
     * 校验栏目权限并按需重新加载数据
     */
    @Override
    protected void onUserVisible() {
        // With no column or accessType 0, columns load only once, guarded by isDataLoaded. A
        // restricted column re-checks group access each time and also needs login. A list already
        // loaded is not reloaded.
        if (column != null && column.accessType != 0) {
            // Restricted columns recheck access on every show, since group membership or login may
            // have changed while hidden.
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) {
                if (AppConfig.isLogin) {
                    showRestrictError(false);
                    // An already loaded page is left alone so that showing it again does not
                    // refetch.
                    if (isDataLoaded || (articleMaps != null && articleMaps.size() > 0)) {//有数据的列表不做处理
                        return;
                    }
                    // Waits for the parent fragment to be visible; the next onUserVisible tries
                    // again.
                    if (!isParentVisible(getParentFragment())) {
                        return;
                    }
                    loadColumns();
                } else {
                    showRestrictError(true);
                }

            } else {
                showRestrictError(true);
            }
        } else {
            // Unrestricted columns load at most until the first parsed response sets isDataLoaded.
            if (isDataLoaded || !isParentVisible(getParentFragment())) {
                return;
            }
            loadColumns();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.news_columns_activity;
    }

    protected void initAdapters() {

    }

    @Override
    protected void initListeners() {

    }


    @Override
    public void getArticle(HashMap<String, String> result) {

    }

    /**
     * 获取专题数据
     */
    @Override
    public void getSpecialData(HashMap<String, String> result) {
        // A null or empty result is ignored, leaving sections and the view unchanged.
        if (result != null && result.size() > 0) {

            // The raw result map is cached under the key "SpecialColumn".
            if (mCache != null) {
                mCache.put("SpecialColumn", result);
            }

            String params = result.get("parentColumn");
            String params_data = result.get("columnDataList");

            // The parent column is rebuilt from the parentColumn JSON, and its switchStyle
            // overrides the one from the bundle.
            column = ExchangeColumnBean.exchangeNewColumn(NewColumn.objectFromData(params));

            switchStyle = column.switchStyle;
            specialDataList.clear();
            // columnDataList is parsed into one NewsSpecialDataResponse per section, each with a
            // column and its article list.
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(params_data);

            // Lists are cleared so a second result does not add to the headers from an earlier
            // one.
            if (specialArticles != null)
                specialArticles.clear();
            if (sectionHeaders != null)
                sectionHeaders.clear();
            if (sections != null)
                sections.clear();
            HashMap<String, Object> mapSection = new HashMap<String, Object>();
            if (switchStyle.equals("1")) {
                //横向滑动专题
                int position = 0, sub = 0;
                for (int i = 0; i < specialDataList.size(); i++) {
                    Gson gson = new Gson();
                    String columnItem = gson.toJson(specialDataList.get(i).getColumn());
                    String topicData = gson.toJson(specialDataList.get(i).getList());

                    String s_title = specialDataList.get(i).getColumn().getColumnName();

                    HashMap map = new HashMap();

                    // With empty topicData the map stays empty and the parse below is expected to
                    // yield no articles, so the section is skipped.
                    if (!StringUtils.isEmpty(topicData)) {
                        map.put("version", "0");
                        map.put("hasMore", Boolean.TRUE);
                        map.put("articles",topicData);
                        map.put("title", specialDataList.get(i).getColumn().getColumnName());
                    }
                    // First parse only tests whether the section has articles; sections without
                    // any get no header and do not advance sub.
                    articles= ArticleListParser.parseArticleList(map, 0);

                    if (articles != null && articles.size() > 0) { //放大招栏目如果没有文章 不解析显示
                        // A fresh list per section, so each entry of groupedArticles holds one
                        // section's articles.
                        this.specialArticles = new ArrayList<HashMap<String, String>>();
                        sub++;
                        map.put("specialsub", "" + sub);
                        // Parsed again with specialsub set to this section's 1-based index among
                        // non-empty sections.
                        articles = ArticleListParser.parseArticleList(map, 0);//解析专题头条文章
                        this.specialArticles.addAll(articles);//专题滑动列表

                        mapSection = new HashMap<String, Object>();
                        mapSection.put("title", s_title);
                        mapSection.put("pos", position);
                        sectionHeaders.add(mapSection);//专题header
                        // Example: sections with 3, 0 and 2 articles give headers at pos 0 and 3,
                        // with specialsub 1 and 2.
                        position = position + articles.size();
                        this.groupedArticles.add(this.specialArticles);
                    }
                }
            } else {
                //纵向文章、图片、图集
                int position = 0, sub = 0;
                for (int i = 0; i < specialDataList.size(); i++) {
                    Gson gson = new Gson();
                    String columnItem = gson.toJson(specialDataList.get(i).getColumn());
                    String topicData = gson.toJson(specialDataList.get(i).getList());

                    String s_title = specialDataList.get(i).getColumn().getColumnName();

                    HashMap map = new HashMap();

                    if (!StringUtils.isEmpty(topicData)) {
                        map.put("version", "0");
                        map.put("hasMore", Boolean.TRUE);
                        map.put("articles", topicData);
                        map.put("title", specialDataList.get(i).getColumn().getColumnName());
                        // The vertical style also passes the section's column JSON under
                        // "special".
                        map.put("special", columnItem);
                    }
                    articles= ArticleListParser.parseArticleList(map, 0);
                    if (articles != null && articles.size() > 0) { //放大招栏目如果没有文章 不解析显示
                        sub++;
                        map.put("specialsub", "" + sub);
                        articles = ArticleListParser.parseArticleList(map, 0);//解析专题头条文章

                        // Only sections with two or more articles are added to specialArticles,
                        // and the last article of each gets isflag "3". A one-article section
                        // still gets a header and moves position, but adds no articles.
                        if (articles.size() > 1) {
                            NewsSpecialDataResponse.ColumnEntity columnItemEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(columnItem);
                            for (int j = 0; j < articles.size(); j++) {
                                if (j == articles.size() - 1) {
                                    articles.get(j).put("isflag", "3");
                                }
                            }
                            this.specialArticles.addAll(articles);//专题滑动列表
                        }
                        mapSection = new HashMap<String, Object>();
                        mapSection.put("title", s_title);
                        mapSection.put("pos", position);
                        sectionHeaders.add(mapSection);//专题header
                        position = position + articles.size();
                    }
                }
            }

            if (sectionHeaders != null)
                sections.addAll(sectionHeaders);

            // One section shows the single-list child. Several sections show the horizontal child
            // when switchStyle is "1", otherwise the single-list child. No sections also fall back
            // to the single-list child.
            if (sections != null && sections.size() > 0) {
                if (sections != null && sections.size() == 1) {
                    if (specialColumnsFragment != null) {
                        specialColumnsFragment.setVisibility(View.VISIBLE);
                    }
                    showOneSpecialFragment(columnFullName);
                } else {
                    if (switchStyle.equals("1")) {
                        if (specialColumnsFragment != null) {
                            specialColumnsFragment.setVisibility(View.VISIBLE);
                        }
                        showLandSpecialFragment(columnFullName);
                    } else {
                        //非图集竖向列表样式
                        showOneSpecialFragment(columnFullName);
                        if (specialColumnsFragment != null) {
                            specialColumnsFragment.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                showOneSpecialFragment(columnFullName);
                if (specialColumnsFragment != null) {
                    specialColumnsFragment.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String netUnavailableException) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the same page report as initData, with the boolean set to true.
        AnalyticsReporter.getInstance().commitDataShow(columnFullName, columnId + "", fileId, true, specialTitle, 1);//专题页(头部、栏目 )
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment through a hide/show transaction runs the same access and reload
        // checks as a normal visibility change.
        if (!hidden) {
            onUserVisible();
        }
    }
}
