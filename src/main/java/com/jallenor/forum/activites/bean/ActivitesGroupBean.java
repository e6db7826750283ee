/*
 * Holds one activity group read from JSON by Gson, which fills id and name by reflection; there
 * are no setters, so a bean cannot be changed once parsed.
 */
package com.jallenor.forum.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group (class) of activities: its id and name.
 */
public class ActivitesGroupBean implements Serializable {

    private int id;
    private String name;

    /**
     * When Gson returns null, as it does for null or empty input, an empty list is returned
     * instead; malformed JSON still throws to the caller.
     */
    public static ArrayList<ActivitesGroupBean> arrayFromData(String str) {
        ArrayList<ActivitesGroupBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<ActivitesGroupBean>>() {
        }.getType());
        return list == null ? new ArrayList<ActivitesGroupBean>() : list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
