package com.jallenor.forum.welcome.beans;

public class IPLBSAddressBean {
}
