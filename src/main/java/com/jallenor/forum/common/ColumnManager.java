package com.jallenor.forum.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.util.AddressUtil;
import com.jallenor.forum.welcome.beans.ColumnClassifyResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app-wide state of the home columns (the bottom columns, the location column and its
 * cities), of the app's foreground state, and the device's location as an address.
 */
public class ColumnManager {

    /** Told the device's address; null when it cannot be had. */
    public interface LocationCallback {
        void onLocation(Address address);
    }

    private static ColumnManager instance;

    /** The home's bottom columns, and the same list as the column pages use it. */
    public final ArrayList<NewColumn> columns = new ArrayList<>();
    public final ArrayList<NewColumn> columnList = new ArrayList<>();
    /** The column shown for the user's location, and the cities it can switch to. */
    public NewColumn currentColumn;
    private final ArrayList<ColumnClassifyResponse.ColumnsBean> locationColumns = new ArrayList<>();
    /** The device's last address. */
    public Address location;

    public boolean isInBackground;
    public boolean isInnerJump;
    public boolean isAudioBlocked;
    public boolean keepPlayerOnStop;
    public boolean wxRespReceived;

    public static synchronized ColumnManager getInstance() {
        if (instance == null) {
            instance = new ColumnManager();
        }
        return instance;
    }

    public ArrayList<ColumnClassifyResponse.ColumnsBean> getLocationColumns() {
        return locationColumns;
    }

    /**
     * The device's address from its last known location (network or GPS provider), looked up
     * off the main thread; the callback runs on the main thread. Needs the location permission,
     * which the callers ask for first.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(final Context context, final LocationCallback callback) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                try {
                    android.location.LocationManager lm =
                            (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                    Location best = null;
                    if (lm != null) {
                        for (String provider : lm.getProviders(true)) {
                            Location l = lm.getLastKnownLocation(provider);
                            if (l != null && (best == null || l.getTime() > best.getTime())) {
                                best = l;
                            }
                        }
                    }
                    if (best != null) {
                        List<Address> list;
                        try {
                            list = Geocoder.isPresent()
                                    ? new Geocoder(app, Locale.CHINA).getFromLocation(best.getLatitude(), best.getLongitude(), 1)
                                    : null;
                        } catch (IOException e) {
                            list = null;
                        }
                        if (list != null && !list.isEmpty()) {
                            address = list.get(0);
                        } else {
                            address = new Address(Locale.CHINA);
                            address.setLatitude(best.getLatitude());
                            address.setLongitude(best.getLongitude());
                        }
                    }
                } catch (Exception ignored) {
                    // No location service or no permission: no address.
                }
                final Address result = address;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            location = result;
                            AddressUtil.setAddress(result);
                        }
                        if (callback != null) {
                            callback.onLocation(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Answers a page's location request (requestSportPort(key, value)): the page's function
     * named key gets {value, latitude, longitude, address, city} of the device's last address.
     */
    public void sendSportPort(String key, String value, com.tencent.smtt.sdk.WebView webView) {
        if (webView == null || key == null || !key.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
            return;
        }
        org.json.JSONObject o = new org.json.JSONObject();
        try {
            o.put("value", value == null ? "" : value);
            o.put("latitude", AddressUtil.getLatitude());
            o.put("longitude", AddressUtil.getLongitude());
            o.put("address", AddressUtil.getAddress());
            o.put("city", AddressUtil.getOwnCity());
        } catch (org.json.JSONException ignored) {
            // the values are plain
        }
        webView.loadUrl("javascript:" + key + "(" + o + ")");
    }

    public void startLocation(Context context, LocationCallback callback) {
        requestLocation(context, callback);
    }
}
