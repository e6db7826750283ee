package com.jallenor.forum.subscribe.adapter;

import com.jallenor.forum.digital.network.ResponseCallback;

import java.util.HashMap;

/** Toggles the user's followed state in the row's data and rebinds the row. */
class FollowResultCallback implements ResponseCallback<String> {
  private final FollowClickListener listener;

  FollowResultCallback(FollowClickListener listener) {
    this.listener = listener;
  }

  @Override public void onStart() {
  }

  /**
   * userInfo must be a non-null string in the row's data. The text edit matches only isFollow":0 or 1
   * with no space after the colon.
   */
  @Override public void onSuccess(String data) {
    // update value
    String userInfo = listener.adapter.dataList.get(listener.position)
        .get("userInfo");
    if (userInfo.contains("isFollow\":1")) {
      userInfo = userInfo.replace("isFollow\":1", "isFollow\":0");
    } else {
      userInfo = userInfo.replace("isFollow\":0", "isFollow\":1");
    }
    listener.adapter.dataList.get(listener.position).put("userInfo",
        userInfo);
    // update page
    HashMap<String, String> map = listener.adapter.dataList.get(listener.position);
    FollowClickListener l = listener;
    l.adapter.updateFollowView(l.position, l.iconView, l.nameView, l.fansView,
        l.followView, l.followLayout, l.pageTag, map);
  }

  @Override public void onFail(String error) {
  }
}
