/*
 * Holds a social hub's title, content, header and background image paths, and a save flag, as
 * public fields.
 */
package com.jallenor.forum.socialHub.bean;

import java.io.Serializable;

public class SocialBean implements Serializable {
    public String title;
    public String content;
    public String headerImgPath;
    public String bgImgPath;

    public boolean saveFlag;
}
