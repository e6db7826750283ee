package com.jallenor.forum.subscribe.bean;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jallenor.forum.bean.Column;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What a SubAdapter is built from: the context (and the hosting fragment on the subscription
 * tab), the rows and the recommended subscriptions, the column, and the list's display options.
 */
public class SubAdapterParamsBean {
    public Context mContext;
    public Fragment fragment;
    public ArrayList<HashMap<String, String>> dataList;
    public ArrayList<HashMap<String, String>> subRecList;
    public Column column;
    /** NewsListSetting.news_list_style. */
    public int listStyle;
    public int topStyle;
    /** How many of the first rows are the column's top articles. */
    public int topArticleNum;
    public boolean unifyDivider;
    /** The rows are the subscription tab's list. */
    public boolean isSubList;
    public String columnFullName;
    public boolean showLabels;
    /** The rows are a global recommendation's child list. */
    public boolean fromGlobalRecChildList;
}
