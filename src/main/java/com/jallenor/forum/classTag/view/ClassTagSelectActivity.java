/*
 * Lets the user pick interest tags for a column and submit them. initData loads the column's tags
 * through ChannelManager into a five-column grid, passing in the cached previous selection. It
 * then seeds selectedTags either from the unfold-style column's own tags or from that cache, and
 * setSelectedList shows them in the draggable selected bar. Each grid tap adds or removes the tag
 * in selectedTags, then refreshes the bar and the next button's tint. The next button joins the
 * selected IDs into a comma-separated string and submits it; on success the list is cached as
 * JSON, a refresh event is posted in edit mode, and the page closes.
 */
package com.jallenor.forum.classTag.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.classTag.bean.ClassTagBean;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.channel.ChannelManager;
import com.jallenor.forum.tags.adapter.ClassTagAdapter;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.MyNestedScrollView;
import com.jallenor.forum.widget.classifView.DragGridView2;
import com.jallenor.forum.widget.classifView.SelectedTagAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标签选择页面
 */
public class ClassTagSelectActivity extends BaseActivity{

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;

    @BindView(R.id.top_center_title)
    TextView top_center_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.delete_tv)
    TextView delete_tv;

    @BindView(R.id.next_tv)
    TextView next_tv;

    @BindView(R.id.mClassifyView)
    DragGridView2 mClassifyView;

    @BindView(R.id.selected_tv)
    TextView selected_tv;

    @BindView(R.id.nestedScrollView)
    MyNestedScrollView nestedScrollView;

    /**
     * 标题
     */
    private  String title;

    /**
     * 当前已选标签
     */
    private ArrayList<ClassTagBean> selectedTags=new ArrayList<>();


    /**
     * Cached selection for this column and multi-select mode, read in initData once tags arrive;
     * it may be null when nothing was cached.
     */
    private ArrayList<ClassTagBean> previousSelectedTags;


    /**
     * Besides the labels, mode 1 allows submitting an empty selection, posts a refresh event after
     * saving, and always tints the next button with dialogColor.
     */
    private int pageType;//0 订阅 1 编辑
    private int columnId;
    private ClassTagAdapter classTagAdapter;

    /**
     * Created lazily by setSelectedList, so it stays null until an initial selection exists or the
     * first grid tap.
     */
    public SelectedTagAdapter selectedAdapter;//已选标签

    @BindView(R.id.view_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    /**
     * 标题栏文字
     */
    @Override
    protected String getToolbarTitleText() {
        if(!StringUtils.isEmpty(title)){
            return title;
        }
        return "设置感兴趣的内容";
    }

    @OnClick({R.id.baoliao_save,R.id.delete_tv,R.id.next_tv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.baoliao_save:
                // In subscription mode, skipping still records tag selection as done in
                // ChannelManager, exactly as the next button does, before closing.
                if(pageType==0) {
                    ChannelManager.getInstance().setTagSelectDone(AppConfig.canMultiSelect);
                }
                finish();
                break;
            case R.id.delete_tv:
                // Clearing resets the grid's selection, empties selectedTags, hides the selected
                // bar and dims the next button.
                if (classTagAdapter!=null) {
                    classTagAdapter.resetSelection(true);
                }
                selectedTags.clear();

                if (selectedAdapter != null) {
                    selectedAdapter.setData(selectedTags);
                    selectedAdapter.notifyDataSetChanged();
                }
                updateSelectedVisibility();
                updateNextButton(false);
                break;
            case R.id.next_tv:
                if(pageType==0) {
                    ChannelManager.getInstance().setTagSelectDone(AppConfig.canMultiSelect);
                }
                if(classTagAdapter!=null) {
                    // Marks isFollow on grid items whose map entry is true; the map is read by
                    // keys 0 to size-1, so it is expected to hold one entry per grid position.
                    HashMap<Integer, Boolean> map = classTagAdapter.getSelectedMap();
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i))
                        {
                            classTagAdapter.dataList.get(i).isFollow = true;
                        }
                    }
                    // Each tag contributes its id when positive, else its labelID when positive,
                    // else nothing. Example: tags {id 5} and {id 0, labelID 9} give ",5,9",
                    // trimmed below to "5,9".
                    String cid="";
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if(selectedTags.get(i).id>0) {
                            cid += ("," + selectedTags.get(i).id);
                        }
                        else if(selectedTags.get(i).labelID>0){
                            cid += ("," + selectedTags.get(i).labelID);
                        }
                    }
                    // In subscription mode with nothing selected, nothing is submitted and the
                    // page stays open; in edit mode an empty string is submitted.
                    if(selectedTags.size()>0||pageType==1) {
                        // The unbraced nested if strips the leading comma only when cid is not
                        // empty.
                        if(!StringUtils.isEmpty(cid))
                        if (cid.startsWith(",")) {
                            cid = cid.substring(1, cid.length());
                        }
                        ChannelManager.getInstance().submitSelectedTags(columnId,cid, new ResponseCallback<String>() {

                            @Override
                            public void onStart() {

                            }


                            @Override
                            public void onFail(String message) {
                                // A failed submit closes the page without updating the cache.
                                finish();
                            }

                            @Override
                            public void onSuccess(String message) {
                                // Passes the live selectedTags list, so the cache stores whatever
                                // it holds when the callback runs.
                                onSaveSuccess(message,selectedTags);
                            }
                        });
                    }
                }
                else{
                    // Reached when the tag list never loaded, for example after an empty response.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lights the next button as soon as any map entry is true, otherwise dims it; does nothing
     * before the grid adapter exists.
     */
    private void refreshNextButton(){
        if(classTagAdapter!=null) {
            HashMap<Integer, Boolean> map = classTagAdapter.getSelectedMap();
            boolean hasSelected = false;
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    hasSelected = true;
                    updateNextButton(true);
                    break;
                }
            }
            if (!hasSelected) {
                updateNextButton(false);
            }
        }
    }

    /**
     * Caches the list as fastjson text, keyed by column and multi-select mode, and shows the
     * server message. In edit mode, an unfold-style column gets the list pushed into
     * ChannelManager and a "refresh_1" event; any other column gets "refresh_0".
     */
    private void onSaveSuccess(String message,List<ClassTagBean> list){
        String data= JSON.toJSONString(list);
        ChannelManager.getInstance().saveSelectedTagsCache(columnId,AppConfig.canMultiSelect,data);
        ToastUtils.show(""+message);
        if(pageType==1){
            if (ChannelManager.getInstance().followColumn!=null&&ChannelManager.getInstance().followColumn.isColumnUnfoldStyle()) {
                // The cast holds because the only caller passes selectedTags, which is an
                // ArrayList.
                ChannelManager.getInstance().setSelectedTags((ArrayList<ClassTagBean>) list);
                ChannelManager.getInstance().notifyTagsChanged();
                EventBus.getDefault().post(new EventMessages.RefreshClassTagEvent("refresh_1"));
            }
            else{
                EventBus.getDefault().post(new EventMessages.RefreshClassTagEvent("refresh_0"));
            }
        }
        finish();
    }

    /**
     * Builds the rounded next-button background with a 6 dp radius.
     */
    private void updateNextButton(boolean isLight) {
        String orgColor = themeData.themeColor;
        if(!isLight){
            // Dimming inserts an alpha byte after '#', for example "#3366FF" becomes "#603366FF",
            // so it assumes themeColor is in #RRGGBB form.
            orgColor=orgColor.replace("#","#60");
            // Gray mode uses a fixed translucent gray when dimmed and dialogColor when lit.
            if(readApp.isOneKeyGray){
                orgColor="#60999999";
            }
        }
        GradientDrawable normalDrawable = DrawableUtils.createRoundDrawable(DensityUtils.dip2px(context, 6),
                isLight?(readApp.isOneKeyGray?dialogColor:Color.parseColor(orgColor)):Color.parseColor(orgColor)
                , true, 0);
        GradientDrawable gradientDrawable=normalDrawable;
        // Edit mode always uses dialogColor, so lit and dim look the same there.
        if(pageType==1){
            gradientDrawable= DrawableUtils.createRoundDrawable(DensityUtils.dip2px(context, 6), dialogColor
                    , true, 0);
        }
        next_tv.setBackground(gradientDrawable);
    }


    /**
     * 处理从前一个activity中的intent传递进来的参数。
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        // Without a bundle the defaults stay: pageType 0, columnId 0, and a null title, which
        // makes the toolbar fall back to its default text.
        if (bundle != null) {
            title = bundle.getString("title");
            pageType=bundle.getInt("pageType",0); //0 订阅 1 编辑
            columnId=bundle.getInt("columnID",0);//频道id
        }
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_tag_select_activity_layout;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }


    @Override
    protected void initView() {
        applyStatusBarColor();

        setSwipeBackEnable(false);

        // Older-version mode enlarges the title and the skip button text.
        if(ReaderApplication.getInstace().olderVersion){
            tv_title.setTextSize(22);
            baoliao_save.setTextSize(18);
        }

        baoliao_save.setVisibility(View.VISIBLE);
        if(pageType==0){
            baoliao_save.setText("跳过");
            next_tv.setText("下一步");
        }
        else{
            baoliao_save.setText("取消");
            next_tv.setText("保存");
        }

        Drawable toolBarBack = mToolbar.getBackground();
        // On a plain white toolbar the skip button copies the title's text colour, or falls back
        // to black when there is no title view.
        if (toolBarBack instanceof ColorDrawable) {
            ColorDrawable toolBarBackColor = (ColorDrawable) toolBarBack;
            if (toolBarBackColor.getColor() == Color.WHITE) {
                if (tv_title != null) {
                    int tvTitleColor = tv_title.getCurrentTextColor();
                    baoliao_save.setTextColor(tvTitleColor);
                } else {
                    baoliao_save.setTextColor(Color.BLACK);

                }
            }
        }

        // Stops the grid from running its own nested scrolling, so the surrounding scroll view
        // handles scrolling.
        recyclerView.setNestedScrollingEnabled(false);


    }

    /**
     * Recreates the list if it was nulled, so callers never get null.
     */
    public ArrayList<ClassTagBean> getColumnCacheTagListSelected() {
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        return selectedTags;
    }

    @Override
    protected void initData() {
        ChannelManager.getInstance().loadTagList(columnId, new ResponseCallback<ArrayList<ClassTagBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(ArrayList<ClassTagBean> msg) {
                // A failed load closes the page only when readApp.isExistsHome is false; otherwise
                // the page stays open and empty.
                if(!readApp.isExistsHome){
                    finish();
                }

            }

            @Override
            public void onSuccess(ArrayList<ClassTagBean> classTagBeans) {
                // A null or empty list shows the error view and leaves classTagAdapter null, so
                // the next button then just closes the page.
                if(classTagBeans==null||classTagBeans.size()==0){
                    layout_error.setVisibility(View.VISIBLE);
                }
                else{
                    boolean canMulti=AppConfig.canMultiSelect;
                    previousSelectedTags = ChannelManager.getInstance().getCachedSelectedTags(columnId,canMulti);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    classTagAdapter = new ClassTagAdapter(classTagBeans,previousSelectedTags,context);
                    recyclerView.setAdapter(classTagAdapter);
                    classTagAdapter.setOnItemClickListener(new ClassTagAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, ClassTagBean tag, boolean isCheck) {
                            // The next button is refreshed first; the selected bar is built on the
                            // first tap if initData did not build it.
                            refreshNextButton();
                            // For columns that are not unfold-style without a cached selection,
                            // the selected bar is built on the first tap.
                            if(selectedAdapter==null){
                               setSelectedList();
                            }
                            if(!isCheck) {
                                for (int i = 0; i < selectedTags.size(); i++) {
                                    // Removes the first selected entry whose labelID or id equals
                                    // the tapped tag's id. Example: tapping tag id 7 removes {id
                                    // 0, labelID 7}. A tapped tag with id 0 never matches, so it
                                    // stays in the bar.
                                    if ((selectedTags.get(i).labelID == tag.id||selectedTags.get(i).id == tag.id) &&tag.id!=0) {
                                        selectedTags.remove(i);
                                        break;
                                    }
                                }
                                selectedAdapter.setData(selectedTags);
                            }
                            else{
                                // Adds the grid's own tag object without checking for duplicates.
                                selectedTags.add(tag);
                                selectedAdapter.setData(selectedTags);
                            }
                            selectedAdapter.notifyDataSetChanged();
                            updateSelectedVisibility();
                        }
                    });

                    //初始化已选标签
                    if(ChannelManager.getInstance().followColumn!=null&&ChannelManager.getInstance().followColumn.isColumnUnfoldStyle()){
                        // For unfold-style columns, ChannelManager's own tags (converted to
                        // ClassTagBean) win, and the cache is used only when there are none. The
                        // bar is built even when empty, which simply hides it.
                        ArrayList<NewColumn.myTagsBean> selectedList=ChannelManager.getInstance().getMyTags();
                        if(selectedList==null||selectedList.size()<=0){
                            if(previousSelectedTags!=null&&previousSelectedTags.size()>0)
                            for (int i=0;i<previousSelectedTags.size();i++){
                                selectedTags.add(previousSelectedTags.get(i));
                            }
                        }
                        else{
                            for (int i=0;i<selectedList.size();i++){
                                selectedTags.add(ChannelManager.toClassTagBean(selectedList.get(i)));
                            }
                        }
                        setSelectedList();
                    }
                    else if(previousSelectedTags!=null&&previousSelectedTags.size()>0){
                        selectedTags.addAll(previousSelectedTags);
                        setSelectedList();
                    }
                    // Sets the initial tint from the adapter's selection map.
                    refreshNextButton();

                }
            }
        },false);

    }


    /**
     * The first call binds a new adapter to the live selectedTags list, attaches it to the drag
     * grid and sets the drag bound after layout; later calls only reload the data.
     */
    public void setSelectedList(){
        //初始化选择中的标签
        if(selectedAdapter==null) {
            selectedAdapter = new SelectedTagAdapter(selectedTags);
            mClassifyView.setNestedScrollView(nestedScrollView);
            mClassifyView.setAdapter(selectedAdapter);
            mClassifyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener makes it run once; a measured height of 0 leaves
                    // dragBoundHeight unchanged.
                    mClassifyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int parentHeight = mClassifyView.getMeasuredHeight();
                    if (parentHeight > 0) {
                        // The drag bound is the grid's measured height plus 46 dp (65 dp in
                        // older-version mode) converted to pixels, plus the status bar height.
                        mClassifyView.dragBoundHeight = parentHeight + DensityUtils.dip2px(context,
                                ReaderApplication.getInstace().olderVersion?65:46) + ReaderApplication.getInstace().staBarHeight;
                    }
                }
            });
        }
        else{
            selectedAdapter.setData(selectedTags);
            selectedAdapter.notifyDataSetChanged();
        }
            updateSelectedVisibility();
    }

    /**
     * 当前标签选中，更新已选标签栏
     */
    private void updateSelectedVisibility(){
        // The "selected" label and the bar are shown or hidden together, depending on whether any
        // tag is selected.
        if(selectedTags.size()==0){
            selected_tv.setVisibility(View.GONE);
            mClassifyView.setVisibility(View.GONE);
        }
        else{
            selected_tv.setVisibility(View.VISIBLE);
            mClassifyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }


}
