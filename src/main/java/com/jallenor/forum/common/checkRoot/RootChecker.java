package com.jallenor.forum.common.checkRoot;

public class RootChecker {
}
