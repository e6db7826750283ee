package com.jallenor.forum.bean;

public class ConfigCallBackBean {
}
