package com.jallenor.forum.config;

public class AppConfig {
}
