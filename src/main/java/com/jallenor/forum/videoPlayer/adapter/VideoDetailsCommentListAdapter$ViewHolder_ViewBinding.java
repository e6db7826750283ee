/*
 * Declares a ButterKnife Unbinder for the comment list holder type. Its constructor looks up the
 * required image view with id img_discuss_comment_guanfang in the source view. That lookup throws
 * if the id is absent or the view found is not an ImageView.
 */
package com.jallenor.forum.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallenor.forum.R;

public class VideoDetailsCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {

	private
	VideoDetailsCommentListAdapter$ViewHolder
			holder;

	public VideoDetailsCommentListAdapter$ViewHolder_ViewBinding
			(VideoDetailsCommentListAdapter$ViewHolder holder, View source) {
		ImageView guanfangView = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'img_discuss_comment_guanfang'", ImageView.class);
		throw null;
	}

	@Override
	public void unbind() {
		if (holder == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		throw null;
	}
}
