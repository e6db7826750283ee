package com.jallenor.forum.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dm.mdstream.utils.StreamPageUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.activites.ActivitesViewPagerFragment;
import com.jallenor.forum.activites.ui.SportDetailFragment;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.ai.AiFragment;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailFragment;
import com.jallenor.forum.audio.ui.AudioListFragment;
import com.jallenor.forum.baoliao.ui.BaoliaoListFragment;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.bookcase.ui.HomeServiceBookCaseFragment;
import com.jallenor.forum.core.view.AudioPlayerView;
import com.jallenor.forum.core.view.HomeEventListener;
import com.jallenor.forum.creation.fragment.CreationListFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperFragment;
import com.jallenor.forum.digital.epaper.ui.EpaperPageFragment;
import com.jallenor.forum.flyCard.FlyCardUtils;
import com.jallenor.forum.home.ui.BlankFragment;
import com.jallenor.forum.home.ui.ColumnPageFragmentF;
import com.jallenor.forum.home.ui.ColumnPageFragmentH;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.HomeBaoliaoFragment;
import com.jallenor.forum.home.ui.HomeScoreMallFragment;
import com.jallenor.forum.home.ui.HomeWebViewFragment;
import com.jallenor.forum.home.ui.XiaoETongWebViewFragment;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.political.HomePoliticalTabFragment;
import com.jallenor.forum.home.ui.service.HomeServiceFragment;
import com.jallenor.forum.home.ui.service.ServiceCategoryFragment;
import com.jallenor.forum.home.ui.trade.TradeViewPagerFragment;
import com.jallenor.forum.newsdetail.callback.NewsDetailCallback;
import com.jallenor.forum.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.jallenor.forum.political.ui.AskPoliticalListFragment;
import com.jallenor.forum.political.ui.AskPoliticalParentFragment;
import com.jallenor.forum.smallVideo.fragment.SmallVideoFragment;
import com.jallenor.forum.socialHub.SocialHubPagerFragment;
import com.jallenor.forum.subscribe.ui.SubscribeFragment;
import com.jallenor.forum.topicPlus.fragment.TopicDiscussDetailFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnListFragment;
import com.jallenor.forum.tvcast.ui.TvCastBannerFragment;
import com.jallenor.forum.tvcast.ui.TvCastParentFragment;
import com.jallenor.forum.tvcast.ui.TvCastVideoDetailsFragment;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.videoPlayer.ui.VideoPlayerChecker;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.widget.TwoLineColumnRecyclerView;
import java.util.ArrayList;
import org.json.JSONObject;

// Builds the list of fragments shown for the columns, choosing a fragment type and its
// arguments per column style.
public class NewsViewPagerFragment extends BaseFragment2 implements AudioPlayerView , ViewPager.i_2, AboveColumnAdapter.ColumnChangeListener, HomeEventListener, NewsDetailCallback {

    /**
     * This is sent to children as the parent column id, under thisParentColumnId and
     * paentcolumnID.
     */
    public int currentPage = 0;
    private String parentColumnName = "";
    private int currentPosition = 0;
    /**
     * This is not reset by addFragment, so the first default found holds across calls.
     */
    private boolean defaultFound = false;
    public int defaultPosition = 0;
    boolean hasTopBanner = false;
    private Column childColumn = new Column();
    private boolean hasNewsViewPager = false;
    public String lastColumnName = "";
    private String showIconFlag;
    /**
     * This is static, so it is shared by every instance for the life of the process.
     */
    private static boolean sColumnsReady;

    //用于titlebar
    FrameLayout fragmentContainer;
    LinearLayout headerLayout;
    Toolbar toolbar;
    LinearLayout bottomBar;
    View headerView;
    View bottomDivider;
    View headerView2;
    /**
     * This must be 0 for children to get the shared header views and for the top image alpha step.
     */
    int currentColumnIndex;
    public int previousPosition;
    private NewColumn adColumn;

    /**
     * Children get isFloatAdv true only while this is null.
     */
    ColumenAdvBean.ListBean advBean;

