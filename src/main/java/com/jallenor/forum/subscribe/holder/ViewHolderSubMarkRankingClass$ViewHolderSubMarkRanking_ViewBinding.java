/*
 * Carries out the view lookups for ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking and
 * undoes them. The constructor walks the twenty-two fields in declaration order, each through a
 * checked lookup on source. unbind first clears its own holder reference and then nulls the same
 * fields. ButterKnife.bind reaches this class by the holder's name with _ViewBinding appended and
 * calls the constructor with the holder and the root view, so the class name, package and
 * constructor signature must follow that pattern.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;

public class ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared in unbind; it also serves as the flag that shows
     * whether unbind has already run.
     */
    private ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking holder;

    public ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking_ViewBinding(ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking holder, View source) {
        this.holder = holder;
        // title is typed as TypefaceButton, so the cast check rejects any view at R.id.title that
        // is not that class or a subclass of it.
        holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
        holder.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
        holder.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
        // lv1, lv2 and lv3 are resolved in identical blocks of four: parent layout,
        // CircleImageView, name and hot text. A mismatch in any of them throws
        // IllegalStateException naming the field; for example, a plain ImageView at lv2_img fails
        // with field 'lv2_img'.
        holder.lv1_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv1_parent_layout, "field 'lv1_parent_layout'", RelativeLayout.class);
        holder.lv1_img = Utils.findRequiredViewAsType(source, R.id.lv1_img, "field 'lv1_img'", CircleImageView.class);
        holder.lv1_name = Utils.findRequiredViewAsType(source, R.id.lv1_name, "field 'lv1_name'", TypefaceTextView.class);
        holder.lv1_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv1_hot_tv, "field 'lv1_hot_tv'", TypefaceTextView.class);
        holder.lv2_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv2_parent_layout, "field 'lv2_parent_layout'", RelativeLayout.class);
        holder.lv2_img = Utils.findRequiredViewAsType(source, R.id.lv2_img, "field 'lv2_img'", CircleImageView.class);
        holder.lv2_name = Utils.findRequiredViewAsType(source, R.id.lv2_name, "field 'lv2_name'", TypefaceTextView.class);
        holder.lv2_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv2_hot_tv, "field 'lv2_hot_tv'", TypefaceTextView.class);
        holder.lv3_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv3_parent_layout, "field 'lv3_parent_layout'", RelativeLayout.class);
        holder.lv3_img = Utils.findRequiredViewAsType(source, R.id.lv3_img, "field 'lv3_img'", CircleImageView.class);
        holder.lv3_name = Utils.findRequiredViewAsType(source, R.id.lv3_name, "field 'lv3_name'", TypefaceTextView.class);
        holder.lv3_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv3_hot_tv, "field 'lv3_hot_tv'", TypefaceTextView.class);
        // viewNomalLine is the only field typed as plain View, so it is the only lookup here
        // without a type check.
        holder.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
        // The six icons are typed as ImageView, so any ImageView subclass at these ids passes the
        // check.
        holder.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
        holder.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
        holder.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
        holder.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
        holder.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
        holder.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled while the rest of the method still reaches
        // the holder.
        ViewHolderSubMarkRankingClass$ViewHolderSubMarkRanking holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From here a second call finds null and throws, so the views below are released only by
        // the first call.
        this.holder = null;

        // The fields are cleared in the order they were assigned, and every field assigned in the
        // constructor must also appear here or its view stays referenced after unbind.
        holder.title = null;
        holder.see_ranking_layout = null;
        holder.see_ranking_list = null;
        holder.lv1_parent_layout = null;
        holder.lv1_img = null;
        holder.lv1_name = null;
        holder.lv1_hot_tv = null;
        holder.lv2_parent_layout = null;
        holder.lv2_img = null;
        holder.lv2_name = null;
        holder.lv2_hot_tv = null;
        holder.lv3_parent_layout = null;
        holder.lv3_img = null;
        holder.lv3_name = null;
        holder.lv3_hot_tv = null;
        holder.viewNomalLine = null;
        holder.v1_icon = null;
        holder.v2_icon = null;
        holder.v3_icon = null;
        holder.fire1_icon = null;
        holder.fire2_icon = null;
        holder.fire3_icon = null;
    }
}
