/*
 * Handles the server reply to a reporter follow or unfollow started by the click listener. It
 * shows a toast, flips the clicked bean's follow state, adjusts its fan count locally, and then
 * asks the adapter to redraw every row.
 */
package com.jallenor.forum.socialHub.adapter;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.StringUtils;
import com.founder.common.util.Logger;

class SocialUserListAdapter$FollowClickListener$FollowCallback implements ResponseCallback<String> {
  final SocialUserListAdapter$FollowClickListener clickListener;

  SocialUserListAdapter$FollowClickListener$FollowCallback(
      SocialUserListAdapter$FollowClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(String s) {
    try {
      ToastUtils.show(StringUtils.isNullOrEmpty(s) ? "操作成功" : s);
      String type = this.clickListener.bean.relateType;
      // An empty or non-numeric fansNum counts as 0. For example, fansNum "5" with relateType "1"
      // becomes relateType "0" and "4", while relateType "0" with "5" becomes "1" and "6".
      int fansCount = StringUtils.isNullOrEmpty(this.clickListener.bean.fansNum) || !StringUtils.isNumeric(this.clickListener.bean.fansNum) ? 0 : Integer.valueOf(this.clickListener.bean.fansNum);
      if ("1".equals(type)) {
        type = "0";
        if (--fansCount < 0) fansCount = 0;
      } else {
        type = "1";
        fansCount = fansCount + 1;
      }
      this.clickListener.bean.relateType = type;
      this.clickListener.bean.fansNum = (fansCount + "");
      this.clickListener.adapter.notifyDataSetChanged();
    }catch (Exception e){
      Logger.d("JSON","JSON:"+e.getMessage());
      onFailure(e.getMessage());
    }
  }

  @Override
  public void onFailure(String message) {
  }
}
