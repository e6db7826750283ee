package com.jallenor.forum.util;

/**
 * Stand-in for the decryption of an encrypted settings file (assets/config.json). The shipped settings are
 * plain text, which ReaderApplication reads without decrypting; this build has no decoder for
 * the encrypted form, so such a file is refused.
 */
public class ConfigDecryptor {

    public static String decrypt(String text, String key) {
        throw new UnsupportedOperationException("encrypted settings are not supported; ship config.json as plain text");
    }
}
