/*
 * Shows a generated poster image in a dialog above a horizontal row of share targets, and sizes
 * the image to fit above the bottom bar. From there the poster is saved to the gallery or handed
 * to a share platform. onCreate builds the views, gives the image area a placeholder size, fills
 * the share row from configuration and installs a dismiss listener. showPoster must be called
 * afterwards: it loads the file and lays the area out again once the bitmap size is known. The
 * dismiss listener deletes the poster file unless it was saved or a share item was clicked.
 */
package com.jallenor.forum.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.PermissionUtils;
import com.jallenor.forum.newsdetail.model.PraiseModel;
import com.jallenor.forum.share.ShareHelper;
import com.jallenor.forum.util.AnimationUtils2;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.GalleryUtils;
import com.jallenor.forum.util.ScreenUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class PosterAlertDialog extends Dialog {
  /**
   * Static, so it is shared by every instance: set true in the constructor and set false whenever
   * this class dismisses itself.
   */
  public static boolean posterVisible = false;//海报弹窗是否显示中
  private Context context;
  private Activity activity;
  private ArrayList<ShareChannel2> shareChannels;
  private RecyclerView shareRecycler;
  private String posterName = "";
  private String shareTitle = "";
  private String posterPath = "";
  private RelativeLayout bottomLayout,parentLayout;
  private boolean posterLoaded = false;//海报是否加载完成
  private int posterType = 1;//1 报纸海报 2 新闻图
  private String contentId, contentTitle;

  private ImageView shareImage, loadingView;


  /**
   * Pixel size of the loaded bitmap; both stay 0 until a load succeeds.
   */
  private double posterHeight, posterWidth;

  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

  public int shareMode = 0;//海报分享方式:0 存本地相册  1 分享到第三方
  /**
   * Stays -1 until a share item is accepted; the dismiss listener keeps the poster file once it is
   * 0 or more.
   */
  private int selectedIndex = -1;

  /**
   * Set by saveToGallery, reset when the save fails or by the next dismiss.
   */
  private boolean savedToGallery = false;//是否储存到相册
  ItemClickListener itemClickListener;

  public PosterAlertDialog(Context context, Activity activity, int type, String contentId, String contentTitle) {
    super(context);
    this.context = context;
    this.activity = activity;
    this.contentId = contentId;
    this.contentTitle = contentTitle;
    this.posterType = type;
    posterVisible = true;
  }

  /**
   * Reads the configured channel list: entries separated by ';', each "name,key,flag". Only
   * entries whose third field is "1" are kept. For example, "Save,download,1;QQ,qq,0" yields one
   * channel, Save, with the download icon. Must run after shareRecycler is found in onCreate.
   */
  private void setupShareList() {
    shareChannels = new ArrayList<>();
    String share_channel = ReaderApplication.getInstace().configBean.ShareSetting.epaper_share_channel;
    String[] rootArr = share_channel.split(";");
    for (int i = 0; i < rootArr.length; i++) {
      String[] arr = rootArr[i].split(",");
      if (arr[2].equals("1")) {
        int icon = 0;
        // Keys are matched with contains, so the first matching branch wins; icon stays 0 when
        // nothing matches.
        if (arr[1].contains("download")) {
          icon = R.drawable.share_download_icon;
        }
        else if (arr[1].contains("wechatmoments")) {
          icon = R.drawable.share_wechatmements;
        } else if (arr[1].contains("wechat")) {
          icon = R.drawable.share_wechat;
        } else if (arr[1].contains("qq")) {
          icon = R.drawable.share_qq;
        } else if (arr[1].contains("qzone")) {
          icon = R.drawable.share_qzone;
        } else if (arr[1].contains("sina")) {
          icon = R.drawable.share_sina;
        }
        // The constructor takes (name, key, icon), so arr[0] becomes the display name and arr[1]
        // the key.
        ShareChannel2 channel = new ShareChannel2(arr[0], arr[1], icon);
        shareChannels.add(channel);
      }
    }
    shareItemAdapter2 adapter = new shareItemAdapter2();
    shareRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    shareRecycler.setAdapter(adapter);
    adapter.setItemClickListener(new ItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Clicks only show a toast until showPoster has set the path and the loaded flag.
        if (StringUtils.isEmpty(posterPath) || !posterLoaded) {
          ToastUtils.show("图片生成中...");
          return;
        }
        selectedIndex = position;
        // Any failure while recording the share is swallowed, so saving or sharing goes ahead
        // regardless.
        try {
          PraiseModel.getInstance().recordShare(contentId, contentTitle, "11", shareChannels.get(position).channelKey,null);
        } catch (Exception e) {

        }


        // Keys are compared exactly here, while icons use contains, so only these six keys trigger
        // an action; any other key falls to default and just closes the dialog.
        switch (shareChannels.get(position).channelKey) {
          case "download"://下载
            shareMode = 0;
            // Each case acts at once when the permission is held. Otherwise it calls
            // requestStorageThenShare with a mode number: 0 is the gallery and 1 to 5 are the
            // channels in the order below, so the same action can run after the grant.
            if (PermissionUtils.hasPermission(context, "android.permission.READ_MEDIA_IMAGES")) {
              saveToGallery();
            } else
              requestStorageThenShare(0);
            break;
          case "wechat"://微信好友
            shareMode = 1;
            if (PermissionUtils.hasPermission(context, AppPaths.getStoragePermission())) {
              ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new Wechat());
            } else
              requestStorageThenShare(1);
            break;
          case "wechatmoments"://微信朋友圈
            shareMode = 1;
            if (PermissionUtils.hasPermission(context, AppPaths.getStoragePermission())) {
              ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new WechatMoments());
            } else
              requestStorageThenShare(2);
            break;
          case "qq"://qq好友
            shareMode = 1;
            if (PermissionUtils.hasPermission(context, AppPaths.getStoragePermission())) {
              ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new QQ());
            } else
              requestStorageThenShare(3);
            break;
          case "qzone"://qq空间
            shareMode = 1;
            if (PermissionUtils.hasPermission(context, AppPaths.getStoragePermission())) {
              ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new QZone());
            } else
              requestStorageThenShare(4);
            break;
          case "sinaweibo"://新浪微博
            shareMode = 1;
            if (PermissionUtils.hasPermission(context, AppPaths.getStoragePermission())) {
              ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new SinaWeibo());
            } else
              requestStorageThenShare(5);
            break;
          default:
            break;
        }
        // Every accepted click closes the dialog, including unknown keys. The dismiss listener
        // then keeps the poster file, since a channel has been chosen.
        if (isShowing()) {
          dismiss();
          posterVisible = false;
        } else {
          if (isShowing()) {
            posterVisible = true;
          }
        }
      }
    });
  }

  /**
   * 海报样式1
   *
   * @param isHeightLight true 海报图片已加载，按图片宽高比布局
   */
  private void layoutPosterType1(boolean isHeightLight) {
    if (posterType == 1) {
      if (isHeightLight) {
        // 根据图片的高度和屏幕宽度就算出来海报实际的高度
        double ratio = posterHeight / posterWidth;
        // Worked example: an 800×1600 bitmap gives ratio 2; with the poster area 600 px wide,
        // dialogHeight is 1200.
        double dialogHeight = parentLayout.getLayoutParams().width * ratio;
        Logger.debug("poster", "type==1,获得的海报高度:" + dialogHeight);
        DensityUtils.setViewHeight(parentLayout, (int) dialogHeight);
        // Final sizing waits for a layout pass so the bottom bar's measured height is known. The
        // listener removes itself on its first call, so it runs once.
        bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int bottomHeight = bottomLayout.getMeasuredHeight();
            // layoutTop is the screen height left above the bottom bar.
            int layoutTop = ScreenUtils.getScreenHeight(context) - bottomHeight;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
            double shownHeight = dialogHeight;
            // If the poster is taller than that space on a screen over 1920 px real height, its
            // height becomes real height / 1.7 (2400 gives 1411). In every too-tall case the width
            // is recomputed from params.height, keeping the aspect ratio.
            if (dialogHeight > layoutTop) {//海报高度大于余下的灰色区域高度
              if (ScreenUtils.getRealScreenHeight(context) > 1920) {
                params.height = (int) (ScreenUtils.getRealScreenHeight(context) / 1.7);//压缩海报高度
                shownHeight = params.height;
              }
              double ratio = posterWidth / posterHeight;
              params.width = (int) (params.height * ratio);//压缩海报宽度
            }

            //剩下的灰色区域高度
            double spaceTop = layoutTop - shownHeight;
            // A quarter of the spare space becomes the top margin. For example, layoutTop 1800 and
            // shownHeight 1400 leave 400, giving 100 before 10dp and the status bar height are
            // subtracted.
            double topMargin = spaceTop / 4.00;
            Logger.debug("poster", "bottom height：" + bottomHeight);
            Logger.debug("poster", "dialog里面除了底部 上面一截灰色区域的height：" + layoutTop);
            Logger.debug("poster", "灰色区域除了海报高度 剩余的空间高度：" + spaceTop);
            Logger.debug("poster", "topMargin高度：" + topMargin);
            // topMargin 相对屏幕顶部，需减去 10dp 和状态栏高度
            params.topMargin = (int) topMargin - DensityUtils.dip2px(context, 10) - ScreenUtils.getStatusBarHeight(context);
            parentLayout.setLayoutParams(params);
          }
        });
      }
      else {
        // Placeholder sizing before the image size is known. Real height over 1920 px sets height
        // to that height / 1.8 and width to screen width / 1.5; otherwise only the width is set,
        // to screen width / 1.8.
        if (ScreenUtils.getRealScreenHeight(context) > 1920) {
          DensityUtils.setViewHeight(parentLayout, (int) (ScreenUtils.getRealScreenHeight(context) / 1.8));//设置高度
          DensityUtils.setViewWidth(parentLayout, (int) (ScreenUtils.getScreenWidth(context) / 1.5));//设置宽度
        } else {
          DensityUtils.setViewWidth(parentLayout, (int) (ScreenUtils.getScreenWidth(context) / 1.8));
        }
      }
    }
  }

  /**
   * 新闻图
   *
   * @param isHeightLight true 海报图片已加载，按图片宽高比布局
   */
  private void layoutPosterType2(boolean isHeightLight) {
    // A loaded image uses divisors 1.5 for height and 1.15 for width; the placeholder pass uses
    // 2.5 and 1.5.
    if (posterType == 2) {
      double percent = 0;
      if (isHeightLight) {
        percent = 1.5;
      } else {
        percent = 2.5;
      }

      final double _P = percent;
      final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
      final double _WP = isHeightLight ? 1.15 : 1.5;
      // posterHeight is still 0 before a successful load, so the placeholder pass takes the else
      // branch and sizes height from the screen alone.
      final boolean useRatio = posterHeight != 0 && (posterHeight <= posterWidth || posterHeight / posterWidth > 0);
      bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          // Width comes first from the screen, e.g. 1080 / 1.15 = 939.
          params.width = (int) (ScreenUtils.getScreenWidth(context) / _WP);
          if (useRatio) {
            double w2h = posterWidth / posterHeight;//此比值计算保证无论是大高比例 高都不会超出底部
            // The height follows from the width and the aspect ratio and is kept only if it ends
            // above the bottom bar's top. For example, 939 wide at 1:2 gives 1878; if the bar's
            // top is 1700, the height falls back to screen height / _P (2000 / 1.5 = 1333) and the
            // width becomes 666.
            int rh = (int) (params.width / w2h);
            if (rh < bottomLayout.getTop()) {
              params.height = rh;
            } else {
              params.height = (int) (ScreenUtils.getScreenHeight(context) / _P);
              double h2w = posterHeight / posterWidth;//大高比例时不按照宽为主的规则拉压宽高，是为了避免全面屏手机中高超出底部
              params.width = (int) (params.height / h2w);
            }
          } else {
            params.height = (int) (ScreenUtils.getScreenHeight(context) / _P);
          }
          int bottomHeight = bottomLayout.getMeasuredHeight();
          int detailHeight = params.height;
          // Centres the poster in the space above the bottom bar, shifts it up by 10dp and the
          // status bar height, and clamps negatives to 0 below.
          int top = (ScreenUtils.getScreenHeight(context) - bottomHeight - detailHeight) / 2;
          params.topMargin = top - DensityUtils.dip2px(context, 10) - ReaderApplication.getInstace().staBarHeight;
          if (params.topMargin < 0) {
            params.topMargin = 0;
          }
          parentLayout.setLayoutParams(params);
        }
      });
    }
  }

  /**
   * Builds the path as the app files directory + "/" + name. Must be called after onCreate,
   * because it uses the views found there. The Glide load runs asynchronously and lays the area
   * out again in onResourceReady. The placeholder swap and posterLoaded below happen as soon as
   * the load starts, not when it finishes.
   */
  public void showPoster(String name, String title) {
    posterPath = DeviceUtils.getFilesPath(getContext()) + "/" + name;
    posterName = name;
    shareTitle = title;
    Glide.with(context).load(posterPath).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource != null) {
          // The bitmap is only used here to read the pixel size.
          Bitmap b = BitmapUtils.drawableToBitmap(resource);
          posterHeight = b.getHeight();
          posterWidth = b.getWidth();
          Logger.debug("poster", "比例：" + posterHeight / posterWidth);
          Logger.debug("poster", "获得的高度：" + parentLayout.getLayoutParams().width * (posterHeight / posterWidth));
          // Any type other than 2 goes to layoutPosterType1, which itself does nothing unless the
          // type is 1.
          if (posterType == 2) {
            layoutPosterType2(true);
          } else {
            layoutPosterType1(true);
          }
        }
        return false;
      }
    }).into(shareImage);
    if (themeData.themeGray == 1)
      GrayUtils.setGray(shareImage);
    loadingView.setVisibility(View.GONE);
    shareImage.setVisibility(View.VISIBLE);
    posterLoaded = true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Outside touches and, with setCancelable(false) below, the back key cannot close the dialog.
    // Only the cancel button, a share click or saveToGallery dismiss it.
    setCanceledOnTouchOutside(false);
    Window win = this.getWindow();
    win.setWindowAnimations(R.style.MyDialogStyle);
    win.setContentView(R.layout.dialog_epaper_share);
    win.getDecorView().setPadding(0, 0, 0, 0);
    // Full width, wrap-content height, zero decor padding and a transparent background let the
    // layout span the screen width.
    win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    TextView cancle = (TypefaceTextView) findViewById(R.id.tv_cancle);
    View v = findViewById(R.id.splite_line);
    bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
    parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
    shareRecycler = (RecyclerView) findViewById(R.id.share_layout);
    shareImage = (ImageView) findViewById(R.id.shareImg);
    loadingView = (ImageView) findViewById(R.id.loadingView);

    if (ReaderApplication.getInstace().isDarkMode) {
      // The bottom bar's background must be a GradientDrawable for this cast.
      GradientDrawable bgShape = (GradientDrawable) bottomLayout.getBackground();
      bgShape.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
      v.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
      cancle.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
    }

    shareImage.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
    Drawable loadingIcon = posterType == 1
            ? context.getResources().getDrawable(R.drawable.epaper_share_loading_icon)
            : context.getResources().getDrawable(R.drawable.news_share_loading_icon);
    loadingView.setImageDrawable(loadingIcon);
    // These are placeholder passes (false); showPoster runs the real pass once the image loads.
    if (posterType == 1) {
      layoutPosterType1(false);
    } else if (posterType == 2) {
      layoutPosterType2(false);
    }
    setupShareList();
    parentLayout.startAnimation(AnimationUtils2.createEnterAnimation(200));

    cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isShowing()) {
          dismiss();
          posterVisible = false;
        }
      }
    });
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        // This event is posted on every dismiss, however it was triggered.
        EventBus.getDefault().post(new EventMessages.ShareEvent(1001, "poster", "poster"));
        // The generated poster file is deleted on dismiss unless it was saved to the gallery or
        // a share channel was chosen. The flag is reset so the next dismiss deletes again.
        if (!savedToGallery) {
          // Deleting the file also requires external storage to be available.
          if (selectedIndex < 0 && DeviceUtils.isExternalStorageAvailable()) {
            try {
              File f = new File(posterPath);
              if (f.exists() && f.isFile())
                f.delete();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        } else {
          savedToGallery = false;
          if (DeviceUtils.isAndroidQOrLater()) {
            ToastUtils.show(context.getResources().getString(R.string.setting_down_success));
          }
        }
      }
    });
    setCancelable(false);
  }


  /**
   * mode selects the action run after permission is granted: 0 saves to the gallery, 1 to 5 share
   * to the platforms listed below. If permission is denied, nothing runs. The activity passed to
   * the constructor must be a BaseActivity.
   */
  public void requestStorageThenShare(final int mode) {
    String title = ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied ?
                   context.getResources().getString(R.string.storage) :
                   String.format(context.getResources().getString(R.string.storage_denied), "示例客户端");
    ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, title, new ReaderApplication.PermissionCallback() {
      @Override
      public void onResult(boolean granted) {
        if (granted) {
          if (mode == 0) {
            saveToGallery();
          } else if (mode == 1) {
            ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new Wechat());
          } else if (mode == 2) {
            ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new WechatMoments());
          } else if (mode == 3) {
            ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new QQ());
          } else if (mode == 4) {
            ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new QZone());
          } else if (mode == 5) {
            ShareHelper.getInstance(context).shareImage(shareTitle, posterPath, new SinaWeibo());
          }
        }
      }
    }, AppPaths.getStoragePermission());
  }

  public void refreshShareList() {
  }

  /**
   * save current img to gallery
   */
  public void saveToGallery() {
    // The flag is set before dismiss so the dismiss listener keeps the file.
    savedToGallery = true;
    // On Android 10 and later the image is copied through AppPaths and the gallery is refreshed.
    // Older versions insert it through MediaStore and scan the file.
    if (DeviceUtils.isAndroidQOrLater()) {
      AppPaths.saveImageToGallery(posterName, posterPath, getContext());
      GalleryUtils.refreshGallery(context, posterPath);
    } else {
      try {
        File file = new File(posterPath);
        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
        GalleryUtils.scanFile(context, file.getAbsolutePath());
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        savedToGallery = false;
        ToastUtils.show("保存失败");
        return;
      }
    }
    // On Android 10 and later the dismiss listener also shows the success toast.
    if (isShowing()) {
      dismiss();
      posterVisible = false;
    }
    ToastUtils.show(context.getResources().getString(R.string.setting_down_success));
  }

  /**
   * channelKey must equal one of the switch cases in setupShareList to trigger an action; iconRes
   * is 0 for unrecognised keys.
   */
  private class ShareChannel2 {
    public String channelKey, name;
    public int iconRes;

    public ShareChannel2(String name, String channelKey, int iconRes) {
      this.name = name;
      this.channelKey = channelKey;
      this.iconRes = iconRes;
    }
  }

  public interface ItemClickListener {
    void onItemClick(View view, int position);
  }

  /**
   * Reads the dialog's shareChannels list and stores its click listener in the dialog's
   * itemClickListener field.
   */
  public class shareItemAdapter2 extends RecyclerView.Adapter<shareItemAdapter2.ViewHolder> {

    private int itemWidth = 0;// 分享项宽度

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

      ShareChannel2 channel = shareChannels.get(position);
      holder.share_name.setText(channel.name);
      if (ReaderApplication.getInstace().isDarkMode)
        holder.share_name.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
      Glide.with(context).load(channel.iconRes).centerCrop().into(holder.share_icon);
      // 灰色主题下图标去色
      if (themeData.themeGray == 1)
        GrayUtils.setGray(holder.share_icon);
      // Item width is computed once and cached: (screen width − 20dp) / 4.5, so four and a half
      // items show. For example, 1080 − 60 = 1020, and 1020 / 4.5 = 226.
      if (itemWidth == 0)
        itemWidth = (int) ((ReaderApplication.getInstace().screenWidth - DensityUtils.dip2px(context, 20)) / 4.5);
      ViewGroup.LayoutParams p = holder.parent_layout.getLayoutParams();
      p.width = itemWidth;
      holder.parent_layout.setLayoutParams(p);

      // The click passes the position captured at bind time to the dialog's listener.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.itemView, position);
          }
        }
      });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.share_item_layout, parent, false);
      ViewHolder vh = new ViewHolder(view);
      return vh;
    }

    public void setItemClickListener(ItemClickListener listener) {
      itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
      return shareChannels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.share_icon)
      CircleImageView share_icon;
      @BindView(R.id.share_name)
      TypefaceTextView share_name;
      @BindView(R.id.parent_layout)
      LinearLayout parent_layout;

      public ViewHolder(View itemView) {
        super(itemView);
        // The binding that bind returns is not kept, so these views are never unbound here.
        ButterKnife.bind(this, itemView);
      }
    }
  }


}
