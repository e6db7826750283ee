/*
 * Looks up views by resource id in a source view tree, stores them in fields of a
 * UserSafetyActivity, and sends clicks on five of them (left_back, btn_password_layout, wx_layout,
 * qq_layout, wb_layout) to the activity's single onClick. The constructor does all of this binding
 * at once. unbind reverses it at most once: it nulls each of the twenty activity fields the
 * constructor set and detaches the five click listeners.
 */
package com.jallenor.forum.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class UserSafetyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private UserSafetyActivity target;

  /**
   * The five clickable views are also kept here, so unbind can still detach their listeners after
   * it has nulled the activity's fields.
   */
  private View leftBackView;

  private View passwordLayoutView;

  private View wxLayoutView;

  private View wbLayoutView;

  private View qqLayoutView;

  public UserSafetyActivity_ViewBinding(final UserSafetyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so onClick is not run
    // twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, so the activity must tell the rows apart by
        // the View it receives.
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and fails if the view is
    // not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field is typed as a plain View, so no cast or class argument is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_password_layout, "field 'btn_password_layout' and method 'onClick'");
    target.btn_password_layout = Utils.castView(view, R.id.btn_password_layout, "field 'btn_password_layout'", RelativeLayout.class);
    passwordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.third_layout = Utils.findRequiredViewAsType(source, R.id.third_layout, "field 'third_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wx_layout' and method 'onClick'");
    target.wx_layout = Utils.castView(view, R.id.wx_layout, "field 'wx_layout'", RelativeLayout.class);
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name text and the wx_line and wx_right_icon views get no listener; only the enclosing
    // wx_layout row handles clicks.
    target.wx_name = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wx_name'", TextView.class);
    target.wx_line = Utils.findRequiredView(source, R.id.wx_line, "field 'wx_line'");
    target.wx_right_icon = Utils.findRequiredView(source, R.id.wx_right_icon, "field 'wx_right_icon'");
    view = Utils.findRequiredView(source, R.id.qq_layout, "field 'qq_layout' and method 'onClick'");
    target.qq_layout = Utils.castView(view, R.id.qq_layout, "field 'qq_layout'", RelativeLayout.class);
    qqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.qq_name = Utils.findRequiredViewAsType(source, R.id.qq_name, "field 'qq_name'", TextView.class);
    target.qq_line = Utils.findRequiredView(source, R.id.qq_line, "field 'qq_line'");
    target.qq_right_icon = Utils.findRequiredView(source, R.id.qq_right_icon, "field 'qq_right_icon'");
    view = Utils.findRequiredView(source, R.id.wb_layout, "field 'wb_layout' and method 'onClick'");
    target.wb_layout = Utils.castView(view, R.id.wb_layout, "field 'wb_layout'", RelativeLayout.class);
    wbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wb_name = Utils.findRequiredViewAsType(source, R.id.wb_name, "field 'wb_name'", TextView.class);
    target.wb_line = Utils.findRequiredView(source, R.id.wb_line, "field 'wb_line'");
    target.wb_right_icon = Utils.findRequiredView(source, R.id.wb_right_icon, "field 'wb_right_icon'");
    // These two text views are bound for display only and never receive a click listener.
    target.apple_name = Utils.findRequiredViewAsType(source, R.id.apple_name, "field 'apple_name'", TextView.class);
    target.harmony_name = Utils.findRequiredViewAsType(source, R.id.harmony_name, "field 'harmony_name'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSafetyActivity target = this.target;
    // A second unbind call ends here with an exception rather than failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before the fields are nulled, so a throw below still leaves this
    // object marked as unbound.
    this.target = null;

    target.left_back = null;
    target.title = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.btn_password_layout = null;
    target.third_layout = null;
    target.wx_layout = null;
    target.wx_name = null;
    target.wx_line = null;
    target.wx_right_icon = null;
    target.qq_layout = null;
    target.qq_name = null;
    target.qq_line = null;
    target.qq_right_icon = null;
    target.wb_layout = null;
    target.wb_name = null;
    target.wb_line = null;
    target.wb_right_icon = null;
    target.apple_name = null;
    target.harmony_name = null;

    // Removing each listener drops the anonymous instance that holds the activity, so the views no
    // longer keep it alive.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    passwordLayoutView.setOnClickListener(null);
    passwordLayoutView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    qqLayoutView.setOnClickListener(null);
    qqLayoutView = null;
    wbLayoutView.setOnClickListener(null);
    wbLayoutView = null;
  }
}
