/*
 * Attaches a TradeViewPagerFragment to three views found under a source view and detaches them on
 * unbind. The constructor fills the fragment's fields, and unbind nulls the same fields. Each
 * binding can be unbound only once.
 */
package com.jallenor.forum.home.ui.trade;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ViewPagerSlide;
import com.jallenor.forum.widget.tabSlideLayout.TabSlideLayout;

public class TradeViewPagerFragment_ViewBinding implements Unbinder {
    private TradeViewPagerFragment target;

    public TradeViewPagerFragment_ViewBinding(TradeViewPagerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted field
        // name is used only in that error message.
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
        target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'viewSlideBar'", TabSlideLayout.class);
        target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TradeViewPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpNews = null;
        target.viewSlideBar = null;
        target.header_layout = null;
    }
}
