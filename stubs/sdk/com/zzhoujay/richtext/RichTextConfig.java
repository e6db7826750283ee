// Stand-in for the builder of com.zzhoujay.richtext.RichText (RichText), which no registry serves.
// Collects the options, then into() renders: Html.fromHtml with pictures loaded through Glide (scaled to the
// text's width, grayed in gray mode), links handed to the OnUrlClickListener, and done() told when all is in.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichTextConfig {
    private final String html;
    private boolean autoFix = true;
    /**
     * autoPlay is only stored here and read back through isAutoPlay(); into() never uses it.
     * RichText uses this setting to play animated pictures by themselves.
     */
    private boolean autoPlay;
    private boolean grayMode;
    private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;
    private OnUrlClickListener urlClickListener;
    private Callback callback;

    RichTextConfig(String html) {
        this.html = html == null ? "" : html;
    }

    /** Fit pictures to the text's width. */
    public RichTextConfig autoFix(boolean value) {
        autoFix = value;
        return this;
    }

    /** Animated pictures play by themselves. */
    public RichTextConfig autoPlay(boolean value) {
        autoPlay = value;
        return this;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /** Pictures shown in gray. */
    public RichTextConfig grayMode(boolean value) {
        grayMode = value;
        return this;
    }

    public RichTextConfig scaleType(ImageHolder.ScaleType value) {
        scaleType = value;
        return this;
    }

    /** Picture size: Integer.MAX_VALUE width fills the text's width, Integer.MIN_VALUE height keeps the ratio. */
    public RichTextConfig size(int w, int h) {
        width = w;
        height = h;
        return this;
    }

    public RichTextConfig urlClick(OnUrlClickListener listener) {
        urlClickListener = listener;
        return this;
    }

    public RichTextConfig done(Callback value) {
        callback = value;
        return this;
    }

    public void into(final TextView textView, Context context) {
        final int[] pending = {0};
        final boolean[] parsed = {false};
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Html.ImageGetter getter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final Holder holder = new Holder();
                holder.setBounds(0, 0, 1, 1);
                if (source == null || source.isEmpty()) {
                    return holder;
                }
                pending[0]++;
                Glide.with(app).load(source).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        holder.set(resource, textView);
                        finishOne(textView, pending, parsed);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        finishOne(textView, pending, parsed);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
                return holder;
            }
        };
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null)
                : Html.fromHtml(html, getter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlClickListener == null || !urlClickListener.urlClicked(span.getURL())) {
                        span.onClick(widget);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        parsed[0] = true;
        if (pending[0] == 0 && callback != null) {
            callback.done(true);
        }
    }

    private void finishOne(TextView textView, int[] pending, boolean[] parsed) {
        pending[0]--;
        textView.setText(textView.getText());
        if (pending[0] == 0 && parsed[0] && callback != null) {
            callback.done(true);
        }
    }

    /** The picture's place in the text, filled once Glide has it. */
    private final class Holder extends Drawable {
        private Drawable inner;

        void set(Drawable picture, TextView textView) {
            inner = picture;
            int w = picture.getIntrinsicWidth() > 0 ? picture.getIntrinsicWidth() : 1;
            int h = picture.getIntrinsicHeight() > 0 ? picture.getIntrinsicHeight() : 1;
            int room = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            int targetW = width == Integer.MAX_VALUE ? (room > 0 ? room : w) : (width > 0 ? width : w);
            // center_inside is the only scale type that changes the picture's size in this stub,
            // and every other ImageHolder.ScaleType is ignored. RichText applies the chosen scale
            // type to each picture.
            if (scaleType == ImageHolder.ScaleType.center_inside || !autoFix) {
                targetW = Math.min(w, targetW); // shrink to fit, never enlarge
            }
            int targetH = height == Integer.MIN_VALUE || height <= 0 ? h * targetW / w : height;
            inner.setBounds(0, 0, targetW, targetH);
            if (grayMode) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0f);
                inner.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
            setBounds(0, 0, targetW, targetH);
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (inner != null) {
                inner.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (inner != null) {
                inner.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
