/*
 * Assigns the fragment's three view fields from the given root view. Binding stops at once if an
 * id is absent or has the wrong type.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.ListViewOfNews;

public class MyAskBarQuestionListFragment_ViewBinding implements Unbinder {
    private MyAskBarQuestionListFragment target;

    public MyAskBarQuestionListFragment_ViewBinding(MyAskBarQuestionListFragment target, View source) {
        this.target = target;

        target.lvMyAskbarQuestions = Utils.findRequiredViewAsType(source, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'", ListViewOfNews.class);
        target.llMyAskbarPlusNoData = Utils.findRequiredView(source, R.id.ll_my_askbar_plus_no_data, "field 'llMyAskbarPlusNoData'");
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_my_askbar_plus_no_data, "field 'errorIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyAskBarQuestionListFragment target = this.target;
        // Rejects a second unbind, since the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are nulled, but the fragment object itself is left in place.
        target.lvMyAskbarQuestions = null;
        target.llMyAskbarPlusNoData = null;
        target.errorIv = null;
    }
}
