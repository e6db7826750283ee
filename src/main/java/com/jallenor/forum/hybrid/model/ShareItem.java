/*
 * Lists the share destinations, each tied to a fixed integer type code from 1 to 6.
 */
package com.jallenor.forum.hybrid.model;

public enum  ShareItem {
    Qzone(1),
    QQ(2),
    WechatTimeLine(3),
    WechatSession(4),
    WeiBo(5),
    CopyUrl(6);

    private final int  type;
    private ShareItem(int  type){
        this.type = type;
    }
    public int getType() {
        return type;
    }
}
