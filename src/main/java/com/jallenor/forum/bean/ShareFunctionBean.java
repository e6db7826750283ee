package com.jallenor.forum.bean;

import android.app.Dialog;

import java.util.HashMap;

/** A function entry of a share panel (点赞, 收藏, 举报) for the list item at position. */
public class ShareFunctionBean {
    public int shareFunctioImg;
    public String shareFunctioTitle;
    public int position;
    private final HashMap<String, String> itemMap;
    private Dialog dialog;

    public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int position, HashMap<String, String> itemMap) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.position = position;
        this.itemMap = itemMap;
    }

    public HashMap<String, String> getItemMap() {
        return itemMap;
    }

    /** The panel that shows this entry, so the entry can close it. */
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
