package com.jallenor.forum.pay.callback;

/**
 * Hands the result of an appreciation (打赏) payment to the page that started it; the pages pass it
 * on to their web page's appreciateResult(...) function.
 */
public interface PayCallback {

    void payCallback(boolean success, String result);
}
