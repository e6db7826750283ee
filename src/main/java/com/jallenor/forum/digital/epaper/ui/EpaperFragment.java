/*
 * Shows one e-paper issue. Once the page is first visible, a presenter delivers the paper list to
 * setView, which picks the paper, titles the page and requests that paper's layouts for its
 * lastDate. The layouts land in the shared layouts list, and LayoutAdapter turns each one into an
 * item with a picture and one row per article; tapping a row calls openArticle. isPageMode sets
 * the list's direction and item size, so a subclass that returns true gets horizontal,
 * full-screen, snapping pages. Any failure along the way ends in showError, whose text can be
 * tapped to start the presenter again.
 */
package com.jallenor.forum.digital.epaper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.epaper.bean.EPaperLayoutResponse;
import com.jallenor.forum.digital.epaper.bean.EPaperPerResponse;
import com.jallenor.forum.digital.epaperhistory.bean.EPaperResponse;
import com.jallenor.forum.digital.mvp.presenter.EPaperPresenter;
import com.jallenor.forum.digital.mvp.presenter.EPaperPresenterImpl;
import com.jallenor.forum.digital.mvp.view.EPaperView;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.http.base.client.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-paper (读报) page: the latest issue of a paper (the "paperId" argument, else the first
 * paper of /api/getPapers), its layouts (pages) one below the other with their articles; an
 * article opens its e-paper detail page. EpaperPageFragment shows the same one page at a time.
 */
public class EpaperFragment extends BaseFragment2 implements EPaperView<EPaperResponse> {
    /**
     * The header views and columnIndex are set only by the second constructor; the no-argument
     * constructor leaves them null and zero.
     */
    protected Toolbar toolbar;
    protected LinearLayout bottomBar, headerLayout;
    protected View headerView, bottomDivider, headerView2;
    protected int columnIndex;

    private TextView titleView, errorView;
    private ProgressBar loadingView;
    private RecyclerView listView;
    private EPaperPresenter presenter;
    /**
     * setView compares this with each paper's id as a string; the default "0" keeps the first
     * paper unless some paper's id is 0.
     */
    private String paperId = "0";
    private EPaperResponse.Paper paper;
    /**
     * loadLayouts fills this and LayoutAdapter reads it; each successful load replaces its whole
     * contents.
     */
    protected final List<EPaperLayoutResponse.EpaperLayout> layouts = new ArrayList<>();

    public EpaperFragment() {
    }

    /** The home header views, kept when the page scrolls under the home toolbar. */
    public EpaperFragment(Toolbar toolbar, LinearLayout bottomBar, View headerView, LinearLayout headerLayout, View bottomDivider, int columnIndex, View headerView2) {
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.headerView = headerView;
        this.headerLayout = headerLayout;
        this.bottomDivider = bottomDivider;
        this.columnIndex = columnIndex;
        this.headerView2 = headerView2;
    }

