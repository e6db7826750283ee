/*
 * Builds a horizontal strip of subscribable columns: a header with a title, an optional "more"
 * link and a tag or bar in the theme colour, then one card per column with logo, name, description
 * and a subscribe button. Only the long constructor builds anything: it stores its arguments, then
 * initItems inflates the views and bindHeader wires the header. The subscribe button checks login,
 * then sends a request through SubscribePresenter; on success it restyles the button, flips the
 * column's subscribed flag and posts EventBus events. changeItemState applies subscription changes
 * posted elsewhere, using the fact that child i of columnContainer shows columns.get(i).
 * themeColor is picked once in initItems and reused for every unsubscribed button state.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.audio.bean.AudioArticleBean;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.core.cache.CacheManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.subscription.presenter.SubscribePresenter;
import com.jallenor.forum.common.BaseView;
import com.jallenor.forum.subscribe.bean.FolSubscribeBean;
import com.jallenor.forum.subscribe.ui.NewSubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubDetailActivityK;
import com.jallenor.forum.subscribe.ui.SubMoreActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 横向滑动订阅栏控件 */
public class SubHorizotalList extends LinearLayout implements BaseView {
    private Context context;
    /**
     * getAccountInfo reads the cached "login" string from here on every call.
     */
    private CacheManager dataCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Kept in the same order as the cards, so index i is also the child index in columnContainer
     * that changeItemState looks up.
     */
    private List<AudioArticleBean> columns = new ArrayList<AudioArticleBean>();
    private LinearLayout homeLayout;
    private RelativeLayout titleLayout;
    private LinearLayout columnContainer;
    private LinearLayout contextLayout; // 存放订阅栏目的布局
    private TextView titleView;
    private TextView moreView;
    private String title = "";
    /**
     * Rewritten for each card in the build loop; listeners capture a final copy, since the field
     * ends up holding the last index.
     */
    private int itemIndex;
    private String columnId = "";
    /**
     * Created lazily by ensurePresenter or subscribeColumn, with this view passed as its BaseView.
     */
    private SubscribePresenter subscribePresenter = null;
    // 当前的订阅状态
    private String subscribeState = "0";
    private int displayMode = 1;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    //主题色
    private int themeColor;
    // 类型标签
    private String typeLabel;
    private int style;
    private Activity activity;
    private String subscribeFlag;
    private String alternateColumnId;

