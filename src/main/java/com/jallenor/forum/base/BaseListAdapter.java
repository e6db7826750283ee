package com.jallenor.forum.base;

public class BaseListAdapter {
}