    /**
     * Builds one fragment per column in list order and returns them for the pager. It returns an
     * empty list when detached, without context, or when myColumns is null or empty. In those
     * cases the other pages are not detached.
     */
    private ArrayList<Fragment> addFragment(ArrayList<NewColumn> myColumns) {
        ArrayList<Fragment> fragments = new ArrayList<>();
            // This exits before detachOtherFragments, so existing pages stay attached when the
            // fragment has no host.
            if (isDetached()||context==null){
                return new ArrayList<>();
            }
            if (myColumns != null && myColumns.size() > 0) {
                //首先销毁掉其他的所有的页面
                detachOtherFragments();
                for (int i = 0; i < myColumns.size(); i++) {
                    NewColumn nc = myColumns.get(i);
                    // The custom column gets no fragment, but i still advances. Bundle indices
                    // therefore keep positions in myColumns rather than in the returned list.
                    if (nc.columnName.equals(TwoLineColumnRecyclerView.customColumnName)) {
                        continue;
                    }
                    // lastColumnName is set only when the list holds exactly one column.
                    if (myColumns.size() == 1) {
                        lastColumnName = nc.columnName;
                    }
                    // The default search runs only until one column with defaultSwitchPostion 1 is
                    // found; fly-card styles are passed over. previousPosition follows every
                    // visited index. It ends at the default's index, or at the last visited index
                    // if none is found. defaultFound is a field that is not reset here, so a later
                    // call keeps the earlier position.
                    if (!defaultFound){
                        previousPosition=i;
                        if (nc.defaultSwitchPostion == 1) {
                            if (!FlyCardUtils.isFlyCardStyle(nc.columnStyle)) {
                                currentPosition = i;
                                defaultFound = true;
                                defaultPosition=i;
                            }
                        }
                    }
                    // This applies to index 0 when currentColumnIndex is 0, unless the column is
                    // news with top items or news-icon. It makes the top image fully opaque, but
                    // only when top_style_type is not 3 and the activity reports the background
                    // loaded.
                    if (i == 0 && currentColumnIndex==0
                            && !((nc.topCount > 0 && "新闻".equalsIgnoreCase(nc.columnStyle))
                                || "新闻icon".equalsIgnoreCase(nc.columnStyle))) {
                        if (activity instanceof HomeActivityNew){
                            int top_style_type = app.configBean.TopNewSetting.top_style_type;
                            boolean topBgLoaded = ((HomeActivityNew) activity).TopBgisLoadSuccess;
                            if (top_style_type!=3&&topBgLoaded){
                                ((HomeActivityNew)activity).setTopRedImgAlpha( 1.0f, true);
                            }
                        }
                    }
                    // A fresh bundle is made per column. Both index keys hold i, the position in
                    // myColumns.
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentViewpagerIndex", i);
                    bundle.putInt("fragmentIndex", i);

                    // tradeColumn comes from the keyword JSON. Example: {"tradeColumn":1}, with
                    // the trade config open, gives the trade page whatever the style is. Malformed
                    // JSON is logged and counts as 0.
                    int tradeColumn = 0;
                    try {
                        if (!StringUtils.isEmpty(nc.keyword)) {
                            JSONObject object = new JSONObject(nc.keyword);
                            if (object.has("tradeColumn")) {
                                tradeColumn = object.optInt("tradeColumn");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Fragment fragment = null;
                    // The trade test comes before every style test, so it takes priority over
                    // columnStyle.
                    if (app.configBean.FenceSetting.jrnshSetting.open_jrnsh_config
                            && tradeColumn == 1) { // 【交易】栏目
                        fragment = new TradeViewPagerFragment();

                        bundle.putInt("currentIndex", i);
                        bundle.putInt("thisParentColumnId", currentPage);
                        bundle.putSerializable("column", nc);
                        fragment.setArguments(bundle);

                        // adColumn ends as the last trade, news or local column visited; each one
                        // overwrites the previous.
                        adColumn = nc;
                    } else if ("会员投稿".equalsIgnoreCase(nc.columnStyle)) {

                        fragment = new CreationListFragment();
                        bundle.putString("page_type", "2");
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("cid",nc.columnID);
                        bundle.putSerializable("NewColumn",nc);
                        fragment.setArguments(bundle);

                    } else if ("社圈".equalsIgnoreCase(nc.columnStyle)) {
                        // The pattern below repeats throughout this method. With isScroll on,
                        // currentColumnIndex 0 and the toolbar header flag "1", the child gets the
                        // shared header, toolbar and bottom views. Otherwise it uses the
                        // no-argument constructor.
                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") ) {
                            fragment = new SocialHubPagerFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        }else{
                            fragment = new SocialHubPagerFragment();
                        }

                        // isFloatAdv is true only while advBean is null.
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putSerializable("column", nc);
                        bundle.putString("theParentColumnName", nc.columnName);
                        bundle.putString("isShowIcon", showIconFlag);
                        // currentIndex is added only when the host is HomeActivityNew.
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                        bundle.putBoolean("isNewsViewPager", true);
                        fragment.setArguments(bundle);
                        hasNewsViewPager = true;
                    } else if ("活动".equalsIgnoreCase(nc.columnStyle)) {

                        if (app.configBean.FenceSetting.isScroll && currentColumnIndex==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") ) {
                            fragment = new ActivitesViewPagerFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        }else{  
                            fragment = new ActivitesViewPagerFragment();
                        }

                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putSerializable("column", nc);
                        bundle.putString("theParentColumnName", nc.columnName);
                        bundle.putString("activites_ismine", "0");
                        bundle.putString("isShowIcon", showIconFlag);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                        bundle.putBoolean("isNewsViewPager", true);
                        fragment.setArguments(bundle);
                        hasNewsViewPager = true;
                    } else if ("音频".equalsIgnoreCase(nc.columnStyle)) {

                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") ) {
                            fragment=new AudioListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        }else{
                            fragment=new AudioListFragment();
                        }

                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putString("columnID", myColumns.get(i).columnID + "");
                        bundle.putSerializable("column", nc);
                        bundle.putString("paentcolumnID", currentPage + "");
                        fragment.setArguments(bundle);
                    }else if("电视".equalsIgnoreCase(nc.columnStyle)||"广播".equalsIgnoreCase(nc.columnStyle)){
                        // TV and radio columns with showStyle 3 and sub columns get the banner
                        // page, and all others get the parent page. The keys below go into both.
                        if (nc.columnShowStyle == 3 && nc.hasSubColumn > 0) {

                            fragment = new TvCastBannerFragment();
                            bundle.putInt("currentIndexFragment",i);
                            if(getActivity() instanceof HomeActivityNew) {
                                bundle.putInt("currentIndexActivity", ((HomeActivityNew) getActivity()).currentIndex);
                            }
                        }else{
                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TvCastParentFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new TvCastParentFragment();
                        }
                        }

                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            bundle.putString("isShowIcon", showIconFlag);
                            if (getActivity() instanceof HomeActivityNew) {
                                bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            }
                            bundle.putBoolean("isNewsViewPager", true);
                            bundle.putSerializable("column", nc);
                            fragment.setArguments(bundle);
                            hasNewsViewPager = true;
                    } else if ("新闻".equalsIgnoreCase(nc.columnStyle) || "新闻icon".equalsIgnoreCase(nc.columnStyle)|| "推荐".equalsIgnoreCase(nc.columnStyle)) {
                        // Any keyword that is not a JSON object with an integer wenzheng equal to
                        // 1 leaves wenzheng false; parse errors are swallowed.
                        String keyword = (nc.keyword == null) ? "" : nc.keyword;
                        boolean wenzheng = false;
                        try {
                            JSONObject object = new JSONObject(keyword);
                            if (object.has("wenzheng") && object.getInt("wenzheng") == 1) {
                                wenzheng = true;
                            }
                        } catch (Exception e) {
                            wenzheng = false;
                        }

                        if (wenzheng) {
                            if (app.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0
                                   &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")){
                                fragment = new AskPoliticalParentFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                            fragment = new AskPoliticalParentFragment();
                            }
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("columnName", nc.columnName);
                            bundle.putString("isShowIcon", showIconFlag);
                            // Here currentIndex is currentColumnIndex, not the activity's
                            // currentIndex used in other branches.
                            bundle.putInt("currentIndex", currentColumnIndex);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putBoolean("parentColumnIsNews", true);
                            bundle.putSerializable("column", nc);
                            fragment.setArguments(bundle);
                        } else {
                            if (app.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsColumnListFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2,
                                        fragmentContainer
                                );
                            } else {
                                fragment = new NewsColumnListFragment();
                            }

                            // followBannerScrollIndex is app-wide, and -1 means unset, so only the
                            // first qualifying news column stores it and gets news_top_banner_bg.
                            // Nothing is stored until a default column has been found. Inside this
                            // block defaultFound is true, so the stored index is currentPosition.
                            if (app.configBean.TopNewSetting.top_style_type!=3&&app.followBannerScrollIndex == -1) {
                                if (defaultFound) {
                                    app.followBannerScrollIndex = defaultFound ? currentPosition : i;
                                    if (activity instanceof HomeActivityNew) {
                                        if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                            ((HomeActivityNew) activity).getCurrentTabSlideLayout().followColumnColorIndex = app.followBannerScrollIndex;
                                        } else {
                                            ((HomeActivityNew) activity).customFollowColumnColorIndex = app.followBannerScrollIndex;
                                        }
                                    }
                                    bundle.putBoolean("news_top_banner_bg", true);
                                }
                            }

                            // sColumnsReady is static and never reset in this method, so only the
                            // first news or local list fragment built in the process gets a real
                            // search bar decision. Every later one gets false, across all
                            // instances. If that first fragment is not at index 0, no column gets
                            // the search bar.
                            if (!sColumnsReady) {
                                sColumnsReady = true;
                                if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                    bundle.putBoolean("searchbar", true);
                                } else {
                                    bundle.putBoolean("searchbar", false);
                                }
                            }else{
                                bundle.putBoolean("searchbar", false);
                            }
                            bundle.putString("paentcolumnID", currentPage + "");
                            bundle.putBoolean("isFloatAdv", advBean == null);
                            bundle.putBoolean("isHomeScroll",true);

                            // News list pages receive the column converted by ExchangeColumnBean,
                            // not the raw NewColumn.
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        }
                        fragment.setArguments(bundle);

                        adColumn = nc;
                    } else if ("外链".equalsIgnoreCase(nc.columnStyle)) {
                            // This parses the numeric id from an askPlusColumn link. Example:
                            // "...askPlusColumn?newsid=123_456?version=2" becomes
                            // "...askPlusColumn?newsid=123_456", then "newsid=123_456", then
                            // "123_456", then "123", so news_id is 123. A missing "?" after
                            // askPlusColumn or a non-numeric id throws, and the catch below shows
                            // the link in a web view.
                            if (nc.linkUrl.contains("askPlusColumn")) {
                                try {
                                    String temp = nc.linkUrl;
                                    if (temp.contains("?version")) {
                                        temp = temp.split("\\?version")[0];
                                    }
                                    temp = temp.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                    if (app.configBean.FenceSetting.isScroll &&
                                            currentColumnIndex ==0 &&
                                            app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                        fragment = new AskBarPlusDetailFragment(
                                                toolbar,
                                                bottomBar,
                                                headerView,
                                                headerLayout,
                                                bottomDivider,
                                                currentColumnIndex,
                                                headerView2
                                        );
                                    } else {
                                        fragment = new AskBarPlusDetailFragment();
                                    }
                                    bundle.putBoolean("isHomeScroll",true);
                                    bundle.putBoolean("isHome", true);
                                    bundle.putSerializable("column", nc);
                                    if(getActivity() instanceof HomeActivityNew) {
                                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                                    }
                                    // A non-numeric id throws here, after the fragment was
                                    // created, and the catch replaces it with a web view.
                                    bundle.putInt("news_id", Integer.parseInt(temp));
                                    bundle.putString("news_title", nc.columnName);
                                    fragment.setArguments(bundle);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (app.configBean.FenceSetting.isScroll &&
                                            currentColumnIndex ==0 &&
                                            app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                        fragment = new NewsWebViewFragment(
                                                toolbar,
                                                bottomBar,
                                                headerView,
                                                headerLayout,
                                                bottomDivider,
                                                currentColumnIndex,
                                                headerView2
                                        );
                                    } else {
                                        fragment = new NewsWebViewFragment();
                                    }
                                    bundle.putBoolean("isHomeScroll",true);
                                    // "Column" and "column" are separate bundle entries, and both
                                    // carry the converted column.
                                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    bundle.putInt("theParentColumnID", nc.columnID);
                                    bundle.putString("theParentColumnName", nc.columnName);
                                    bundle.putInt("fragmentIndex", i);
                                    bundle.putString("URL", nc.linkUrl);
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    fragment.setArguments(bundle);
                                }
                            } else if (nc.linkUrl.contains("topicColumn")) {

                                try {
                                    // topicDetailType is 2 unless the link carries
                                    // ?topicDetailType=. Example:
                                    // "...topicColumn/5/12?topicDetailType=1&version=3" gives type
                                    // 1 and path "5/12".
                                    int topicDetailType = 2;
                                    String tempUrl = nc.linkUrl;
                                    if (tempUrl.contains("?version")) {
                                        tempUrl = tempUrl.split("\\?version")[0];
                                    }

                                    if (tempUrl.contains("?topicDetailType")) {
                                        String[] urls = tempUrl.split("\\?topicDetailType=");
                                        tempUrl = urls[0];
                                        String type = urls[1];
                                        if (type.contains("&version")) {
                                            topicDetailType = Integer.parseInt(type.split("&version")[0]);
                                        } else {
                                            if (!StringUtils.isEmpty(type)) {
                                                topicDetailType = Integer.parseInt(type);
                                            }
                                        }
                                    }

                                    // link path: topicColumn/topicID/topicDetailID[/discussID]
                                    String jsonStr = "{";
                                    // Segment 0 is neither parsed nor used. Only segments 1 and 2
                                    // go into the keyword, and any further segments are ignored.
                                    // Example: "5/12" gives {topicDetailID:12}, and "5/12/34"
                                    // gives {topicDetailID:12,discussID:34}.
                                    String[] urlParms = tempUrl.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                                    if (urlParms.length >= 3) {
                                        for (int k = 0; k < urlParms.length; k++) {
                                            if (k == 1) {
                                                // the ids must be numeric, else the web page is shown
                                                Integer.parseInt(urlParms[1]);
                                                jsonStr = jsonStr + "topicDetailID:" + urlParms[1];
                                            } else if (k == 2) {
                                                Integer.parseInt(urlParms[2]);
                                                jsonStr = jsonStr + ",discussID:" + urlParms[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int k = 0; k < urlParms.length; k++) {
                                            if (k == 1) {
                                                Integer.parseInt(urlParms[1]);
                                                jsonStr = jsonStr + "topicDetailID:" + urlParms[1] + "}";
                                            }
                                        }
                                    }

                                    // This writes onto the column object taken from myColumns, so
                                    // the caller's list sees the rewritten keyword.
                                    nc.keyword = jsonStr;

                                    // Fewer than three segments means no discuss id, so the topic
                                    // detail list is shown. Three or more segments open the
                                    // discussion detail.
                                    if (urlParms.length < 3) {
                                        if (app.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                            fragment = new TopicPlusColumnDetailRvFragment(
                                                    toolbar,
                                                    bottomBar,
                                                    headerView,
                                                    headerLayout,
                                                    bottomDivider,
                                                    currentColumnIndex,
                                                    headerView2
                                            );
                                        } else {
                                            fragment = new TopicPlusColumnDetailRvFragment();
                                        }
                                    } else {
                                        if (app.configBean.FenceSetting.isScroll &&
                                                currentColumnIndex ==0 &&
                                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                            fragment = new TopicDiscussDetailFragment(
                                                    toolbar,
                                                    bottomBar,
                                                    headerView,
                                                    headerLayout,
                                                    bottomDivider,
                                                    currentColumnIndex,
                                                    headerView2
                                            );

                                        } else {
                                            fragment = new TopicDiscussDetailFragment();
                                        }
                                    }
                                    bundle.putInt("topicDetailType", topicDetailType);
                                    bundle.putBoolean("isHomeScroll",true);
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    bundle.putBoolean("isHome", true);
                                    bundle.putBoolean("isWebLink", true);
                                    bundle.putString("topicTitle", nc.fullColumn);
                                    fragment.setArguments(bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (app.configBean.FenceSetting.isScroll &&
                                            currentColumnIndex ==0 &&
                                            app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                        fragment = new NewsWebViewFragment(
                                                toolbar,
                                                bottomBar,
                                                headerView,
                                                headerLayout,
                                                bottomDivider,
                                                currentColumnIndex,
                                                headerView2
                                        );
                                    } else {
                                        fragment = new NewsWebViewFragment();
                                    }
                                    bundle.putBoolean("isHomeScroll",true);
                                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    bundle.putInt("theParentColumnID", nc.columnID);
                                    bundle.putString("theParentColumnName", nc.columnName);
                                    bundle.putString("URL", nc.linkUrl);
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                                    fragment.setArguments(bundle);
                                }
                            } else if (StringUtils.isXiaoETongUrl(nc.linkUrl, context, false)) {
                            //小e通
                            fragment = new XiaoETongWebViewFragment();
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("theParentColumnID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            bundle.putString("url", nc.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            fragment.setArguments(bundle);
                        } else if (StringUtils.isWebUrl(nc.linkUrl)) {
                                if (app.configBean.FenceSetting.isScroll &&
                                        currentColumnIndex ==0 &&
                                        app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment=new HomeWebViewFragment(
                                            toolbar,
                                            bottomBar,
                                            headerView,
                                            headerLayout,
                                            bottomDivider,
                                            currentColumnIndex,
                                            headerView2
                                    );
                                }else{
                                    fragment=new HomeWebViewFragment();
                                }

                                bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                                bundle.putBoolean("isHomeScroll",true);
                                bundle.putInt("theParentColumnID", nc.columnID);
                                bundle.putInt("currentIndex", currentColumnIndex);
                                bundle.putString("theParentColumnName", nc.columnName);
                                bundle.putString("url", nc.linkUrl);
                                fragment.setArguments(bundle);
                        } else if (StringUtils.isAiUrl(nc.linkUrl)) {
                            fragment = new AiFragment();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle.putString("url", nc.linkUrl);
                            fragment.setArguments(bundle);
                        } else if (StringUtils.isSportUrl(nc.linkUrl)) {
                            fragment = new SportDetailFragment();
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("theParentColumnID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            bundle.putString("url", nc.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            fragment.setArguments(bundle);
                        } else {
                        if (app.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment =new NewsWebViewFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                                    );

                        }else{
                            fragment = new NewsWebViewFragment();
                        }

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("theParentColumnID", nc.columnID);
                        bundle.putString("theParentColumnName", nc.columnName);
                        // NewsWebViewFragment gets the link under "URL", while the other link
                        // fragments use "url". Bundle keys are case-sensitive, so each fragment's
                        // key must be kept as is.
                        bundle.putString("URL", nc.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    }
                    } else if ("报料".equalsIgnoreCase(nc.columnStyle)) {

                        // Tip-off types 1 and 3 get the home tip-off page, and every other type
                        // gets the list.
                        if (nc.getTipOffType() == 1 || nc.getTipOffType() == 3) {

                            if (app.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new HomeBaoliaoFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new HomeBaoliaoFragment();
                            }

                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            bundle.putSerializable("column", nc);
                            fragment.setArguments(bundle);
                        } else {
                            if (app.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new  BaoliaoListFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new  BaoliaoListFragment();
                            }
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("theParentColumnName", nc.columnName);
                            fragment.setArguments(bundle);
                        }

                    } else if ("政情".equalsIgnoreCase(nc.columnStyle)) {
                        fragment = new HomePoliticalTabFragment();

                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putString("theParentColumnName", nc.columnName);

                        fragment.setArguments(bundle);

                    } else if ("视频".equalsIgnoreCase(nc.columnStyle)) {
                        // Playable video types get the TV video details page, with the column
                        // converted to a ColumnBean. Others get the list with the exchanged
                        // column. The keys below go into both.
                        if (VideoPlayerChecker.getInstance().canPlay(nc.videoType)) {
                            fragment = new TvCastVideoDetailsFragment();
                            bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(nc));
                        } else {
                            if (app.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsColumnRvListFragment (
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new NewsColumnRvListFragment ();
                            }
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        }

                        bundle.putString("thisParentColumnName", parentColumnName);
                        bundle.putString("paentcolumnID", currentPage + "");
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putBoolean("videoPlayer", true);
                        bundle.putInt("TopCount", 0);
                        bundle.putInt("fragmentIndex", i);
                        fragment.setArguments(bundle);

                    } else if ("小视频".equalsIgnoreCase(nc.columnStyle)) {
                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                            app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new SmallVideoFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new SmallVideoFragment();
                        }

                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("videoPlayer", true);
                        bundle.putInt("TopCount", 0);
                        fragment.setArguments(bundle);

                    } else if ("问政".equalsIgnoreCase(nc.columnStyle)) {
                        // politicsType 0 gets the parent page. Type 1 gets the list with the ask
                        // button, and any other value gets the list without it.
                        int politicsType = nc.politicsType;
                        if (politicsType == 0) {
                            if (app.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new AskPoliticalParentFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new AskPoliticalParentFragment();
                            }
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("thisAttID", nc.columnID);
                            bundle.putString("columnName", nc.columnName);
                            bundle.putString("isShowIcon", showIconFlag);
                            bundle.putInt("currentIndex", currentColumnIndex);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putSerializable("column", nc);
                            fragment.setArguments(bundle);
                        } else {
                            String politicsTypeStr = politicsType + "";
                            boolean showAskButton;
                            if (politicsType == 0) {
                                politicsTypeStr = "";
                                showAskButton = false;
                            } else if (politicsType == 1) {
                                showAskButton = true;
                            } else {
                                showAskButton = false;
                            }
                            if (app.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new AskPoliticalListFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new AskPoliticalListFragment();
                            }
                            // The list receives a new column carrying only the id and name of nc.
                            NewColumn politicalColumn = new NewColumn();
                            politicalColumn.columnID = nc.columnID;
                            politicalColumn.columnName = nc.columnName;
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putSerializable("column", politicalColumn);
                            bundle.putString("columnId", "");
                            bundle.putString("politicsType", politicsTypeStr);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putBoolean("isShowAskPoliticalButton", showAskButton);
                            fragment.setArguments(bundle);
                        }

                    } else if ("专栏".equalsIgnoreCase(nc.columnStyle)
                    ) {
                        fragment = new NewSpecialColumnFragemnt();

                        // linkID is the column id as text, and fileID carries getLiveAddress().
                        String linkID = nc.getColumnID() + "";
                        String abstractStr = nc.getLiveAddress();
                        String titleImage = nc.getImgUrl();

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putString("specialTitle", "");
                        bundle.putString("abstract", "");
                        bundle.putString("linkID", linkID);
                        bundle.putString("fileID", abstractStr);
                        bundle.putString("switchStyle", nc.switchStyle);
                        bundle.putInt("columnID", nc.getColumnID());
                        bundle.putString("titleImageUrl", titleImage);
                        bundle.putString("columnFullName", nc.getColumnName());
                        bundle.putString("share_pic", nc.getImgUrl());
                        fragment.setArguments(bundle);

                    } else if ("服务".equalsIgnoreCase(nc.columnStyle)) {
                        if (app.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeServiceFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new HomeServiceFragment();
                        }

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        fragment.setArguments(bundle);

                    } else if ("服务分类".equalsIgnoreCase(nc.columnStyle)) {
                        if (app.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new ServiceCategoryFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new ServiceCategoryFragment();
                        }

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        fragment.setArguments(bundle);

                    } else if ("个人中心".equalsIgnoreCase(nc.columnStyle)) {
                        // Style 0 gets ColumnPageFragmentF, and any other value gets
                        // ColumnPageFragmentH.
                        int center_style = app.configBean.TopNewSetting.bottom_user_center_style;
                        if (center_style == 0) {
                            fragment = new ColumnPageFragmentF();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            fragment.setArguments(bundle);
                        } else {
                            fragment = new ColumnPageFragmentH();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            fragment.setArguments(bundle);
                        }
                    } else if ("书架".equalsIgnoreCase(nc.columnStyle)) {

                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeServiceBookCaseFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new HomeServiceBookCaseFragment();
                        }
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putSerializable("NewColumn", nc);
                        fragment.setArguments(bundle);

                    } else if ("读报".equalsIgnoreCase(nc.columnStyle)) {

                        // epaper_style 1 gets the page view with the column passed in; any other
                        // value gets EpaperFragment with no column key.
                        if (app.configBean.EpaperSetting.epaper_style == 1) {
                            if (app.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new EpaperPageFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new EpaperPageFragment();
                            }
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("epaper", 1);
                            bundle.putInt("from_state", 1);
                            bundle.putString("columnId", myColumns.get(i).columnID + "");
                            bundle.putSerializable("column", nc);

                            if (getActivity() instanceof HomeActivityNew) {
                                bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            }else{
                                // Outside HomeActivityNew, ColumnLvPosition is "2" when
                                // currentColumnIndex is 0, and "1" otherwise.
                                int position = 0;
                                if (currentColumnIndex==0){
                                    position=2;
                                }else{
                                    position=1;
                                }
                                bundle.putString("ColumnLvPosition", position+"");
                            }

                            fragment.setArguments(bundle);
                        } else {
                            if (app.configBean.FenceSetting.isScroll &&
                                    currentColumnIndex ==0 &&
                                    app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new EpaperFragment(
                                        toolbar,
                                        bottomBar,
                                        headerView,
                                        headerLayout,
                                        bottomDivider,
                                        currentColumnIndex,
                                        headerView2
                                );
                            } else {
                                fragment = new EpaperFragment();
                            }
                            bundle.putBoolean("isHomeScroll",true);
                            bundle.putInt("epaper", 1);
                            bundle.putInt("from_state", 1);
                            bundle.putString("columnId", myColumns.get(i).columnID + "");
                            fragment.setArguments(bundle);
                        }
                    } else if ("订阅".equalsIgnoreCase(nc.columnStyle)) {

                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new SubscribeFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new SubscribeFragment();
                        }
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    } else if ("积分商城".equalsIgnoreCase(nc.columnStyle)) {

                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeScoreMallFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new HomeScoreMallFragment();
                        }

                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putString("columnName", nc.columnName);
                        bundle.putInt("thisAttID", nc.columnID);
                        bundle.putString("url", nc.linkUrl);
                        fragment.setArguments(bundle);

                    } else if ("本地".equalsIgnoreCase(nc.columnStyle)) {

                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new NewsColumnListFragment();
                        }

                        // This uses the same one-shot static flag as the news branch, and either
                        // branch consumes it. When isShowSearchIcon is "1" the first fragment is
                        // forced to false as well, yet the flag is still used up.
                        if (!sColumnsReady) {
                            sColumnsReady = true;
                            if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                bundle.putBoolean("searchbar", true);
                            } else {
                                bundle.putBoolean("searchbar", false);
                            }
                            //判断当前页面拉动搜索栏目的开关
                            if ("1".equalsIgnoreCase(app.configBean.TopOldSetting.TopOldSettingList.isShowSearchIcon)) {
                                bundle.putBoolean("searchbar", false);
                            }
                        }else{
                            bundle.putBoolean("searchbar", false);
                        }
                        bundle.putString("paentcolumnID", currentPage + "");
                        bundle.putString("localColumnParentColumnID", nc.columnID + "");
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        // childColumn is passed to local column pages as held in the field.
                        bundle.putSerializable("childColumn", childColumn);
                        bundle.putString("clickFrom", "top_tab");
                        fragment.setArguments(bundle);

