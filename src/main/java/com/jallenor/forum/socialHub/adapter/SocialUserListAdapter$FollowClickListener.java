/*
 * Reacts to a tap on a row's follow button, keeping the adapter, bean, position and holder that
 * its callbacks later read and update.
 */
package com.jallenor.forum.socialHub.adapter;

import android.view.View;

import com.jallenor.forum.socialHub.bean.SocialUserListBean;

class SocialUserListAdapter$FollowClickListener implements View.OnClickListener {
  final SocialUserListAdapter adapter;

  final SocialUserListBean.listBean bean;

  final int position;

  final SocialUserListAdapter.MyViewHolder holder;

  SocialUserListAdapter$FollowClickListener(SocialUserListAdapter adapter,
      SocialUserListBean.listBean bean, int position, SocialUserListAdapter.MyViewHolder holder) {
    this.adapter = adapter;
    this.bean = bean;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // Reporter lists toggle by the current state: relateType "1" sends "unfollow" and any other
    // value sends "follow". The reply then flips the state locally.
    if("reporter".equals(adapter.type)){//记者文章关注
      String type = "1".equals(bean.relateType)?"unfollow":"follow";
      adapter.reporterFollowHelper.followReporter(type, bean.relateUid, new SocialUserListAdapter$FollowClickListener$FollowCallback(this));
    }else{
      // Other lists let the navigator pick the action from the current relate type and send it
      // with the navigator's user id. The server reply decides the new state.
      String relateType = adapter.socialHubNavigator.getFollowAction(bean.relateType);
      adapter.netHelper.follow(adapter.socialHubNavigator.getUserId(), "" + bean.relateUid, relateType, new SocialUserListAdapter$FollowClickListener$RelateCallback(this));

    }
  }
}
