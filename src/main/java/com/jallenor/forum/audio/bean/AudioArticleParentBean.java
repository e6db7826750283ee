/*
 * Wraps an audio article payload with a success flag, and offers a Gson helper that turns a JSON
 * string into the article bean itself.
 */
package com.jallenor.forum.audio.bean;

import com.google.gson.Gson;

/**

 * 音频文章
 */
public class AudioArticleParentBean {
    public AudioArticleBean data;
    public boolean success;

    public AudioArticleParentBean(AudioArticleBean data, boolean success) {
        this.data = data;
        this.success = success;
    }

    /**
     * Parses the JSON as AudioArticleBean, not as this wrapper, so the input must be the article
     * object alone; a Gson exception is printed and null is returned.
     */
    public static AudioArticleBean objectFromData(String str)  {
        AudioArticleBean bean=null;
        try {
            Gson gson = new Gson();
            bean  = gson.fromJson(str, AudioArticleBean.class);
            return bean;
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    public AudioArticleBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(AudioArticleBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
