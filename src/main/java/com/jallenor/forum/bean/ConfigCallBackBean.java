package com.jallenor.forum.bean;

import com.jallenor.forum.welcome.beans.ConfigResponse;

/**
 * What loading the server config gives the splash screen: the server's code ("404"/"405" mean
 * the tenant has expired) and the parsed config.
 */
public class ConfigCallBackBean {
    public String code;
    public ConfigResponse configResponse;
}
