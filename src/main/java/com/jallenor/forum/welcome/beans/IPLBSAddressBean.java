package com.jallenor.forum.welcome.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/** Where the device is, as found from its IP address: ip, nation, province, city, district. */
public class IPLBSAddressBean implements Serializable {
    public String ip;
    public String nation;
    public String province;
    public String city;
    public String district;

    public static IPLBSAddressBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, IPLBSAddressBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
