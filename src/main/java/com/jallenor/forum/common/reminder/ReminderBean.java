/*
 * A serializable holder for one live reminder: the item's fileID and linkID, its title and its
 * alarm time. It is parsed from the broadcast JSON and read when building the notification.
 */
package com.jallenor.forum.common.reminder;

import java.io.Serializable;

/*
*直播预约提醒
 */
public class ReminderBean implements Serializable {

    private int     fileID;
    private int 	linkID;
    private String 	title;
    /**
     * Passed directly to the notification's setWhen, so it holds a time in epoch milliseconds.
     */
    private long 	alarm;
    public long getAlarm() {
        return alarm;
    }
    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }


    public int getFileID() {
        return fileID;
    }
    public void setFileId(int fileId) {
        this.fileID = fileId;
    }

    public int getLinkID() {
        return linkID;
    }
    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }


    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
