package com.jallenor.forum.common;

public class BaseWebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
}
