package com.jallenor.forum.home.model;

import com.jallenor.forum.core.presenter.BaoliaoPresenter2;

import java.io.Serializable;

/**
 * Carries the presenter of a running tip-off upload to the page that shows its progress.
 */
public class BaoliaoServiceBean implements Serializable {

    private final transient BaoliaoPresenter2 baoliaoPresenterIml;

    public BaoliaoServiceBean(BaoliaoPresenter2 presenter) {
        this.baoliaoPresenterIml = presenter;
    }

    public BaoliaoPresenter2 getBaoliaoPresenterIml() {
        return baoliaoPresenterIml;
    }
}
