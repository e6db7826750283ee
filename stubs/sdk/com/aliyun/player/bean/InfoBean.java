// Stand-in for the Aliyun player SDK (com.aliyun.player, AliyunPlayer), which no registry serves; playback is handed to android.media.MediaPlayer.
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code = InfoCode.Unknown;
    private long extraValue;
    private String extraMsg = "";

    public InfoCode getCode() {
        return code;
    }

    public void setCode(InfoCode value) {
        code = value;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(long value) {
        extraValue = value;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String value) {
        extraMsg = value;
    }
}
