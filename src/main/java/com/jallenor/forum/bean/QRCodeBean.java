package com.jallenor.forum.bean;

public class QRCodeBean {
}
