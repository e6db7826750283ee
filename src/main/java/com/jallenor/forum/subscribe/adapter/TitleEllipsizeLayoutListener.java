/*
 * Cuts a long title in a subscription recommendation row once its layout is known. The shared
 * one-element doneFlag array lets only the first call do the work. Later calls, including any from
 * another listener given the same array, do nothing.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.ViewTreeObserver;

import com.jallenor.forum.subscribe.holder.ViewHolderOneSubRecClass$ViewHolderOneSubRec;

class TitleEllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SubAdapter adapter;
    final boolean[] doneFlag;
    final ViewHolderOneSubRecClass$ViewHolderOneSubRec holder;
    final String title;

    TitleEllipsizeLayoutListener(SubAdapter adapter,
                                                  boolean[] doneFlag,
                                                  ViewHolderOneSubRecClass$ViewHolderOneSubRec holder,
                                                  String title) {
        this.adapter = adapter;
        this.doneFlag = doneFlag;
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onGlobalLayout() {
        if (!doneFlag[0]) {
            holder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // Cut the title to four lines and end it with "..."
            if (holder.tvNewsItemTitle.getLineCount() > 4) {
                // getLineEnd(3) is the character offset where the fourth line ends; e.g. 80 keeps
                // the first 76 characters of title and adds "...", 79 characters in all. This
                // needs title to be the text shown and lineEnd to be at least 4.
                int lineEnd = holder.tvNewsItemTitle.getLayout().getLineEnd(3);
                String newTitle = title.subSequence(0, lineEnd - 4) + "...";
                holder.tvNewsItemTitle.setText(newTitle);
            }
            // The flag is set after setText, so the layout pass that setText causes finds the work
            // already done.
            doneFlag[0] = true;
        }
    }
}
