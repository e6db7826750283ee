/*
 * Shows one discussion passed in whole under "discussBean" and makes no request of its own.
 * initView maps the status to a label, shows the refusal reason and the edit button as the status
 * allows, and lays out the pictures as a single image or a grid. Tapping a picture opens the
 * viewer at that position. The edit button passes the same bean on to the change screen.
 */
package com.jallenor.forum.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.topicPlus.bean.TopicDetailDiscussListResponse;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.widget.MyGridView;

import java.util.ArrayList;

/**
 * One of the user's own discussions with its review state ("discussBean"): published, under
 * review, or refused with the reason; its text and pictures; "修改" opens it for editing.
 */
public class TopicDiscussDetailVerifyActivity extends BaseActivity {

    TextView detailChangeTv;
    ImageView detailStateIv;
    TextView detailStateTv;
    TextView detailTitleTv;
    TextView detailContentTv;
    ImageView detailUrlIv;
    MyGridView detailUrlGv;
    TextView detailTimeTv;
    TextView detailReasonTv;

    private TopicDetailDiscussListResponse.ListEntity discuss;
    /**
     * Filled once in initView and handed whole to the viewer, so its order is the viewer's index
     * order.
     */
    private final ArrayList<String> pictures = new ArrayList<>();

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            discuss = (TopicDetailDiscussListResponse.ListEntity) bundle.getSerializable("discussBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail_verify;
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
        return "讨论详情";
    }

    @Override
    protected void initView() {
        // Without a bean, only the no-data text is shown and editing is hidden.
        if (discuss == null) {
            detailStateTv.setText(getString(R.string.str_not_data));
            detailChangeTv.setVisibility(View.GONE);
            return;
        }
        int status = discuss.getDiscussStatus();
        // 1 shows published and 0 shows under review. Every other value, 2 or -1 for example,
        // shows as refused (未通过).
        detailStateTv.setText(status == 1 ? "已发布" : status == 0 ? "审核中" : "未通过");
        // The reason line is visible only for status 2 with a non-empty reason. Its text is set in
        // every case, including when the line is hidden.
        detailReasonTv.setVisibility(status == 2 && !TextUtils.isEmpty(discuss.getReason()) ? View.VISIBLE : View.GONE);
        detailReasonTv.setText("原因：" + discuss.getReason());
        // Editing is offered for every status except 1.
        detailChangeTv.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        detailTitleTv.setText(discuss.getTitle());
        detailContentTv.setText(discuss.getContent());
        detailTimeTv.setText(TextUtils.isEmpty(discuss.getCreateTime()) ? "" : DateUtils.formatTime(discuss.getCreateTime()));
        if (discuss.getAttUrls() != null && discuss.getAttUrls().getPics() != null) {
            for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : discuss.getAttUrls().getPics()) {
                pictures.add(pic.getUrl());
            }
        }
        // One picture goes to the single image view, two or more to the grid, and none hides both.
        // For example, 3 pictures give a 3-cell grid.
        detailUrlIv.setVisibility(pictures.size() == 1 ? View.VISIBLE : View.GONE);
        detailUrlGv.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);
        if (pictures.size() == 1) {
            Glide.with(context).load(pictures.get(0)).placeholder(R.drawable.holder_43).into(detailUrlIv);
        } else if (pictures.size() > 1) {
            // Layout id 0 is never inflated, because getView builds its own ImageViews. A recycled
            // view is reused only when it is already an ImageView.
            detailUrlGv.setAdapter(new ArrayAdapter<String>(context, 0, pictures) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setAdjustViewBounds(true);
                    Glide.with(context).load(getItem(position)).placeholder(R.drawable.holder_43).into(image);
                    return image;
                }
            });
            detailUrlGv.setOnItemClickListener((parent, view, position, id) -> showPictures(position));
        }
    }

    @Override
    protected void initData() {
    }

    public void onClick(View view) {
        // Both checks must hold, so a tap with no bean is ignored. The bean goes on under the same
        // "discussBean" key this screen reads.
        if (view.getId() == R.id.topic_discuss_detail_change_tv && discuss != null) {
            Intent intent = new Intent(context, TopicDiscussDetailChangeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("discussBean", discuss);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (view.getId() == R.id.topic_discuss_detail_url_iv) {
            showPictures(0);
        }
    }

    /**
     * Both the single image and the grid lead here. The viewer gets the whole picture list and the
     * index to open at.
     */
    private void showPictures(int position) {
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", pictures);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