    /**
     * The inflation constructors build no content, so titleView and columnContainer stay null and
     * changeItemState returns at once.
     */
    public SubHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The fields must be assigned before initItems, which reads columns, typeLabel and context.
     * bindHeader must run after it, because it uses titleView, moreView and titleLayout.
     */
    public SubHorizotalList(
        Activity activity,
        Context context,
        String title,
        String columnId,
        List<AudioArticleBean> columns,
        int displayMode,
        String typeLabel,
        int style,
        String subscribeFlag,
        String alternateColumnId) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.columnId = columnId;
        this.columns = columns;
        this.displayMode = displayMode;
        this.typeLabel = typeLabel;
        this.style = style;
        this.subscribeFlag = subscribeFlag;
        this.alternateColumnId = alternateColumnId;
        initItems();
        bindHeader();
    }

    /** 绑定头部信息 */
    private void bindHeader() {
        titleView.setText(StringUtils.isBlank(title) ? "" : title);
        // A subscribeFlag of "0" hides the "more" link; null, blank or any other value shows it.
        if (!StringUtils.isBlank(subscribeFlag) && "0".equalsIgnoreCase(subscribeFlag)) {
            moreView.setVisibility(View.GONE);
        }else {
            moreView.setVisibility(View.VISIBLE);
        }
        titleLayout.setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is on the whole title row, so the visibility check is what
                        // stops navigation when "more" is hidden. ClickGuard drops rapid repeated
                        // taps.
                        if (ClickGuard.isFastClick() || moreView.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        Intent intent = new Intent();
                        intent.setClass(context, SubMoreActivity.class);
                        String cid = columnId;
                        // With flag "1" and a non-blank alternateColumnId, the "more" list opens
                        // for the alternate column instead of columnId.
                        if ( !StringUtils.isBlank(subscribeFlag) && "1".equalsIgnoreCase(subscribeFlag)
                                && !StringUtils.isBlank(alternateColumnId)) {
                            cid = alternateColumnId;
                        }
                        intent.putExtra("cid", cid);
                        intent.putExtra("isList", true);
                        context.startActivity(intent);
                    }
                });
    }

    /** 初始化界面 */
    private void initItems() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // inflate首页布局
        View rootView = layoutInflater.inflate(R.layout.news_list_sub_item, null);

        homeLayout = rootView.findViewById(R.id.news_sub_item_home_lay);
        titleLayout = rootView.findViewById(R.id.news_sub_item_title_lay);
        contextLayout = rootView.findViewById(R.id.news_sub_context_lay);
        titleView = rootView.findViewById(R.id.news_sub_item_title_tv);
        moreView = rootView.findViewById(R.id.news_sub_item_more_tv);
        TextView subType = rootView.findViewById(R.id.news_list_item_sub_type);
        View subView = rootView.findViewById(R.id.news_list_item_sub_view);
        // themeGray 1 uses the grey resource, 0 parses themeData.themeColor, and any other value
        // uses the configured theme colour. Color.parseColor throws IllegalArgumentException on a
        // malformed colour string.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        //是否显示板块标签
        if(this.typeLabel != null && !this.typeLabel.equals("")){
            subType.setVisibility(VISIBLE);
            subView.setVisibility(GONE);
            subType.setText(this.typeLabel);
            subType.setTextColor(context.getResources().getColor(R.color.white));

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(5); //数字调整圆角
            gd.setColor(themeColor);
            subType.setBackgroundDrawable(gd);
        }else{
            subView.setVisibility(VISIBLE);
            subType.setVisibility(GONE);
            subView.setBackgroundColor(themeColor);
        }

        // 写到主布局中
        this.addView(rootView);

        columnContainer = contextLayout;
        columnContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (columns != null && columns.size() > 0) {
            // The loop has no update clause; i advances only through the ++i in the padding check
            // at the end of the body.
            for (int i = 0; i < columns.size(); ) {
                View needItem = View.inflate(context, R.layout.news_list_sub_col_item, null);
                columnContainer.addView(needItem);
                CircleImageView logoView = needItem.findViewById(R.id.sub_col_item_iv);
                TextView nameView = needItem.findViewById(R.id.sub_col_item_name_iv);
                TextView desView = needItem.findViewById(R.id.sub_col_item_des_iv);
                LinearLayout homeItem = needItem.findViewById(R.id.sub_col_item_lay);
                // With exactly two columns each card takes half of the screen width after a 31 dp
                // margin; on a 1080 px screen where 31 dp is 93 px, that is (1080 - 93) * 0.5 =
                // 493.5, truncated to 493.
                if (columns.size() == 2) {
                    int totalWidth = getResources().getDisplayMetrics().widthPixels;
                    int itemWidth = (int)((totalWidth - DensityUtils.dp2px(context, 31)) * 0.5);
                    ViewGroup.LayoutParams layoutParams = homeItem.getLayoutParams();
                    layoutParams.width = itemWidth;
                    homeItem.setLayoutParams(layoutParams);
                }
                if (ReaderApplication.getInstace().isDarkMode) {

                    homeItem.setBackground(
                        this.context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                }
                LinearLayout nullView = needItem.findViewById(R.id.sub_col_item_home_lay);
                final TextView subScribeView = needItem.findViewById(R.id.sub_col_item_dy_iv);
                RippleView rippleView = needItem.findViewById(R.id.sub_col_item_dy_rv);
                nameView.setText(
                    StringUtils.isBlank(columns.get(i).getColumnName()) ? "" : columns.get(i).getColumnName());
                if (!StringUtils.isBlank(columns.get(i).getDescription())) {
                    desView.setText(columns.get(i).getDescription());
                }
                // mutate gives this button its own drawable state, so the stroke changes here and
                // in the callbacks don't affect other views that share the same background
                // resource.
                GradientDrawable gd = (GradientDrawable) subScribeView.getBackground().mutate();

                // Initial look: a subscribed column gets grey text with a light stroke; an
                // unsubscribed one gets text and stroke in the theme colour.
                if (columns.get(i).isIsSubscribed()) {
                    subScribeView.setText(getResources().getString(R.string.sub_ydy));
                    subScribeView.setTextColor(getResources().getColor(R.color.text_color_999));
                    gd.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                    subScribeView.setBackgroundDrawable(gd);
                } else {
                    subScribeView.setText(getResources().getString(R.string.sub_dy));
                    subScribeView.setTextColor(themeColor);
                    gd.setStroke(1, themeColor);
                    subScribeView.setBackgroundDrawable(gd);
                }
                rippleView.setRippleColor(themeColor, 0);
                new ImageLoader().load(columns.get(i).getImgUrl(),
                        new GrayscaleImageCallback(logoView,themeData.themeGray));

                Logger.debug(
                        "initData",
                        columns.get(i).getColumnID() + columns.get(i).getColumnName());
                ViewCompat.setTransitionName(logoView, columns.get(i).getColumnID() + "");
                // Read while the card is built and captured by its listener: style 0 opens
                // SubDetailActivityK, any other value opens NewSubDetailActivityK.
                int subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
                // A final copy of i for the listener, because i keeps changing until the loop
                // ends.
                final int finalI = i;
                homeItem.setOnClickListener(
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }

                                Intent intent = new Intent();
                                intent.putExtra("cid", columns.get(finalI).getColumnID() + "");
                                intent.putExtra("news_title", columns.get(finalI).getColumnName() + "");
                                intent.putExtra("columnFullName", columns.get(finalI).getColumnName() + "");
                                // A null image URL sends ""; otherwise a resize query is appended.
                                // A URL ending in ".gif" or ".GIF" gets the plain resize suffix;
                                // any other URL also gets "/format,webp".
                                intent.putExtra(
                                        "logourl",
                                        columns.get(finalI).getImgUrl() == null ? "" :
                                        columns.get(finalI)
                                                .getImgUrl()
                                                .toString()
                                                + ((columns.get(finalI).getImgUrl() != null
                                                && (columns.get(finalI)
                                                .getImgUrl()
                                                .toString()
                                                .endsWith(".gif")
                                                || columns.get(finalI)
                                                .getImgUrl()
                                                .toString()
                                                .endsWith(".GIF")))
                                                ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                                : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                                if (subStyle == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }

                                if (DeviceUtils.check()) {
                                    context.startActivity(intent);
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });
                itemIndex = i;
                // The index the button's listener uses to pick this card's bean in
                // subscribeColumn.
                final int position = itemIndex;
                subScribeView.setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent();
                            // 判断是否登录，如果没有登录，就跳转到登录界面
                            if (AppConfig.isLogin) {
                                // 强制绑定手机
                                if (getAccountInfo() != null
                                    && getAccountInfo().getuType() > 0
                                    && StringUtils.isBlank(getAccountInfo().getMobile())
                                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    // 是否进行绑定手机号码
                                    Bundle bundle = new Bundle();
                                    // Reached when the logged-in account has a uType above 0, no
                                    // mobile number, and the config requires binding. These flags
                                    // ask LoginDialog for binding a phone rather than changing
                                    // one. Each getAccountInfo call in the condition parses the
                                    // cached login string again.
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);

                                    LoginDialog loginDialog =
                                        new LoginDialog(activity, context, bundle, true);
                                } else {
                                    // Logged in and no binding needed: this sends the subscribe or
                                    // unsubscribe request for this card.
                                    ensurePresenter();
                                    subscribeColumn(columns.get(position), subScribeView, position);
                                }
                            } else {
                                LoginDialog loginDialog = new LoginDialog(activity, context, null);
                            }
                        }
                    });
                // ++i moves the loop on. After the increment, only the last card matches the size
                // and gets a right padding of articleLeftRightMargin, so the strip ends with a
                // margin; every other card gets none.
                if (columns.size() == ++i) {
                    nullView.setPadding(
                        0, 0, (int) getResources().getDimension(R.dimen.articleLeftRightMargin), 0);
                } else {
                    nullView.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    // Registered while shown, so a sticky event delivered during register finds columnContainer
    // and its items, and a discarded list is not kept by EventBus.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if an already registered object registers again, so the check keeps a
        // repeated attach from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Creates the presenter only once; subscribeColumn does the same check, so either can be
     * called first.
     */
    public void ensurePresenter() {
        if (subscribePresenter == null) {
            subscribePresenter = new SubscribePresenter(this);
        }
    }

    /** 执行订阅事件内容 */
    public void subscribeColumn(
            AudioArticleBean columnBean, final TextView tv_ydy, final int position) {
        if (subscribePresenter == null) {
            subscribePresenter = new SubscribePresenter(this);
        }

        // Stays blank when no account is cached, and is sent as the uid anyway.
        String uid = "";
        if (getAccountInfo() != null) {
            uid =
                getAccountInfo().getUid()
                    + "";
        }
        // This holds the requested action, not the current state: "1" subscribes a column that is
        // not subscribed, and "0" unsubscribes. The field keeps the latest request, and the
        // success callback posts the value captured for its own request.
        subscribeState = columnBean.isIsSubscribed() ? "0" : "1";
        final String requestedState = subscribeState;
        // Sent as the request's first argument; a null isUserSubscribe becomes "".
        String urltype =
            columnBean.isUserSubscribe != null
                ? columnBean.isUserSubscribe
                : "";

        subscribePresenter.subscribe(
            urltype,
            uid,
            columnBean.getColumnID() + "",
            subscribeState,
                new ResponseCallback<String>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onFail(String tips) {
                        // A failed request shows a failure toast and leaves the button and the
                        // bean unchanged.
                        ToastUtils.show(getResources().getString(R.string.sub_dy_fail));
                    }

                    @Override
                    public void onSuccess(String strResult) {
                        // A blank response, or one that yields no bean or no cids list, changes
                        // nothing and shows no toast.
                        if (!StringUtils.isBlank(strResult)) {
                            Logger.info("=========SubHorizotalList-==", strResult);
                            FolSubscribeBean subscribeBean = FolSubscribeBean.objectFromData(strResult);
                            if (subscribeBean != null && subscribeBean.getCids() != null) {
                                // Each cid result is handled on its own, with its own toast. The
                                // button's new look follows the response's type, not
                                // requestedState: "0" restores the unsubscribed look and anything
                                // else sets the subscribed look.
                                for (int i = 0; i < subscribeBean.getCids().size(); i++) {
                                    if (subscribeBean.getCids().get(i).isSuccess()) {
                                        if (subscribeBean.getType().equals("0")) {
                                            tv_ydy.setText(getResources().getString(R.string.sub_dy));
                                            tv_ydy.setTextColor(themeColor);
                                            GradientDrawable gd =
                                                (GradientDrawable) tv_ydy.getBackground();
                                            gd.setStroke(1, themeColor);
                                            tv_ydy.setBackgroundDrawable(gd);
                                            // Updating the bean makes the next tap on this card
                                            // request the opposite state.
                                            columns.get(position).setIsSubscribed(false);
                                        } else {
                                            tv_ydy.setText(getResources().getString(R.string.sub_ydy));
                                            tv_ydy.setTextColor(getResources().getColor(R.color.text_color_999));
                                            GradientDrawable gd =
                                                (GradientDrawable) tv_ydy.getBackground();
                                            gd.setStroke(
                                                1, getResources().getColor(R.color.text_color_ddd));
                                            tv_ydy.setBackgroundDrawable(gd);
                                            columns.get(position).setIsSubscribed(true);
                                        }
                                        ToastUtils.show(subscribeBean.getCids().get(i).getMsg() + "");
                                        // 通过EventBus通知订阅状态的变化
                                        EventBus.getDefault()
                                            .post(new EventMessages.RecStateEvent(requestedState, true));

                                        EventBus.getDefault()
                                            .post(
                                                new EventMessages.ColumnSubscribeEvent(
                                                    true,
                                                    subscribeBean.getCids().get(i).getCid(),
                                                    subscribeBean.getType()));
                                    } else {
                                        // That cid failed: a failure toast, with the button left
                                        // as it was.
                                        ToastUtils.show(getResources().getString(R.string.sub_dy_fail));
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //接收订阅栏目状态改变的eventBus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeItemState(EventMessages.ColumnSubscribeEvent2 event) {
        // Lists built by the inflation constructors have no container, so they return before
        // removing the sticky event, which then stays in place.
        if(columnContainer == null) return;
        for(int i = 0; i < columns.size(); i++){
            // Ids are compared as text, ignoring case; only the first matching column is updated,
            // because the loop breaks after it.
            if(!(columns.get(i).getColumnID()+"").equalsIgnoreCase(event.columnId)) continue;
            // Relies on child i of the container being the card built for columns.get(i).
            View rootView = columnContainer.getChildAt(i);
            final TypefaceTextView subScribeView = rootView.findViewById(R.id.sub_col_item_dy_iv);
            if(subScribeView == null) break;
            columns.get(i).setIsSubscribed(event.isSubscribed);
            GradientDrawable gd = (GradientDrawable) subScribeView.getBackground();
            if (event.isSubscribed) {
                subScribeView.setText(getResources().getString(R.string.sub_ydy));
                subScribeView.setTextColor(getResources().getColor(R.color.text_color_999));
                gd.setStroke(1, getResources().getColor(R.color.text_color_ddd));
                subScribeView.setBackgroundDrawable(gd);
            } else {
                subScribeView.setText(getResources().getString(R.string.sub_dy));
                subScribeView.setTextColor(themeColor);
                gd.setStroke(1, themeColor);
                subScribeView.setBackgroundDrawable(gd);
            }
            break;
        }
        // Removing the sticky event stops lists that register later from receiving the same change
        // again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * These BaseView callbacks do nothing here, so presenter loading and error signals produce no
     * UI.
     */
    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void showNetError() {}

    @Override
    public void showError(String errorMsg) {}

    /** 获取用户信息 */
    public Account getAccountInfo() {
        // Returns null when the "login" entry is missing or only whitespace; otherwise it returns
        // whatever Account.objectFromData parses from it.
        String loginValue = dataCache.getAsString("login");
        Account bean = null;
        if (loginValue != null && !loginValue.trim().equals("")) {
            bean = Account.objectFromData(loginValue);
        }
        return bean;
    }
    /** 图片加载回调:灰色主题时去色显示 */
    private static class GrayscaleImageCallback implements ImageLoader.ImageLoadCallback {
        ImageView imageView;
        int themeGray;

        public GrayscaleImageCallback(CircleImageView imageView,int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }

        /**
         * A null drawable is ignored. When themeGray is 1, a zero-saturation filter makes the logo
         * grey. The drawable is set on the view only when isWiFi is true; otherwise the view keeps
         * its current image, even though the filter may already be applied.
         */
        @Override
        public void onLoaded(Drawable drawable, String url) {
            if (drawable == null) {
                return;
            }
            if (themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                imageView.setColorFilter(colorMatrixColorFilter);
            }
            if(((ThemeData) ReaderApplication.applicationContext).isWiFi){
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
