/*
 * Handles the lookup of a column linked by relation id. When a column comes back, the fragment
 * shows the floating button with the column's image and sets a ColumnClickListener that opens the
 * same column. A null response, a null column or a failure leaves the button hidden.
 */
package com.jallenor.forum.askbarPlus.ui;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

class ColumnLoadCallback implements ResponseCallback<ColumnsResponse> {
    final AskBarPlusColumnListFragment fragment;
    final int relationId;
    ColumnLoadCallback(AskBarPlusColumnListFragment fragment, int relationId) {
        this.fragment = fragment;
        this.relationId = relationId;
    }

    @Override
    public void onSuccess(ColumnsResponse response) {
        if (response == null) {
            return;
        }

        NewColumn newColumn = response.column;
        if (newColumn == null) {
            return;
        }

        fragment.loadBottomButton(newColumn.imgUrl);
        fragment.bottom_scroll_floating_view.setOnClickListener(new ColumnClickListener(this));
    }

    @Override
    public void onFailure(ColumnsResponse data) {

    }

    @Override
    public void onStart() {

    }
}
