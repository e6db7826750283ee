// Stand-in for com.zzhoujay.richtext.ImageHolder (RichText), which no registry serves: how a picture in the text
// is scaled.
package com.zzhoujay.richtext;

public class ImageHolder {
    public enum ScaleType {
        none, center, center_crop, center_inside, fit_center, fit_start, fit_end, fit_xy, fit_auto
    }
}
