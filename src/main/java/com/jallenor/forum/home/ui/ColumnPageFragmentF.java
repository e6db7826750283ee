package com.jallenor.forum.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.memberCenter.beans.Account;

/**
 * The personal centre as a column page ("个人中心", bottom_user_center_style 0): a title bar with
 * the column's name above the user centre (NavigationDrawerFragment, shown in place instead of in
 * a drawer). The header (names, score, remuneration) is refreshed each time the page is shown, so
 * a log-in or log-out made elsewhere appears.
 */
public class ColumnPageFragmentF extends Fragment implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    private static final String USER_CENTER_TAG = "column_page_user_center";

    protected Column column;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            column = (Column) getArguments().getSerializable("column");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column_page, container, false);
        TextView title = view.findViewById(R.id.column_page_title);
        if (showsTitleBar()) {
            title.setText(column != null ? column.columnName : "");
            title.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
        } else {
            title.setVisibility(View.GONE);
        }
        if (getChildFragmentManager().findFragmentByTag(USER_CENTER_TAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.column_page_container, new NavigationDrawerFragment(), USER_CENTER_TAG)
                    .commit();
        }
        return view;
    }

    /** Style 0 shows the column name above the user centre. */
    protected boolean showsTitleBar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserCenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserCenter();
        }
    }

    private void refreshUserCenter() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(USER_CENTER_TAG);
        if (fragment instanceof NavigationDrawerFragment && fragment.getView() != null) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            ((NavigationDrawerFragment) fragment).bindAccountInfo(account);
            ((NavigationDrawerFragment) fragment).setUserReward(account == null ? null : account.getUserReward());
        }
    }
}
