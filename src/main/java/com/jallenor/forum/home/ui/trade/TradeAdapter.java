/*
 * Builds each card in code. card() creates a vertical view holding the image followed by the
 * title, CardHolder picks those two children by position, bind() fills them, and open() chooses
 * the detail screen from the article type. The three helpers are static and package-visible so
 * TradeGridAdapter can reuse them with its own card sizes.
 */
package com.jallenor.forum.home.ui.trade;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenor.forum.R;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The horizontal cards of a trade recommendation row (SingleSpecialHorizotalList): picture above
 * title; style 4 (the league row) shows square pictures, the other styles wide ones. Tapping a
 * card opens the article as its type asks.
 */
public class TradeAdapter extends RecyclerView.Adapter<TradeAdapter.CardHolder> {

    /**
     * Style 4 gives 100dp square pictures; every other style gives 150dp-wide pictures at 16:9.
     */
    private final int styleType;
    private final String fullColumnName;
    private final int sourceType;
    private final Context context;
    private final List<AudioArticleBean> articles;
    private final Column column;

    public TradeAdapter(int styleType, String fullColumnName, int sourceType, Context context, List<AudioArticleBean> articles, Column column) {
        this.styleType = styleType;
        this.fullColumnName = fullColumnName;
        this.sourceType = sourceType;
        this.context = context;
        this.articles = articles;
        this.column = column;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int width = DensityUtils.dp2px(context, styleType == 4 ? 100 : 150);
        // For example, if 150dp is 450 px the height is 450 * 9 / 16 = 253 px; the integer
        // division drops the fraction.
        int height = styleType == 4 ? width : width * 9 / 16;
        return new CardHolder(card(context, width, height));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        bind(context, holder, articles.get(position), fullColumnName, sourceType, column);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return articles == null ? 0 : articles.size();
    }

    /**
     * The card width is fixed and its height wraps; the child order, image then title, is what
     * CardHolder relies on.
     */
    static LinearLayout card(Context context, int width, int height) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int margin = DensityUtils.dp2px(context, 6);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        card.setLayoutParams(params);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new LinearLayout.LayoutParams(width, height));
        TextView title = new TextView(context);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.START);
        title.setTextSize(14);
        card.addView(title);
        return card;
    }

    static void bind(final Context context, CardHolder holder, final AudioArticleBean article, final String fullColumnName,
                     final int sourceType, final Column column) {
        // pic1 is preferred over imgUrl. With neither, the placeholder is set directly, which also
        // replaces a recycled card's old picture.
        String pic = !StringUtils.isEmpty(article.getPic1()) ? article.getPic1() : article.getImgUrl();
        if (StringUtils.isEmpty(pic)) {
            holder.image.setImageResource(R.drawable.holder_big_169);
        } else {
            Glide.with(context).load(pic).placeholder(R.drawable.holder_big_169).centerCrop().into(holder.image);
        }
        holder.title.setText(article.getTitle());
        // The listener is reset on every bind, so a recycled card opens the article it currently
        // shows.
        holder.itemView.setOnClickListener(v -> open(context, article, fullColumnName, sourceType, column));
    }

    /** Opens an article of a row by its type, as the other rows of the list do. */
    static void open(Context context, AudioArticleBean article, String fullColumnName, int sourceType, Column column) {
        HashMap<String, String> map = MapUtils.articleToMap(article);
        map.put("columnFullColumn", fullColumnName);
        // Type 0 is news, 1 image, 2 link, 3 special, 4 and 8 media (the type is passed on), 6
        // activity and 7 audio; any other value, including a missing one, does nothing.
        String type = MapUtils.getString(map, "articleType");
        if ("0".equals(type)) {
            ColumnNavigator.openNewsDetail(context, map, sourceType, column);
        } else if ("1".equals(type)) {
            ColumnNavigator.openImageDetail(context, map, sourceType);
        } else if ("2".equals(type)) {
            ColumnNavigator.openLinkDetail(context, map, column);
        } else if ("3".equals(type)) {
            ColumnNavigator.openSpecialDetail(context, map, column);
        } else if ("4".equals(type) || "8".equals(type)) {
            ColumnNavigator.openMediaDetail(context, map, type, column);
        } else if ("6".equals(type)) {
            ColumnNavigator.openActivityDetail(context, map, column);
        } else if ("7".equals(type)) {
            ColumnNavigator.openAudioDetail(context, map, sourceType);
        }
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        CardHolder(LinearLayout card) {
            super(card);
            // These casts depend on card() adding the image first and the title second.
            image = (ImageView) card.getChildAt(0);
            title = (TextView) card.getChildAt(1);
        }
    }
}
