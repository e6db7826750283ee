// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. The push server cannot be had:
// a command result: which action it answers.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int value) {
        action = value;
    }
}
