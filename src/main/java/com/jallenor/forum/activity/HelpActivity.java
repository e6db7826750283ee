/*
 * Builds a first-start guide entirely in code, with no layout file. A ViewPager pages through one
 * coloured page per entry of TITLES and TEXTS. A skip label floats over the top-end corner, and
 * the last page also has a start button. Both controls call goHome, which forwards this activity's
 * extras to the home page and finishes. The leaving flag makes sure only the first of those calls
 * does anything.
 */
package com.jallenor.forum.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.home.ui.HomeActivityNew;

/**
 * The guide shown on the first start (ListFunctionSetting.use_help): a few pages swiped through,
 * then the home page, which gets the extras the splash page passed on (ad, config). "跳过"
 * leaves at once; the last page's button does the same. With isGray the pages are grey.
 */
public class HelpActivity extends AppCompatActivity {

    /**
     * TITLES and TEXTS are read at the same position, and the pager's count is TITLES.length, so
     * TEXTS must be at least as long or buildPage fails with an index error.
     */
    private static final String[] TITLES = {"热点新闻", "订阅关注", "互动参与"};
    private static final String[] TEXTS = {"第一时间了解身边的新闻", "订阅感兴趣的栏目与标签", "评论、点赞、报料，参与身边事"};

    /**
     * Set by the first goHome call, so that a quick double tap, or a skip followed by start, opens
     * the home page only once.
     */
    private boolean leaving;

    /**
     * Converts density-independent pixels to pixels and truncates the result. For example, at a
     * display density of 3.0, dp(16) gives 48.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean gray = getIntent().getBooleanExtra("isGray", false);
        int appColor = ReaderApplication.getInstace().dialogColor;
        // isGray wins over everything. Otherwise the application's dialogColor is used, with 0
        // treated as unset and replaced by the fixed fallback colour.
        final int themeColor = gray ? Color.GRAY : (appColor != 0 ? appColor : Color.parseColor("#D0021B"));

        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        // A view needs an id for the framework to save and restore its state, such as the current
        // page, when the activity is recreated.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key object, so a plain
                // identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = buildPage(position, themeColor);
                // With a plain PagerAdapter the adapter attaches the page itself. destroyItem
                // detaches it when the pager drops a page that has moved out of range.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager);

        TextView skip = new TextView(this);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(dp(16), dp(8), dp(16), dp(8));
        GradientDrawable skipBg = new GradientDrawable();
        skipBg.setColor(Color.parseColor("#66000000"));
        skipBg.setCornerRadius(dp(16));
        skip.setBackground(skipBg);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, dp(32), dp(16), 0);
        // Skip and the last page's start button share goHome, so leaving early and finishing the
        // guide behave the same.
        skip.setOnClickListener(v -> goHome());
        root.addView(skip, skipParams);
        setContentView(root);
    }

    private View buildPage(int position, int themeColor) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(themeColor);
        TextView title = new TextView(this);
        title.setText(TITLES[position]);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        page.addView(title);
        TextView text = new TextView(this);
        text.setText(TEXTS[position]);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setPadding(0, dp(12), 0, dp(48));
        page.addView(text);
        // Only the final page gets the start button. The earlier pages can only be swiped on or
        // skipped.
        if (position == TITLES.length - 1) {
            TextView start = new TextView(this);
            start.setText("立即体验");
            // The button reverses the page's colours, with theme-coloured text on a white rounded
            // background, so it stands out against the page.
            start.setTextColor(themeColor);
            start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            start.setPadding(dp(32), dp(10), dp(32), dp(10));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(24));
            start.setBackground(bg);
            start.setOnClickListener(v -> goHome());
            page.addView(start);
        }
        return page;
    }

    /** Opens the home page with the splash page's extras and closes the guide. */
    private void goHome() {
        if (leaving) {
            return;
        }
        leaving = true;
        Intent intent = new Intent(this, HomeActivityNew.class);
        // getExtras returns null when the intent carried no extras, and the check keeps that null
        // from reaching putExtras.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing back on the home page does
        // not return to it.
        finish();
    }
}
