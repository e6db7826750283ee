/*
 * Tracks network connectivity in static state and passes each change on to registered listeners.
 * register() puts one shared receiver instance on the application context for both the system
 * connectivity action and an app-specific action. Each matching broadcast sets connected, and
 * netType when connected, in onReceive. notifyListeners then refreshes the app's WiFi and
 * image-loading flags and calls onConnected or onDisconnected on every non-null listener.
 * isConnected() returns false until the first broadcast has been handled, because only onReceive
 * writes connected.
 */
package com.jallenor.forum.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

/**
 * 监听网络变化的广播
 */
public class NetStateReceiver extends BroadcastReceiver {

    /**
     * Created lazily by getReceiverInstance and reassigned by onReceive to whichever instance
     * received the broadcast; unregister passes this reference to unregisterReceiver.
     */
    private static BroadcastReceiver receiverInstance;
    /**
     * 存放注册的监听器
     */
    private static ArrayList<NetStateListener> listeners = new ArrayList<NetStateListener>();

    /** 网络类型 */
    private static NetworkUtils.NetType netType;
    /** 网络是否连接 */
    private static boolean connected;

    /**
     * Double-checked creation under the class lock, so every register call hands the same instance
     * to registerReceiver.
     */
    private static BroadcastReceiver getReceiverInstance() {
        if (receiverInstance == null) {
            synchronized (NetStateReceiver.class) {
                if (receiverInstance == null) {
                    receiverInstance = new NetStateReceiver();
                }
            }
        }
        return receiverInstance;
    }

    public static boolean isConnected() {
        return connected;
    }

    private void notifyListeners() {

        // Returns at once with no listeners, so the WiFi flags below are refreshed only while
        // someone is listening.
        if (!listeners.isEmpty()) {
            try {
                ThemeData themeData = ReaderApplication.applicationContext;
                // The cached flag picks the rule for isWiFi. With "true" stored, isWiFi follows
                // the real type: cache "true" on mobile gives false. With a blank or other value,
                // any connection counts: cache empty on mobile gives true. Disconnected always
                // gives false.
                String wifiFlag = CacheManager.getInstance(ReaderApplication.applicationContext).getAsString("net_cache_");
                if (isConnected()) {
                    if (!StringUtils.isBlank(wifiFlag) && "true".equals(wifiFlag)) {
                        // This local shadows the static field; the listener loop below still
                        // passes the field set in onReceive.
                        NetworkUtils.NetType netType =
                            NetworkUtils.getNetworkType(ReaderApplication.applicationContext);
                        if (netType != null && NetworkUtils.NetType.WIFI == netType) {
                            themeData.isWiFi = true;
                        } else {
                            themeData.isWiFi = false;
                        }
                    } else {
                        themeData.isWiFi = true;
                    }
                } else {
                    themeData.isWiFi = false;
                }
                // The image-loading preference is copied from isWiFi on every notification.
                ReaderApplication.getInstace().isAgreeWifiLoadPic = themeData.isWiFi;
            } catch(Exception e) {
                // A failure in the flag logic is printed, and the listeners are still notified
                // afterwards.
                e.printStackTrace();
            }

            // 通知所有监听者
            for (int i = 0, size = listeners.size(); i < size; i++) {
                NetStateListener l = listeners.get(i);
                if (null != l) {
                    if (isConnected()) {
                        l.onConnected(netType);
                    } else {
                        l.onDisconnected();
                    }
                }
            }
        }
    }

    /**
     * 注册receiver
     */
    public static void register(Context context) {
        // Set before registering; unregister resets it only when unregisterReceiver actually
        // returns.
        ReaderApplication.getInstace().isRegisterNetworkFlag = true;

        IntentFilter filter = new IntentFilter();
        // The custom action lets the app run the same refresh as a system connectivity change by
        // sending its own broadcast.
        filter.addAction("com.jallenor.forum.netstatus.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.getApplicationContext()
                .registerReceiver(getReceiverInstance(), filter);
    }

    /**
     * 添加网络监听者
     */
    public static void addListener(NetStateListener l) {
        if(listeners==null)	listeners = new ArrayList<NetStateListener>();
        listeners.add(l);
    }

    /**
     * 移除指定的网络监听者
     */
    public static void removeListener(NetStateListener l) {
        // List.remove(Object) drops only the first match, so a listener added twice stays
        // registered once.
        if (null != listeners && listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Rebinds the shared reference to the instance the system delivered to, which unregister
        // later uses.
        receiverInstance = this;
        if (intent == null || intent.getAction() == null)
            return;

        if (intent.getAction()
                  .equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")
                || intent.getAction()
                         .equalsIgnoreCase(
                                 "com.jallenor.forum.netstatus.CONNECTIVITY_CHANGE")) {
            // A usable network also rereads the type; a lost network leaves netType untouched.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                connected = false;
            } else {
                connected = true;
                netType = NetworkUtils.getNetworkType(context);
            }
            notifyListeners();
        }
    }

    /**
     * 移除广播者
     */
    public static void unregister(Context context) {
        try {
            // Unregistering happens whether or not listeners remain.
            if (receiverInstance != null&&context!=null) {
                context.getApplicationContext().unregisterReceiver(receiverInstance);
                ReaderApplication.getInstace().isRegisterNetworkFlag = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
