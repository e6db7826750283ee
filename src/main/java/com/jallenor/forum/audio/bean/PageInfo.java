package com.jallenor.forum.audio.bean;

import androidx.fragment.app.Fragment;

/**
 * One tab of a pager: its title and the fragment it shows.
 */
public class PageInfo {
    public String title;
    public Fragment fragment;

    public PageInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
