package com.jallenor.forum.login;

public class LoginDialog {
}
