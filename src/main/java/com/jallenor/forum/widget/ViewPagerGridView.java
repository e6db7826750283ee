/*
 * Builds a strip of column shortcuts from a list of NewColumn items and sends a tap on any of them
 * to the screen that matches the column's style. The constructors store the host activity, the
 * items, the items-per-page count and the list style. They then call initViews to inflate and find
 * the child views, and refresh to choose a layout. When every item fits on one page (pageSum 1 to
 * 4 and no more items than pageSum), the items go into a ViewPager of GridView pages built by
 * PageGridAdapter; otherwise a HorizontalListView fed by ColumnAdapter shows them. Both click
 * paths end in onColumnClick, which also reads currentPage, the page index that setCurDot keeps in
 * step with the pager.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.jallenor.forum.baoliao.ui.BaoLiaoActivity;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.common.reminder.ReminderManager2;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.home.ui.NewsListActivity;
import com.jallenor.forum.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.jallenor.forum.jifenMall.CreditActivity;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.political.ui.MyPoliticalListActivity;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubHomeMoreActivityK;
import com.jallenor.forum.subscribe.ui.SubListActivityK;
import com.jallenor.forum.subscribe.ui.SubMoreActivity;
import com.jallenor.forum.topicPlus.ui.TopicDetailActivity;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoListFragmentActivity;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.wxapi.AccountManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * viewpager+gridview
 */
