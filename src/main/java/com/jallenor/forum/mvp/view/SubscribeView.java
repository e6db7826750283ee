package com.jallenor.forum.mvp.view;

/** A subscription screen: the recommended subscription columns (RecSubscribeBean JSON). */
public interface SubscribeView {

    void getRecSubColumns(String json);
}
