/*
 * Carries the fields of one submission: title, content, three picture slots, video paths, labels
 * keyed by integer, the topic, and several int and boolean flags. It is Serializable, so the whole
 * object can be stored or passed as one.
 */
package com.jallenor.forum.creation.beans;

import java.io.Serializable;
import java.util.HashMap;

public class CreationSubmitBean implements Serializable {

    public String title;

    public String content;
    public String pic1;
    public String pic2;
    public String pic3;
    public int isThreeArticleImg;

    public boolean isVideoArticle;
    public String videoHttpPath;
    public String videoPicHttpPath;

    /**
     * Keys are Integer, so lookups with an int are boxed.
     */
    public HashMap<Integer,String> currentLabelID;
    public String videoFilePath;
    public String videoPicPath;

    public String topicName;
    public long topicID;
    public int bigPic;
    public int aid;
    public String sign;
    public long linkID;
    public boolean saveFlag;
    public int isDarft;
    public int titleImageType;
}
