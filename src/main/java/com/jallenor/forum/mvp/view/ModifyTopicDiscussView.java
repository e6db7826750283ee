package com.jallenor.forum.mvp.view;

import com.jallenor.forum.common.BaseView;

/**
 * The screen that edits one's own topic discussion: it shows the sending's progress.
 */
public interface ModifyTopicDiscussView extends BaseView {
}
