package com.jallenor.forum.service;

public class AppStateHelper {
}
