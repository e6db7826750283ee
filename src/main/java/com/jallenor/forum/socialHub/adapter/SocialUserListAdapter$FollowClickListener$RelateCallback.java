/*
 * Applies the reply to a user follow request. The list entry at the clicked position gets the
 * relate type that the navigator derives from its old type, the mutual-follow flag and the reply
 * text. The follow button is then restyled in place, without notifying the adapter.
 */
package com.jallenor.forum.socialHub.adapter;

import com.jallenor.forum.digital.network.ResponseCallback;

class SocialUserListAdapter$FollowClickListener$RelateCallback implements ResponseCallback<String> {
  final SocialUserListAdapter$FollowClickListener clickListener;

  SocialUserListAdapter$FollowClickListener$RelateCallback(
      SocialUserListAdapter$FollowClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess(String s) {
    this.clickListener.adapter.beans.get(this.clickListener.position).relateType = this.clickListener.adapter.socialHubNavigator.getNewRelateType(this.clickListener.adapter.beans.get(this.clickListener.position).relateType, this.clickListener.bean.isEachFollow, s);
    this.clickListener.adapter.socialHubNavigator.setFollowView(this.clickListener.adapter.context, this.clickListener.bean.relateType, this.clickListener.holder.join_tv);
  }

  @Override
  public void onFailure(String message) {
  }
}
