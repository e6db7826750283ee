package com.jallenor.forum.scroll.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the row views ({@link LoadingView}) that follow the list's slide, and passes each slide
 * event of the list on to all of them. A view is kept once however often it registers.
 */
public class EventBusRegistry {

    private static final EventBusRegistry INSTANCE = new EventBusRegistry();

    private final List<LoadingView> listeners = new CopyOnWriteArrayList<>();

    public static EventBusRegistry getInstance() {
        return INSTANCE;
    }

    public void register(LoadingView view) {
        if (view != null && !listeners.contains(view)) {
            listeners.add(view);
        }
    }

    public void unregister(LoadingView view) {
        listeners.remove(view);
    }

    /** The list slid up by y (negative offsets count by size). */
    public void dispatchSlideUp(int y) {
        for (LoadingView view : listeners) {
            view.onSlideUp(y);
        }
    }

    public void dispatchSlideDown(int y) {
        for (LoadingView view : listeners) {
            view.onSlideDown(y);
        }
    }

    public void dispatchSlideReset() {
        for (LoadingView view : listeners) {
            view.onSlideReset();
        }
    }

    public void dispatchSlideStop() {
        for (LoadingView view : listeners) {
            view.onSlideStop();
        }
    }
}
