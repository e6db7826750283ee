package com.jallenor.forum.newsdetail.bean;

/**
 * One sentence that the read-aloud player speaks, with the index (as text) of the paragraph it
 * belongs to, so that the page can mark the paragraph being read.
 */
public class TtsContentBean {

    private final String index;
    private final String content;

    public TtsContentBean(String index, String content) {
        this.index = index;
        this.content = content;
    }

    public String getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
