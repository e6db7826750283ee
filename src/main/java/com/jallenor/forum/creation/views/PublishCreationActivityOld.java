package com.jallenor.forum.creation.views;

/**
 * The older contribution form (FenceSetting.creation_new_style off): title, text, pictures or a
 * video, without the topic and the picture layout choice.
 */
public class PublishCreationActivityOld extends PublishCreationActivity {

    @Override
    protected boolean isNewStyle() {
        return false;
    }
}
