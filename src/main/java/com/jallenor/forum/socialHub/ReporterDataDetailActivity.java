/*
 * Shows the reporter passed in "currentReporterBean" without any request, so initData is empty.
 * initView fills the views once, from this bean alone: name, a followers-and-works line,
 * introduction and picture.
 */
package com.jallenor.forum.socialHub;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.util.NetworkUtils;

/**
 * A reporter's profile, from the reporter's page ("currentReporterBean"): picture, name,
 * introduction, followers and the works published.
 */
public class ReporterDataDetailActivity extends BaseActivity {

    private BaoLiaoReporterBean reporter;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            // A bundle without the key leaves reporter null, which initView shows as "no data".
            reporter = (BaoLiaoReporterBean) bundle.getSerializable("currentReporterBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reporter_data_detail;
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        return "记者资料";
    }

    @Override
    protected void initView() {
        ImageView face = findViewById(R.id.reporter_data_face);
        TextView name = findViewById(R.id.reporter_data_name);
        TextView counts = findViewById(R.id.reporter_data_counts);
        TextView des = findViewById(R.id.reporter_data_des);
        // With no reporter only the name view gets text; the others keep what the layout gives
        // them.
        if (reporter == null) {
            name.setText(getString(R.string.str_not_data));
            return;
        }
        name.setText(reporter.getReportName());
        // For example, 12 fans and 3 works give "粉丝 12    稿件 3".
        counts.setText("粉丝 " + reporter.getFans() + "    稿件 " + reporter.getContributeNum());
        des.setText(reporter.getDes());
        // An empty picture address uses the default icon directly; the same icon is the
        // placeholder while Glide loads a real one.
        if (!TextUtils.isEmpty(reporter.getPic())) {
            Glide.with(context).load(reporter.getPic()).placeholder(R.drawable.sub_normal_icon11).into(face);
        } else {
            face.setImageResource(R.drawable.sub_normal_icon11);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
