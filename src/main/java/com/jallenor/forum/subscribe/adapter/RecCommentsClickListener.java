/*
 * Opens the article behind the recommended comment now shown in a flipper. The flipper's displayed
 * child picks a RecCommentsBean from the list, whose fields are copied into a string map. The
 * adapter then remembers that map and selects the row position, a static restore flag on
 * NewsViewPagerFragment is set, and openDetail opens the article.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.bean.RecCommentsBean;
import com.jallenor.forum.home.ui.newsFragments.NewsViewPagerFragment;
import com.jallenor.forum.subscribe.holder.ViewHolderRecCommentsClass$ViewHolderRecComments;

import java.util.HashMap;
import java.util.List;

class RecCommentsClickListener implements View.OnClickListener {

    final SubAdapter adapter;
    final List list;
    final ViewHolderRecCommentsClass$ViewHolderRecComments holder;
    final int position;

    RecCommentsClickListener(SubAdapter adapter,
                                              List list,
                                              ViewHolderRecCommentsClass$ViewHolderRecComments holder,
                                              int position) {
        this.adapter  = adapter;
        this.list     = list;
        this.holder   = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list makes the click do nothing.
        if (list != null && list.size() > 0) {
            // The displayed child index is used directly as the list index, so the flipper's
            // children must follow the list's order; e.g. child 2 shown picks list.get(2), and an
            // index past the end throws.
            int curPage = holder.rec_comments_flipper_1.getDisplayedChild();
            HashMap<String, String> newsMap = new HashMap<>();
            RecCommentsBean recCommentsBean = (RecCommentsBean) list.get(curPage);
            // Values are built by string concatenation, so a null from a getter is stored as the
            // text "null", never as null.
            newsMap.put("fileID",        "" + recCommentsBean.getFileID());
            newsMap.put("title",         "" + recCommentsBean.getTitle());
            newsMap.put("countPraise",   "" + recCommentsBean.getCountPraise());
            newsMap.put("articleType",   "" + recCommentsBean.getArticleType());
            newsMap.put("discussClosed", "" + recCommentsBean.getDiscussClosed());
            newsMap.put("columnID",      "" + recCommentsBean.getColumnID());
            newsMap.put("fileID",        "" + recCommentsBean.getFileID());
            // The column id is stored under both "columnID" and "column_id".
            newsMap.put("column_id",     "" + recCommentsBean.getColumnID());
            // The map is remembered and the row selected before openDetail runs; sRestoring is a
            // static field set to true here and not reset in this class.
            adapter.rememberItem(newsMap);
            adapter.setSelectedPosition(position);
            NewsViewPagerFragment.sRestoring = true;
            adapter.openDetail(null, newsMap);
        }
    }
}
