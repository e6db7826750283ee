/*
 * Wires the image cell holder to its layout: the constructor looks up the required ImageView by id
 * in the given view and stores it on the holder, and unbind clears that field after dropping the
 * holder reference, so a second unbind throws IllegalStateException.
 */
package com.jallenor.forum.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailTopicImagesDiscussRVAdapter.ViewHolder target;

  public DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding(
      DetailTopicImagesDiscussRVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailTopicImagesDiscussRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopicDiscussThree1Pic = null;
  }
}
