/*
 * Receives the class list requested by loadClasses and copies it into the fragment's classList. On
 * the first non-empty result it sets up a left-aligned row Flexbox layout and adapter on the class
 * recycler; later results only replace the adapter data. Unless a chip tap is pending, it posts
 * ExpandClassRunnable 200ms later, once layout has produced flex lines, to collapse chips past the
 * second line. moveOverflowClasses does that trimming and is also used by ExpandToggleListener.
 */
package com.jallenor.forum.baoliao.ui;

import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.JustifyContent;
import com.jallenor.forum.baoliao.adapter.TipOffClassAdapter;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.TipOffClassBean;

import java.util.ArrayList;
import java.util.List;

class ClassListCallback implements ResponseCallback<ArrayList<TipOffClassBean>> {
    final BaoliaoListFragment owner;

    ClassListCallback(BaoliaoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ArrayList<TipOffClassBean> classes) {
        owner.classList.clear();
        if (classes != null) {
            owner.classList.addAll(classes);
        }
        // An empty or null result leaves the chip area in its previous visibility.
        if (classes != null && classes.size() > 0 && owner.classParentLayout != null) {
            owner.classParentLayout.setVisibility(View.VISIBLE);
            if (owner.classAdapter == null) {
                owner.classLayoutManager = new FlexboxLayoutManager(owner.context);
                owner.classLayoutManager.setFlexDirection(FlexDirection.ROW);
                owner.classLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                owner.classRecycler.setLayoutManager(owner.classLayoutManager);
                owner.classAdapter = new TipOffClassAdapter(true, 4, classes, owner.context);
                owner.classRecycler.setAdapter(owner.classAdapter);
                owner.classAdapter.setOnItemClickListener(new ClassItemClickListener(this));
            } else {
                owner.classAdapter.setData(classes, true);
            }
            // A pending chip tap skips the delayed collapse; the flag is cleared afterwards either
            // way.
            if(!owner.skipClassReload) {
                this.owner.activity.getWindow().peekDecorView().postDelayed(new ExpandClassRunnable(this, classes), 200l);
            }
            owner.skipClassReload = false;
        }
    }

    @Override
    public void onFailure(ArrayList<TipOffClassBean> error) {
    }

    @Override
    public void onStart() {
    }

    final void moveOverflowClasses(List<FlexLine> flexLines, ArrayList<TipOffClassBean> classList) {
        this.owner.hiddenClassList.clear();
        // Moves every chip from the first one on the third flex line to the end into
        // hiddenClassList, because each removal shifts the next chip into moveIndex and i--
        // revisits it; e.g. lines starting at 0, 4 and 7 with 10 chips hide 7, 8 and 9 and keep 7
        // chips.
        int moveIndex = flexLines.size() >= 3 ? flexLines.get(2).getFirstIndex() : 0;
        for (int i = 0; i < classList.size(); i++) {
            if (i == moveIndex) {
                this.owner.hiddenClassList.add(classList.get(i));
                classList.remove(i);
                i--;
            }
        }
        this.owner.classAdapter.setData(classList, false);
    }
}
