package com.jallenor.forum.account;

public class LoginLauncher {
}
