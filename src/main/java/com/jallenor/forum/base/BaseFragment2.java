package com.jallenor.forum.base;

public class BaseFragment2 {
}
