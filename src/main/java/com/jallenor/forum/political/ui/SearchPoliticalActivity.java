/*
 * Lets the user type a search word and lists the matching government questions below the box. The
 * search button and the keyboard's search action both run search(). search() ignores blank input,
 * adds the result fragment on the first word, and for later words asks that same fragment to
 * reload with the new word. Only one result list is ever created.
 */
package com.jallenor.forum.political.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.util.NetworkUtils;

/**
 * Searches the government questions (问政) of the column "column_id" by a word: the answers are
 * listed by an {@link AskPoliticalListFragment}.
 */
public class SearchPoliticalActivity extends BaseActivity {

    private Bundle arguments = new Bundle();
    private EditText searchEdit;
    /**
     * Null until the first search; every later search goes to this fragment.
     */
    private AskPoliticalListFragment resultFragment;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            arguments = bundle;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_political;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "搜索问政";
    }

    @Override
    protected void initView() {
        searchEdit = findViewById(R.id.political_search_edit);
        TextView searchButton = findViewById(R.id.political_search_btn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled; other actions return false so their
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void search() {
        // Trimmed, so "  tax  " searches for "tax" and input of spaces alone counts as empty.
        String keyword = searchEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        if (resultFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAskPolitical", true);
            // Column "0" searches across all classes; the fragment's readArguments picks up the
            // word, and its first load uses it.
            bundle.putString("columnId", "0");
            bundle.putString("keyword", keyword);
            resultFragment = new AskPoliticalListFragment();
            resultFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, resultFragment)
                    .commitAllowingStateLoss();
        } else {
            // Stores the new word and reloads from the first page, replacing the earlier results.
            resultFragment.search(keyword);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
