/*
 * Shows a block of text with an arrow icon under it that expands or collapses the text. setContent
 * stores the full string, lifts the line limit and waits for the next global layout to count how
 * many lines the text really takes. If that count exceeds maxLines, the text is cut at the end of
 * line maxLines and given a trailing "...", and the icon gets a click handler that swaps between
 * cut and full text; otherwise the icon is hidden. The handler shares fullText and expanded with
 * setContent, so each setContent resets the toggle state.
 */
package com.jallenor.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;

public class MoreTextView2 extends LinearLayout {
    private ImageView toggleImage;
    private TextView contentView;

    /**
     * True while the full text is shown; setContent resets it to false and each icon click flips
     * it.
     */
    private boolean expanded;
    private Drawable expandIcon;
    private Drawable collapseIcon;
    /**
     * The untouched text from the latest setContent; truncation and expansion both rebuild the
     * shown text from it.
     */
    private String fullText = "";

    public MoreTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MoreTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Both icons are read by position from the ExpandableTextView attributes; an absent
        // attribute falls back to the bundled expand or collapse drawable.
        TypedArray config = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        expandIcon = config.getDrawable(3);
        collapseIcon = config.getDrawable(2);

        if(expandIcon == null) {
            expandIcon = getContext().getDrawable(R.drawable.ic_expand_more_black);
        }
        if(collapseIcon == null){
            collapseIcon = getResources().getDrawable(R.drawable.ic_expand_less_black);
        }
        config.recycle();

        setOrientation(LinearLayout.VERTICAL);

        if(contentView == null){
            contentView = new TypefaceTextView(getContext());
            contentView.setTextSize(16);
            contentView.setTextColor(ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : getResources().getColor(R.color.title_text_color_light));
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        addView(contentView, 0);

        toggleImage = new ImageView(getContext());
        // The icon box is sized from the collapse icon plus 10dp each way, although the expand
        // icon is shown first; 4dp of padding sits inside it.
        int width = collapseIcon.getIntrinsicWidth() + DensityUtils.dp2px(getContext(), 10);
        int height = collapseIcon.getIntrinsicHeight() + DensityUtils.dp2px(getContext(), 10);
        LayoutParams toggleParams = new LayoutParams(width, height);
        toggleParams.gravity = Gravity.CENTER_HORIZONTAL;
        toggleImage.setLayoutParams(toggleParams);
        toggleImage.setImageDrawable(expandIcon);
        int padding = DensityUtils.dp2px(getContext(), 4);
        toggleImage.setPadding(padding, padding, padding, padding);
        addView(toggleImage, 1);

    }

    /**
     * Returns what is displayed, so while collapsed this is the cut text ending in "...", not
     * fullText.
     */
    public CharSequence getText() {
        return contentView == null ? "" : contentView.getText();
    }

    public void setContent(boolean isShowImg, final int maxLines, String text, final OnLineCountListener listener) {
        this.fullText = text;

        if(contentView != null) {
            // Removing the line limit first lets the layout measured below hold every line, so the
            // count covers the whole text.
            contentView.setMaxLines(Integer.MAX_VALUE);
            toggleImage.setImageDrawable(expandIcon);
            expanded = false;
            StringUtils.setFormattedText(getContext(), contentView, fullText);
            // 计算行数
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregistering at once makes the count run a single time per setContent;
                    // every call registers its own listener.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Layout layout = contentView.getLayout();
                    // Without a layout nothing is cut, and the icon keeps the visibility set from
                    // isShowImg.
                    if(layout != null) {
                        int lines = layout.getLineCount();
                        int endPos = layout.getLineEnd(lines - 1);

                        // 设置折叠状态
                        final int collapsedEndPos;
                        // With maxLines 3 and 5 laid-out lines, the cut point is the end offset of
                        // the third line; when the text fits, it is the end of the last line.
                        if(lines > maxLines) {
                            collapsedEndPos = layout.getLineEnd(maxLines - 1);
                        } else {
                            collapsedEndPos = endPos;
                        }

                        // The listener hears the real line count before any truncation is applied.
                        if(listener != null) {
                            listener.onLinesCounted(maxLines, lines);
                        }

                        // 判断是否需要显示展开/收起按钮
                        if(lines > maxLines) {
                            contentView.setLines(maxLines);
                            contentView.setEllipsize(TextUtils.TruncateAt.END);

                            String collapsedText = fullText;

                            // Offsets come from the layout of the text shown in contentView, so
                            // this bound keeps the substring within fullText; past it the uncut
                            // text is used.
                            if(collapsedEndPos <= fullText.length()) {
                                // The character just before the cut point gives way to the
                                // ellipsis: a cut point of 40 keeps characters 0 to 38 and appends
                                // "...".
                                collapsedText = fullText.substring(0, collapsedEndPos - 1) + "...";
                            }
                            StringUtils.setFormattedText(getContext(), contentView, collapsedText);

                            // 设置点击事件
                            final int finalCollapsedEndPos = collapsedEndPos;
                            final int finalMaxLines = maxLines;
                            final int finalLines = lines;
                            // Collapsing rebuilds the cut text and restores maxLines; expanding
                            // shows fullText over the line count captured above.
                            toggleImage.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String newText = fullText;
                                    if(expanded) {
                                        // 当前是展开状态，变为折叠状态
                                        if(finalCollapsedEndPos <= fullText.length()) {
                                            newText = fullText.substring(0, finalCollapsedEndPos - 1) + "...";
                                        }
                                        contentView.setLines(finalMaxLines);
                                        toggleImage.setImageDrawable(expandIcon);
                                    } else {
                                        // 当前是折叠状态，变为展开状态
                                        contentView.setLines(finalLines);
                                        toggleImage.setImageDrawable(collapseIcon);
                                    }
                                    expanded = !expanded;
                                    StringUtils.setFormattedText(getContext(), contentView, newText);
                                }
                            });
                        } else {
                            // Text fits: the icon is hidden whatever isShowImg asked for, and the
                            // view is fixed to its real line count.
                            expanded = false;
                            contentView.setLines(lines);
                            setDownImgVisiable(false);
                            StringUtils.setFormattedText(getContext(), contentView, fullText);
                        }
                    }
                }
            });
        }

        // 按需显示展开/收起按钮图片
        if(toggleImage != null) {
            // Runs right away, before the layout callback, so a later fitting-text result
            // overrides it to hidden.
            toggleImage.setVisibility(isShowImg ? View.VISIBLE : View.GONE);
        }
    }

    public void setDownImgVisiable(boolean isVisible){
        if(toggleImage != null) {
            toggleImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called after layout with the requested limit and the real line count.
     */
    public interface OnLineCountListener {
        void onLinesCounted(int maxLines, int totalLines);
    }

}
