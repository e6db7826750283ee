package com.jallenor.forum.bean;

/** A function entry of the share dialog (举报, 字体设置) for the content titled title. */
public class ShareFunctionBean2 {
    public int shareFunctioImg;
    public String shareFunctioTitle;
    private final String title;

    public ShareFunctionBean2(int shareFunctioImg, String shareFunctioTitle, String title) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.title = title;
    }

    /** The title of the shared content. */
    public String getTitle() {
        return title;
    }
}
