package com.jallenor.forum.home.ui.newsFragments;

import android.content.ServiceConnection;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.ChannelManager;
import com.jallenor.forum.home.ui.HomeActivityNew;
import com.jallenor.forum.home.ui.adapter.AboveColumnAdapter;
import com.jallenor.forum.home.ui.adapter.ColumnPagerAdapter;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.module.presenter.ColumnNameResolver;
import com.jallenor.forum.module.view.AudioPlayerView;
import com.jallenor.forum.module.view.HomeEventListener;
import com.jallenor.forum.newsdetail.audio.AudioPlayerManager2;
import com.jallenor.forum.newsdetail.view.NewsDetailCallback;
import com.jallenor.forum.newsdetail.model.AudioItem;
import com.jallenor.forum.newsdetail.service.AudioService;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.AddressUtil;
import com.jallenor.forum.data.local.AppDataManager;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;
import com.jallenor.forum.welcome.presenter.ColumnPresenter;
import com.jallenor.forum.widget.ViewPagerSlide;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the news column pages in a ViewPager, picks the column to open from the classify response,
 * and keeps the audio service's play list in step with the current page.
 */
public class NewsViewPagerFragment extends BaseFragment2 implements AudioPlayerView, ViewPager.OnPageChangeListener, AboveColumnAdapter.ColumnChangeListener, HomeEventListener, NewsDetailCallback {
    public ArrayList<NewColumn> columns = new ArrayList();

    private ArrayList<Fragment> fragments = new ArrayList();

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Never reset inside getSunColumnsX, so a match from an earlier call stays true and skips
     * every fallback in later calls.
     */
    boolean columnMatched = false;
    boolean hasTopBanner = false;

    int selectedIndex = 0;

    /**
     * Picks the page fragment that initAudioList reads its data from.
     */
    private int currentPosition = 0;

    boolean audioListMode;

    private String showIconFlag;
    private String currentTabId = "";

    private ColumnPresenter columnPresenter2 = null;

    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    public ArrayList<HashMap<String, String>> audioMaps = new ArrayList();

    private AudioService.LocalBinder audioBinder;
    private ServiceConnection audioConnection;
    private ColumnPagerAdapter pagerAdapter;


   private NewColumn adColumn;
    private NewColumn currentColumn2;

        private static boolean sColumnsReady;



