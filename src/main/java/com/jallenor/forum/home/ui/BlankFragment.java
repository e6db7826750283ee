/*
 * Error placeholder for the home screen: it shows the bound error layout and, only when hosted by
 * HomeActivityNew, hides that activity's tab container.
 */
package com.jallenor.forum.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseFragment2;

/**
 * 空白页Fragment - 显示错误布局并隐藏首页的 Tab 容器
 */
public class BlankFragment extends BaseFragment2 {

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @Override
    protected int getLayoutId() {
        return R.layout.blank_fragment_layout;
    }

    @Override
    protected void initViews() {
    }


    @Override
    protected void initViewsAndEvents() {
        layout_error.setVisibility(View.VISIBLE);
        // Other hosts keep their layout unchanged; only the error view is shown.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {

    }

    protected void initFragment(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showNetError() {

    }

}
