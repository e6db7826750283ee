package com.jallenor.forum.app.view;

/**
 * A page that asked the server to send a WeChat subscription message: the server's answer
 * ({success, msg}).
 */
public interface SubmsgCallback {

    void sendWxSubMsgResult(String result);
}
