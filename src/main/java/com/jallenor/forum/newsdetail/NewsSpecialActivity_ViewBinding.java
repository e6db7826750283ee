package com.jallenor.forum.newsdetail;

import android.view.View;
import android.view.MotionEvent;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jallenor.forum.R;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.OnClick;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.analytics.NewsAnalytics;
import com.jallenor.forum.config.ServerConfig;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.base.NewsListBaseActivity;
import com.jallenor.forum.bean.Column;
import com.jallenor.forum.bean.ExchangeColumnBean;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ArticleListParser;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.digital.utils.ClickGuard;
import com.jallenor.forum.home.ui.adapter.NewsAdapter;
import com.jallenor.forum.home.ui.preload.ArticleDetailRequest;
import com.jallenor.forum.memberCenter.beans.Account;
import com.jallenor.forum.newsdetail.adapter.SpecialNewsAdapter;
import com.jallenor.forum.newsdetail.adapter.SpecialRecyclerAdapter;
import com.jallenor.forum.newsdetail.bean.NewsSpecialDataResponse;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.newsdetail.presenter.ColumnPresenter;
import com.jallenor.forum.newsdetail.view.ActivityView;
import com.jallenor.forum.search.ui.SearchNewsActivity;
import com.jallenor.forum.subscribe.adapter.SubAdapter;
import com.jallenor.forum.subscribe.bean.SubAdapterParamsBean;
import com.jallenor.forum.util.AnalyticsTracker;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.welcome.presenter.StatPresenter;
import com.jallenor.forum.widget.ListViewOfNews;
import com.jallenor.forum.widget.NewShareAlertDialogRecyclerview;
import com.jallenor.forum.widget.WordWrapView;
import com.wang.avi.AVLoadingIndicatorView;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import retrofit2.Call;

/**
 * Binds the views and click/touch handlers that NewsSpecialActivity declares with ButterKnife annotations.
 */
public class NewsSpecialActivity_ViewBinding implements Unbinder {
  private NewsSpecialActivity target;

  private View viewimg_back;
  private View viewimg_share;
  private View viewimg_special_share;
  private View viewimg_special_back;

  public NewsSpecialActivity_ViewBinding(final NewsSpecialActivity target, View source) {
    this.target = target;
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgSpecialShare = Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    target.imgSpecialBack = Utils.findRequiredViewAsType(source, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    target.specialTitile = Utils.findRequiredViewAsType(source, R.id.special_titile, "field 'specialTitile'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
    target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method");
    viewimg_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method");
    viewimg_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_special_share, "method");
    viewimg_special_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_special_back, "method");
    viewimg_special_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /** Can run once; a second call throws. */
  @Override
  public void unbind() {
    NewsSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.contentInitProgressbar = null;
    target.imgShare = null;
    target.imgSpecialShare = null;
    target.imgSpecialBack = null;
    target.specialTitile = null;
    target.img_search = null;
    target.toolbarLayout = null;
    target.lvSpecial = null;
    target.topTabLayout = null;
    target.top_tabLayoutParent = null;
    viewimg_back.setOnClickListener(null);
    viewimg_back = null;
    viewimg_share.setOnClickListener(null);
    viewimg_share = null;
    viewimg_special_share.setOnClickListener(null);
    viewimg_special_share = null;
    viewimg_special_back.setOnClickListener(null);
    viewimg_special_back = null;
  }
}
