package com.jallenor.forum.provider;

public class DbOpenHelper {
}
