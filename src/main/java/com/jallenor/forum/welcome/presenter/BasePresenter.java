package com.jallenor.forum.welcome.presenter;

/**
 * A presenter that a page starts once its views are ready: start() begins loading its data.
 */
public interface BasePresenter {

    void start();
}
