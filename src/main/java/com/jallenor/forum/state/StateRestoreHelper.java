package com.jallenor.forum.state;

public class StateRestoreHelper {
}
