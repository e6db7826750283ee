/*
 * Passes a click on part of a single-special item on to the holder's right_into view through
 * performClick. Both parts therefore share right_into's handler.
 */
package com.jallenor.forum.subscribe.adapter;

import android.view.View;

import com.jallenor.forum.subscribe.holder.ViewHolderSingleSpecialClass$ViewHolderSingleSpecial;

class SingleSpecialClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final ViewHolderSingleSpecialClass$ViewHolderSingleSpecial special;

    SingleSpecialClickListener(SubAdapter subAdapter, ViewHolderSingleSpecialClass$ViewHolderSingleSpecial special) {
        this.subAdapter = subAdapter;
        this.special = special;
    }

    @Override
    public void onClick(View view) {
        special.right_into.performClick();
    }
}
