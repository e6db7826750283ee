// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which no registry serves.
// A dictation result: the recognised text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String text;

    public RecognizerResult(String text) {
        this.text = text;
    }

    public String getResultString() {
        return text;
    }
}
