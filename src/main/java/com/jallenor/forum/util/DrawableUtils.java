package com.jallenor.forum.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.topicPlus.bean.TopicImageBean;

/** Shapes and state backgrounds built in code, in the theme's colours. */
public class DrawableUtils {

    private static final int GRAY = Color.parseColor("#999999");

    /** The theme colour, or grey in one-key-grey mode. */
    private static int themeColor(int themeGray) {
        ThemeData theme = ReaderApplication.getInstace();
        if (themeGray == 1 || theme == null || StringUtils.isBlank(theme.themeColor)) {
            return GRAY;
        }
        try {
            return Color.parseColor(theme.themeColor);
        } catch (IllegalArgumentException e) {
            return GRAY;
        }
    }

    /**
     * A rounded rectangle: filled with color when filled, else only a stroke of strokeWidth px
     * in that colour.
     */
    public static GradientDrawable createRoundRectDrawable(int radius, int color, boolean filled, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(radius);
        if (filled) {
            d.setColor(color);
        } else {
            d.setColor(Color.TRANSPARENT);
        }
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, color);
        }
        return d;
    }

    public static GradientDrawable createRoundDrawable(int radius, int color, boolean filled, int strokeWidth) {
        return createRoundRectDrawable(radius, color, filled, strokeWidth);
    }

    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean filled, int strokeWidth) {
        return createRoundRectDrawable(radius, color, filled, strokeWidth);
    }

    public static GradientDrawable createShape(int radius, int color, boolean filled, int strokeWidth) {
        return createRoundRectDrawable(radius, color, filled, strokeWidth);
    }

    /** Rounded rectangle with fill colour, stroke colour and stroke width (px). */
    public static GradientDrawable createRoundRect(int radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setColor(fillColor);
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        return d;
    }

    public static GradientDrawable createStrokeDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createRoundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    public static GradientDrawable createStrokeDrawable(int radius, int color, boolean filled, int strokeWidth) {
        return createRoundRectDrawable(radius, color, filled, strokeWidth);
    }

    public static GradientDrawable createRoundDrawable(int radius, int fillColor, int strokeColor, int strokeWidth) {
        return createRoundRect(radius, fillColor, strokeColor, strokeWidth);
    }

    /** A rounded rectangle filled with color, radiusDp rounding, a stroke of strokeWidth px in the same colour. */
    public static GradientDrawable createRoundedDrawable(int color, int strokeWidth, Context context, int radiusDp) {
        return createRoundRect(DensityUtils.dp2px(context, radiusDp), color, color, strokeWidth);
    }

    /**
     * The background of a choice button, whose callers write the checked one's text in the theme
     * colour: checked = a stroke in the theme colour (grey in one-key-grey mode), unchecked = a
     * stroke in uncheckedColor, both on fillColor; radiusDp rounds the corners.
     */
    public static StateListDrawable createBackground(int themeGray, int uncheckedColor, int fillColor,
                                                     Context context, int radiusDp) {
        int radius = DensityUtils.dp2px(context, radiusDp);
        int stroke = Math.max(1, DensityUtils.dp2px(context, 1));
        int theme = themeColor(themeGray);
        GradientDrawable checked = createRoundRect(radius, fillColor, theme, stroke);
        GradientDrawable unchecked = createRoundRect(radius, fillColor, uncheckedColor, stroke);
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[]{android.R.attr.state_checked}, checked);
        s.addState(new int[]{android.R.attr.state_selected}, checked);
        s.addState(new int[]{}, unchecked);
        return s;
    }

    public static StateListDrawable createCheckedDrawable(int themeGray, int uncheckedColor, int fillColor,
                                                          Context context, int radiusDp) {
        return createBackground(themeGray, uncheckedColor, fillColor, context, radiusDp);
    }

    /** The count badge beside an icon: white text on a small theme-coloured pill. */
    public static void applyCountBackground(TextView view) {
        if (view == null) {
            return;
        }
        ThemeData theme = ReaderApplication.getInstace();
        int color = themeColor(theme == null ? 1 : theme.themeGray);
        int h = view.getResources().getDisplayMetrics().density > 0
                ? (int) (8 * view.getResources().getDisplayMetrics().density) : 8;
        view.setBackground(createRoundRect(h, color, color, 0));
        view.setTextColor(Color.WHITE);
    }

    public static void tintCountBackground(TextView view) {
        applyCountBackground(view);
    }

    public static void applyTextStyle(TextView view) {
        applyCountBackground(view);
        setBoldText(view);
    }

    public static void setBoldText(TextView view) {
        if (view != null) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Display size of a single discussion image, from its decoded height and width: upright
     * images are a fixed height (0.72 of the image column), wide ones a fixed width, panoramas
     * the whole column at a third of its width in height.
     */
    public static TopicImageBean calculateImageSize(Context context, float height, float width) {
        int margin = DensityUtils.dipToPx(context, 154.0F);
        int maxWidth = ScreenUtils.getScreenWidth(context) - margin;
        int maxWidth1 = maxWidth - 12;
        float fixedSide = (float) (maxWidth1 * 0.72);
        TopicImageBean bean = new TopicImageBean();
        float ratio = height <= 0 ? 1f : width / height;
        if (ratio <= 1) {
            bean.setImageWidth(fixedSide * ratio);
            bean.setImageHeight(fixedSide);
        } else if (ratio <= 3) {
            bean.setImageWidth(fixedSide);
            bean.setImageHeight(fixedSide / ratio);
        } else {
            bean.setImageWidth(maxWidth);
            bean.setImageHeight(maxWidth1 / 3f);
        }
        return bean;
    }
}
