package com.jallenor.forum.util;

public class PlayProgressTracker {
}
