package com.jallenor.forum.common;

public interface BaseView {
}
