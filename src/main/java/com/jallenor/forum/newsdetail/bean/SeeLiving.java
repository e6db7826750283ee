package com.jallenor.forum.newsdetail.bean;

import java.io.Serializable;

/**
 * The live event a live page shows: the article (fileId), the live stream's id (linkID) and
 * its title. The ids are kept as text.
 */
public class SeeLiving implements Serializable {
    public String fileId;
    public String linkID;
    public String title;
}
