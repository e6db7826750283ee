package com.jallenor.forum.share;

/**
 * Takes over a share from the share sheet (NewShareAlertDialogRecyclerview) when its caller
 * wants to share the WeChat mini-program card itself.
 */
public interface ShareListener {

    void onShareMiniProgram(String miniProgramId, String path, String imageUrl, String resolvedImageUrl,
                            String webpageUrl, String content, String title);
}