    @Override
    public void getSunColumnsX(String result) {
        String tabName = "";
        String icon = "";

        // Returns while the fragment has no host or no content; childColumn keeps its previous
        // values.
        if (isDetached() || !isAdded() || activity == null) {
            return;
        }

        if (result == null || result.equals("")) {
            return;
        }

        ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(result);

        if (columnClassifyResponse != null) {
            // The group scan runs only when the parent column exists, has sub columns and at least
            // one group; otherwise the parent column alone is used.
            if (columnClassifyResponse.getColumn()!=null&& columnClassifyResponse.getColumn().getHasSubColumn()>0&&columnClassifyResponse.getColumns().size() > 0) {
                // Prefer the saved tab; without one, prefer a child column named in the user's address
                for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {

                    if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0 && columnClassifyResponse.getColumns().get(i).getColumns() != null && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {

                        // The break below leaves only this inner loop, so a qualifying child in a
                        // later group overwrites one chosen from an earlier group.
                        for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {

                            // A saved tab ID, even one that matches nothing, turns off the address
                            // match entirely. Only children whose style equals one of the three
                            // listed literals count as a match.
                            String selectTabId = cache.getAsString("selectTabID");
                            if (selectTabId != null) {
                                if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && (selectTabId.equals(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID() + ""))) {

                                    if ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                    ) {
                                        columnMatched = true;
                                        hasTopBanner = true;
                                        childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());

                                        tabName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        icon = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();

                                        break;
                                    }
                                }
                            } else {
                                if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && AddressUtil.getAddress().indexOf(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {

                                    if ("新闻".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "新闻icon".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                            "生活".equalsIgnoreCase(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())) {

                                        columnMatched = true;
                                        hasTopBanner = true;
                                        childColumn.setColumnStyle(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());

                                        tabName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        icon = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();

                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // A group that is hidden or has no children sets the parent column only
                        // while nothing has matched yet; a later group's match still overwrites
                        // it.
                        if (!columnMatched) {

                            if (columnClassifyResponse.getColumn() != null) {

                                childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                                childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                                childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                                childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                                childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                                childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                                childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());

                                tabName = columnClassifyResponse.getColumn().getColumnName();
                                icon = columnClassifyResponse.getColumn().getImgUrl();

                            }
                        }
                    }
                }

                if (!columnMatched) {
                    // This fallback walks groups and children backwards without breaking, so each
                    // assignment overwrites the last and the lowest index wins. Example: groups [A
                    // hidden, B with b1, b2] assign b2, then b1, then the parent column for A,
                    // leaving the parent column.
                    for (int i = columnClassifyResponse.getColumns().size() - 1; i >= 0; i--) {
                        if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0 && columnClassifyResponse.getColumns().get(i).getColumns() != null && columnClassifyResponse.getColumns().get(i).getColumns().size() > 0) {

                            for (int j = columnClassifyResponse.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {

                                if (columnClassifyResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                    // Visible children are skipped while hasTopBanner is already
                                    // true, but the parent-column branch below still assigns.
                                    if (!hasTopBanner) {

                                        childColumn.columnStyle = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                        childColumn.columnId = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();

                                        childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());

                                        tabName = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        icon = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl();

                                    }
                                }
                            }
                        } else {

                            // The outer condition already requires getColumn() to be non-null, so
                            // it needs no check here.
                            childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                            childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                            childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                            childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                            childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                            childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                            childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());

                            tabName = columnClassifyResponse.getColumn().getColumnName();
                            icon = columnClassifyResponse.getColumn().getImgUrl();
                        }

                    }
                }
            } else {
                if (columnClassifyResponse.getColumn() == null) { //如果主栏目都获取不到就不继续了
                    return;
                }
                childColumn.columnStyle = columnClassifyResponse.getColumn().getColumnStyle();
                childColumn.columnId = columnClassifyResponse.getColumn().getColumnID();
                childColumn.columnName = columnClassifyResponse.getColumn().getColumnName();
                childColumn.setColumnImgUrl(columnClassifyResponse.getColumn().getImgUrl());
                childColumn.setFullNodeName(columnClassifyResponse.getColumn().getFullColumn());
                childColumn.hasSubColumn = columnClassifyResponse.getColumn().getHasSubColumn();
                childColumn.topCount = columnClassifyResponse.getColumn().getTopCount();
                childColumn.setDescription(columnClassifyResponse.getColumn().getDescription());

                tabName = columnClassifyResponse.getColumn().getColumnName();
                icon = columnClassifyResponse.getColumn().getImgUrl();
            }

            // The flag is static, so clearing it affects every instance. It is cleared before
            // loadColumns, and the response is cached only after loadColumns returns.
            sColumnsReady=false;
            // tabName and icon stay "" when no branch assigned a column.
            loadColumns(tabName, "0", icon);

            cache.put("localBean", columnClassifyResponse);
        }
        // Also set when the response fails to parse, but not after the early returns above.
        columnsLoaded = true;
    }

    public boolean isHomeLocation;

    /**
     * Re-checks restricted column access when account info arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.AccountInfoEvent accountInfoEvent) {

        if (accountInfoEvent != null) {
            if (currentColumn2 != null) {
                int mAccessType = currentColumn2.accessType;
                String allowGroupID = currentColumn2.allowUserGroupID;
                // On the home location, the access fields come from the application-wide home
                // location column when one is set.
                if (isHomeLocation) {
                    ColumnClassifyResponse.ColumnBean localColumn =ReaderApplication.homeLocationColumn;
                    if (localColumn != null) {
                        mAccessType = localColumn.accessType;
                        allowGroupID = localColumn.allowUserGroupID;
                    }
                }

                // Tab visibility is refreshed only for columns whose access type is non-zero.
                if (mAccessType != 0) {
                    refreshNiceTabVisibility();
                }
            }
        }
    }

    boolean columnsLoaded = false;
    /**
     * Filled in place by getSunColumnsX and passed on through loadColumns.
     */
    private Column childColumn = new Column();
    private boolean hasCustomColumns = false;

    public void refreshCustomColumnIcon() {
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The custom column icon needs both lists non-empty, then shows when there are more than
        // three pages or custom columns exist.
        if (fragments.size() > 0 && columns.size() > 0) {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(fragments.size() > 3 || hasCustomColumns);
            }
        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(false);
            }
        }
    }

    public void updateColumns(ArrayList<NewColumn> columns) {
        // Keeps the caller's list object rather than a copy of it.
        this.columns = columns;
        // Persists only when the presenter and the channel config both exist; the store key comes
        // from the config's defaultShow.
        if (columnPresenter2 != null && ChannelManager.getInstance().config != null) {
            String keyColumnName = ((ColumnNameResolver) this.columnPresenter2).getColumnsKey(ChannelManager.getInstance().config.defaultShow);
            AppDataManager.getInstance().columnStore.saveColumns(keyColumnName, columns);
        }
    }

    @Override
    public void initAudioList(boolean audioListMode, ArrayList<HashMap<String, String>> audioMaps) {
        this.audioListMode = audioListMode;
        if (!audioListMode) {
            // In non-list mode the passed audioMaps is ignored; the list comes from the fragment
            // on the current page, and only a NewsColumnListFragment page contributes.
            Fragment fragment = pagerAdapter.getFragment(currentPosition);
            if (fragment instanceof NewsColumnListFragment) {
                NewsColumnListFragment fragment1 = (NewsColumnListFragment) fragment;
                newsAdapter = fragment1.newsAdapter;
                subAdapter = fragment1.subAdapter;
                audioMaps = fragment1.dataList;
                this.audioMaps = audioMaps;
                ArrayList<AudioItem> audioList = new ArrayList();
                for (int i = 0; i < audioMaps.size(); i++) {
                    // Entries carrying recID are never queued as audio.
                    if (audioMaps.get(i).containsKey("recID")) {

                    } else {
                        // The entry matching the service's current audio is added without the
                        // emptiness checks the other entries need, and it also becomes the
                        // service's current data.
                        if (audioMaps.get(i).containsKey("fileID") && audioBinder != null && audioMaps.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                            audioBinder.getService().setCurrentAudioData(audioMaps.get(i));
                            audioList.add(new AudioItem(
                                    audioMaps.get(i).get("fileID"), audioMaps.get(i).get("音频标题"), audioMaps.get(i).get("音频文件"), audioMaps.get(i).get("pic1")));
                        } else {
                            // Other entries need fileID and the two other named keys present and
                            // non-empty.
                            if (audioMaps.get(i).containsKey("fileID") && !StringUtils.isEmpty(audioMaps.get(i).get("fileID")) && audioMaps.get(i).containsKey("音频标题")
                                    && !StringUtils.isEmpty(audioMaps.get(i).get("音频标题")) && audioMaps.get(i).containsKey("音频文件") && !StringUtils.isEmpty(audioMaps.get(i).get("音频文件"))) {
                                audioList.add(new AudioItem(
                                        audioMaps.get(i).get("fileID"), audioMaps.get(i).get("音频标题"), audioMaps.get(i).get("音频文件"), audioMaps.get(i).get("pic1")));
                            }
                        }
                    }
                }
                // An empty result leaves the service's previous list in place. Without a binder
                // the items are collected and then dropped.
                if (audioList.size() > 0) {
                    if (audioBinder != null) {
                        audioBinder.getService().setAudioList(audioList);
                        if (audioList.size() > 0) {
                            // Posted to the decor view so the manager update and float view run
                            // later on the main thread.
                            activity.getWindow().peekDecorView().post(new Runnable() {
                                @Override
                                public void run() {
                                    AudioPlayerManager2.getInstance().audioBinder = audioBinder;
                                    AudioPlayerManager2.getInstance().context = context;
                                    // The float view is shown only when this check is false;
                                    // refreshFloatView runs either way.
                                    if (!com.imuxuan.floatingview.a_2.k().q()) {
                                        AudioPlayerManager2.getInstance().showFloatView();
                                    }
                                    AudioPlayerManager2.getInstance().refreshFloatView();
                                }
                            });

                        }
                    }
                }
            }
        } else if (audioMaps != null) {
            this.audioMaps = audioMaps;
            ArrayList<AudioItem> audioList = new ArrayList();
            for (int i = 0; i < this.audioMaps.size(); i++) {
                if (this.audioMaps.get(i).containsKey("recID")) {

                } else {
                    if (this.audioMaps.get(i).containsKey("fileID") && audioBinder != null && this.audioMaps.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getFileId())) {
                        audioBinder.getService().setCurrentAudioData(this.audioMaps.get(i));
                        audioList.add(new AudioItem(
                                this.audioMaps.get(i).get("fileID"), this.audioMaps.get(i).get("音频标题"), this.audioMaps.get(i).get("音频文件"), this.audioMaps.get(i).get("pic1")));
                    } else {
                        if (this.audioMaps.get(i).containsKey("fileID") && !StringUtils.isEmpty(this.audioMaps.get(i).get("fileID")) && this.audioMaps.get(i).containsKey("音频标题")
                                && !StringUtils.isEmpty(this.audioMaps.get(i).get("音频标题")) && this.audioMaps.get(i).containsKey("音频文件") && !StringUtils.isEmpty(this.audioMaps.get(i).get("音频文件"))) {
                            audioList.add(new AudioItem(
                                    this.audioMaps.get(i).get("fileID"), this.audioMaps.get(i).get("音频标题"), this.audioMaps.get(i).get("音频文件"), this.audioMaps.get(i).get("pic1")));
                        }
                    }
                }
            }
            if (audioList.size() > 0) {
                if (audioBinder != null) {
                    audioBinder.getService().setAudioList(audioList);
                }
            }
        }
    }


    public void setSlideEnabled(boolean enabled) {
        // vpNews is set by view binding, so this only works after the view has been bound.
        vpNews.setSlide(enabled);
    }

}
