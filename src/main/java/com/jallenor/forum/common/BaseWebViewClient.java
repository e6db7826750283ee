package com.jallenor.forum.common;

public class BaseWebViewClient extends com.tencent.smtt.sdk.WebViewClient {
}
