package com.jallenor.forum.bean;

public class ShareFunctionBean2 {
}
