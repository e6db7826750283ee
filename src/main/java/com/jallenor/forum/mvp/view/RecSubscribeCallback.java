package com.jallenor.forum.mvp.view;

import java.util.ArrayList;
import java.util.HashMap;

/** Takes the extra rows shown above a subscription list (success, the article rows). */
public interface RecSubscribeCallback {

    void getSubColumnList(boolean success, ArrayList<HashMap<String, String>> list);
}
