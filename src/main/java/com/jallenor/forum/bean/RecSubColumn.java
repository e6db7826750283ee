package com.jallenor.forum.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/** A recommended subscription column block; its ranking phase comes as "rankPhaseInfor". */
public class RecSubColumn implements Serializable {

    /** The ranking a recommended-subscription block shows (its id opens the ranking page). */
    public static class RecSubsPhaseInfoBean implements Serializable {
        public int rankID;

        public static RecSubsPhaseInfoBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, RecSubsPhaseInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public int getRankID() {
            return rankID;
        }
    }
}
