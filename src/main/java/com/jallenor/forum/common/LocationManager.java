package com.jallenor.forum.common;

import android.location.Address;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.welcome.beans.IPLBSAddressBean;

import java.util.Locale;

/**
 * Finds the city of the device from its IP address (the server's /api/getIPLBSAddress), keeps it
 * in the application (ip, nation, province, city, district), and as ColumnManager's address while
 * there is no other, and tells the callback. A failed
 * request is tried again, up to MAX_REQUESTS times, until complete() is called.
 */
public class LocationManager {

    /** Told the IP location; null when the answer could not be read. */
    public interface LocationCallback {
        void onLocation(IPLBSAddressBean location);
    }

    private static final int MAX_REQUESTS = 3;
    private static LocationManager instance;

    /** Requests made since start(). */
    public int requestCount;
    private LocationCallback callback;
    private boolean completed;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void start() {
        completed = false;
        requestCount = 0;
        request();
    }

    /** The location is had: no more requests. */
    public void complete() {
        completed = true;
    }

    private void request() {
        if (completed || requestCount >= MAX_REQUESTS) {
            return;
        }
        requestCount++;
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getIPLBSAddress";
        HttpManager.getInstance().get(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String json) {
                IPLBSAddressBean bean = IPLBSAddressBean.objectFromData(json);
                if (bean != null) {
                    ReaderApplication app = ReaderApplication.getInstace();
                    app.ip = bean.ip;
                    app.nation = bean.nation;
                    app.province = bean.province;
                    app.city = bean.city;
                    app.district = bean.district;
                    // Without a device address the home's location column goes by this one.
                    if (ColumnManager.getInstance().location == null && bean.city != null) {
                        Address address = new Address(Locale.CHINA);
                        address.setCountryName(bean.nation);
                        address.setAdminArea(bean.province);
                        address.setSubAdminArea(bean.city);
                        address.setLocality(bean.district);
                        ColumnManager.getInstance().location = address;
                    }
                }
                if (callback != null) {
                    callback.onLocation(bean);
                }
                if (bean == null) {
                    request();
                }
            }

            @Override
            public void onFail(String msg) {
                request();
            }
        });
    }
}
