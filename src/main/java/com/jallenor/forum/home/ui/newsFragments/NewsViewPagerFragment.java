package com.jallenor.forum.home.ui.newsFragments;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.adv.bean.ColumenAdvBean;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.j.AccountState;
import com.jallenor.forum.j.f.HomeColumnPresenter;
import com.jallenor.forum.j.g.HomeEventListener;
import com.jallenor.forum.j.g.AudioPlayerView;
import com.jallenor.forum.newsdetail.d.NewsDetailCallback;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;
import com.jallenor.forum.welcome.presenter.WelcomePresenter;
import com.jallenor.forum.widget.TypefaceTextView;
import com.jallenor.forum.widget.ViewPagerSlide;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsViewPagerFragment extends BaseFragment2 implements AudioPlayerView, ViewPager.i_2,
        AboveColumnAdapter.ColumnChangeListener, HomeEventListener, NewsDetailCallback {
                    /**
                     * Static and shared by every instance of this fragment.
                     */
                    private static boolean sColumnsReady;

                /**
                 * Static, so the value is shared by every instance and outlives any single
                 * fragment.
                 */
                public static boolean sRestoring;

                private Intent audioIntent;

                WelcomePresenter welcomePresenter;

                ColumenAdvBean.ListBean advBean;

                private ColumnPagerAdapter pagerAdapter;

                public int currentPosition2;

                public int previousPosition;

                public int myColumnId;
                public int moreColumnId;

                RefreshHandler handler;

                boolean isLoading;

                private ArrayList<ColumnsResponse.ChannelBean> channelBeans;

                public NewsAdapter newsAdapter;

                private HashMap<Integer, ArrayList<NewColumn>> subColumnMap;

                public SubAdapter subAdapter;

                @BindView(R.id.audioProgressBar)
                ProgressBar audioProgressBar;

                @BindView(R.id.btn_check_home_location)
                Button btn_check_home_location;

                public NewColumn selectedColumn;
                public NewColumn lastColumn;

        @BindView(R.id.img_Floating_home_msg)
        ImageView imgFloatingHomeMsg;

                private String columnName;

                @BindView(R.id.layout_voice)
                LinearLayout layoutVoice;

        @BindView(R.id.layout_column_restrict_error)
        LinearLayout layout_column_restrict_error;

                boolean columnMatched;

                private HomeColumnPresenter homeColumnPresenter;

                AnimationDrawable voiceAnimation;

        @BindView(R.id.restrict_error_tv)
        TextView restrict_error_tv;

                private NewColumn parentColumn;
                private NewColumn currentColumn;

                @BindView(R.id.voice_tv_acticletitle)
                TypefaceTextView tvTitle;

                boolean hasTopBanner;

                @BindView(R.id.voice_btn_play_pause)
                ImageView voiceBtnPlayPause;

                @BindView(R.id.icon_iv_voice)
                ImageView voiceImage;

                @BindView(R.id.vp_news)
                ViewPagerSlide vpNews;

                public boolean isHomeLocation;

        private ServiceConnection audioConnection;

        private AudioService.LocalBinder audioBinder;

                int pageIndex = 0;

                public int currentPage = 0;

                private String parentColumnName = "";
                private String currentTabId = "";
                private int currentPosition = 0;

                String columnTag = "";
                private ArrayList<String> columnNames = new ArrayList<>();
                public ArrayList<Integer> columnIds = new ArrayList<>();
                private ArrayList<String> titles = new ArrayList<>();
                private ArrayList<String> tags = new ArrayList<>();
                public ArrayList<NewColumn> columns = new ArrayList<>();
                private ArrayList<NewColumn> childColumns = new ArrayList<>();
                private ArrayList<Fragment> fragments = new ArrayList<>();
                private boolean hasCustomColumns = false;
                public boolean columnChanged = false;
                public boolean isFirstSelect = true;
                private boolean defaultFound = false;
                public int defaultPosition = 0;
                private ColumnPresenter columnPresenter = null;

                boolean columnsLoaded = false;

                boolean isRefreshing = false;

                boolean bannerFollowed = false;

                private boolean canScroll = true;

                int retryCount = 0;
                private Column childColumn = new Column();

                /**
                 * Set when the fragment is constructed. The application object must implement
                 * ThemeData, or this cast throws at construction.
                 */
                private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;

                private boolean isDataLoaded = false;
                private boolean isPageSelected = true;
                public boolean isEmptyList = false;
                public String lastColumnName = "";
                private boolean hasNewsViewPager = false;

                public boolean isVisibleToUser = true;

                private boolean isRefreshed = false;

                public ArrayList<HashMap<String, String>> readEvents = new ArrayList<>();

                private boolean isFirstResume = true;

                // "提问开始时间": question start time label
                private String askStartTimeLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";

                FrameLayout fragmentContainer;

            LinearLayout headerLayout;

            Toolbar toolbar;

            LinearLayout layoutBottom;

     View headerView;
     View bottomDivider;

          int currentColumnIndex;

     View dividerView;

        /**
         * Shows or hides the home tab bar and the restriction error depending on
         * whether the current user may access the current column.
         */
        private void refreshNiceTabVisibility() {
            // Hosts other than HomeActivityNew count as tab 0, so the check below then only
            // matches a fragment whose currentColumnIndex is 0.
            int currentTabIndex = activity instanceof HomeActivityNew
                    ? ((HomeActivityNew) activity).currentIndex : 0;
            // With no current column, neither the tab bar nor the restriction error is touched.
            NewColumn column = currentColumn;
            if (column != null) {
                int accessType = column.accessType;
                String allowGroupId = column.allowUserGroupID;
                // When this fragment shows the home-location column and one is set, that column's
                // access type and allowed user group replace those of the current column.
                if (isHomeLocation && ReaderApplication.homeLocationColumn != null) {
                    accessType = ReaderApplication.homeLocationColumn.accessType;
                    allowGroupId = ReaderApplication.homeLocationColumn.allowUserGroupID;
                }
                // An access type of 0 skips the check entirely, so the tab bar and error view keep
                // whatever state they had before.
                if (accessType != 0) {
                    // A logged-out user is always denied, whatever groups the column allows.
                    if(!AccountState.isLoggedIn){
                        hasColumnAccess=false;
                    }else{
                        // The host activity must be a BaseActivity here, or the cast throws.
                        hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(accessType, allowGroupId);
                    }

                    // A fragment without access only changes the tab bar if its column is the tab
                    // currently selected in the home activity. Otherwise a column loading in the
                    // background could hide the bar for the tab the user is looking at.
                    if (hasColumnAccess || currentTabIndex == currentColumnIndex) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(hasColumnAccess ? View.VISIBLE : View.GONE);
                        }
                    }
                    // Unlike the tab bar, the restriction error follows access alone, regardless
                    // of which tab is selected.
                    showRestrictError(!hasColumnAccess);
                }
            }
        }

}
