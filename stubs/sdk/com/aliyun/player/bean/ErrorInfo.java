// Stand-in for the Aliyun player SDK (com.aliyun.player, AliyunPlayer), which no registry serves; playback is handed to android.media.MediaPlayer.
package com.aliyun.player.bean;

public class ErrorInfo {
    private ErrorCode code = ErrorCode.ERROR_UNKNOWN;
    private String msg = "";
    private String extra = "";

    public ErrorCode getCode() {
        return code;
    }

    public void setCode(ErrorCode value) {
        code = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String value) {
        msg = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String value) {
        extra = value;
    }
}
