package com.jallenor.forum.subscribe.ui;

import com.jallenor.forum.R;

/**
 * The subscription account's page in the newer style (DetailsSetting.Subscribe_style other than
 * 0): the same page as {@link SubDetailActivityK} under a large header with the logo centred.
 */
public class NewSubDetailActivityK extends SubDetailActivityK {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sub_detail;
    }
}