    /** One page a screen (EpaperPageFragment) instead of all pages in a column. */
    protected boolean isPageMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.epaper_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) paperId = arguments.getString("paperId", "0");
    }

    @Override
    protected void initViewsAndEvents() {
        View root = getView();
        titleView = root.findViewById(R.id.epaper_title);
        errorView = root.findViewById(R.id.epaper_error);
        loadingView = root.findViewById(R.id.epaper_loading);
        listView = root.findViewById(R.id.epaper_list);
        // In page mode the list scrolls sideways, and PagerSnapHelper stops each fling on one
        // layout, which fills the list because of the item size set in onCreateViewHolder.
        listView.setLayoutManager(new LinearLayoutManager(getContext(), isPageMode() ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        if (isPageMode()) new PagerSnapHelper().attachToRecyclerView(listView);
        listView.setAdapter(new LayoutAdapter());
        // Tapping the error text reruns the presenter, whose answer comes back through setView.
        errorView.setOnClickListener(v -> presenter.start());
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is created on first visibility, so nothing loads for a page that is never
        // shown; the view is attached before start so the answer has somewhere to go.
        presenter = new EPaperPresenterImpl();
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (loadingView != null) loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setView(EPaperResponse response) {
        paper = null;
        // The first paper is taken, then any paper whose id matches paperId replaces it. With ids
        // 5, 7, 9 and paperId "7", paper goes to 5, then 7, and stays 7; with "0" it stays 5.
        if (response.papers != null) {
            for (EPaperResponse.Paper p : response.papers) {
                if (paper == null || String.valueOf(p.id).equals(paperId)) paper = p;
            }
        }
        // Null or empty papers leave paper null and end in the error text.
        if (paper == null) {
            showError(new IllegalStateException("没有数字报"));
            return;
        }
        errorView.setVisibility(View.GONE);
        // A paper without lastDate shows only its name, followed by two spaces.
        titleView.setText(paper.name + "  " + (paper.lastDate == null ? "" : paper.lastDate));
        loadLayouts(paper.id, paper.lastDate);
    }

    /** The layouts of the paper's issue of date. */
    void loadLayouts(long id, String date) {
        setLoading(true);
        // A null date is sent as an empty date parameter.
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getPaperLayouts?id=" + id + "&date=" + (date == null ? "" : date);
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                setLoading(false);
                EPaperLayoutResponse response = EPaperLayoutResponse.objectFromData(result);
                // A missing or unparsable layouts list counts as an error, and the layouts shown
                // before stay as they were.
                if (response == null || response.layouts == null) {
                    showError(new IllegalStateException("bad layouts"));
                    return;
                }
                // Clearing and refilling keeps the same list object that the adapter reads.
                layouts.clear();
                layouts.addAll(response.layouts);
                // isDataLoaded is inherited from BaseFragment2 and is set here only after the
                // layouts arrive.
                isDataLoaded = true;
                if (listView != null) listView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                setLoading(false);
                showError(new java.io.IOException(error));
            }
        });
    }

    @Override
    public void showError(Throwable error) {
        // The error argument isn't shown, so every failure gets the same no-data text; before the
        // views are bound, nothing happens.
        if (errorView == null) return;
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(R.string.str_not_data);
    }

    /** Opens the article's e-paper detail page. */
    void openArticle(EPaperPerResponse article) {
        // Taps in quick succession open only one detail page.
        if (ClickGuard.isFastClick()) return;
        Intent intent = new Intent(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        intent.putExtra("news_id", article.id);
        intent.putExtra("news_title", article.title);
        // Paper id and name are sent as empty strings when no paper was chosen.
        intent.putExtra("paperID", paper == null ? "" : String.valueOf(paper.id));
        intent.putExtra("column_url", article.curl);
        intent.putExtra("article_version", article.version);
        intent.putExtra("columnFullName", paper == null ? "" : paper.name);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null if the page never became visible, hence the check.
        if (presenter != null) presenter.detachView();
    }

    class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final ImageView pic;
            final LinearLayout articles;

            Holder(View v) {
                super(v);
                name = v.findViewById(R.id.layout_name);
                pic = v.findViewById(R.id.layout_pic);
                articles = v.findViewById(R.id.layout_articles);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.epaper_layout_item, parent, false);
            // In page mode each item fills the list, so one layout takes one screen.
            if (isPageMode()) v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            EPaperLayoutResponse.EpaperLayout layout = layouts.get(position);
            holder.name.setText(layout.name + " " + (layout.layoutName == null ? "" : layout.layoutName));
            Glide.with(holder.pic).load(layout.picUrl).placeholder(R.drawable.holder_43).into(holder.pic);
            // Holders are reused, so the rows of the layout bound before are removed first.
            holder.articles.removeAllViews();
            // A layout without articles shows only its name and picture.
            if (layout.list == null) return;
            for (final EPaperPerResponse article : layout.list) {
                TextView row = (TextView) LayoutInflater.from(holder.articles.getContext())
                        .inflate(R.layout.epaper_article_item, holder.articles, false);
                row.setText(article.title);
                // Each row's listener holds its own article, so a tap opens that row's article.
                row.setOnClickListener(v -> openArticle(article));
                holder.articles.addView(row);
            }
        }

        @Override
        public int getItemCount() {
            // One item per layout, in the order the server sent them.
            return layouts.size();
        }
    }
}
