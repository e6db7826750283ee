package com.jallenor.forum.welcome.presenter;

public class StatPresenter {
}
