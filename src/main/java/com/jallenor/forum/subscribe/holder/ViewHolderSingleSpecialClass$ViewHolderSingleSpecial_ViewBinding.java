/*
 * Supplies the view lookups behind the @BindView fields of
 * ViewHolderSingleSpecialClass$ViewHolderSingleSpecial. The constructor assigns the fields in
 * declaration order and stops with IllegalStateException at the first missing or mistyped view,
 * which leaves the earlier fields set and the later ones null. unbind reverses the binding once by
 * nulling all nine fields. ButterKnife.bind finds this class by the holder's name plus
 * _ViewBinding, so renaming either class breaks binding.
 */
package com.jallenor.forum.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.cardslideview.BannerView;

public class ViewHolderSingleSpecialClass$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; a null value marks the bindings as
     * already released.
     */
    private ViewHolderSingleSpecialClass$ViewHolderSingleSpecial holder;

    public ViewHolderSingleSpecialClass$ViewHolderSingleSpecial_ViewBinding(ViewHolderSingleSpecialClass$ViewHolderSingleSpecial holder, View source) {
        this.holder = holder;
        holder.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
        // The cast check requires the view at banner_view to be a BannerView or a subclass of it.
        holder.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", BannerView.class);
        holder.rec_top_layout = Utils.findRequiredViewAsType(source, R.id.rec_top_layout, "field 'rec_top_layout'", LinearLayout.class);
        holder.news_list_item_sub_type = Utils.findRequiredViewAsType(source, R.id.news_list_item_sub_type, "field 'news_list_item_sub_type'", TextView.class);
        // This lookup and the one for splite_column_line use findRequiredView, which checks only
        // presence, because both fields are plain View.
        holder.news_list_item_sub_view = Utils.findRequiredView(source, R.id.news_list_item_sub_view, "field 'news_list_item_sub_view'");
        holder.news_sub_item_title_tv = Utils.findRequiredViewAsType(source, R.id.news_sub_item_title_tv, "field 'news_sub_item_title_tv'", TextView.class);
        holder.splite_column_line = Utils.findRequiredView(source, R.id.splite_column_line, "field 'splite_column_line'");
        holder.right_into = Utils.findRequiredViewAsType(source, R.id.right_into, "field 'right_into'", TextView.class);
        holder.special_bottom_more_layout = Utils.findRequiredViewAsType(source, R.id.special_bottom_more_layout, "field 'special_bottom_more_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A null reference means unbind has already run, and the check turns a repeat call into
        // IllegalStateException.
        ViewHolderSingleSpecialClass$ViewHolderSingleSpecial holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Every field assigned in the constructor is nulled here, so a field added to one list
        // must also be added to the other.
        holder.layoutGallery = null;
        holder.banner_view = null;
        holder.rec_top_layout = null;
        holder.news_list_item_sub_type = null;
        holder.news_list_item_sub_view = null;
        holder.news_sub_item_title_tv = null;
        holder.splite_column_line = null;
        holder.right_into = null;
        holder.special_bottom_more_layout = null;
    }
}
