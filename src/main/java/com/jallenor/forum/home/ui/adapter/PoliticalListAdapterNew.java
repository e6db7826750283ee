/*
 * Feeds a RecyclerView of political figure entries, where each row is built from one group of
 * string maps. setData sorts the incoming maps into groupedItems and tags each map with an
 * itemType that picks its layout. It also sets the header, single-top and read-count state, then
 * refreshes the list. getItemViewType reads the position 0 flags and that itemType,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, passing person
 * rows to PoliticalItemBinder. setData must run before rows are shown, because every position is
 * looked up in groupedItems.
 */
package com.jallenor.forum.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.home.ui.political.PoliticalItemBinder;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.AdapterCallback;
import com.jallenor.forum.widget.DividerDecoration;
import com.jallenor.forum.widget.NewHeaderView;
import com.jallenor.forum.widget.shadowLayout.ShadowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PoliticalListAdapterNew  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * One entry per adapter position. A group holds several maps only for grid rows (itemType
     * "1"); every other row has a single map.
     */
    ArrayList<ArrayList<HashMap<String,String>>> groupedItems = new ArrayList<>();
    ArrayList<HashMap<String, String>> headerItems = new ArrayList<>();
    Context context;
    private String configJson;
    private PoliticalItemBinder itemBinder;
    /**
     * TYPE_HEADER and TYPE_SINGLE_TOP lie outside the 0 to 3 range that getItemViewType derives
     * from itemType, so they cannot collide with it.
     */
    private int TYPE_HEADER = 666;
    /**
     * Set to 1 by setData when the header list is non-empty, and reset to 0 on a fresh load. It is
     * only checked for position 0.
     */
    private int hasHeader = 0;
    private int TYPE_SINGLE_TOP = 777;

    private Activity activity;
    private int sortType = 0;
    private boolean hideReadCount = false;
    private int defaultMode = 1;
    private ThemeData theme;
    private Drawable placeholderDrawable;
    private Drawable headDrawable;
    /**
     * Counts maps given the one-person layout ("3") or the picture layout with keyLeader "0". It
     * is not reset on load more, so the maxTopCount cap spans all pages.
     */
    private int topCount;
    private int maxTopCount;
    /**
     * Holds the last header holder created, so attachHeader and detachHeader can reach its header
     * view.
     */
    private HeaderViewHolder hearderHolder;
    private boolean showReadCount = true;


    private Column column;

    /**
     * The application object is cast to ThemeData. Each placeholder uses a bitmap file from
     * AppPaths.baseDir only when the theme names a placeholderImg and that file exists. Otherwise
     * it falls back to a bundled drawable.
     */
    public PoliticalListAdapterNew(Context context) {
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        itemBinder=new PoliticalItemBinder(context);

        if (null == theme || StringUtils.isEmpty(theme.placeholderImg) ||
                !new File(AppPaths.baseDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        } else {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.baseDir + "/bitmap_md31.png"));
        }
        if (null == theme || StringUtils.isEmpty(theme.placeholderImg) ||
                !new File(AppPaths.baseDir + "/bitmap_md34.png").exists()) {
            headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);

        } else {
            headDrawable = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.baseDir + "/bitmap_md34.png"));
        }
    }

    public void detachHeader(){
        if (hearderHolder != null) {
            if (hearderHolder.headerView != null) {

            }
        }
    }

    public void attachHeader(){
        if (hearderHolder != null) {
            if (hearderHolder.headerView != null) {

            }
        }
    }


    @Override
    public int getItemCount() {
        // The header and the single top image each take a slot here, because setData stores their
        // marker maps as their own one-map groups at index 0.
        return groupedItems.size();
    }

    HashMap<String, String> singleTopData;

    @Override
    public int getItemViewType(int position) {
        // The header check comes first. If the first tag was a "type" marker and headers exist,
        // position 0 is the header even if single-top data is also set.
        if (position == 0 && hasHeader > 0) {
            return TYPE_HEADER;
        }
        if (position == 0 && singleTopData != null) {
            return TYPE_SINGLE_TOP;
        }
        // Any itemType other than "1", "2" or "3" (for example itemStyle "0"), or an empty group,
        // falls back to type 0, the normal layout.
        ArrayList<HashMap<String, String>> hashMaps = groupedItems.get(position);
        if (hashMaps != null && hashMaps.size() > 0) {
            String itemType = hashMaps.get(0).get("itemType");
            if ("2".equals(itemType)) {
                return 2;
            } else if ("1".equals(itemType)) {
                return 1;
            } else if ("3".equals(itemType)) {
                return 3;
            }
        }
        return 0;
    }


    /**
     * headers must be non-null whenever a header row will be created, because onCreateViewHolder
     * reads its size. With isLoadMore false, all groups and the position 0 flags are dropped
     * first. With load more, new groups are appended, and a grid group never continues one from an
     * earlier page.
     */
    public void setData(boolean isLoadMore, ArrayList<HashMap<String, String>> tags, ArrayList<HashMap<String, String>> headers, String configJson, int sortType, Column column,final String topItemCount,String itemStyle) {
        this.headerItems = headers;
        this.configJson = configJson;
        this.sortType = sortType;
        this.column = column;
        try {
            if (!isLoadMore) {
                groupedItems.clear();
                topCount=0;
                hasHeader=0;
                singleTopData=null;
            }
            this.itemStyle=itemStyle;
            // A blank topItemCount means no cap. A value that isn't a number throws, which skips
            // grouping and zeroes maxTopCount in the catch below.
            maxTopCount=Integer.valueOf(StringUtils.isBlank(topItemCount)?"0":topItemCount);
            String currentItemType=itemStyle;
            ArrayList<HashMap<String,String>> currentHashList=new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                HashMap<String, String> item = tags.get(i);
                // Only the first map of tags can be a position 0 marker. A map holding only "type"
                // reserves the header slot, and a map holding only "singleTopJson" becomes the
                // single top image.
                if (item!=null&&i==0&&item.size()==1&&item.containsKey("type")){
                    currentHashList.add(item);
                    groupedItems.add(currentHashList);
                    currentHashList=new ArrayList<>();
                }else if (item!=null&&i==0&&item.size()==1&&item.containsKey("singleTopJson")){
                    currentHashList.add(item);
                    groupedItems.add(currentHashList);
                    currentHashList=new ArrayList<>();
                    singleTopData=item;
                }else{
                    // When no column can be parsed, an empty NewColumn is used, so keyword and
                    // keyLeader are read from it as they stand.
                    NewColumn tagColumn = NewColumn.objectFromData(item.get("column"));
                    if (tagColumn == null) {
                        tagColumn = new NewColumn();
                    }
                    String keyLeader= tagColumn.keyLeader;
                    if (!StringUtils.isBlank(tagColumn.keyword)){
                        JSONObject jsonObject=null;
                        try {
                            jsonObject=new JSONObject(tagColumn.keyword) ;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If the keyword is not valid JSON, jsonObject stays null, and the map is
                        // treated like one without showSubPolicy.
                        int showSubScribeTag=jsonObject==null?0:jsonObject.optInt("showSubPolicy",0);
                        // A showSubPolicy of 1 always gives the picture layout ("2"). When
                        // keyLeader is "0", it still counts toward topCount but is not limited by
                        // maxTopCount.
                        if (showSubScribeTag==1){
                            if ("0".equals(keyLeader)){
                                topCount++;
                            }
                            currentItemType="2";
                        }else{
                            if ("0".equals(keyLeader)){
                                // Leaders (keyLeader "0") get the one-person layout until
                                // maxTopCount is reached. Example: maxTopCount 2 and three leaders
                                // in a row give "3", "3", then itemStyle for the third.
                                if (topCount<maxTopCount&&maxTopCount>0){
                                    topCount++;
                                    currentItemType="3";
                                }else{
                                    currentItemType=itemStyle;
                                }
                            }else{
                                currentItemType=itemStyle;
                            }
                        }
                    }else {
                        if ("0".equals(keyLeader)){
                            if (topCount<maxTopCount&&maxTopCount>0){
                                topCount++;
                                currentItemType="3";
                            }else{
                                currentItemType=itemStyle;
                            }
                        }else{
                            currentItemType=itemStyle;
                        }
                    }
                    // The chosen type is written into the caller's own map. getItemViewType later
                    // reads it from the first map of each group.
                    item.put("itemType",currentItemType);

                    // Grid maps collect into the pending group, which is only flushed by a
                    // non-grid map or by the last tag. Example with itemStyle "1", maxTopCount 2
                    // and tags A, B, C (leaders) then D, E: the groups are [A], [B], [C, D, E].
                    if ("1".equals(currentItemType)){
                        currentHashList.add(item);
                        if (i==tags.size() - 1){
                            groupedItems.add(currentHashList);
                            currentHashList=new ArrayList<>();
                        }
                    }else{
                        // A pending grid group is closed before the single-map row, so the
                        // original order is kept.
                        if (currentHashList.size()>0){
                            groupedItems.add(currentHashList);
                        }
                        ArrayList<HashMap<String,String>> singleHashList=new ArrayList<>();
                        singleHashList.add(item);
                        groupedItems.add(singleHashList);
                        currentHashList=new ArrayList<>();
                    }
                }
            }


            if (headerItems != null &&headerItems.size()>0) {
                hasHeader = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            maxTopCount=0;
        }

        if (!StringUtils.isEmpty(this.configJson)) {
            //获取是否隐藏热度
            try {
                JSONObject jsonObject = new JSONObject(this.configJson);
                // hideReadCount is never set back to false, so a later config without this flag
                // keeps it hidden.
                int hideNum = jsonObject.getInt("hideReadCount");
                if (1 == hideNum) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        // Read-count visibility is decided in this order: a theme that hides all counts, then the
        // column's showColRead "1", then the global isShowReadCount "0". The configJson flag only
        // matters when there is no column or no theme.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
        } else if (column != null && (theme != null && !theme.isHideAllReadCount)) {
            if (column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
            } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }
        notifyDataSetChanged();
    }
    /**
     * The style used for maps that don't get a top layout. "1" groups them into a three-column
     * grid, and "0" or any unmatched value shows normal rows.
     */
    public String itemStyle="0";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerView.themeGrayDisabled = true;
            // The banner gets the same list whose size was given when the header view was created.
            headerViewHolder.headerView.setBannerData(headerItems);
            headerViewHolder.headerView.setPageCount(headerItems.size());
        } else if (viewType == TYPE_SINGLE_TOP) {
            TopImageViewHolder topHolder = (TopImageViewHolder) holder;
            try {
                // singleTopData and its JSON are parsed on each bind. If parsing fails, or if no
                // single-top data exists, the exception is caught and a solid placeholder is shown
                // instead.
                String singleTopJson = singleTopData.get("singleTopJson");
                JSONObject singleTopJsonObject = new JSONObject(singleTopJson);

                String imageUrl = singleTopJsonObject.optString("pic1", "");

                Glide.with(context).load(imageUrl)
                        .placeholder(R.drawable.holder_big_52)
                        .centerCrop()
                        .into(topHolder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
                topHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_pure_color));
            }
        } else {
            ArrayList<HashMap<String, String>> tagItems = groupedItems.get(position);
            HashMap<String, String> tagItem = tagItems.get(0);
            // Only the first map of the group describes the column. For grid rows, all maps in the
            // group go to the inner adapter.
            final NewColumn column = NewColumn.objectFromData(tagItem.get("column"));
            if (viewType == 2) {
                PicViewHolder picViewHolder = (PicViewHolder) holder;
                String bigPicUrl = column.imgUrl;
                Glide.with(context).load(bigPicUrl)
                        .placeholder(R.drawable.holder_31)
                        .centerCrop()
                        .into(picViewHolder.picView);

                picViewHolder.picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemBinder.onItemClick(context, tagItem, null, column);
                    }
                });
            } else if (viewType == 1) {

                GridViewHolder gridViewHolder = (GridViewHolder) holder;
                // Each bind builds a new three-column grid adapter over this group's maps, so a
                // recycled grid never shows the previous group.
                PoliticalGridListAdapter politicalGridListAdapter = new PoliticalGridListAdapter(tagItems, context,itemStyle);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                // The divider decoration is created once and kept in itemDecoration. It is added
                // again only to a grid RecyclerView that has no decoration yet. The divider size
                // is 0 dp by 0 dp.
                if (itemDecoration==null||gridViewHolder.recyclerView.getItemDecorationCount()<=0){
                    GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(com.jallenor.forum.R.drawable.transparent_splite_line_view);
                    int w = DensityUtils.dip2px(context, 0);
                    int h = DensityUtils.dip2px(context, 0);
                    gradientDrawable.setSize(w, h);
                    itemDecoration = new DividerDecoration(context, gradientDrawable);
                    gridViewHolder.recyclerView.addItemDecoration(itemDecoration);
                }
                gridViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                gridViewHolder.recyclerView.setAdapter(politicalGridListAdapter);
            } else if (viewType == 3) {
                OnePeopleViewHolder onePeopleViewHolder = (OnePeopleViewHolder) holder;
                // The final flag tells the binder whether the list uses the grid style ("1"). It
                // is computed the same way for normal rows.
                itemBinder.bindItem(context, null, column, tagItem, onePeopleViewHolder.tvHomePoliName, onePeopleViewHolder.tvHomePoliJob, onePeopleViewHolder.imgHomePoliticalItemHead,onePeopleViewHolder.itemView,"1".equalsIgnoreCase(itemStyle));
                if(ReaderApplication.getInstace().isDarkMode){
                    onePeopleViewHolder.shadow_layout.setLayoutBackground(context.getResources().getColor(R.color.card_bg_color_dark));
                }
                onePeopleViewHolder.shadow_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemBinder.onItemClick(context, tagItem, null, column);
                    }
                });

                // In display style 1 with itemStyle "0", the show-more tag is moved to the bottom
                // left of its FrameLayout. Other cases keep the tag where it is.
                if (itemBinder.displayStyle==1&&"0".equals(itemStyle)){

                    FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) onePeopleViewHolder.tvPoliticalShowMoreTag.getLayoutParams();
                    layoutParams.gravity= Gravity.BOTTOM|Gravity.LEFT;
                    onePeopleViewHolder.tvPoliticalShowMoreTag.setLayoutParams(layoutParams);

                }

            } else {
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                // Cleared on every bind, so rows from a previously shown item never remain.
                normalViewHolder.listPoliticalArticlesContainer.removeAllViews();

                ArrayList<HashMap<String,String>> listPoliticalArticles=null;
                // Article rows appear only when the global setting allows them and the person's
                // map carries a "list" JSON string.
                if (ReaderApplication.getInstace().configBean.OverallSetting.isShowPoliticalListArticle&&tagItem.containsKey("list")){
                    String listValueStr= tagItem.get("list");
                    if (!StringUtils.isEmpty(listValueStr)){
                        try {
                            HashMap<String,Object> provinceResult = new HashMap<>();

                            if(!StringUtils.isEmpty(listValueStr))
                            {
                                // The raw string is wrapped in the map shape that
                                // ArticleListParser.parseArticleList reads, with "articles"
                                // holding the unparsed list.
                                provinceResult.put("version","0");
                                provinceResult.put("hasMore",true);
                                provinceResult.put("articles",listValueStr);
                            }

                            listPoliticalArticles = ArticleListParser.parseArticleList(provinceResult,0);
                            // hasMore is true when there are two or more articles. Example: three
                            // articles bind the first to the person header and inflate rows for
                            // articles 1 and 2. A single article gives no rows and no header
                            // article.
                            boolean hasMore=listPoliticalArticles.size()>=2?true:listPoliticalArticles.size()<0?true:false;
                            if (hasMore){
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 0.5f));
                                params.rightMargin = DensityUtils.dip2px(context, 15);
                                params.leftMargin = DensityUtils.dip2px(context, 15);
                                // the first article is bound to the item itself, the rest are listed below
                                int index=hasMore?1:0;
                                for (; index < listPoliticalArticles.size(); index++) {
                                    HashMap<String, String> map = listPoliticalArticles.get(index);
                                    View inflate = LayoutInflater.from(context).inflate(R.layout.political_normal_item_article_layout, null);
                                    View divide_line = inflate.findViewById(R.id.divide_line);
                                    TextView mTitleName = (TextView) inflate.findViewById(R.id.title);
                                    mTitleName.setTextSize(ReaderApplication.getInstace().olderVersion ? 17 : 15);
                                    mTitleName.setTextColor(Color.parseColor(ReaderApplication.getInstace().isDarkMode ? "#CDCDCD" : "#333333"));
                                    mTitleName.setText(map.get("title"));

                                    String columnId = column.columnID + "";
                                    // The first row listed hides its divider, so a line only
                                    // separates rows from each other.
                                    if (hasMore?index==1:index==0){
                                        divide_line.setVisibility(View.GONE);
                                    }else{
                                        divide_line.setVisibility(View.VISIBLE);
                                    }
                                    mTitleName.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opening depends on articleType: "0" and "7" open an
                                            // article, "1" an image article, "2" a link, "3" a
                                            // special, "4" and "8" a video, and "6" a live page.
                                            // Any other type does nothing. The article id path
                                            // uses the row's own column id, while link, video and
                                            // live pass the adapter's column. A missing
                                            // articleType makes the equalsIgnoreCase call fail.
                                            String articleType = MapUtils.getString(map, "articleType");
                                            if (articleType.equalsIgnoreCase("0")) {
                                                ColumnNavigator.openArticle(context, map, Integer.parseInt(columnId));
                                            } else if (articleType.equalsIgnoreCase("2")) {
                                                ColumnNavigator.openLink(context, map, PoliticalListAdapterNew.this.column);
                                            } else if (articleType.equalsIgnoreCase("1")) {
                                                ColumnNavigator.openImageArticle(context, map, Integer.parseInt(columnId));
                                            } else if (articleType.equalsIgnoreCase("3")) {
                                                ColumnNavigator.openSpecial(context, map);
                                            } else if (articleType.equalsIgnoreCase("4")) {
                                                ColumnNavigator.openVideo(context,map,articleType, PoliticalListAdapterNew.this.column);
                                            } else if (articleType.equalsIgnoreCase("6")) {
                                                ColumnNavigator.openLive(context, map, PoliticalListAdapterNew.this.column);
                                            } else if (articleType.equals("7")) {
                                                ColumnNavigator.openArticle(context,map, Integer.parseInt(columnId));
                                            }else if (articleType.equals("8")) {
                                                ColumnNavigator.openVideo(context,map,articleType, PoliticalListAdapterNew.this.column);
                                            }
                                        }
                                    });
                                    normalViewHolder.listPoliticalArticlesContainer.addView(inflate);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                HashMap<String, String> listPoliticalArticle=null;
                // This matches the hasMore rule above: the header article is passed only when rows
                // were listed under it. Otherwise the binder gets null.
                if (null!=listPoliticalArticles&&listPoliticalArticles.size()>=2){
                    listPoliticalArticle=listPoliticalArticles.get(0);
                }

                itemBinder.bindItem(context, listPoliticalArticle,column, tagItem, normalViewHolder.tvHomePoliName, normalViewHolder.tvHomePoliJob, normalViewHolder.imgHomePoliticalItemHead,normalViewHolder.itemView,"1".equalsIgnoreCase(itemStyle));
                if (itemBinder.displayStyle==1&&"0".equals(itemStyle)){
                    // Removing ALIGN_PARENT_RIGHT lets the show-more tag fall back to its other
                    // rules in the RelativeLayout when display style 1 is combined with itemStyle
                    // "0".
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) normalViewHolder.tvPoliticalShowMoreTag.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    normalViewHolder.tvPoliticalShowMoreTag.setLayoutParams(layoutParams);
                }
            }
        }
    }
    /**
     * Shared by every grid row, so the same decoration instance is attached to each grid
     * RecyclerView it is added to.
     */
    private DividerDecoration itemDecoration;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            // The header is built from the current header list, sort type, read-count flag and
            // column. Its holder is kept in hearderHolder.
            NewHeaderView headerView = new NewHeaderView(context, headerItems.size(), sortType, hideReadCount, column, new AdapterCallback() {
            }, activity);
            holder = new HeaderViewHolder(headerView);
            hearderHolder = (HeaderViewHolder) holder;
        } else if (viewType == TYPE_SINGLE_TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, parent, false);
            holder = new TopImageViewHolder(view);
        } else if (viewType == 2) {//图片布局
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_pic_layout, parent, false);
            holder = new PicViewHolder(view);
        } else if (viewType == 1) {//grid
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_grid_layout, parent, false);
            holder = new GridViewHolder(view);
        } else if (viewType == 3) {//oneP
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_one_people_layout, parent, false);
            holder = new OnePeopleViewHolder(view);
        } else {//基础布局
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_normal_layout, parent, false);
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    /**
     * Wraps the header view itself as the row, so headerView and itemView are the same object.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }

    //基础布局
    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.tv_political_show_more_tag)
        TextView tvPoliticalShowMoreTag;
        @BindView(R.id.list_political_articles_container)
        LinearLayout listPoliticalArticlesContainer;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //图片布局
    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;

        /**
         * The pic id must exist in the picture layout, or picView is null and binding the row
         * fails.
         */
        public PicViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
        }
    }

    //单个人布局
    class OnePeopleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.tv_political_show_more_tag)
        TextView tvPoliticalShowMoreTag;
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;

        /**
         * Fills the annotated fields through the OnePeopleViewHolder binding, including the
         * ShadowLayout that receives clicks and the dark mode background.
         */
        public OnePeopleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //grid布局
    class GridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public GridViewHolder(View itemView) {
            super(itemView);
            // The inner grid whose adapter, layout manager and divider are set on every bind.
            recyclerView = itemView.findViewById(R.id.gridview);
        }
    }


    class TopImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        /**
         * Shows the image taken from the "pic1" field of the single-top JSON.
         */
        public TopImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_home_political_top);
        }
    }

}
