/*
 * Holds a notice's title and content, plus a save flag, as public fields.
 */
package com.jallenor.forum.socialHub.bean;

import java.io.Serializable;

public class SocialNoticeBean implements Serializable {
    public boolean saveFlag;
    public String title;
    public String content;
}
