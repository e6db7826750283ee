// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. The push server cannot be had:
// the service the SDK hands its events to. Started with an intent that carries one of the messages below
// (or a client id, online state or pid), it calls the matching callback on its worker thread.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The Getui SDK delivers these events itself, but here they arrive only as intents carrying the
 * gt_* extras below. Every intent first reports the pid and then fires one callback per extra
 * present, so one intent can fire several.
 */
public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_TRANSMIT = "gt_transmit";
    public static final String EXTRA_NOTIFICATION_ARRIVED = "gt_notification_arrived";
    public static final String EXTRA_NOTIFICATION_CLICKED = "gt_notification_clicked";
    public static final String EXTRA_COMMAND = "gt_command";
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    public static final String EXTRA_ONLINE = "gt_online";

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    protected void onHandleIntent(Intent intent) {
        onReceiveServicePid(this, Process.myPid());
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_CLIENT_ID)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
        if (intent.hasExtra(EXTRA_ONLINE)) {
            onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
        }
        if (intent.getSerializableExtra(EXTRA_TRANSMIT) instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_TRANSMIT));
        }
        if (intent.getSerializableExtra(EXTRA_NOTIFICATION_ARRIVED) instanceof GTNotificationMessage) {
            onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_NOTIFICATION_ARRIVED));
        }
        if (intent.getSerializableExtra(EXTRA_NOTIFICATION_CLICKED) instanceof GTNotificationMessage) {
            onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_NOTIFICATION_CLICKED));
        }
        if (intent.getSerializableExtra(EXTRA_COMMAND) instanceof GTCmdMessage) {
            onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra(EXTRA_COMMAND));
        }
    }
}
