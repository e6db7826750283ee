package com.jallenor.forum.subscribe.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's subscription columns (rows as SubColumnAdapter's, with the time of the latest
 * article shown under the name): a tap opens the column.
 */
public class SubMyAdapter extends SubColumnAdapter {

    public SubMyAdapter(ArrayList<HashMap<String, String>> list, Context context, Activity activity) {
        super(list, context, activity, "");
        showButton = false;
    }
}
