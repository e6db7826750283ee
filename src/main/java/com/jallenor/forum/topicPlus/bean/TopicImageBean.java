package com.jallenor.forum.topicPlus.bean;

/**
 * The size (px) a single picture of a discussion is shown at, worked out from its own shape.
 */
public class TopicImageBean {
    private float imageWidth;
    private float imageHeight;

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }
}
