package com.jallenor.forum.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the tap on a push notification (the PendingIntent GeTuiIntentService sets) and hands
 * the message to GetuiTransitActivity, which opens its target: the payload JSON goes over as
 * "stringType", with the message's other extras.
 */
public class ReceiveGeTuiData extends IntentService {

    public ReceiveGeTuiData() {
        super("ReceiveGeTuiData");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        extras.putString("stringType", extras.getString("getuiData"));
        Intent open = new Intent(getApplicationContext(), GetuiTransitActivity.class);
        open.putExtras(extras);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(open);
    }
}
