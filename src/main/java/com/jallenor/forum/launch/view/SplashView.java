package com.jallenor.forum.launch.view;

public class SplashView {
}
