package com.jallenor.forum.activites.view;

import com.jallenor.forum.common.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages of received push messages, each a map of the push's fields (ti, id, ty, img, time).
 */
public interface HistoryView extends BaseView {

    void getNewData(ArrayList<HashMap<String, String>> datas);

    void getNextData(ArrayList<HashMap<String, String>> datas);
}
