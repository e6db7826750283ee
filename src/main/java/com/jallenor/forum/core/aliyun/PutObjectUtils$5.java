/*
 * A string map preset with callback URL and body entries, keeping a reference to the
 * PutObjectUtils instance it was created with.
 */
package com.jallenor.forum.core.aliyun;

import java.util.HashMap;

class PutObjectUtils$5 extends HashMap<String, String> {
    final PutObjectUtils putObjectUtils;

    PutObjectUtils$5(PutObjectUtils putObjectUtils) {
        this.putObjectUtils = putObjectUtils;
        put("callbackUrl", "110.75.82.106/mbaas/callback");
        put("callbackBody", "body");
    }
}
