/*
 * Lays out three SelfadaptionImageView children side by side in a horizontal row. Each child is
 * sized from the display width cached in ReaderApplication and the configured list image ratio.
 * Only the two-argument constructor reaches initViews, which computes the sizes and adds the
 * children; the three-argument constructor just stores the context.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.founder.common.util.Logger;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.view.SelfadaptionImageView;

public class ThreeImageLinearLayout extends LinearLayout {
    private float ratio = 1.0f;


    private  Context context;
    private int itemWidth;

    private float imageRatio ;//图片比例
    private int displayWidth;
    private SelfadaptionImageView firstImage;
    private SelfadaptionImageView secondImage;
    private SelfadaptionImageView thirdImage;
    private int itemHeight;

    private int spacingDp = 35;


    public ThreeImageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        // The cached width is kept as a string, so Integer.valueOf throws if the stored value is
        // not a whole number.
        displayWidth=Integer.valueOf(ReaderApplication.getInstace().mCache.getAsString("phoneDisplayWith"));
        imageRatio= Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        // The 35dp is taken off before splitting, leaving room for the gaps between images. For
        // example, 1080px wide at density 3 gives (1080 - 105) / 3 = 325px per image, with integer
        // division dropping any remainder.
        itemWidth=(displayWidth-DensityUtils.dpToPx(context,spacingDp))/3;//计算出三张图片的宽度
        // Height is width divided by the width-to-height ratio, truncated. For example, 325 / 1.5
        // = 216.67, which becomes 216px.
        itemHeight=(int)(itemWidth/imageRatio);
        Logger.d("ThreeImageLinearLayout", "ThreeImageLinearLayout-displayWith-" + itemWidth + "，listThreeImageHeightPx："+itemHeight);
        Logger.d("ThreeImageLinearLayout", "listThreeArticalImageShowNormalRatio-" + imageRatio);
        firstImage=new SelfadaptionImageView(context, attrs,imageRatio);
        secondImage=new SelfadaptionImageView(context, attrs,imageRatio);
        thirdImage=new SelfadaptionImageView(context, attrs,imageRatio);
        firstImage.setRatio(imageRatio);
        secondImage.setRatio(imageRatio);
        thirdImage.setRatio(imageRatio);

        // The first two images share params carrying a 6dp right margin, so the spacing falls only
        // between images. The third gets params2 with no margin, so nothing trails the last image.
        LayoutParams params = new LayoutParams(itemWidth, itemHeight);
        params.rightMargin= DensityUtils.dpToPx(context,6.0f);
        LayoutParams params2 = new LayoutParams(itemWidth, itemHeight);

        addView(firstImage,0,params);
        addView(secondImage,1,params);
        addView(thirdImage,2,params2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }


    public ThreeImageLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
}
