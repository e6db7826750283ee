/*
 * Connects the six row views of the political list adapter's ViewHolder to its fields and later
 * releases them. The constructor looks up each view by id inside the inflated row and assigns it
 * with the checked type. unbind may run only once after that, since it clears the stored holder
 * and throws on a second call.
 */
package com.jallenor.forum.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder holder;

    /**
     * Each lookup uses findRequiredViewAsType, so a row layout that lacks one of these ids, or
     * holds a view of another type there, fails during binding; the quoted field name is the text
     * used in that failure message.
     */
    public HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding(
            HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder holder, View source) {
        this.holder = holder;

        holder.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source,
                R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'",
                LinearLayout.class);
        holder.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source,
                R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
        holder.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name,
                "field 'tvHomePoliName'", TextView.class);
        holder.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job,
                "field 'tvHomePoliJob'", TextView.class);
        holder.imgPoliticalImage = Utils.findRequiredViewAsType(source, R.id.img_political_image,
                "field 'imgPoliticalImage'", ImageView.class);
        holder.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source,
                R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TextView.class);
    }

    @Override
    public void unbind() {
        HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target = holder;
        // A null holder means unbind already ran, so a second call throws instead of quietly doing
        // nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The stored holder is cleared before its fields, so this binding no longer keeps the
        // holder or its row views reachable.
        holder = null;

        target.listPoliticalArticlesContainer = null;
        target.imgHomePoliticalItemHead = null;
        target.tvHomePoliName = null;
        target.tvHomePoliJob = null;
        target.imgPoliticalImage = null;
        target.tvPoliticalShowMoreTag = null;
    }
}
