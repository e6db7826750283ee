package com.jallenor.forum.newsdetail.model;

/**
 * EventBus event from a live page's comment list: flag 1 = the list was scrolled up, so the
 * live video above it is hidden.
 */
public class LivingResponseEvent {
    public int flag;
}
