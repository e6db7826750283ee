/*
 * Supplies the image for the floating button once the article's column has loaded. A non-empty
 * icon URL kept on the ColumnLinkCallback wins over the loaded column's imgUrl, and
 * loadBottomButton then places and shows the button.
 */
package com.jallenor.forum.askbarPlus.ui;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;

class ColumnImageCallback implements ResponseCallback<ColumnsResponse> {
    final ColumnLinkCallback linkCallback;
    ColumnImageCallback(ColumnLinkCallback linkCallback) {
        this.linkCallback = linkCallback;
    }

    @Override
    public void onSuccess(ColumnsResponse response) {
        // A null response or column leaves the button hidden, and so does a failure, which is
        // ignored.
        if (response == null) {
            return;
        }

        NewColumn newColumn = response.column;
        if (newColumn == null) {
            return;
        }

        linkCallback.fragment.loadBottomButton(!StringUtils.isEmpty(linkCallback.imageUrl) ? linkCallback.imageUrl : newColumn.imgUrl);
    }

    @Override
    public void onFailure(ColumnsResponse data) {

    }

    @Override
    public void onStart() {

    }
}
