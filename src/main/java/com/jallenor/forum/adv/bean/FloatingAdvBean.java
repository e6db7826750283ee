package com.jallenor.forum.adv.bean;

/**
 * EventBus event from a list that scrolls: start true slides the home page's floating advert
 * aside while the list moves, false brings it back.
 */
public class FloatingAdvBean {

    private final boolean start;

    public FloatingAdvBean(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
