/*
 * Binds MyAskBarPlusActivity's view fields by finding each id in the given root view and casting
 * it to the field's type. It also routes clicks on the two tab TextViews to the activity's onClick
 * through debouncing listeners. unbind undoes all of this and refuses a second call.
 */
package com.jallenor.forum.askbarPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class MyAskBarPlusActivity_ViewBinding implements Unbinder {
    private MyAskBarPlusActivity target;

    /**
     * The two tab views are kept here so unbind can remove their click listeners after the
     * target's fields have been nulled.
     */
    private View questionTabView;
    private View followTabView;

    public MyAskBarPlusActivity_ViewBinding(final MyAskBarPlusActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers stop binding at once when an id is absent or has the wrong
        // type, rather than leaving a null field behind.
        target.myAskbarPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'", FrameLayout.class);
        target.myAskbarDataList = Utils.findRequiredViewAsType(source, R.id.my_askbar_data_list, "field 'myAskbarDataList'", LinearLayout.class);
        target.llMyAskbarPlusLoading = Utils.findRequiredView(source, R.id.ll_my_askbar_plus_loading, "field 'llMyAskbarPlusLoading'");
        view = Utils.findRequiredView(source, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion' and method 'onClick'");
        target.tvMyAskbarPlusQuestion = Utils.castView(view, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion'", TextView.class);
        questionTabView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow' and method 'onClick'");
        target.tvMyAskbarPlusFollow = Utils.castView(view, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow'", TextView.class);
        followTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.myAskbarPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'", LinearLayout.class);
        target.vpMyAskbarPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyAskBarPlusActivity target = this.target;
        // A second unbind call throws here, because target has already been set to null by the
        // first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAskbarPlusRecommendList = null;
        target.myAskbarDataList = null;
        target.llMyAskbarPlusLoading = null;
        target.tvMyAskbarPlusQuestion = null;
        target.tvMyAskbarPlusFollow = null;
        target.myAskbarPlusQuestionFollow = null;
        target.vpMyAskbarPlus = null;

        // Clearing the listeners drops the anonymous listeners' hold on the activity.
        questionTabView.setOnClickListener(null);
        questionTabView = null;
        followTabView.setOnClickListener(null);
        followTabView = null;
    }
}
