package com.jallenor.forum.digital.epaper.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jallenor.forum.digital.epaper.ui.EpapaerActivity;
import com.jallenor.forum.digital.utils.ClickGuard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Opens the e-paper screen (EpapaerActivity) on its own, with a back button: the paper paperId
 * ("0" = the first paper), limited to the papers of showPaper when a list is given.
 */
public class PagerLauncher {
    private final Context context;

    public PagerLauncher(Context context) {
        this.context = context;
    }

    /** A second tap within ClickGuard's interval is ignored. */
    public void open(String paperId, ArrayList showPaper) {
        if (context == null || ClickGuard.isFastClick()) return;
        Intent intent = new Intent(context, EpapaerActivity.class);
        intent.putExtra("leftOrTab", "0");
        intent.putExtra("isHomeLeft", false);
        intent.putExtra("isBackVisible", true);
        intent.putExtra("paperId", paperId);
        if (showPaper != null) intent.putExtra("showPaper", (Serializable) showPaper);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
