package com.jallenor.forum.common;

public class ColumnNavigator {
}
