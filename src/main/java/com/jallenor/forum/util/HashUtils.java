package com.jallenor.forum.util;

import java.security.SecureRandom;

/** Short ids: a text's MD5, and random digit codes. */
public class HashUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Lower-case hex MD5 of the text. */
    public static String hash(String text) {
        return StringUtils.digest(text);
    }

    /** A code of length random digits. */
    public static String randomCode(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
