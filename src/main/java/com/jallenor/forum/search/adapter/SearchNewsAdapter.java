/*
 * Fills a ListView with article search results, each one a string map read through MapUtils.
 * updateData swaps in a new result list and search word, then refreshes the list. getView builds
 * each row: it colours every non-overlapping occurrence of the word in the title, and loads the
 * first picture with Glide only when pictures are on.
 */
package com.jallenor.forum.search.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of an article search: the title with the search words in the theme colour, the source
 * and publish time, and (when showImages) the article's first picture.
 */
public class SearchNewsAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<HashMap<String, String>> list;
    private final boolean showImages;
    /**
     * Starts empty, so nothing is highlighted until updateData sets a word.
     */
    private String keyword = "";

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> list, boolean showImages) {
        this.context = context;
        this.list = list;
        this.showImages = showImages;
    }

    public void updateData(ArrayList<HashMap<String, String>> list, String keyword) {
        this.list = list;
        // A null word becomes empty, which turns highlighting off.
        this.keyword = keyword == null ? "" : keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list's footer, once taken off and put back, can come back here as a recycled row.
        if (convertView == null || convertView.findViewById(R.id.search_news_title) == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_news, parent, false);
        }
        HashMap<String, String> row = list.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.search_news_title);
        TextView info = (TextView) convertView.findViewById(R.id.search_news_info);
        ImageView image = (ImageView) convertView.findViewById(R.id.search_news_image);
        title.setText(highlight(MapUtils.getString(row, "title")));
        String source = MapUtils.getString(row, "source");
        String time = MapUtils.getString(row, "publishTime");
        // Empty parts are left out. A source "Daily" with no time gives "Daily  ", and a time
        // "10:00" with no source gives "10:00".
        info.setText((StringUtils.isEmpty(source) ? "" : source + "  ") + (StringUtils.isEmpty(time) ? "" : time));
        String pic = MapUtils.getString(row, "pic1");
        // Visibility is set on both branches because rows are recycled; otherwise a reused row
        // without a picture would keep the previous article's image.
        if (showImages && !StringUtils.isEmpty(pic)) {
            image.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on disk rather than
            // the original download.
            Glide.with(context).load(pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** The text with every occurrence of the search words in the theme colour. */
    private CharSequence highlight(String text) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        // Without this return, an empty word would match at every index, and the loop's step of
        // keyword.length() would be zero, so it would never end.
        if (StringUtils.isEmpty(keyword)) {
            return span;
        }
        int color = ReaderApplication.getInstace().getThemeColor(false);
        // Each search restarts after the end of the last match, so matches never overlap, and they
        // are case-sensitive. The word "aa" in "aaaa" is coloured at 0 to 2 and 2 to 4.
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
