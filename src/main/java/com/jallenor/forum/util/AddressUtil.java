package com.jallenor.forum.util;

import android.content.Context;
import android.location.Address;

import com.jallenor.forum.common.ColumnManager;

/** The device's last located address (ColumnManager.requestLocation keeps it here). */
public class AddressUtil {

    private static String address = "";
    private static String city = "";
    private static double latitude;
    private static double longitude;

    private final Context context;

    /** A locator that asks for the device's address again with this context. */
    public AddressUtil(Context context) {
        this.context = context;
    }

    /** Locates the device once more (ColumnManager.requestLocation); the new address is kept here. */
    public void startLocation() {
        ColumnManager.getInstance().requestLocation(context, null);
    }

    /** Keeps the address: its text (its lines, else province + city + district) and position. */
    public static synchronized void setAddress(Address a) {
        if (a == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null) {
            sb.append(a.getAddressLine(0));
        } else {
            for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare()}) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        address = sb.toString();
        city = a.getLocality() != null ? a.getLocality() : StringUtils.nullToEmpty(a.getSubAdminArea());
        latitude = a.hasLatitude() ? a.getLatitude() : 0;
        longitude = a.hasLongitude() ? a.getLongitude() : 0;
    }

    public static synchronized String getAddress() {
        return address;
    }

    public static synchronized String getOwnCity() {
        return city;
    }

    public static synchronized double getLatitude() {
        return latitude;
    }

    public static synchronized double getLongitude() {
        return longitude;
    }

    /** Location is no longer needed: the kept address is forgotten. */
    public static synchronized void stopLocation() {
        address = "";
        city = "";
        latitude = 0;
        longitude = 0;
    }
}
