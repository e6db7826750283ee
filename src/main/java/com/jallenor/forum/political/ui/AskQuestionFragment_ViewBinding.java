package com.jallenor.forum.political.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyGridView;
import com.jallenor.forum.widget.TypefaceEditText;
import com.jallenor.forum.widget.TypefaceTextView;

/**
 * Binds AskQuestionFragment's views (its @BindView fields) and click handlers, and clears them on unbind.
 */
public class AskQuestionFragment_ViewBinding implements Unbinder {
    private AskQuestionFragment target;

    public AskQuestionFragment_ViewBinding(final AskQuestionFragment target, View source) {
        this.target = target;

        target.political_title_edit = Utils.findRequiredViewAsType(source, R.id.political_title_edit, "field 'political_title_edit'", TypefaceEditText.class);
        target.political_class_dialog = Utils.findRequiredViewAsType(source, R.id.political_class_dialog, "field 'political_class_dialog'", TypefaceTextView.class);
        target.class_more = Utils.findRequiredViewAsType(source, R.id.class_more, "field 'class_more'", ImageView.class);
        target.political_group_dialog = Utils.findRequiredViewAsType(source, R.id.political_group_dialog, "field 'political_group_dialog'", TypefaceTextView.class);
        target.group_more = Utils.findRequiredViewAsType(source, R.id.group_more, "field 'group_more'", ImageView.class);
        target.political_city_dialog = Utils.findRequiredViewAsType(source, R.id.political_city_dialog, "field 'political_city_dialog'", TypefaceTextView.class);
        target.city_more = Utils.findRequiredViewAsType(source, R.id.city_more, "field 'city_more'", ImageView.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        target.political_content_edit = Utils.findRequiredViewAsType(source, R.id.political_content_edit, "field 'political_content_edit'", TypefaceEditText.class);
        target.grideview_images_bl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideview_images_bl'", MyGridView.class);
        target.grideview_video_bl = Utils.findRequiredViewAsType(source, R.id.grideview_video_bl, "field 'grideview_video_bl'", MyGridView.class);
        target.grideview_audio_bl = Utils.findRequiredViewAsType(source, R.id.grideview_audio_bl, "field 'grideview_audio_bl'", MyGridView.class);
        target.political_attachments_img_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_img_size, "field 'political_attachments_img_size'", TypefaceTextView.class);
        target.privacy_url = Utils.findRequiredViewAsType(source, R.id.privacy_url, "field 'privacy_url'", TypefaceTextView.class);
        target.political_attachments_video_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_video_size, "field 'political_attachments_video_size'", TypefaceTextView.class);
        target.political_attachments_audio_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_audio_size, "field 'political_attachments_audio_size'", TypefaceTextView.class);
        target.political_user_name_edit = Utils.findRequiredViewAsType(source, R.id.political_user_name_edit, "field 'political_user_name_edit'", TypefaceEditText.class);
        target.political_user_phone_edit = Utils.findRequiredViewAsType(source, R.id.political_user_phone_edit, "field 'political_user_phone_edit'", TypefaceEditText.class);
        target.user_name_layout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'user_name_layout'", RelativeLayout.class);
        target.user_name_bottom_splite = Utils.findRequiredView(source, R.id.user_name_bottom_splite, "field 'user_name_bottom_splite'");
        target.user_phone_layout = Utils.findRequiredViewAsType(source, R.id.user_phone_layout, "field 'user_phone_layout'", RelativeLayout.class);
        target.user_phone_bottom_splite = Utils.findRequiredView(source, R.id.user_phone_bottom_splite, "field 'user_phone_bottom_splite'");
        target.user_privacy_hint_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_layout, "field 'user_privacy_hint_layout'", RelativeLayout.class);
        target.user_privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_parent_layout, "field 'user_privacy_parent_layout'", RelativeLayout.class);
        target.privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout, "field 'privacy_parent_layout'", RelativeLayout.class);
        target.privacy_parent_layout_tv = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout_tv, "field 'privacy_parent_layout_tv'", RelativeLayout.class);
        target.user_privacy_pub = Utils.findRequiredViewAsType(source, R.id.user_privacy_pub, "field 'user_privacy_pub'", RadioButton.class);
        target.user_privacy_pri = Utils.findRequiredViewAsType(source, R.id.user_privacy_pri, "field 'user_privacy_pri'", RadioButton.class);
        target.user_privacy_splite1 = Utils.findRequiredView(source, R.id.user_privacy_splite1, "field 'user_privacy_splite1'");
        target.user_privacy_splite2 = Utils.findRequiredView(source, R.id.user_privacy_splite2, "field 'user_privacy_splite2'");
        target.political_privacy_bottom_splite1 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite1, "field 'political_privacy_bottom_splite1'");
        target.political_privacy_check = Utils.findRequiredViewAsType(source, R.id.political_privacy_check, "field 'political_privacy_check'", CheckBox.class);
        target.political_privacy_pub = Utils.findRequiredViewAsType(source, R.id.political_privacy_pub, "field 'political_privacy_pub'", RadioButton.class);
        target.political_privacy_pri = Utils.findRequiredViewAsType(source, R.id.political_privacy_pri, "field 'political_privacy_pri'", RadioButton.class);
        target.political_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.political_privacy_hint_tv, "field 'political_privacy_hint_tv'", TypefaceTextView.class);
        target.user_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_tv, "field 'user_privacy_hint_tv'", TypefaceTextView.class);
        target.political_privacy_bottom_splite2 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite2, "field 'political_privacy_bottom_splite2'");
        View view;
        view = Utils.findRequiredView(source, R.id.political_group_dialog, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.political_class_dialog, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.political_city_dialog, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.city_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_url, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AskQuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.political_title_edit = null;
        target.political_class_dialog = null;
        target.class_more = null;
        target.political_group_dialog = null;
        target.group_more = null;
        target.political_city_dialog = null;
        target.city_more = null;
        target.bottom_layout = null;
        target.political_content_edit = null;
        target.grideview_images_bl = null;
        target.grideview_video_bl = null;
        target.grideview_audio_bl = null;
        target.political_attachments_img_size = null;
        target.privacy_url = null;
        target.political_attachments_video_size = null;
        target.political_attachments_audio_size = null;
        target.political_user_name_edit = null;
        target.political_user_phone_edit = null;
        target.user_name_layout = null;
        target.user_name_bottom_splite = null;
        target.user_phone_layout = null;
        target.user_phone_bottom_splite = null;
        target.user_privacy_hint_layout = null;
        target.user_privacy_parent_layout = null;
        target.privacy_parent_layout = null;
        target.privacy_parent_layout_tv = null;
        target.user_privacy_pub = null;
        target.user_privacy_pri = null;
        target.user_privacy_splite1 = null;
        target.user_privacy_splite2 = null;
        target.political_privacy_bottom_splite1 = null;
        target.political_privacy_check = null;
        target.political_privacy_pub = null;
        target.political_privacy_pri = null;
        target.political_privacy_hint_tv = null;
        target.user_privacy_hint_tv = null;
        target.political_privacy_bottom_splite2 = null;
    }
}
