/*
 * Loads a column's sub-columns for the view, asking the server with the logged-in account's uid.
 * Once a request has started, every answer hides the loading indicator and calls setSubColumns.
 * The call gets a null pair when the request fails or the answer cannot be parsed.
 */
package com.jallenor.forum.core.presenter;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.SunColumnsBean;
import com.jallenor.forum.core.view.SubColumnsView;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.memberCenter.beans.Account;

import java.util.ArrayList;

/**
 * Loads a column's sub-columns (getColumns) for {@link SubColumnsView}. pageIndex counts the
 * answers delivered since it was last set.
 */
public class ColumnLoader {

    /**
     * Also counts answers that could not be parsed. Failed requests are not counted.
     */
    public int pageIndex;

    private final SubColumnsView view;

    public ColumnLoader(SubColumnsView view) {
        this.view = view;
    }

    public void loadSubColumns(int columnId) {
        view.showLoading();
        Account account = ReaderApplication.getInstace().getAccountInfo();
        // With no account the request is sent with an empty uid.
        String uid = account == null ? "" : String.valueOf(account.getUid());
        HttpManager.getInstance().getColumns(String.valueOf(columnId), uid, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                SunColumnsBean bean = null;
                try {
                    // A parse error is only logged, so bean stays null and is treated as "no
                    // column".
                    bean = SunColumnsBean.objectFromData(answer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pageIndex++;
                view.hideLoading();
                if (bean == null || bean.column == null) {
                    view.setSubColumns(null, null);
                    return;
                }
                // A null sub-column list becomes an empty one, so the view always gets a list
                // whenever the column is present.
                view.setSubColumns(bean.column, bean.columns == null ? new ArrayList<SunColumnsBean.ColumnsBeanX>() : bean.columns);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                // After a network error the sub-columns are also cleared, so old ones do not stay
                // on screen.
                view.showNetError();
                view.setSubColumns(null, null);
            }
        });
    }
}