                        adColumn = nc;
                    } else if ("问答+".equalsIgnoreCase(nc.columnStyle)) {
                        if (app.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskBarPlusColumnListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new AskBarPlusColumnListFragment();
                        }
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    } else if ("话题+".equalsIgnoreCase(nc.columnStyle)) {

                        if (app.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TopicPlusColumnListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new TopicPlusColumnListFragment();
                        }
                        bundle.putBoolean("isHomeScroll",true);
                        // A topicDetailType of -1 maps to 2, the same default used for topicColumn
                        // links.
                        if (nc.getTopicDetailType() == -1) {
                            bundle.putInt("topicDetailType", 2);
                        } else {
                            bundle.putInt("topicDetailType", nc.getTopicDetailType());
                        }

                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    } else if ("话题详情".equalsIgnoreCase(nc.columnStyle)) {

                        if (app.configBean.FenceSetting.isScroll && currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TopicPlusColumnDetailRvFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new TopicPlusColumnDetailRvFragment();
                        }

                        bundle.putBoolean("isHomeScroll",true);
                        if (nc.getTopicDetailType() == -1) {
                            bundle.putInt("topicDetailType", 2);
                        } else {
                            bundle.putInt("topicDetailType", nc.getTopicDetailType());
                        }

                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        fragment.setArguments(bundle);

                    } else if ("人民日报推荐".equalsIgnoreCase(nc.columnStyle)) {
                        // The stream page needs both the SDK switch and privacy consent. Otherwise
                        // BlankFragment is used, so the column still gets a page.
                        if (app.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && app.isAgreePrivacy) {
                            fragment = StreamPageUtils.createStreamListFragment(app.configBean.OverallSetting.ManaSDK.mana_recommend_key);
                        } else {
                            fragment = new BlankFragment();
                        }

                    } else {
                        // Every unmatched style falls through to the news list page.
                        if (app.configBean.FenceSetting.isScroll &&
                                currentColumnIndex ==0 &&
                                app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnListFragment(
                                    toolbar,
                                    bottomBar,
                                    headerView,
                                    headerLayout,
                                    bottomDivider,
                                    currentColumnIndex,
                                    headerView2
                            );
                        } else {
                            fragment = new NewsColumnListFragment();
                        }

                        // Flash-notice columns never get isFloatAdv, even when advBean is null.
                        if ("快讯公告".equalsIgnoreCase(nc.columnStyle)) {
                        bundle.putBoolean("isFloatAdv", false);
                        }else{
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        }
                        bundle.putString("paentcolumnID", currentPage + "");
                        bundle.putBoolean("isHomeScroll",true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));

                        // This is the same one-time banner index rule as the news branch.
                        // Whichever of the two branches runs first while the index is still -1
                        // claims it.
                        if (app.configBean.TopNewSetting.top_style_type!=3&&app.followBannerScrollIndex == -1) {
                            if (defaultFound) {
                                app.followBannerScrollIndex = defaultFound ? currentPosition : i;
                                if (activity instanceof HomeActivityNew) {
                                    if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                        ((HomeActivityNew) activity).getCurrentTabSlideLayout().followColumnColorIndex = app.followBannerScrollIndex;
                                    } else {
                                        ((HomeActivityNew) activity).customFollowColumnColorIndex = app.followBannerScrollIndex;
                                    }
                                }
                                bundle.putBoolean("news_top_banner_bg", true);
                            }
                        }
                        fragment.setArguments(bundle);
                    }

                    // A null fragment is left out. Pages after it then sit one position below the
                    // index stored in their bundles.
                    if (null != fragment) {
                        fragments.add(fragment);
                    }
                }
            }
            return fragments;
    }
}
