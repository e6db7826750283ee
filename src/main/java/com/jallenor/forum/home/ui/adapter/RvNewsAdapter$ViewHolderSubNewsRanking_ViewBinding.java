/*
 * Attaches the news-ranking card views to the holder: a title button, a SubNewsVerticalList for
 * the entries, the "see ranking" layout and text, and a divider. Unbind clears all five and may
 * run only once.
 */
package com.jallenor.forum.home.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.subscribe.ui.SubNewsVerticalList;
import com.jallenor.forum.widget.TypefaceButton;
import com.jallenor.forum.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubNewsRanking target;

  public RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding(
      RvNewsAdapter.ViewHolderSubNewsRanking target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // list_layout must be a SubNewsVerticalList in the layout, because the typed lookup throws for
    // any other class.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // This lookup has no type, so the divider is stored as a plain View.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubNewsRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws at the check above instead
    // of clearing again.
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
