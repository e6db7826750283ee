package com.jallenor.forum.topicPlus.ui;

import java.util.ArrayList;

/**
 * The discussion box of a topic's page and the screen that hosts it: the screen checks the
 * picture permissions for the box (CommitListener), the box takes the pictures picked or the
 * refusal (Callback).
 */
public class ShowCommitDiscussDialogView {

    /** The hosting screen: asked to check the camera and storage permissions. */
    public interface CommitListener {
        void checkPemission();
    }

    /** The box: the pictures picked (null: pick them now), or the permission refused. */
    public interface Callback {
        void onSelectImages(ArrayList<String> images);

        void onError();
    }
}
