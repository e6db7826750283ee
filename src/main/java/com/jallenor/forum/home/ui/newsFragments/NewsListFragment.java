package com.jallenor.forum.home.ui.newsFragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The page of a column list drawn by a RecyclerView: the list, its loading indicator, the error
 * and permission hints and the floating ad. NewsListFragment_ViewBinding fills these views; the
 * subclasses load and show the articles.
 */
public class NewsListFragment extends BaseFragment2 {

    AVLoadingIndicatorView loadingIndicatorView;
    LinearLayout layout_error;
    TextView errorTv;
    ImageView imgFloatingHomeMsg;
    LinearLayout layout_column_restrict_error;
    TextView restrict_error_tv;
    XRecyclerView recyclerview;
    RelativeLayout parent_layot;

    @Override
    protected int getLayoutId() {
        return R.layout.news_list_fragment;
    }
}
