package com.jallenor.forum.common;

/**
 * The width : height of the list pictures by the size codes of the lists (the big-picture kinds
 * of the articles and ads): 3 is a 720×240 banner, 5 a 720×405 picture, 6 a square, 7 a 720×480
 * picture; and the address of a picture cut to a ratio by the image service.
 */
public class RatioManager {

    private static final int WIDTH = 720;
    private static RatioManager instance;

    public static synchronized RatioManager getInstance() {
        if (instance == null) {
            instance = new RatioManager();
        }
        return instance;
    }

    public float getRatio(int code) {
        switch (code) {
            case 1:
            case 4:
                return 4f / 3f;
            case 2:
                return 2f;
            case 5:
                return 16f / 9f;
            case 6:
                return 1f;
            case 7:
                return 3f / 2f;
            case 3:
            default:
                return 3f;
        }
    }

    public float getRatioCode(int code) {
        return getRatio(code);
    }

    /** The picture cut to width : height = ratio, 720 wide (GIFs keep their format). */
    public String buildRatioUrl(String pic, float ratio) {
        if (pic == null || ratio <= 0) {
            return pic;
        }
        int h = Math.round(WIDTH / ratio);
        boolean gif = pic.toLowerCase().endsWith(".gif");
        return pic + "?x-oss-process=image/resize,m_fill,w_" + WIDTH + ",h_" + h + ",limit_0/auto-orient,1"
                + (gif ? "" : "/format,webp");
    }
}
