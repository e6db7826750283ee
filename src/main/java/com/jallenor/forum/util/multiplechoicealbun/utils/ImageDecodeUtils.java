package com.jallenor.forum.util.multiplechoicealbun.utils;

public class ImageDecodeUtils {
}
