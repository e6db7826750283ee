package com.jallenor.forum.bean;

public class ExchangeColumnBean {
}
