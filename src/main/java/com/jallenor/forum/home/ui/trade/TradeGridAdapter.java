/*
 * Reuses TradeAdapter's card(), bind() and CardHolder, but sizes each card as a square worked out
 * from the screen width.
 */
package com.jallenor.forum.home.ui.trade;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.util.DensityUtils;

import java.util.List;

/**
 * The top part of a style-3 trade row: its first articles as square cards, a fifth of the
 * screen wide each, so that five fit side by side.
 */
public class TradeGridAdapter extends RecyclerView.Adapter<TradeAdapter.CardHolder> {

    private final Context context;
    private final String fullColumnName;
    private final int sourceType;
    private final List<AudioArticleBean> articles;
    private final Column column;

    public TradeGridAdapter(Context context, String fullColumnName, int sourceType, List<AudioArticleBean> articles, Column column) {
        this.context = context;
        this.fullColumnName = fullColumnName;
        this.sourceType = sourceType;
        this.articles = articles;
        this.column = column;
    }

    @Override
    public TradeAdapter.CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each card has 6dp margins on both sides, and 5 cards times 12dp gives the 60dp taken
        // off. For example, at 3 px per dp: (1080 - 180) / 5 = 180 px square.
        int width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(context, 60)) / 5;
        return new TradeAdapter.CardHolder(TradeAdapter.card(context, width, width));
    }

    @Override
    public void onBindViewHolder(TradeAdapter.CardHolder holder, int position) {
        TradeAdapter.bind(context, holder, articles.get(position), fullColumnName, sourceType, column);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards.
        return articles == null ? 0 : articles.size();
    }
}
