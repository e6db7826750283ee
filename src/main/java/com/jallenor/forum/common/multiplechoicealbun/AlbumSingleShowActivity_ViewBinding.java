/*
 * Wires AlbumSingleShowActivity's three annotated views in ButterKnife style. The constructor
 * looks up each required view in source, casts it into the matching activity field, keeps the
 * view, and attaches a debouncing click listener that forwards to the activity's onClick. unbind
 * reverses all of this by nulling the fields and listeners, and it may run only once per binding.
 */
package com.jallenor.forum.common.multiplechoicealbun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class AlbumSingleShowActivity_ViewBinding implements Unbinder {
  private AlbumSingleShowActivity target;

  /**
   * Each of these view fields keeps a bound view so that unbind can remove its click listener
   * later.
   */
  private View view2131297336;

  private View view2131297455;

  private View view2131297456;

  public AlbumSingleShowActivity_ViewBinding(final AlbumSingleShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given field and method, if the id is absent from the
    // layout, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.group_photo_go_back, "field 'groupPhotoGoBack' and method 'onClick'");
    target.groupPhotoGoBack = Utils.castView(view, R.id.group_photo_go_back, "field 'groupPhotoGoBack'", TextView.class);
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_show, "field 'imageShow' and method 'onClick'");
    target.imageShow = Utils.castView(view, R.id.image_show, "field 'imageShow'", ImageView.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_show_video_flag, "field 'imageShowVideoFlag' and method 'onClick'");
    target.imageShowVideoFlag = Utils.castView(view, R.id.image_show_video_flag, "field 'imageShowVideoFlag'", ImageView.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumSingleShowActivity target = this.target;
    // target is cleared by the first unbind, so a second call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupPhotoGoBack = null;
    target.imageShow = null;
    target.imageShowVideoFlag = null;

    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
