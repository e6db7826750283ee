/*
 * Shows the government department columns under one parent column, with an optional top banner
 * image, a button to a local-area department screen, and article titles under each row. Startup
 * reads the parent column id and object from the launch bundle, builds the header and adapter in
 * initData, then calls loadTopBanner. That request's success or error callback starts
 * loadAreaColumn and loadColumnList, and pull-to-refresh repeats the same chain. The columnList
 * field is the same ArrayList the adapter renders, so loadColumnList refills it in place. Tapping
 * a row opens either another instance of this activity one level down or a detail screen, chosen
 * by the showSubPolicy value in the column's keyword JSON.
 */
package com.jallenor.forum.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.NewsListBaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.ListResponse;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.JsonUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own NewsListCallback for the shared news list base, so list events arrive through
 * the overridden callbacks below; only onMyRefresh does anything here.
 */
@Deprecated
public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.NewsListCallback {

    /**
     * Hidden in initData and made visible only after loadColumnList receives a non-empty list; the
     * banner header sits at its top.
     */
    @BindView(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    /**
     * Opens the local department screen; it is made visible once loadAreaColumn finds an
     * areaColumnID above zero and hidden when that request fails.
     */
    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    /**
     * Parent column id from the "thisAttID" extra; it is sent with each of the three requests this
     * screen makes.
     */
    private int columnId;
    private View headerView;
    private RatioFrameLayout topBannerLayout;//顶部轮播图
    private ImageView topBannerImage;//顶部轮播图

    /**
     * Rows rendered by the adapter; the adapter holds this same list object, so clearing or adding
     * here changes what it shows after notifyDataSetChanged.
     */
    private ArrayList<ListResponse.ColumnList> columnList = new ArrayList<>();
    /**
     * These placeholders are rebuilt on each use: a themed bitmap from storage when a placeholder
     * theme is set and its file exists, otherwise a bundled drawable.
     */
    private Drawable bannerPlaceholder;
    private Drawable itemPlaceholder;
    private Drawable itemHeadPlaceholder;
    /**
     * Read from the "areaColumnID" key of the parent column's keyword JSON; 0 when absent, and
     * handed to LocalPoliticalActivity when the area button is tapped.
     */
    private int areaColumnId;
    /**
     * The "pic1" value of the first entry in the banner response's list.
     */
    private String topPicUrl;
    private HomePoliticalAdapter adapter;
    /**
     * The application context is cast to ThemeData, so the application object must implement it;
     * it supplies Wi-Fi state, gray mode, theme color and placeholder settings.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * Column object from the "political_column_list" extra; its name becomes the screen title.
     */
    private NewColumn column;

    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;//进度条
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * 加载地方部门
     */
    private void loadAreaColumn() {
        // The session map supplies the sid and uid request parameters; the column id goes both
        // into the parameters and, as text, as the third argument.
        HashMap<String, String> hashMap = UserSession.getUserInfo();
        HttpManager.getInstance().timeout = 0;
        HttpManager.getInstance().post("/api/getColumnDy", UserSession.buildColumnParams(hashMap.get("sid"), columnId, hashMap.get("uid")), columnId + "", new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The response is the record of the parent column itself; its keyword field is
                    // a JSON string of its own that carries the area link.
                    NewColumn newColumn = NewColumn.objectFromData(response);
                    if (newColumn != null) {
                        String keyword = newColumn.keyword;
                        JSONObject keyWordObject = new JSONObject(keyword);
                        // optInt falls back to 0 when the key is missing or not a number, and in
                        // that case the area button's visibility is left unchanged.
                        areaColumnId = keyWordObject.optInt("areaColumnID", 0);
                        if (areaColumnId > 0) {
                            tvAreaPolitical.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    Logger.d("JSON", "JSON:" + e.getMessage());
                    // A malformed keyword is handled like a failed request, which hides the area
                    // button.
                    onError("");
                }
            }

            @Override
            public void onError(String error) {
                tvAreaPolitical.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载轮播图
     */
    private void loadTopBanner() {
        HttpManager.getInstance().timeout = 0;
        HttpManager.getInstance().getTopBanner(this, 0, 0, String.valueOf(columnId), 0, 0, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                // The centered spinner appears only on the first load; during pull-to-refresh the
                // list's own refresh indicator is showing instead.
                if (!isRefresh) {
                    contentInitProgressbar.setIndicatorColor(dialogColor);
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String backText) {
                try {
                    if (!StringUtils.isEmpty(backText)) {
                        String articleList = backText;
                        if (!StringUtils.isEmpty(articleList) && articleList.contains("list")) {
                            JSONObject jsonObject = new JSONObject(articleList);
                            JSONArray list = jsonObject.getJSONArray("list");
                            // Only the first entry is used; an empty list makes get(0) throw,
                            // which lands in the catch below and hides the banner.
                            JSONObject lists = (JSONObject) list.get(0);
                            topPicUrl = lists.getString("pic1");
                            if (!StringUtils.isEmpty(topPicUrl)) {
                                topBannerLayout.setVisibility(View.VISIBLE);
                                // The themed placeholder is used only when a placeholder theme is
                                // configured and its bitmap file exists in app storage.
                                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storagePath + "/bitmap_md43.png").exists()) {
                                    bannerPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storagePath + "/bitmap_md43.png"));
                                } else {
                                    bannerPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_52);
                                }
                                // Without Wi-Fi the remote image is not fetched and the bundled
                                // banner placeholder is shown instead.
                                if (!themeData.isWiFi) {
                                    topBannerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_52));
                                } else {
                                    // The URL gets an image-processing query that fills a 480 by
                                    // 192 crop; non-GIF URLs also ask for webp format, while URLs
                                    // ending in ".gif" or ".GIF" keep their format.
                                    Glide.with(context).load(topPicUrl + ((topPicUrl != null && (topPicUrl.endsWith(".gif") || topPicUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1/format,webp"))
                                            .placeholder(R.drawable.holder_big_52)
                                            .centerCrop()
                                            .into(topBannerImage);
                                    // In gray mode the banner view is filtered right after the
                                    // load is started.
                                    if (themeData.themeGray == 1) {
                                        GrayUtils.applyGrayFilter(topBannerImage);
                                    }
                                }
                            } else {
                                topBannerLayout.setVisibility(View.GONE);
                            }
                        } else {
                            topBannerLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing hides the banner, the spinner and the error
                    // layout; the two follow-up loads below still run because they sit outside the
                    // try.
                    topBannerLayout.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }
                // The area button and the department list are requested only after the banner
                // request finishes; loadColumnList is what hides the spinner shown in onStart.
                loadAreaColumn();
                loadColumnList();
            }

            @Override
            public void onError(String error) {
                topBannerLayout.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                // A failed banner request shows the error layout, yet the other two requests are
                // still attempted.
                layoutError.setVisibility(View.VISIBLE);
                loadAreaColumn();
                loadColumnList();
            }
        });
    }

    /**
     * 加载政府部门
     */
    private void loadColumnList() {
        // PoliticalItemBinder performs the department list request for columnId and reports back
        // through the same callback type.
        PoliticalItemBinder itemBinder = new PoliticalItemBinder(context);
        itemBinder.load(columnId, new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // A null or empty body skips parsing but still ends the refresh and hides the
                // spinner below.
                if (response != null && response.length() > 0) {
                    ListResponse responseBean = JsonUtils.fromJson(response, ListResponse.class);

                    ArrayList<ListResponse.ColumnList> allColumnList = null;
                    if (responseBean.list != null && responseBean.list.size() > 0) {
                        allColumnList = responseBean.list;
                    }
                    // A response without columns returns early and keeps the rows already shown,
                    // so a refresh that yields nothing leaves the old list in place.
                    if (allColumnList == null) {
                        if (isRefresh) {
                            lvHomePoliticalNewlist.onRefreshComplete();
                        }
                        contentInitProgressbar.setVisibility(View.GONE);
                        return;
                    }
                    ArrayList<ListResponse.ColumnList> tempColumns = allColumnList;
                    // The shared list is emptied and the adapter notified before refilling, so the
                    // rows disappear first and then return filtered.
                    columnList.clear();
                    adapter.notifyDataSetChanged();
                    if (tempColumns.size() > 0) {
                        for (int i = 0; i < tempColumns.size(); i++) {
                            ListResponse.ColumnList columnList = tempColumns.get(i);
                            // Only columns whose isHide is 0 are kept; for example, five returned
                            // columns with isHide 0, 1, 0, 0, 1 give three rows.
                            if (columnList.column.isHide == 0) {
                                HomePoliticalListActivity.this.columnList.add(columnList);
                            }
                        }
                        // The list is made visible whenever columns came back, even when every one
                        // of them was hidden and no row remains.
                        lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                        if (columnList.size() > 0) {
                            // Here columnList is the activity field again, the same object the
                            // adapter already holds, so this call mainly triggers another redraw.
                            adapter.setColumns(columnList);
                        }
                    }
                }
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        try {
            // These are the keys the row click handler writes when it opens a sub-level of this
            // screen; any exception while reading them is only printed, and the fields keep their
            // previous values.
            this.columnId = bundle.getInt("thisAttID");
            this.column = (NewColumn) bundle.getSerializable("political_column_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // On devices that support it, the window is set to draw the system bar background so that
        // applyStatusBarColor can color the status bar.
        if (DeviceUtils.supportsTranslucentStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarColor();
        // The title comes from the column passed in the bundle and is set only when its name is
        // non-empty.
        if (!StringUtils.isEmpty(column.columnName)) {
            setTitle(column.columnName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The banner header is inflated without a parent and attached before setAdapter, which
        // older ListView versions require for header views.
        headerView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, null);
        topBannerLayout = (RatioFrameLayout) headerView.findViewById(R.id.rfl_home_political_top);
        topBannerImage = (ImageView) headerView.findViewById(R.id.img_home_political_top);
        lvHomePoliticalNewlist.addHeaderView(headerView);
        // Gray mode uses a fixed gray for the list's loading indicator; otherwise the theme color
        // string is parsed.
        if (themeData.themeGray == 1) {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
        tvAreaPolitical.setAlpha(0.8f);
        // The adapter receives the same ArrayList as the columnList field, not a copy.
        adapter = new HomePoliticalAdapter(columnList);
        lvHomePoliticalNewlist.setAdapter(adapter);
        // The list stays hidden until loadColumnList has rows to show.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registers this activity as the list callback, so pull-to-refresh reaches onMyRefresh.
        setListView(lvHomePoliticalNewlist, this);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area screen receives the id that loadAreaColumn read from the parent
                // column's keyword JSON.
                Intent intent = new Intent(context, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID", areaColumnId);
                bundle.putInt("localPoliticalName", areaColumnId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Starts the load chain: banner first, then the area button and the department list from
        // its callbacks.
        loadTopBanner();
    }

    @Override
    public void onMyRefresh() {
        // A refresh restarts the whole chain, reloading the banner, the area button and the
        // department list.
        loadTopBanner();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is off; the department list comes from a single request with no paging.
        return false;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }


    /**
     * The swipe, network and bottom-reached callbacks are left empty; this screen reacts only to
     * refresh.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onMyGetBootom() {

    }

    /**
     * Renders one row per department column. The row's keyword JSON decides between a head image
     * with a show-more tag and a large image, and, when the app config enables it, the titles of
     * that column's articles are listed under the row.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        ArrayList<ListResponse.ColumnList> columns;

        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> columns) {
            this.columns = columns;
        }

        /**
         * Replaces the list reference and redraws; the activity passes the same list it already
         * shares with this adapter.
         */
        public void setColumns(ArrayList<ListResponse.ColumnList> columns) {
            this.columns = columns;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the rows carry no stable id of their own
            // here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses its ViewHolder from the view tag, so every view state set
            // below applies on top of whatever the previous position left.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ListResponse.ColumnList list = columns.get(position);
            viewHolder.tvHomePoliName.setText(list.column.columnName == null ? "" : list.column.columnName);
            viewHolder.tvHomePoliJob.setText(list.column.description == null ? "" : list.column.description);
            // Both placeholders are rebuilt for every row, decoding the themed bitmap from storage
            // each time when a placeholder theme is set and the file exists.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storagePath + "/bitmap_md31.png").exists()) {
                itemPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storagePath + "/bitmap_md31.png"));
            } else {
                itemPlaceholder = context.getResources().getDrawable(R.drawable.holder_31);
            }
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storagePath + "/bitmap_md34.png").exists()) {
                itemHeadPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storagePath + "/bitmap_md34.png"));
            } else {
                itemHeadPlaceholder = context.getResources().getDrawable(R.drawable.new_home_political_head);
            }
            String keyword = list.column.keyword;
            // With no keyword, the large image is hidden and the head image is shown only when the
            // column has an imgUrl.
            if (StringUtils.isEmpty(keyword)) {
                viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(list.column.imgUrl)) {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    // Without Wi-Fi the head placeholder is shown instead of loading the remote
                    // image; in gray mode a loaded image is filtered.
                    if (!themeData.isWiFi) {
                        viewHolder.imgHomePoliticalItemHead.setImageDrawable(itemHeadPlaceholder);
                    } else {
                        Glide.with(context).load(list.column.imgUrl).placeholder(itemHeadPlaceholder).centerCrop().into(viewHolder.imgHomePoliticalItemHead);
                        if (themeData.themeGray == 1) {
                            GrayUtils.applyGrayFilter(viewHolder.imgHomePoliticalItemHead);
                        }
                    }
                } else {
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            } else {
                try {
                    JSONObject keywordDao = new JSONObject(keyword);
                    // getInt throws when showSubPolicy is missing or not numeric; the catch then
                    // gives the same layout as a value other than 1.
                    int showSubPolicy = keywordDao.getInt("showSubPolicy");
                    // A value of 1 marks a column with sub-levels, which shows the large image in
                    // place of the head image and tag.
                    if (showSubPolicy == 1) {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        viewHolder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(list.column.imgUrl)) {
                            if (!themeData.isWiFi) {
                                viewHolder.imgPoliticalImage.setImageDrawable(itemPlaceholder);
                            } else {
                                Glide.with(context).load(list.column.imgUrl).placeholder(itemPlaceholder).centerCrop().into(viewHolder.imgPoliticalImage);
                                if (themeData.themeGray == 1) {
                                    GrayUtils.applyGrayFilter(viewHolder.imgPoliticalImage);
                                }
                            }
                        } else {
                            // Without an imgUrl the large image is dropped and the head image is
                            // shown instead.
                            viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            viewHolder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.d(activityName, activityName + "-showSubPolicy-" + e);
                    viewHolder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    viewHolder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    viewHolder.imgPoliticalImage.setVisibility(View.GONE);
                }
            }

            // The article titles under each row are controlled by the app-wide config flag
            // isShowPoliticalListArticle.
            if (HomePoliticalListActivity.this.readApp.configBean.OverallSetting.isShowPoliticalListArticle) {
                final ArrayList<ListResponse.ListArticles> articles = list.list;

                // The container is emptied first because a recycled row still holds the previous
                // column's article views.
                viewHolder.listPoliticalArticlesContainer.removeAllViews();

                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Dividers are 1 dp tall with 8 dp side margins; dp values are converted to pixels
                // for the current screen density.
                LinearLayout.LayoutParams dividerLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 1));
                dividerLayoutParam.rightMargin = DensityUtils.dipToPx(context, 8);
                dividerLayoutParam.leftMargin = DensityUtils.dipToPx(context, 8);

                // Each article adds a divider and then its title, so three articles give six child
                // views, starting with a divider.
                for (int i = 0; i < articles.size(); i++) {
                    // The article is turned into a map because the ColumnNavigator methods below
                    // take the article as a map.
                    final HashMap<String, Object> articleMap = MapUtils.toMap(articles.get(i));

                    View divider = new View(context);
                    divider.setBackgroundColor(context.getResources().getColor(R.color.drawer_bg));
                    divider.setLayoutParams(dividerLayoutParam);
                    viewHolder.listPoliticalArticlesContainer.addView(divider);

                    TextView itemTitleView = new TextView(context);
                    itemTitleView.setPadding(DensityUtils.dipToPx(context, 10), DensityUtils.dipToPx(context, 8), DensityUtils.dipToPx(context, 10), DensityUtils.dipToPx(context, 8));
                    itemTitleView.setTextSize(16);
                    itemTitleView.setLayoutParams(titleLayoutParams);
                    itemTitleView.setTextColor(Color.parseColor("#333333"));
                    itemTitleView.setText((CharSequence) articleMap.get("title"));
                    itemTitleView.setMaxLines(2);
                    // The row's column id is captured for the news and image detail screens.
                    final int columnId = list.column.columnID;
                    itemTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Types "0" and "7" open news detail, "1" image, "2" video, "3"
                            // special, "4" and "8" link with the type passed along, and "6" live;
                            // any other value does nothing.
                            String articleType = MapUtils.getString(articleMap, "articleType");
                            if (articleType.equalsIgnoreCase("0")) {
                                ColumnNavigator.openNewsDetail(context, articleMap, columnId);
                            } else if (articleType.equalsIgnoreCase("2")) {
                                ColumnNavigator.openVideoDetail(context, articleMap, null);
                            } else if (articleType.equalsIgnoreCase("1")) {
                                ColumnNavigator.openImageDetail(context, articleMap, columnId);
                            } else if (articleType.equalsIgnoreCase("3")) {
                                ColumnNavigator.openSpecialDetail(context, articleMap);
                            } else if (articleType.equalsIgnoreCase("4")) {
                                ColumnNavigator.openLinkDetail(context, articleMap, articleType, null);
                            } else if (articleType.equalsIgnoreCase("6")) {
                                ColumnNavigator.openLiveDetail(context, articleMap, null);
                            } else if (articleType.equals("7")) {
                                ColumnNavigator.openNewsDetail(context, articleMap, columnId);
                            } else if (articleType.equals("8")) {
                                ColumnNavigator.openLinkDetail(context, articleMap, articleType, null);
                            }
                        }
                    });
                    viewHolder.listPoliticalArticlesContainer.addView(itemTitleView);
                }
            }
            // The row click repeats the keyword parse at click time instead of reusing the result
            // from the layout above.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String keyword = list.column.keyword;
                    if (!StringUtils.isEmpty(keyword)) {
                        try {
                            JSONObject keywordDao = new JSONObject(keyword);
                            int showSubPolicy = keywordDao.getInt("showSubPolicy");
                            // A value of 1 opens this same activity one level down, under the
                            // "thisAttID" and "political_column_list" keys that handleArguments
                            // reads.
                            if (showSubPolicy == 1) {
                                Intent intent = new Intent(context, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", list.column.columnID);
                                bundle.putSerializable("political_column_list", list.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", list.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Logger.d(activityName, activityName + "-showSubPolicy-" + e);
                            Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", list.column);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", list.column);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }


        /**
         * The field names and ids match the binding class, which fills every field from the row
         * view or fails when one of the ids is missing.
         */
        class ViewHolder {
            @BindView(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;
            @BindView(R.id.tv_home_poli_name)
            TextView tvHomePoliName;
            @BindView(R.id.tv_home_poli_job)
            TextView tvHomePoliJob;
            @BindView(R.id.img_political_image)
            ImageView imgPoliticalImage;
            @BindView(R.id.tv_political_show_more_tag)
            TextView tvPoliticalShowMoreTag;
            @BindView(R.id.list_political_articles_container)
            LinearLayout listPoliticalArticlesContainer;

            ViewHolder(View view) {
                // Binding fills the annotated fields from this row view; getView stores the holder
                // in the row's tag so the lookups run only once per inflated row.
                ButterKnife.bind(this, view);
            }
        }
    }
}
