package com.jallenor.forum.util;

public class AnimationUtils2 {
}
