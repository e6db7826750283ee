/*
 * Holds a topic ID and title read from JSON.
 */
package com.jallenor.forum.creation.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

public class CreationConfigBean {

    public int topicID;
    public String topicTitle;

    /**
     * Tries Gson first and falls back to fastjson if Gson throws. When both throw it returns an
     * empty bean, with topicID 0 and topicTitle null.
     */
    public static CreationConfigBean objectFromData2(String str) {

        try {

            return new Gson().fromJson(str, CreationConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return JSON.parseObject(str, CreationConfigBean.class);
            } catch (Exception e2) {
                e2.printStackTrace();
                return new CreationConfigBean();
            }
        }
    }

}
