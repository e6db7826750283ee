/*
 * Handles a tap on a row's follow toggle. When no user is logged in it opens a login dialog and
 * stops; otherwise it sends a follow or unfollow request for the author through the adapter's
 * shared FollowManager, creating that manager on first use. The row's views, position and page tag
 * are captured so that FollowResultCallback can rebind the same row once the request succeeds.
 */
package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.socialHub.presenter.FollowManager;

/**
 * Toggle-follow button: ask for login if needed, else send the follow or
 * unfollow request.
 */
class FollowClickListener implements View.OnClickListener {
  final SubAdapter adapter;
  final String userId;
  final String authorId;
  /**
   * Followed flag kept as a string: only the exact value "0" sends "follow", and any other value,
   * null included, sends "unfollow".
   */
  final String isFollowed;
  final int position;
  final ImageView iconView;
  final TextView nameView;
  final TextView fansView;
  final TextView followView;
  final RelativeLayout followLayout;
  final String pageTag;

  FollowClickListener(SubAdapter adapter, String userId, String authorId,
      String isFollowed, int position, ImageView iconView, TextView nameView,
      TextView fansView, TextView followView, RelativeLayout followLayout,
      String pageTag) {
    this.adapter = adapter;
    this.userId = userId;
    this.authorId = authorId;
    this.isFollowed = isFollowed;
    this.position = position;
    this.iconView = iconView;
    this.nameView = nameView;
    this.fansView = fansView;
    this.followView = followView;
    this.followLayout = followLayout;
    this.pageTag = pageTag;
  }

  @Override public void onClick(View view) {
    if (!AppConfig.isLogin) {
      // not logged in: show dialog
      Context context = adapter.context;
      new LoginDialog((Activity)context, adapter.context, null);
      return;
    }
    // The manager is stored on the adapter, so later taps on any row reuse the same instance.
    if (adapter.followManager == null) {
      adapter.followManager = new FollowManager(adapter.context);
    }
    adapter.followManager.follow(userId, authorId,
        "0".equals(isFollowed) ? "follow" : "unfollow",
        new FollowResultCallback(this));
  }
}