public class ViewPagerGridView extends LinearLayout {
    private LinearLayout spotLayout, horizontalLayout, gridLayout;
    /**
     * Set by refresh to ceil(columns.size() / pageSum) when the list is non-empty, so 9 items at 4
     * per page give 3 pages; an empty or null list leaves the previous value in place.
     */
    private int pageCount = 0;//总的页数
    /**
     * Zero-based page shown in the pager; onColumnClick multiplies it by pageSum to turn a
     * page-relative grid position into an index into columns.
     */
    private int currentPage = 0; //当前的页数
    /**
     * One indicator per page, rebuilt by refresh only when there is more than one page; setCurDot
     * indexes into it, so it must hold pageCount entries.
     */
    private ImageView[] dots;//圆点
    /**
     * Also the grid's column count; both constructors overwrite this default, and the rendering
     * code only has branches for the values 1 to 4.
     */
    private int pageSum = 4; //每页几个
    private List<View> pageViews;//页面布局
    private ArrayList<NewColumn> columns; //栏目数据
    private String imageUrl; //每页4个且栏目不超过4个时显示的背景图地址
    private Context context;
    private Activity activity;
    private ViewPager viewPager;
    private HorizontalListView horizontalListView; //栏目超过一页时的横排显示
    private ImageView placeholderImage; //每页4个且栏目不超过4个时显示的背景图
    /**
     * A value of 2 selects the thin, inset bottom divider in initViews; any other value defers to
     * the global news list style setting.
     */
    private int listStyle; // 列表样式
    private View bottomDivider;
    /**
     * The application context cast to ThemeData; its themeGray (1 means grayscale), isWiFi and
     * themeColor are read each time a row is drawn or a column is clicked.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    /**
     * Constructor used for inflation from XML: it does not call initViews or refresh, so the child
     * views and columns stay null here.
     */
    public ViewPagerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * initViews must run before refresh because refresh uses viewPager, spotLayout and
     * placeholderImage. columns is a raw list; the adapters and the click handler cast its
     * elements to NewColumn.
     */
    public ViewPagerGridView(Activity activity, Context context, ArrayList columns, int pageSum, int listStyle) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.pageSum = pageSum;
        this.listStyle = listStyle;
        initViews();
        refresh();
    }

    /**
     * Same as the other constructor, but it also keeps imageUrl, which refresh shows as a
     * background image when pageSum is 4 and there are at most 4 columns.
     */
    public ViewPagerGridView(Activity activity, Context context, ArrayList columns, int pageSum, String imageUrl, int listStyle) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.pageSum = pageSum;
        this.imageUrl = imageUrl;
        this.listStyle = listStyle;
        initViews();
        refresh();
    }

    /**
     * Builds one pager page: a GridView with pageSum columns whose adapter shows the slice of
     * columns that starts at page_num * pageSum. A tap passes the page-relative position to
     * onColumnClick.
     */
    private View createPageView(int page_num) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.vp_gv);
        // 列数即每页的个数
        gridView.setNumColumns(pageSum);
        PageGridAdapter pageGridAdapter = new PageGridAdapter(context, columns, page_num, pageSum);
        // 设置适配器显示数据
        gridView.setAdapter(pageGridAdapter);
        /* 为GridView设置监听器，当点击了GridView中的某一项时触发 */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onColumnClick(position);
            }
        });

        // The GridView is returned while still attached to its inflated wrapper, which is why
        // PageViewsAdapter detaches it from its parent before adding it to the pager.
        return gridView;
    }

    /**
     * Loads url through ImageLoader; the callback applies the theme's grayscale setting before the
     * image is shown.
     */
    private void loadThemedImage(String url, ImageView imageView) {
        new ImageLoader().load(url, new GrayscaleLoadCallback(imageView, themeData.themeGray));
    }

    /**
     * Receives the loaded drawable. When grayscale is 1 it sets a zero-saturation color-matrix
     * filter on the view, so the image shows in gray. A null drawable leaves the view unchanged.
     */
    private static class GrayscaleLoadCallback implements ImageLoader.ImageLoadCallback {
        ImageView imageView;
        int grayscale;

        public GrayscaleLoadCallback(ImageView imageView, int grayscale) {
            this.imageView = imageView;
            this.grayscale = grayscale;
        }

        @Override
        public void onLoaded(Drawable drawable, String loadUrl) {
            if (drawable != null) {
                if (this.grayscale == 1) {
                    ColorMatrix localColorMatrix = new ColorMatrix();
                    localColorMatrix.setSaturation(0.0F);
                    ColorMatrixColorFilter localColorMatrixColorFilter = new ColorMatrixColorFilter(localColorMatrix);
                    imageView.setColorFilter(localColorMatrixColorFilter);
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * viewpager适配器
     *
     */
    class PageViewsAdapter extends PagerAdapter {
        /**
         * Pages are built in advance by refresh; this adapter only attaches and detaches these
         * same view objects and never creates new ones.
         */
        private List<View> pageViews;

        public PageViewsAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough to match them.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Detaches the page when the pager drops it; any failure is printed and paging
            // continues.
            try {
                ((ViewPager) container).removeView(pageViews.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            try {
                // A View can have only one parent, and createPageView hands back a GridView that
                // is still inside its inflated wrapper. Removing it from that parent first avoids
                // the exception that addView would throw.
                ViewGroup viewGroup = (ViewGroup) pageViews.get(position).getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                ((ViewPager) container).addView(pageViews.get(position), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pageViews.get(position);
        }
    }

    /**
     * 栏目点击
     *
     * @param position
     */
    private void onColumnClick(int position) {
        // Grid positions are relative to the current page, so the page offset is added: with
        // pageSum 4, currentPage 1 and position 2, the item is columns[6]. In the horizontal list
        // the position is already absolute, and the offset is zero while currentPage is 0.
        NewColumn item = columns.get(position + currentPage * pageSum);
        // Drops a tap that ClickGuard reports as coming too soon after the previous one.
        if (ClickGuard.isFastClick())
            return;
        if (item == null) {
            return;
        }
        // A non-empty keyword holding JSON with both wxUserName and wxPath takes precedence over
        // columnStyle and opens a mini program. A keyword that is not JSON throws a JSONException,
        // which is caught so that the style dispatch below runs.
        String keyword = item.keyword;
        if (!StringUtils.isEmpty(keyword)) {// 打开小程序
            try {
                JSONObject jsonObject;
                jsonObject = new JSONObject(keyword);
                if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                    String name = item.columnName;
                    String wxUserName = jsonObject.getString("wxUserName");
                    String wxPath = jsonObject.getString("wxPath");
                    // Until the user has agreed to the privacy terms, the tap only shows the
                    // privacy dialog. On agreement the activity initialises its SDKs and checks
                    // the phone-state permission, and this tap does not open the mini program. The
                    // dialog needs a BaseActivity host; other hosts get no reaction.
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).showPrivacyDialog();
                            ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean result) {
                                    ((BaseActivity)activity).materialPrivacyDialog = null;
                                    if (result) {
                                        ((BaseActivity) activity).initSDKMethod();
                                        ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                        }
                    } else {
                        ShareHelper.openMiniProgram(activity, context, name, wxUserName, wxPath);
                    }
                    // Returning here skips the style dispatch, so a column with both mini-program
                    // keys never reaches its style handler.
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The style is compared against an escaped literal. A linkAppType of 1 opens a mini
        // program from the link fields behind the same privacy gate; any other value opens the
        // Android app named by linkappAndroidpkg.
        if ("\u8df3\u8f6cApp".equals(item.columnStyle)) {
            if (item.linkAppType == 1) {
                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showPrivacyDialog();
                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.OnPrivacyClickListener() {
                            @Override
                            public void onPrivacyResult(boolean result) {
                                ((BaseActivity)activity).materialPrivacyDialog = null;
                                if (result) {
                                    ((BaseActivity) activity).initSDKMethod();
                                    ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                                }
                            }
                        });
                    }
                } else {
                    ShareHelper.openMiniProgram(activity, context, item.columnName, item.linkmpUserName, item.linkmpPath);
                }
            } else {
                ShareHelper.openApp(context, item.linkappAndroidpkg, item.columnName);
            }
        } else if (item.columnStyle.equalsIgnoreCase("广播") ||
                item.columnStyle.equalsIgnoreCase("电视")) {
            // 点击栏目图标
            ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(item);

            // Broadcast and TV styles are converted to a ColumnBean first, because that is the
            // type the live-column navigator takes.
            ColumnNavigator.openLiveColumn(context, columnBean);

        } else if (("音频").equalsIgnoreCase(item.columnStyle)) {
            // Audio columns pass only the id, as a string, and the name.
            ColumnNavigator.openAudioColumn(context, item.columnID + "", item.columnName);
        } else if (("本地").equalsIgnoreCase(item.columnStyle)) {
            // Local columns are converted to a Column with ExchangeColumnBean before opening.
            ColumnNavigator.openLocalColumn(context, ExchangeColumnBean.exchangeNewColumn(item));
        } else if ("外链".equalsIgnoreCase(item.columnStyle)) {// 跳转到外链
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Links containing "duiba" open CreditActivity. When an account is logged in, its uid
            // is added to the link as an extra &uid= parameter.
            if (item.linkUrl != null && item.linkUrl.contains("duiba")) {
                Account account = AccountManager.getAccountInfo();
                String url = item.linkUrl;
                if (account != null) {
                    url = item.linkUrl + "&uid=" + account.getUid();
                }
                intent.putExtra("url", url);
                Logger.log("duiba url", url);
                intent.setClass(context, CreditActivity.class);
                context.startActivity(intent);
            } else {
                // All other external links open a generated column-link page; uid falls back to
                // "0" when no account is known.
                String uid = "0";
                Account account = ReaderApplication.getInstace().getAccountInfo();
                if (account != null) {
                    uid = account.getUid() + "";
                }

                String LinkUrl = "https://h5.newsportal.example/api/" + "columnLink_detail?newsid=";
                // The base is written with an "api/" segment that is removed here, so the final
                // path has no "api/" part.
                LinkUrl = LinkUrl.replace("api/", "");
                // The query carries the column id with the suffix "_xgrb", the device id from
                // UserSession, the theme color without its leading #, the gray flag and the uid.
                // For example, column 12 with no account gives ...newsid=12_xgrb&...&uid=0.
                String modelColumnWithIDUrl = LinkUrl + item.getColumnID() + "_xgrb&xky_deviceid=" + UserSession.getDeviceInfo().get("deviceID")
                        + "&themeColor=" + String.valueOf(themeData.themeColor).replace("#", "")
                        + "&themeGray=" + themeData.themeGray
                        + "&uid=" + uid;

                bundle.putString("url", modelColumnWithIDUrl);
                bundle.putString("columnName", item.columnName);
                ColumnNavigator.openLinkColumn(context, bundle);
            }
        } else if ("新闻".equalsIgnoreCase(item.columnStyle) || "新闻icon".equalsIgnoreCase(item.columnStyle)) {
            // 栏目图标切换
            if (item.hasSubColumn == 0) {//无子栏目
                // A column with no sub-columns opens a plain news list with the converted Column.
                // A positive hasSubColumn opens the sub-column screen with the original item. A
                // negative value opens nothing.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(item));
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if (item.hasSubColumn > 0) {// 有子栏目
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("thisAttID", item.columnID + "");
                bundle.putString("columnName", item.columnName + "");
                bundle.putSerializable("column", item);
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                context.startActivity(intent);
            }
        } else if ("报料".equalsIgnoreCase(item.columnStyle)) {
            // 进入报料
            if (!ReminderManager2.getInstance().isUploading()) {
                // Opens the 报料 screen only while ReminderManager2 reports no upload in progress;
                // otherwise a toast asks the user to wait. isHomeLeft marks entry from the home
                // screen.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, BaoLiaoActivity.class);
                intent.putExtra("isHomeLeft", true);//首页进的
                intent.putExtra("title", item.columnName);
                // The bundle added here is empty; the extras set directly on the intent carry the
                // data.
                intent.putExtras(bundle);
                context.startActivity(intent);

            } else {//正在上传报料
                ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                return;
            }

        } else if ("视频".equals(item.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The video list takes the Column type, so the fields are copied across by hand:
            // channelType becomes the column type and showColRead is turned into a string.
            Column column2 = new Column();
            column2.setColumnStyle(item.columnStyle);
            column2.setColumnType(item.channelType);
            column2.setColumnId(item.columnID);
            column2.setColumnName(item.columnName);
            column2.setDescription(item.description);
            column2.setLinkUrl(item.linkUrl);
            column2.setColumnImgUrl(item.imgUrl);
            column2.setTopCount(item.topCount);
            column2.hasSubColumn = item.hasSubColumn;
            column2.setKeyword(item.keyword);
            column2.setFullNodeName(item.fullColumn);
            column2.showColRead = String.valueOf(item.showColRead);

            bundle.putSerializable("column", column2);
            bundle.putString("style", item.columnStyle);
            bundle.putString("thisAttID", "" + item.columnID);
            bundle.putString("columnName", item.columnName);
            intent.putExtras(bundle);
            intent.setClass(context, VideoListFragmentActivity.class);
            context.startActivity(intent);
        } else if ("话题+".equals(item.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, TopicPlusColumnListActivity.class);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putSerializable("column", item);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("话题详情".equals(item.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The topic id comes from the keyword JSON key topicDetailID. If that key is missing
            // or the keyword is not JSON, the id stays 0 and the detail screen still opens with id
            // 0.
            keyword = item.keyword;
            int topicID = 0;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(keyword);
                if (jsonObject.has("topicDetailID")) {
                    topicID = jsonObject.getInt("topicDetailID");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.setClass(context, TopicDetailActivity.class);
            bundle.putInt("news_id", topicID);
            Column column = Column.NewColumn2ColumnBean(item);
            bundle.putSerializable("column", column);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("问答+".equals(item.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, AskBarPlusColumnListActivity.class);
            bundle.putSerializable("column", item);
            bundle.putBoolean("isAddTopImage", true);
            //来自我的问答社区
            bundle.putBoolean("isFromMyAskbar", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("关联订阅".equalsIgnoreCase(item.columnStyle)) {
            // A related-subscription column whose relation id is 0 does nothing. colSubType 1 to 4
            // each pick a different subscription screen and set of extras; any other type leaves
            // the intent without a target class.
            if (Integer.valueOf(item.getColSubRelID()) != 0) {

                Intent intent = new Intent();
                if (item.colSubType == 1) {
                    intent.setClass(context, SubListActivityK.class);

                    Bundle bundle = new Bundle();
                    Column columnResult = ExchangeColumnBean.exchangeNewColumn(item);
                    // The subscription list reads the related subscription id as its columnId, so
                    // the converted column's own id is overwritten.
                    columnResult.columnId = Integer.valueOf(item.getColSubRelID());
                    bundle.putSerializable("column", columnResult);
                    intent.putExtras(bundle);
                }

                if (item.colSubType == 2) {
                    intent.setClass(context, SubHomeMoreActivityK.class);
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("columnName", item.getColumnName());
                    intent.putExtra("cid", "" + item.getColSubRelID());

                }

                if (item.colSubType == 3) {
                    intent.setClass(context, SubMoreActivity.class);
                    intent.putExtra("column", item);
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", "" + item.getColSubRelID());
                }

                if (item.colSubType == 4) {
                    // Type 4 picks one of two detail screens from the global Subscribe_style
                    // setting, where 0 selects SubDetailActivityK.
                    if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                        intent.setClass(context, SubDetailActivityK.class);
                    } else {
                        intent.setClass(context, NewSubDetailActivityK.class);
                    }
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", "" + item.getColSubRelID());

                    // The logo URL gets an image-processing query that fill-resizes to 480x480 and
                    // auto-orients. GIFs, with either case of extension, keep their format; other
                    // images are also converted to webp. A null imgUrl yields only the query
                    // string.
                    String urlEnd = item.imgUrl != null ? item.imgUrl.toString() : "";

                    if (item.imgUrl != null && (item.imgUrl.toString().endsWith(".gif")
                            || item.imgUrl.toString().endsWith(".GIF"))) {
                        urlEnd += "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1";
                    } else {
                        urlEnd += "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp";
                    }
                    intent.putExtra("logourl", urlEnd);
                }

                context.startActivity(intent);
            }
            return;
        } else if ("问政".equalsIgnoreCase(item.columnStyle)) {
            // Opens the political list in its general mode (isMyPolitical false). A style that
            // matches none of the branches does nothing.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", item.columnName);
            bundle.putBoolean("isMyPolitical", false);
            bundle.putSerializable("column", item);
            intent.putExtras(bundle);
            intent.setClass(context, MyPoliticalListActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Highlights the dot for the selected page and records that page in currentPage. Positions
     * outside 0..pageCount-1, or equal to the current page, return early; with 3 pages, for
     * example, position 3 is ignored.
     */
    private void setCurDot(int positon) {
        if (positon < 0 || positon > pageCount - 1 || currentPage == positon) {
            return;
        }

        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(R.drawable.spot_nol);
        }
        dots[positon].setBackgroundResource(R.drawable.spot_clicked);
        currentPage = positon;
    }

    public void refresh() {
        // All three branches compute ceil(size / pageSum): 4 items at 4 per page give 1 page, 5
        // give 2, and 3 give 1.
        if (columns != null && columns.size() > 0) {
            if (columns.size() == pageSum) {
                pageCount = columns.size() / pageSum;
            } else if (columns.size() > pageSum) {
                pageCount = (int) Math.ceil(columns.size() / (double) pageSum);
            } else if (columns.size() < pageSum) {
                pageCount = (int) Math.ceil(columns.size() / (double) pageSum);
            }
        }

        // With more than one page, builds one 10x10 pixel dot per page, stores the dots, marks
        // page 0, resets currentPage and lets page changes move the mark. The dot strip stays
        // hidden in both branches.
        if (pageCount > 1) {
            spotLayout.removeAllViews();
            spotLayout.setVisibility(View.GONE);
            // 生成圆点
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(10, 10);
                mParams.setMargins(3, 0, 3, 0);
                imageView.setBackgroundResource(R.drawable.spot_nol);
                spotLayout.addView(imageView, mParams);
            }
            // 存储所有的圆点
            dots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                dots[i] = (ImageView) spotLayout.getChildAt(i);
            }
            // 默认显示第一页
            currentPage = 0;
            dots[0].setBackgroundResource(R.drawable.spot_clicked);
            //监听ViewPager页面改变的监听器
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) { // 更新当前页的圆点
                    setCurDot(position);
                }
            });
        } else {
            spotLayout.setVisibility(View.GONE);
        }
        // The page list is rebuilt on every call, one GridView per page, so earlier pages and
        // their adapters are discarded.
        pageViews = new ArrayList<View>();
        pageViews.clear();
        for (int i = 0; i < pageCount; ++i) {
            pageViews.add(createPageView(i));
        }
        // The background image is shown only for the 4-per-page layout with at most 4 items and a
        // non-empty imageUrl; otherwise it is hidden.
        if (pageSum == 4 && columns.size() <= 4 && !StringUtils.isEmpty(imageUrl)) {
            placeholderImage.setVisibility(View.VISIBLE);
            loadThemedImage(imageUrl, placeholderImage);
        } else {
            placeholderImage.setVisibility(View.GONE);
        }
        // This condition means pageSum is between 1 and 4 and every item fits on one page, so the
        // pager shows a single grid page. More items, or any other pageSum, switch to the
        // horizontal list, which scrolls through every column.
        if ((pageSum == 4 && columns.size() <= 4) || (pageSum == 3 && columns.size() <= 3) || (pageSum == 2 && columns.size() <= 2) || (pageSum == 1 && columns.size() <= 1)) {
            viewPager.setVisibility(View.VISIBLE);
            horizontalLayout.setVisibility(View.GONE);
            viewPager.setAdapter(new PageViewsAdapter(pageViews));
        } else {
            viewPager.setVisibility(View.GONE);
            horizontalLayout.setVisibility(View.VISIBLE);
            ColumnAdapter adapter = new ColumnAdapter();
            horizontalListView.setAdapter(adapter);
            horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The horizontal list passes absolute positions, which index columns directly.
                    onColumnClick(position);
                }
            });
        }
    }

    /**
     * Inflates the layout without a parent, looks up every child and styles the bottom divider,
     * and only then adds the tree to this LinearLayout. It must run before refresh, which uses
     * these views.
     */
    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_gridview, null);

        viewPager = view.findViewById(R.id.myViewPager);
        spotLayout = view.findViewById(R.id.bottom_spot);
        horizontalListView = view.findViewById(R.id.vp_hor_lv);
        horizontalLayout = view.findViewById(R.id.vp_hor_lay);
        gridLayout = view.findViewById(R.id.vp_lay);
        placeholderImage = view.findViewById(R.id.vp_gv_iv);

        bottomDivider = view.findViewById(R.id.vp_lay_bottom_v);
        // The thin divider, 0.5dp high with 8dp side margins, is used when this strip's listStyle
        // or the global news list style is 2; otherwise the divider is 1dp high and full width.
        // The cast requires the divider to sit inside a LinearLayout.
        if (listStyle == 2 ||
                ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) bottomDivider.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(context, 0.5f);
            layoutParams.rightMargin = DensityUtils.dip2px(context, 8f);
            layoutParams.leftMargin = DensityUtils.dip2px(context, 8f);
            bottomDivider.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) bottomDivider.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(context, 1);
            layoutParams.rightMargin = DensityUtils.dip2px(context, 0);
            layoutParams.leftMargin = DensityUtils.dip2px(context, 0);
            bottomDivider.setLayoutParams(layoutParams);
        }
        bottomDivider.setVisibility(View.VISIBLE);
        addView(view);
    }

    /**
     * gridview 适配器
     *
     */
    class PageGridAdapter extends BaseAdapter {
        /**
         * Copy of columns from this page's first index to the end of the list, not only this
         * page's items; getCount limits how many are shown.
         */
        private List items;
        //总数(所有页面的总数)
        private int totalCount;
        //页码
        private int pageIndex;
        //每页的总数
        private int columnsPerPage;

        private Context context;

        /**
         * totalCount keeps the size of the whole list so that getCount can work out how many items
         * the last page holds.
         */
        public PageGridAdapter(Context context, List<?> list, int pageIndex, int columnsPerPage) {
            this.context = context;
            this.pageIndex = pageIndex;
            this.columnsPerPage = columnsPerPage;
            items = new ArrayList();
            totalCount = list.size();
            for (int i = pageIndex * columnsPerPage; i < list.size(); i++) {
                items.add(list.get(i));
            }
        }

        @Override
        public int getCount() {
            // Integer division finds a partial last page: with 10 items at 4 per page, 10/4 = 2,
            // so page 2 shows 10 - 8 = 2 items while pages 0 and 1 show 4. When the total divides
            // evenly, for example 8 items, no page matches and every page shows 4.
            if ((totalCount / columnsPerPage) == pageIndex) {//最后一页只显示剩余的栏目
                return totalCount - columnsPerPage * pageIndex;
            }
            return columnsPerPage;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the holder stored in the view's tag; a new row is inflated only
         * when convertView is null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View myView = convertView;

            ColumnViewHolder holder = null;
            if (null == convertView) {

                holder = new ColumnViewHolder();
                myView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);

                holder.nameText = (TextView) myView.findViewById(R.id.tv_gv_item_Name);
                holder.circleIcon1 = (CircleImageView) myView.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) myView.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) myView.findViewById(R.id.iv_gv_item_icon3);
                holder.icon4 = (ImageView) myView.findViewById(R.id.iv_gv_item_icon4);
                holder.gridLayout1 = (LinearLayout) myView.findViewById(R.id.channel_grid_lay1);
                holder.gridLayout2 = (LinearLayout) myView.findViewById(R.id.channel_grid_lay2);
                holder.gridLayout3 = (LinearLayout) myView.findViewById(R.id.channel_grid_lay3);

                myView.setTag(holder);
            } else {
                holder = (ColumnViewHolder) convertView.getTag();
            }

            // Three or four per page use the first layout with the round icon and the column name.
            // One or two per page use the second layout with icon4 shown and icon2 hidden, and set
            // raw-pixel padding on the outer gridLayout on every call.
            if (columnsPerPage == 4 || columnsPerPage == 3) {
                holder.gridLayout1.setVisibility(View.VISIBLE);
                holder.gridLayout2.setVisibility(View.GONE);
                holder.gridLayout3.setVisibility(View.GONE);
                // Off WiFi only the placeholder is set and no network load starts. On WiFi, Glide
                // loads imgUrl with resource disk caching and the same placeholder, and GrayUtils
                // grays the icon when themeGray is 1.
                if (!themeData.isWiFi) {
                    holder.circleIcon1.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(((NewColumn) items.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43)
                            .into(holder.circleIcon1);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(holder.circleIcon1);
                    }
                }

                holder.nameText.setText(((NewColumn) items.get(position)).columnName);
            } else if (columnsPerPage == 2 || columnsPerPage == 1) {
                holder.gridLayout1.setVisibility(View.GONE);
                holder.gridLayout3.setVisibility(View.GONE);
                holder.gridLayout2.setVisibility(View.VISIBLE);
                holder.icon2.setVisibility(View.GONE);
                holder.icon4.setVisibility(View.VISIBLE);

                if (columnsPerPage == 2) {
                    gridLayout.setPadding(10, 30, 10, 30);
                    holder.gridLayout2.setPadding(15, 0, 15, 0);
                } else {
                    gridLayout.setPadding(30, 30, 30, 30);
                }

                if (!themeData.isWiFi) {
                    holder.icon4.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(((NewColumn) items.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43)
                            .into(holder.icon4);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(holder.icon4);
                    }
                }
            }

            return myView;
        }
    }

    /**
     * Adapter for the horizontal list: it covers every column rather than one page, so its
     * positions are absolute indexes into columns. The row layout follows the outer pageSum.
     */
    class ColumnAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View myView = convertView;
            ColumnViewHolder holder = null;

            if (null == convertView) {
                holder = new ColumnViewHolder();
                myView = LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) myView.findViewById(R.id.tv_gv_item_Name);
                holder.circleIcon1 = (CircleImageView) myView.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) myView.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) myView.findViewById(R.id.iv_gv_item_icon3);
                holder.gridLayout1 = (LinearLayout) myView.findViewById(R.id.channel_grid_lay1);
                holder.gridLayout2 = (LinearLayout) myView.findViewById(R.id.channel_grid_lay2);
                holder.gridLayout3 = (LinearLayout) myView.findViewById(R.id.channel_grid_lay3);
                myView.setTag(holder);
            } else {
                holder = (ColumnViewHolder) convertView.getTag();
            }

            // Three or four per page use the round icon, with wider side padding for three (90)
            // than for four (55). Two per page use icon2 in the second layout, with a 16:9
            // placeholder while loading. One per page uses icon3 in the third layout. Any other
            // pageSum leaves the row as inflated.
            if (pageSum == 4 || pageSum == 3) {
                holder.gridLayout1.setVisibility(View.VISIBLE);
                holder.gridLayout2.setVisibility(View.GONE);
                holder.gridLayout3.setVisibility(View.GONE);
                if (pageSum == 4) {
                    holder.gridLayout1.setPadding(55, 0, 55, 0);
                } else {
                    holder.gridLayout1.setPadding(90, 0, 90, 0);
                }

                // The same WiFi and grayscale rules apply as in the grid adapter: off WiFi only
                // the placeholder is set, and on WiFi Glide loads the image with resource disk
                // caching.
                if (!themeData.isWiFi) {
                    holder.circleIcon1.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(((NewColumn) columns.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43)
                            .into(holder.circleIcon1);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(holder.circleIcon1);
                    }
                }

                holder.nameText.setText(((NewColumn) columns.get(position)).columnName);
            } else if (pageSum == 2) {
                holder.gridLayout1.setVisibility(View.GONE);
                holder.gridLayout2.setVisibility(View.VISIBLE);
                holder.gridLayout3.setVisibility(View.GONE);
                holder.gridLayout2.setPadding(20, 20, 20, 20);

                if (!themeData.isWiFi) {
                    holder.icon2.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(((NewColumn) columns.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169)
                            .into(holder.icon2);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(holder.icon2);
                    }
                }
            } else if(pageSum == 1) {
                holder.gridLayout1.setVisibility(View.GONE);
                holder.gridLayout2.setVisibility(View.GONE);
                holder.gridLayout3.setVisibility(View.VISIBLE);
                holder.gridLayout3.setPadding(20, 20, 20, 20);

                if (!themeData.isWiFi) {
                    holder.icon3.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(((NewColumn) columns.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43)
                            .into(holder.icon3);
                    if (themeData.themeGray == 1) {
                        GrayUtils.setGray(holder.icon3);
                    }
                }
            }
            return myView;
        }
    }

    /**
     * Holds the child lookups of one channel_gridview_item row and is stored as that row's tag;
     * only the grid adapter fills icon4.
     */
    class ColumnViewHolder {
        TextView nameText;
        CircleImageView circleIcon1;
        ImageView icon2, icon3, icon4;
        LinearLayout gridLayout1, gridLayout2, gridLayout3;
    }
}
