package com.jallenor.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.bean.ConfigBean;
import com.jallenor.forum.comment.bean.NewsComment;
import com.jallenor.forum.view.CircleImageView;

/**
 * Applies the app settings (config.json and the theme the server sent) to the rows of the news
 * and comment lists: title fonts and sizes (larger in elder mode), title line counts, row
 * padding (tighter in the compact list style), the "top" label and the comment-list headers.
 */
public class CommentViewHelper {

    /** Elder mode makes list text this much larger. */
    private static final float OLDER_SCALE = 1.2f;

    private final Context context;
    public final ConfigBean configBean;
    /** Compact list style (NewsListSetting.news_list_style 2): smaller pictures, less spacing. */
    public final boolean isCompact;
    private final boolean olderVersion;
    private final Typeface titleTypeface;
    private final boolean titleBold;

    public CommentViewHelper(Context context) {
        this.context = context;
        ReaderApplication app = ReaderApplication.getInstace();
        this.configBean = app.configBean;
        this.isCompact = configBean.NewsListSetting.news_list_style == 2;
        this.olderVersion = app.olderVersion;
        // isAllTextBold "0" means bold titles, as in ReaderApplication.
        this.titleBold = "0".equals(configBean.OverallSetting.isAllTextBold);
        Typeface face = app.getTypeface();
        String titleFont = configBean.OverallSetting.font_name_title;
        if (titleFont != null && titleFont.length() > 0) {
            try {
                face = Typeface.createFromAsset(context.getAssets(), "fonts/" + titleFont);
            } catch (RuntimeException e) {
                face = app.getTypeface();
            }
        }
        this.titleTypeface = face;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private int themeColor() {
        try {
            return Color.parseColor(configBean.OverallSetting.theme_color);
        } catch (RuntimeException e) {
            return Color.parseColor("#D0021B");
        }
    }

    /** Title typeface (OverallSetting.font_name_title) and weight. */
    public void setTitleStyle(TextView title) {
        title.setTypeface(titleTypeface, titleBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Title typeface and weight for a row of the given article type; the compact style drops
     * the extra line spacing.
     */
    public void setTitleStyle(TextView title, String articleType) {
        setTitleStyle(title);
        if (isCompact) {
            title.setLineSpacing(0, 1.0f);
        }
    }

    /** Title size: the size the layout gives it, larger in elder mode (applied once). */
    public void setTitleTextSize(TextView title) {
        Object base = title.getTag(title.getId() == View.NO_ID ? 0x7f0f0001 : title.getId());
        float size;
        if (base instanceof Float) {
            size = (Float) base;
        } else {
            size = title.getTextSize();
            title.setTag(title.getId() == View.NO_ID ? 0x7f0f0001 : title.getId(), size);
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, olderVersion ? size * OLDER_SCALE : size);
    }

    /** Lines of a small-picture row's title (NewsListSetting.news_list_small_title_length). */
    public void setSmallTitleLines(TextView title) {
        title.setMaxLines(Math.max(1, configBean.NewsListSetting.news_list_small_title_length));
    }

    /** Big-picture rows keep their title to two lines, one in the compact style. */
    public void setBigTitleLines(TextView title) {
        title.setMaxLines(isCompact ? 1 : 2);
    }

    /** Vertical padding of a row: 8dp in the compact style, 12dp otherwise, on the sides asked. */
    public void setItemPadding(View row, boolean top, boolean bottom) {
        int pad = dp(isCompact ? 8 : 12);
        row.setPadding(row.getPaddingLeft(), top ? pad : row.getPaddingTop(), row.getPaddingRight(), bottom ? pad : row.getPaddingBottom());
    }

    /** The row's info line (source, time, counts): a little closer to the title in elder mode. */
    public void setBottomLayoutStyle(View bottom) {
        bottom.setPadding(bottom.getPaddingLeft(), dp(olderVersion ? 6 : 4), bottom.getPaddingRight(), bottom.getPaddingBottom());
    }

    /** Shows the theme-coloured "置顶" label when isTop is "1", hides it otherwise. */
    public void setStickTop(TextView label, String isTop) {
        if (!"1".equals(isTop)) {
            label.setVisibility(View.GONE);
            return;
        }
        int color = themeColor();
        label.setVisibility(View.VISIBLE);
        label.setText("置顶");
        label.setTextColor(color);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(2));
        border.setStroke(Math.max(1, dp(0.5f)), color);
        label.setBackground(border);
    }

    /** A comment-list header ("最新评论", "热门评论"): title font, bold, larger in elder mode. */
    public void setHeaderStyle(TextView header) {
        header.setTypeface(titleTypeface, Typeface.BOLD);
        setTitleTextSize(header);
    }

    /** A comment-list header's colour: the theme colour, grey in the grey theme. */
    public void setHeaderColor(TextView header) {
        ReaderApplication app = ReaderApplication.getInstace();
        header.setTextColor(app.isOneKeyGray ? Color.GRAY : themeColor());
    }

    /** The commenter's picture (faceUrl), the default head while it loads or when there is none. */
    public void loadAvatar(CircleImageView avatar, NewsComment.ListEntity comment) {
        String face = comment == null ? null : comment.getFaceUrl();
        if (face == null || face.isEmpty()) {
            avatar.setImageResource(R.drawable.live_default_user_head);
            return;
        }
        Glide.with(context).load(face).placeholder(R.drawable.live_default_user_head)
                .error(R.drawable.live_default_user_head).into(avatar);
        if (ReaderApplication.getInstace().isOneKeyGray) {
            android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
            matrix.setSaturation(0);
            avatar.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        }
    }
}
