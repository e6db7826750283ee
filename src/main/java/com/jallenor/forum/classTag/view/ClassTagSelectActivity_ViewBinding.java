/*
 * Connects the activity's view fields to views found in the inflated layout and sends clicks on
 * the skip, clear and next buttons to its onClick. The constructor looks up each required view by
 * id and casts it to the field's type. It also keeps the three clickable views so unbind can
 * detach their listeners. unbind nulls every field and listener and is allowed only once; a second
 * call throws IllegalStateException.
 */
package com.jallenor.forum.classTag.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;
import com.jallenor.forum.widget.MyNestedScrollView;
import com.jallenor.forum.widget.classifView.DragGridView2;

public class ClassTagSelectActivity_ViewBinding implements Unbinder {
  private ClassTagSelectActivity target;

  private View baoliaoSaveView;

  private View deleteView;

  private View nextView;

  /**
   * A missing view or one of the wrong type fails here, at bind time, with a message naming the
   * field rather than surfacing later as a null.
   */
  public ClassTagSelectActivity_ViewBinding(final ClassTagSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'baoliao_save' and method 'onClick'");
    target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    baoliaoSaveView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.top_center_title = Utils.findRequiredViewAsType(source, R.id.top_center_title, "field 'top_center_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'onClick'");
    target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.mClassifyView = Utils.findRequiredViewAsType(source, R.id.mClassifyView, "field 'mClassifyView'", DragGridView2.class);
    target.selected_tv = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selected_tv'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MyNestedScrollView.class);
  }

  @Override
  public void unbind() {
    ClassTagSelectActivity target = this.target;
    // The target reference is cleared first; a repeated call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baoliao_save = null;
    target.top_center_title = null;
    target.recyclerView = null;
    target.delete_tv = null;
    target.next_tv = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.mClassifyView = null;
    target.selected_tv = null;
    target.nestedScrollView = null;

    // Detaching the listeners stops clicks from reaching the activity once it is unbound.
    baoliaoSaveView.setOnClickListener(null);
    baoliaoSaveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
