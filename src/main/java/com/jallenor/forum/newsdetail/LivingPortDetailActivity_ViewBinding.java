/*
 * Binds the views of a live-detail layout into fields of LivingPortDetailActivity and routes
 * clicks from five of them to its onClick. The constructor looks up every id inside the given
 * source view and stores each result on the target. For each clickable view it keeps the raw view
 * in a field of its own, so unbind can later detach the listener. unbind clears the target's
 * fields, removes those listeners and marks the binding as cleared. It must run at most once per
 * binding.
 */
package com.jallenor.forum.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingPortDetailActivity_ViewBinding  implements Unbinder {
    /**
     * Held so that unbind can reach the activity's fields. It is set to null in unbind, which
     * marks the binding as spent.
     */
    private LivingPortDetailActivity target;
    /**
     * The raw clickable views are kept here, apart from the target's typed fields, so their
     * listeners can still be removed after those fields are nulled.
     */
    private View shareView;
    private View floatingHideShowView;
    private View seeCommentView;
    private View refreshStartView;
    private View leftBackView;

    /**
     * Each Butter Knife lookup throws, naming the field in the given description, when the id is
     * absent from source or the view has the wrong type. A layout change that drops any of these
     * ids therefore breaks binding at start-up.
     */
    public LivingPortDetailActivity_ViewBinding(final LivingPortDetailActivity target, View source) {
        this.target = target;

        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.bottom_type_btn_layout = Utils.findRequiredViewAsType(source, R.id.bottom_type_btn_layout, "field 'bottom_type_btn_layout'", RadioGroup.class);
        target.floating_layout = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'floating_layout'", RelativeLayout.class);
        target.page_layout = Utils.findRequiredViewAsType(source, R.id.page_layout, "field 'page_layout'", RelativeLayout.class);
        // Clickable views take two steps: find the raw view, then cast it into the typed field.
        // The raw reference is kept for the listener.
        shareView = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
        target.share = Utils.castView(shareView, R.id.share, "field 'share'", ImageView.class);
        // Butter Knife's debouncing listener filters rapid repeat clicks before calling doClick.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call the same target.onClick, so that method has to
                // tell them apart by view id.
                target.onClick(p0);
            }
        });
        floatingHideShowView = Utils.findRequiredView(source, R.id.floating_hide_show, "field 'floating_hide_show' and method 'onClick'");
        target.floating_hide_show = Utils.castView(floatingHideShowView, R.id.floating_hide_show, "field 'floating_hide_show'", ImageView.class);
        floatingHideShowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.top_live_join = Utils.findRequiredViewAsType(source, R.id.top_live_join, "field 'top_live_join'", TextView.class);
        target.des_scrollview = Utils.findRequiredViewAsType(source, R.id.des_scrollview, "field 'des_scrollview'", ScrollView.class);
        target.des_tv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'des_tv'", TextView.class);
        seeCommentView = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'see_list_item_detail_comment' and method 'onClick'");
        target.see_list_item_detail_comment = Utils.castView(seeCommentView, R.id.see_list_item_detail_comment, "field 'see_list_item_detail_comment'", TextView.class);
        seeCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.living_recyclerview = Utils.findRequiredViewAsType(source, R.id.living_recyclerview, "field 'living_recyclerview'", RecyclerView.class);
        target.comment_recyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'comment_recyclerview'", RecyclerView.class);
        target.top_live_status = Utils.findRequiredViewAsType(source, R.id.top_live_status, "field 'top_live_status'", TextView.class);
        target.left_red = Utils.findRequiredViewAsType(source, R.id.left_red, "field 'left_red'", TextView.class);
        target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
        target.normal_bg_img = Utils.findRequiredViewAsType(source, R.id.normal_bg_img, "field 'normal_bg_img'", ImageView.class);
        target.player_bg_img = Utils.findRequiredViewAsType(source, R.id.player_bg_img, "field 'player_bg_img'", ImageView.class);
        target.tvRefreshAlert = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'", TextView.class);
        // The description names both the field btnRefreshStart and the onClick method because this
        // view is bound both ways.
        refreshStartView = Utils.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart' and method 'onClick'");
        target.btnRefreshStart = Utils.castView(refreshStartView, R.id.btn_refresh_start, "field 'btnRefreshStart'", TextView.class);
        refreshStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutLiveRefresh = Utils.findRequiredViewAsType(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh'", RelativeLayout.class);
        target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", MaterialProgressBar.class);
        leftBackView = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(leftBackView, R.id.left_back, "field 'left_back'", ImageView.class);
        leftBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottom_parent_layout = Utils.findRequiredViewAsType(source, R.id.bottom_parent_layout, "field 'bottom_parent_layout'", LinearLayout.class);
    }

    /**
     * Nulls every field it set so the activity no longer holds the view hierarchy once bindings
     * are released.
     */
    @Override
    public void unbind() {
        LivingPortDetailActivity target = this.target;
        // Guards against a second unbind; the target was already detached by the first call.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeated call hits the check above.
        this.target = null;

        target.player_layout = null;
        target.bottom_type_btn_layout = null;
        target.floating_layout = null;
        target.page_layout = null;
        target.share = null;
        target.floating_hide_show = null;
        target.parent_layout = null;
        target.top_title = null;
        target.top_live_join = null;
        target.des_scrollview = null;
        target.des_tv = null;
        target.see_list_item_detail_comment = null;
        target.living_recyclerview = null;
        target.comment_recyclerview = null;
        target.top_live_status = null;
        target.left_red = null;
        target.start_time_tv = null;
        target.normal_bg_img = null;
        target.player_bg_img = null;
        target.tvRefreshAlert = null;
        target.btnRefreshStart = null;
        target.layoutLiveRefresh = null;
        target.loading_bar = null;
        target.left_back = null;
        target.bottom_parent_layout = null;

        // The anonymous listeners capture the activity, so each is removed from its view before
        // the view reference is dropped.
        shareView.setOnClickListener(null);
        shareView = null;
        floatingHideShowView.setOnClickListener(null);
        floatingHideShowView = null;
        seeCommentView.setOnClickListener(null);
        seeCommentView = null;
        refreshStartView.setOnClickListener(null);
        refreshStartView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
    }
}
