package com.jallenor.forum.welcome.presenter;

/**
 * A presenter that a column screen starts to get its data (columns, article lists) and through
 * which it can post a statistics event. loadData and loadColumns are the same start under the names
 * the screens use.
 */
public interface ColumnPresenter {

    /** Starts loading; the results go to the presenter's view. */
    void start();

    default void loadData() {
        start();
    }

    default void loadColumns() {
        start();
    }

    /** Posts an analytics event of the column screen (attrs: a JSON object text). */
    default void postEvent(String eventName, String attrs) {
        new StatPresenter().reportEvent(eventName, attrs);
    }
}
