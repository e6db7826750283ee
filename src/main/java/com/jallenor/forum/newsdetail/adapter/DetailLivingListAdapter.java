/*
 * Feeds a RecyclerView with the posts of a live feed and picks one of four row layouts from the
 * number of pictures attached to each entry. Binding fills in the author label, the times, the
 * text, the avatar, the pictures and an optional video thumbnail. It then sets the date header and
 * timeline decorations by comparing the entry's formatted date with the previous entry's. Post
 * text goes to a WebView when it asks for justified alignment and otherwise to a TextView rendered
 * by RichText, whose link clicks are routed to question, topic or web screens. Picture taps open
 * the gallery with the list built by getPicDetails, and rows with three or more pictures hand that
 * list to the nested grid adapter.
 */
package com.jallenor.forum.newsdetail.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.activity.VideoAliPlayerViewActivity;
import com.jallenor.forum.askbarPlus.ui.AskBarPlusDetailActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.newsdetail.ImageGalleryActivityNew;
import com.jallenor.forum.newsdetail.bean.LivingPicDetailsBean;
import com.jallenor.forum.newsdetail.bean.LivingResponse;
import com.jallenor.forum.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.jallenor.forum.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.util.multiplechoicealbun.ui.NoScrollGridView;
import com.jallenor.forum.common.UrlUtils;
import com.jallenor.forum.view.CircleImageView;
import com.jallenor.forum.view.RatioFrameLayout;
import com.jallenor.forum.widget.DashViews;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.xml.sax.XMLReader;

/**
 * Holds the entity list by reference, and updateData swaps it and rebinds every row. The view
 * holders are inner classes, so their listeners reach the adapter's context, activity and shared
 * placeholders directly. Placeholders, the dialog colour and the measured single-picture width
 * live in fields that every row shares.
 */
public class DetailLivingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Entries in display order, where index i is adapter position i. Binding also reads position -
    * 1 to decide whether a row starts a new day. A null list shows no rows.
    */
   private ArrayList<LivingResponse.MainEntity> entities;
   private Context context;
   private Activity activity;
   /**
    * The application object cast to ThemeData. Its placeholderImg, themeGray and isOneKeyGray
    * fields choose between themed and bundled placeholders and switch grayscale rendering. The
    * cast throws when the adapter is created if the application is not a ThemeData.
    */
   private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
   /**
    * Emptied each time updateData installs a new list.
    */
   private HashMap<Integer, Integer> intCache = new HashMap();
   private HashMap<Integer, String> stringCache = new HashMap();
   /**
    * Width in pixels used to size single-picture rows. It stays 0 until the first such row has
    * been laid out. After that, every single-picture row reuses the stored value instead of
    * measuring its own view, so they all share the first measured width.
    */
   int contentWidth;
   /**
    * 16:9 placeholder for single pictures and video thumbnails. It is rebuilt at the start of
    * every bind, from the theme's file when there is one and from the bundled drawable otherwise.
    */
   private Drawable bigPlaceholder169;
   /**
    * 4:3 placeholder for the two-picture layout, refreshed at each bind in the same way as the
    * 16:9 one.
    */
   private Drawable bigPlaceholder43;
   /**
    * 1:1 placeholder that the grid adapter writes and reads. It is reloaded for every grid cell
    * drawn.
    */
   private Drawable gridPlaceholder;
   /**
    * Tint for the timeline dots and dash lines. It is copied from the application at every bind,
    * so a changed colour shows on the next rebind.
    */
   private int dialogColor;
   /**
    * Four row kinds. Each value below is both what getItemViewType returns and what
    * onCreateViewHolder switches on to choose a layout, so the two must stay in step.
    */
   final int viewTypeCount = 4;
   final int viewTypeNoPic = 0;
   final int viewTypeOnePic = 1;
   final int viewTypeTwoPics = 2;
   final int viewTypeGrid = 3;
   /**
    * Mirrors the type computed by the latest getItemViewType call. Every caller uses the returned
    * value, not this field.
    */
   private int viewType;
   Spanned spanned = null;
   /**
    * Html tag hook that makes an image clickable. On a tag named http, it takes the image span
    * that ends at the last character written so far and covers that character with a LinkSpan
    * carrying the image's source URL.
    */
   Html.TagHandler tagHandler = new Html.TagHandler() {
      @Override
      public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
         // Tag names are lower-cased with the default locale before the comparison, so any
         // capitalisation of http matches. The check runs for both the opening and the closing
         // callbacks.
         if (tag.toLowerCase(Locale.getDefault()).equals("http")) {
            int len = output.length();
            // Only spans that touch the final character are fetched. That is where the parser has
            // just placed the image this tag follows.
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            int start = len - 1;
            if (start >= 0) {
               // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range join the
               // span, while text appended after it stays outside.
               output.setSpan(new LinkSpan(DetailLivingListAdapter.this.context, imgURL), start, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
         }

      }

      // Clickable span that keeps the context and image source handed to it by handleTag.
      class LinkSpan extends ClickableSpan {
         private Context context;
         private String source;

         public LinkSpan(Context context, String source) {
            this.context = context;
            this.source = source;
         }

         @Override
         public void onClick(View v) {
         }
      }


   };

   /**
    * Keeps the caller's list reference, not a copy, so the caller's later edits appear only after
    * a notify call. The activity is used to check isDestroyed before Glide loads. The context
    * drives inflation, resources and activity launches.
    */
   public DetailLivingListAdapter(Context context, Activity activity, ArrayList<LivingResponse.MainEntity> entities) {
      this.context = context;
      this.activity = activity;
      this.entities = entities;
   }

   /**
    * Maps the entry's numeric user type to the prefix shown before the author name. Values 0, 1
    * and 2 read string resources, 3 uses the entry's own custom source followed by a full-width
    * colon, and any other value returns null.
    */
   private String getUserTypeLabel(LivingResponse.MainEntity mainEntity) {
      int userType = mainEntity.getUserType();
      switch(userType) {
      case 0:
         return this.context.getString(R.string.detail_jiabing);
      case 1:
         return this.context.getString(R.string.detail_zhuchiren);
      case 2:
         return this.context.getString(R.string.detail_wang);
      case 3:
         return mainEntity.getCustomizeLiveSource() + "：";
      default:
         return null;
      }
   }

   @Override
   public int getItemCount() {
      // A null list counts as empty, so the RecyclerView can be attached before any data arrives.
      return this.entities == null ? 0 : this.entities.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Chooses the layout from the picture count alone. No attachments or no picture list gives
      // the no-pic type, 1 picture gives one-pic, 2 gives two-pics, and 3 or more gives the grid.
      // For example, five pictures select viewTypeGrid, and videos never affect the choice.
      LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = this.entities.get(position).getAttachments();
      ArrayList pics;
      if (attachmentsEntity != null && attachmentsEntity.getPics() != null) {
         pics = attachmentsEntity.getPics();
         switch(pics.size()) {
         case 0:
            this.viewType = viewTypeNoPic;
            break;
         case 1:
            this.viewType = viewTypeOnePic;
            break;
         case 2:
            this.viewType = viewTypeTwoPics;
            break;
         default:
            if (pics.size() > 2) {
               this.viewType = viewTypeGrid;
            } else {
               this.viewType = viewTypeNoPic;
            }
         }
      } else {
         this.viewType = viewTypeNoPic;
      }

      return this.viewType;
   }

   /**
    * Pairs each picture URL with the link at the same index and stops pairing where the link list
    * runs out. For 3 pictures and 2 links the result holds 2 beans. A null picture or link list
    * yields an empty list, which leaves gallery taps doing nothing and the grid empty.
    */
   public ArrayList<LivingPicDetailsBean> getPicDetails(int position) {
      ArrayList<LivingPicDetailsBean> newsList = new ArrayList();
      LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = this.entities.get(position).getAttachments();
      if (attachmentsEntity != null && attachmentsEntity.getPics() != null && attachmentsEntity.getPicLinks() != null) {
         for(int i = 0; i < attachmentsEntity.getPics().size(); ++i) {
            String newImageUrl = attachmentsEntity.getPics().get(i);
            if (attachmentsEntity.getPicLinks().size() > i) {
               String newImageUrl2 = attachmentsEntity.getPicLinks().get(i);
               // add(i, ...) acts as an append here, because pairing stops at the first missing
               // link and never skips an index, so i always equals the current size.
               newsList.add(i, new LivingPicDetailsBean(newImageUrl, newImageUrl2));
            }
         }
      }

      return newsList;
   }

   /**
    * Replaces the backing list and redraws through notifyDataSetChanged. Every visible row rebinds
    * and no per-item animations run.
    */
   public void updateData(ArrayList<LivingResponse.MainEntity> entities) {
      this.entities = entities;
      this.intCache.clear();
      this.notifyDataSetChanged();
   }

   /**
    * Binding runs in three stages. First it refreshes the shared placeholders and the dialog
    * colour, then it fills the row according to its type, and last it sets the timeline header by
    * comparing this entry's date with the row above. Each stage writes every view property it
    * touches in every branch, because a holder may last have shown a different entry.
    */
   @Override
   @SuppressLint({"WrongConstant"})
   public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
      // picDetails is computed once here and captured by the gallery click listeners below, so a
      // later tap uses the picture list as it was at bind time.
      final LivingResponse.MainEntity bean = this.entities.get(position);
      final ArrayList picDetails = this.getPicDetails(position);
      final LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = bean.getAttachments();
      String bitmap_md;
      // The theme's file replaces the bundled 16:9 placeholder only when the theme names a
      // placeholder image and bitmap_md169.png exists in the placeholder directory. Either check
      // failing falls back to holder_big_169.
      if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(bitmap_md = AppPaths.placeholderDir + "/bitmap_md169.png")).exists()) {
         this.bigPlaceholder169 = new BitmapDrawable(BitmapUtils.loadBitmap(bitmap_md));
      } else {
         this.bigPlaceholder169 = this.context.getResources().getDrawable(R.drawable.holder_big_169);
      }

      // Same choice for the 4:3 placeholder, using bitmap_md43.png and holder_big_43.
      if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(bitmap_md = AppPaths.placeholderDir + "/bitmap_md43.png")).exists()) {
         this.bigPlaceholder43 = new BitmapDrawable(BitmapUtils.loadBitmap(bitmap_md));
      } else {
         this.bigPlaceholder43 = this.context.getResources().getDrawable(R.drawable.holder_big_43);
      }

      this.dialogColor = ReaderApplication.getInstace().dialogColor;
      // Each case casts the holder to the class that onCreateViewHolder built for the same type. A
      // mismatch between the two switches would throw ClassCastException here.
      switch(this.getItemViewType(position)) {
      case viewTypeNoPic: {
         DetailLivingListAdapter.ViewNoPicHolder viewNoPicHolder = (DetailLivingListAdapter.ViewNoPicHolder)holder;
         // The prefix from getUserTypeLabel is joined directly to the user name, with no separator
         // added in this code.
         viewNoPicHolder.living_list_user_type.setText(this.getUserTypeLabel(bean) + bean.getUserName());
         // The publish time is split in two: the time of day goes on every row, while the date
         // text is shown or hidden by the header stage at the end of this method.
         String userTime = DateUtils.formatTime(bean.getPublishTime());
         viewNoPicHolder.livingListItemTime.setText(userTime);
         viewNoPicHolder.livingListItemPushtime.setText(DateUtils.formatDate(bean.getPublishTime()));
         // Stored content may carry escaped angle brackets. Turning &lt; and &gt; back into < and
         // > lets the alignment checks and both renderers see real tags.
         String content = bean.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
         int gravity;
         // Only the justify case goes to the WebView. Right and center alignment are mapped to
         // TextView gravity in the other branch.
         if (content.contains("text-align: justify")) {
            viewNoPicHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
            viewNoPicHolder.livingListItemContent.setVisibility(View.GONE);
            // Builds a new WebView on every bind, replacing any WebView the recycled holder still
            // carries.
            this.loadWebContent(viewNoPicHolder.webviewFrameLayout, content, position);
         } else {
            // LEFT is the default.
            if (content.contains("text-align: right")) {
               gravity = Gravity.RIGHT;
            } else if (content.contains("text-align: center")) {
               gravity = Gravity.CENTER;
            } else {
               gravity = Gravity.LEFT;
            }

            viewNoPicHolder.webviewFrameLayout.setVisibility(View.GONE);
            viewNoPicHolder.livingListItemContent.setVisibility(View.VISIBLE);
            viewNoPicHolder.livingListItemContent.setGravity(gravity);
            // Rendered through RichText into the TextView just made visible.
            this.loadHtmlContent(content, viewNoPicHolder.livingListItemContent);
         }

         // The long-press copy uses the raw stored content, before the &lt; and &gt; substitution
         // above.
         viewNoPicHolder.livingListItemContent.setOnLongClickListener(new DetailLivingListAdapter.ContentLongClickListener(bean.getContent()));
         // The avatar is loaded only when there is a face URL and the hosting activity is still
         // alive. Otherwise the default head image is set directly, which also clears any avatar a
         // recycled holder still shows.
         if (!StringUtils.isEmpty(bean.faceUrl) && this.activity != null && !this.activity.isDestroyed()) {
            Glide.with(this.context).load(bean.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewNoPicHolder.livingListItemHead);
            // A themeGray value of 1 applies GrayUtils to the avatar view. Any other value leaves
            // the loaded colours as they are.
            if (this.themeData.themeGray == 1) {
               GrayUtils.applyGray(viewNoPicHolder.livingListItemHead);
            }
         } else {
            viewNoPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
         }

         // The video frame appears only when there is at least one video URL and at least one
         // thumbnail URL. If either list is missing or empty, the frame is hidden.
         if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
            viewNoPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
            Logger.d("videopic", "videopic:" + attachmentsEntity.getVideoPics());
            if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0)) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
               // The appended image-processing query asks for a 480 by 270 fill crop in WebP, the
               // same 16:9 shape as the placeholder.
               Glide.with(this.context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop().placeholder(this.bigPlaceholder169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewNoPicHolder.livingListItemVideo);
               if (this.themeData.themeGray == 1) {
                  GrayUtils.applyGray(viewNoPicHolder.livingListItemVideo);
               }
            } else {
               // An empty first thumbnail URL, or a destroyed activity, shows the 16:9 placeholder
               // instead of a thumbnail.
               viewNoPicHolder.livingListItemVideo.setImageDrawable(this.bigPlaceholder169);
            }
         } else {
            viewNoPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
         }

         // The listener reads the first video URL at tap time. It is attached even when the frame
         // is hidden, and a GONE frame cannot be tapped.
         viewNoPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String url = bean.getAttachments().getVideos().get(0).toString();
               Intent localIntent = new Intent();
               localIntent.setClass(DetailLivingListAdapter.this.context, VideoAliPlayerViewActivity.class);
               localIntent.putExtra("url", url);
               DetailLivingListAdapter.this.context.startActivity(localIntent);
            }
         });
         break;
      }
      case viewTypeOnePic: {
         // Declared final because the posted runnable and the Glide listener below use it after
         // this method returns.
         final DetailLivingListAdapter.ViewOnePicHolder viewOnePicHolder = (DetailLivingListAdapter.ViewOnePicHolder)holder;
         // Same header fields as the text-only row. Each layout has its own copies of these views
         // under identical ids.
         viewOnePicHolder.living_list_user_type.setText(this.getUserTypeLabel(bean) + bean.getUserName());
         String userTime = DateUtils.formatTime(bean.getPublishTime());
         viewOnePicHolder.livingListItemTime.setText(userTime);
         viewOnePicHolder.livingListItemPushtime.setText(DateUtils.formatDate(bean.getPublishTime()));
         String content = bean.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
         int gravity;
         if (content.contains("text-align: justify")) {
            viewOnePicHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
            viewOnePicHolder.livingListItemContent.setVisibility(View.GONE);
            this.loadWebContent(viewOnePicHolder.webviewFrameLayout, content, position);
         } else {
            if (content.contains("text-align: right")) {
               gravity = Gravity.RIGHT;
            } else if (content.contains("text-align: center")) {
               gravity = Gravity.CENTER;
            } else {
               gravity = Gravity.LEFT;
            }

            viewOnePicHolder.webviewFrameLayout.setVisibility(View.GONE);
            viewOnePicHolder.livingListItemContent.setVisibility(View.VISIBLE);
            viewOnePicHolder.livingListItemContent.setGravity(gravity);
            this.loadHtmlContent(content, viewOnePicHolder.livingListItemContent);
         }

         viewOnePicHolder.livingListItemContent.setOnLongClickListener(new DetailLivingListAdapter.ContentLongClickListener(bean.getContent()));
         if (!StringUtils.isEmpty(bean.faceUrl) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
            Glide.with(this.context).load(bean.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewOnePicHolder.livingListItemHead);
            if (this.themeData.themeGray == 1) {
               GrayUtils.applyGray(viewOnePicHolder.livingListItemHead);
            }
         } else {
            viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
         }

         // This layout shows only the first picture URL. getItemViewType chose it because exactly
         // one picture is present.
         final String newImageUrl = bean.getAttachments().getPics().get(0);
         if (bean.getAttachments().getPicLinks() == null || bean.getAttachments().getPicLinks().size() >= 0) {
            // An empty string stands for no link, which keeps the link bar hidden in the
            // size-setting code below.
            final String newImageLinkUrl = bean.getAttachments().getPicLinks() != null && bean.getAttachments().getPicLinks().size() > 0 ? bean.getAttachments().getPicLinks().get(0) : "";
            if (!StringUtils.isEmpty(newImageUrl)) {
               if (viewOnePicHolder != null && viewOnePicHolder.livingListItemPic1 != null && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
                  // A contentWidth of 0 means no single-picture row has been measured yet. This
                  // branch posts the measuring work and stores the width for every later row.
                  if (this.contentWidth == 0) {
                     viewOnePicHolder.livingListItemPic1.post(new Runnable() {
                        @Override
                        public void run() {
                           // width is only known after layout; size the picture by its aspect ratio, then load it
                           DetailLivingListAdapter.this.contentWidth = viewOnePicHolder.livingListItemPic1.getWidth();
                           // The stored picture size gives the ratio. For 1200 by 800 the ratio is
                           // 1.5, so a view 900 pixels wide gets a height of 900 / 1.5 = 600.
                           float imageAspectRatio = (float)bean.getAttachments().getPic1width() / bean.getAttachments().getPic1height();
                           ViewGroup.LayoutParams params = viewOnePicHolder.livingListItemPic1.getLayoutParams();
                           params.width = DetailLivingListAdapter.this.contentWidth;
                           params.height = (int)(DetailLivingListAdapter.this.contentWidth / imageAspectRatio);
                           viewOnePicHolder.livingListItemPic1.setLayoutParams(params);
                           // No size-limiting query is appended here, unlike the thumbnails, so
                           // the whole picture is fetched and Glide scales it into the resized
                           // view.
                           Glide.with(DetailLivingListAdapter.this.context).load(newImageUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewOnePicHolder.livingListItemPic1);
                           viewOnePicHolder.bottom_link_layout.setVisibility(StringUtils.isBlank(newImageLinkUrl) ? View.GONE : View.VISIBLE);
                        }
                     });
                  } else {
                     // Once the width is known, the load starts straight away and the view is
                     // resized when the picture arrives. The size comes from the stored picture
                     // width and height, not from the decoded drawable.
                     Glide.with(this.context).load(newImageUrl).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                           // Returning false leaves failure handling to Glide.
                           return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                           float imageAspectRatio = (float)bean.getAttachments().getPic1width() / bean.getAttachments().getPic1height();
                           int h = (int)(DetailLivingListAdapter.this.contentWidth / imageAspectRatio);
                           ViewGroup.LayoutParams params = viewOnePicHolder.livingListItemPic1.getLayoutParams();
                           params.width = DetailLivingListAdapter.this.contentWidth;
                           params.height = h;
                           viewOnePicHolder.livingListItemPic1.setLayoutParams(params);
                           viewOnePicHolder.bottom_link_layout.setVisibility(StringUtils.isBlank(newImageLinkUrl) ? View.GONE : View.VISIBLE);
                           // Returning false lets Glide go on to put the drawable into the view,
                           // after the resize above.
                           return false;
                        }
                     }).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewOnePicHolder.livingListItemPic1);
                  }

                  // Grayscale is applied to the view right after the load is started, not inside
                  // the Glide callback.
                  if (this.themeData.themeGray == 1) {
                     GrayUtils.applyGray(viewOnePicHolder.livingListItemPic1);
                  }

                  // The link bar opens the captured link in the in-app web screen, with an empty
                  // column name and sharing turned off.
                  viewOnePicHolder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", newImageLinkUrl);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        ColumnNavigator.openWebLink(DetailLivingListAdapter.this.context, bundle);
                     }
                  });
               }
            } else {
               // An empty first picture URL shows the 16:9 placeholder and hides the link bar.
               viewOnePicHolder.livingListItemPic1.setImageDrawable(this.bigPlaceholder169);
               viewOnePicHolder.bottom_link_layout.setVisibility(View.GONE);
            }
         }

         // Opens the gallery at index 0 with every paired picture. A tap does nothing when
         // getPicDetails paired no pictures.
         viewOnePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (picDetails != null && picDetails.size() > 0) {
                  Intent it = new Intent(DetailLivingListAdapter.this.context, ImageGalleryActivityNew.class);
                  Bundle bd = new Bundle();
                  bd.putInt("position", 0);
                  bd.putSerializable("urls", picDetails);
                  it.putExtras(bd);
                  DetailLivingListAdapter.this.context.startActivity(it);
               }

            }
         });
         // Same video thumbnail rules as the text-only row: both lists must be non-empty, and a
         // 480 by 270 WebP crop is requested.
         if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
            viewOnePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0)) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
               Glide.with(this.context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop().placeholder(this.bigPlaceholder169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewOnePicHolder.livingListItemVideo);
               if (this.themeData.themeGray == 1) {
                  GrayUtils.applyGray(viewOnePicHolder.livingListItemVideo);
               }
            } else {
               viewOnePicHolder.livingListItemVideo.setImageDrawable(this.bigPlaceholder169);
            }
         } else {
            viewOnePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
         }

         viewOnePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String url = bean.getAttachments().getVideos().get(0).toString();
               Intent localIntent = new Intent();
               localIntent.setClass(DetailLivingListAdapter.this.context, VideoAliPlayerViewActivity.class);
               localIntent.putExtra("url", url);
               DetailLivingListAdapter.this.context.startActivity(localIntent);
            }
         });
         break;
      }
      case viewTypeTwoPics: {
         // Final so the link and gallery listeners below can capture it.
         final DetailLivingListAdapter.ViewTwoPicsHolder viewTwoPicsHolder = (DetailLivingListAdapter.ViewTwoPicsHolder)holder;
         viewTwoPicsHolder.living_list_user_type.setText(this.getUserTypeLabel(bean) + bean.getUserName());
         String userTime = DateUtils.formatTime(bean.getPublishTime());
         viewTwoPicsHolder.livingListItemTime.setText(userTime);
         viewTwoPicsHolder.livingListItemPushtime.setText(DateUtils.formatDate(bean.getPublishTime()));
         String content = bean.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
         int gravity;
         if (content.contains("text-align: justify")) {
            viewTwoPicsHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
            viewTwoPicsHolder.livingListItemContent.setVisibility(View.GONE);
            this.loadWebContent(viewTwoPicsHolder.webviewFrameLayout, content, position);
         } else {
            if (content.contains("text-align: right")) {
               gravity = Gravity.RIGHT;
            } else if (content.contains("text-align: center")) {
               gravity = Gravity.CENTER;
            } else {
               gravity = Gravity.LEFT;
            }

            viewTwoPicsHolder.webviewFrameLayout.setVisibility(View.GONE);
            viewTwoPicsHolder.livingListItemContent.setVisibility(View.VISIBLE);
            viewTwoPicsHolder.livingListItemContent.setGravity(gravity);
            this.loadHtmlContent(content, viewTwoPicsHolder.livingListItemContent);
         }

         viewTwoPicsHolder.livingListItemContent.setOnLongClickListener(new DetailLivingListAdapter.ContentLongClickListener(bean.getContent()));
         // The head icon is set before the avatar branch, and either branch then replaces it.
         viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
         if (!StringUtils.isEmpty(bean.faceUrl) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
            Glide.with(this.context).load(bean.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewTwoPicsHolder.livingListItemHead);
            if (this.themeData.themeGray == 1) {
               GrayUtils.applyGray(viewTwoPicsHolder.livingListItemHead);
            }
         } else {
            viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
         }

         // newImageUrl is reused for both pictures. The first picture takes its link from
         // picLinks[0], or the empty string when that list is null or empty.
         String newImageUrl = bean.getAttachments().getPics().get(0);
         final String newImageLinkUrl = bean.getAttachments().getPicLinks() != null && bean.getAttachments().getPicLinks().size() > 0 ? bean.getAttachments().getPicLinks().get(0) : "";
         if (!StringUtils.isEmpty(newImageUrl) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
            // Thumbnails use a 240 by 180 fill crop. URLs ending in .gif or .GIF leave out the
            // WebP conversion, so they are delivered as GIFs.
            Glide.with(this.context).load(newImageUrl + (newImageUrl != null && (newImageUrl.endsWith(".gif") || newImageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(this.bigPlaceholder43).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewTwoPicsHolder.livingListItemPic1);
            if (this.themeData.themeGray == 1) {
               GrayUtils.applyGray(viewTwoPicsHolder.livingListItemPic1);
            }

            // The link bar under the first picture is shown only for a non-blank link.
            viewTwoPicsHolder.bottom_link_layout1.setVisibility(StringUtils.isBlank(newImageLinkUrl) ? View.GONE : View.VISIBLE);
         } else {
            viewTwoPicsHolder.livingListItemPic1.setImageDrawable(this.bigPlaceholder43);
            viewTwoPicsHolder.bottom_link_layout1.setVisibility(View.GONE);
         }

         // The second picture is handled only when at least two links exist. With fewer links it
         // shows the 4:3 placeholder and no link bar, whatever the second picture URL is.
         newImageUrl = bean.getAttachments().getPics().get(1);
         if (bean.getAttachments().getPicLinks() != null && bean.getAttachments().getPicLinks().size() > 1) {
            final String newImageLinkUrl2 = bean.getAttachments().getPicLinks().get(1);
            if (!StringUtils.isEmpty(newImageUrl) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
               Glide.with(this.context).load(newImageUrl + (newImageUrl != null && (newImageUrl.endsWith(".gif") || newImageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(this.bigPlaceholder43).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewTwoPicsHolder.livingListItemPic2);
               if (this.themeData.themeGray == 1) {
                  GrayUtils.applyGray(viewTwoPicsHolder.livingListItemPic2);
               }

               viewTwoPicsHolder.bottom_link_layout2.setVisibility(StringUtils.isBlank(newImageLinkUrl2) ? View.GONE : View.VISIBLE);
            }
         } else {
            viewTwoPicsHolder.livingListItemPic2.setImageDrawable(this.bigPlaceholder43);
            viewTwoPicsHolder.bottom_link_layout2.setVisibility(View.GONE);
         }

         // Taps open the gallery at the tapped picture's index: 0 here and 1 for the second
         // picture. The index points into picDetails, which keeps the pictures in their original
         // order.
         viewTwoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (picDetails != null && picDetails.size() > 0) {
                  Intent it = new Intent(DetailLivingListAdapter.this.context, ImageGalleryActivityNew.class);
                  Bundle bd = new Bundle();
                  bd.putInt("position", 0);
                  bd.putSerializable("urls", picDetails);
                  it.putExtras(bd);
                  DetailLivingListAdapter.this.context.startActivity(it);
               }

            }
         });
         viewTwoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (picDetails != null && picDetails.size() > 0) {
                  Intent it = new Intent(DetailLivingListAdapter.this.context, ImageGalleryActivityNew.class);
                  Bundle bd = new Bundle();
                  bd.putInt("position", 1);
                  bd.putSerializable("urls", picDetails);
                  it.putExtras(bd);
                  DetailLivingListAdapter.this.context.startActivity(it);
               }

            }
         });
         viewTwoPicsHolder.bottom_link_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Bundle bundle = new Bundle();
               bundle.putString("url", newImageLinkUrl);
               bundle.putString("columnName", "");
               bundle.putBoolean("isShowShare", false);
               ColumnNavigator.openWebLink(DetailLivingListAdapter.this.context, bundle);
            }
         });
         // Reads the second link from the entry at tap time instead of capturing it at bind time.
         // The empty string is sent when fewer than two links exist.
         viewTwoPicsHolder.bottom_link_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Bundle bundle = new Bundle();
               String url2 = "";
               if (bean.getAttachments().getPicLinks().size() > 1) {
                  url2 = bean.getAttachments().getPicLinks().get(1);
               }

               bundle.putString("url", url2);
               bundle.putString("columnName", "");
               bundle.putBoolean("isShowShare", false);
               ColumnNavigator.openWebLink(DetailLivingListAdapter.this.context, bundle);
            }
         });
         // Same video thumbnail block as the other layouts.
         if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
            viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0)) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
               Glide.with(this.context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop().placeholder(this.bigPlaceholder169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewTwoPicsHolder.livingListItemVideo);
               if (this.themeData.themeGray == 1) {
                  GrayUtils.applyGray(viewTwoPicsHolder.livingListItemVideo);
               }
            } else {
               viewTwoPicsHolder.livingListItemVideo.setImageDrawable(this.bigPlaceholder169);
            }
         } else {
            viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
         }

         viewTwoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String url = bean.getAttachments().getVideos().get(0).toString();
               Intent localIntent = new Intent();
               localIntent.setClass(DetailLivingListAdapter.this.context, VideoAliPlayerViewActivity.class);
               localIntent.putExtra("url", url);
               DetailLivingListAdapter.this.context.startActivity(localIntent);
            }
         });
         break;
      }
      case viewTypeGrid: {
         // The grid row keeps the common header and content handling. Its pictures come from a
         // child adapter instead of fixed image views.
         DetailLivingListAdapter.ViewGridHolder viewGridHolder = (DetailLivingListAdapter.ViewGridHolder)holder;
         viewGridHolder.living_list_user_type.setText(this.getUserTypeLabel(bean) + bean.getUserName());
         String userTime = DateUtils.formatTime(bean.getPublishTime());
         viewGridHolder.livingListItemTime.setText(userTime);
         viewGridHolder.livingListItemPushtime.setText(DateUtils.formatDate(bean.getPublishTime()));
         String content = bean.getContent().replaceAll("&lt;", "<").replaceAll("&gt;", ">");
         int gravity;
         if (content.contains("text-align: justify")) {
            viewGridHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
            viewGridHolder.livingListItemContent.setVisibility(View.GONE);
            this.loadWebContent(viewGridHolder.webviewFrameLayout, content, position);
         } else {
            if (content.contains("text-align: right")) {
               gravity = Gravity.RIGHT;
            } else if (content.contains("text-align: center")) {
               gravity = Gravity.CENTER;
            } else {
               gravity = Gravity.LEFT;
            }

            viewGridHolder.webviewFrameLayout.setVisibility(View.GONE);
            viewGridHolder.livingListItemContent.setVisibility(View.VISIBLE);
            viewGridHolder.livingListItemContent.setGravity(gravity);
            this.loadHtmlContent(content, viewGridHolder.livingListItemContent);
         }

         viewGridHolder.livingListItemContent.setOnLongClickListener(new DetailLivingListAdapter.ContentLongClickListener(bean.getContent()));
         // Same head icon reset as the two-picture row, before the avatar load replaces it.
         viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
         // A new grid adapter is built on every bind from a fresh getPicDetails call. The grid
         // therefore shows only pictures that have a matching link entry.
         viewGridHolder.livingListItemCommentGridview.setAdapter(new DetailLivingListAdapter.LivingGridImageAdapter(this.context, this.getPicDetails(position)));
         if (!StringUtils.isEmpty(bean.faceUrl) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
            Glide.with(this.context).load(bean.faceUrl).centerCrop().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewGridHolder.livingListItemHead);
            if (this.themeData.themeGray == 1) {
               GrayUtils.applyGray(viewGridHolder.livingListItemHead);
            }
         } else {
            viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
         }

         // The callback's own position parameter shadows the row position, so the gallery opens at
         // the tapped cell's index.
         viewGridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               if (picDetails != null && picDetails.size() > 0) {
                  Intent it = new Intent(DetailLivingListAdapter.this.context, ImageGalleryActivityNew.class);
                  Bundle bd = new Bundle();
                  bd.putInt("position", position);
                  bd.putSerializable("urls", picDetails);
                  it.putExtras(bd);
                  DetailLivingListAdapter.this.context.startActivity(it);
               }

            }
         });
         if (attachmentsEntity != null && attachmentsEntity.getVideos() != null && attachmentsEntity.getVideos().size() > 0 && attachmentsEntity.getVideoPics() != null && attachmentsEntity.getVideoPics().size() > 0) {
            viewGridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(attachmentsEntity.getVideoPics().get(0)) && this.context != null && this.activity != null && !this.activity.isDestroyed()) {
               Glide.with(this.context).load(attachmentsEntity.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop().placeholder(this.bigPlaceholder169).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewGridHolder.livingListItemVideo);
               if (this.themeData.themeGray == 1) {
                  GrayUtils.applyGray(viewGridHolder.livingListItemVideo);
               }
            } else {
               // Unlike the other layouts, the missing-thumbnail case sets the bundled 16:9
               // drawable as the view's background instead of its image.
               viewGridHolder.livingListItemVideo.setBackgroundResource(R.drawable.holder_big_169);
            }
         } else {
            viewGridHolder.flLivingListItemVideo.setVisibility(View.GONE);
         }

         viewGridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String url = bean.getAttachments().getVideos().get(0).toString();
               Intent localIntent = new Intent();
               localIntent.setClass(DetailLivingListAdapter.this.context, VideoAliPlayerViewActivity.class);
               localIntent.putExtra("url", url);
               DetailLivingListAdapter.this.context.startActivity(localIntent);
            }
         });
      }
      }

      // Header stage. The first row always shows its date and push dot, keeps dash lines v0 and v1
      // INVISIBLE so they still take up space, and has no top margin on llTop.
      if (position == 0) {
         switch(this.getItemViewType(position)) {
         case viewTypeNoPic:
            DetailLivingListAdapter.ViewNoPicHolder viewNoPicHolder = (DetailLivingListAdapter.ViewNoPicHolder)holder;
            viewNoPicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
            viewNoPicHolder.noPicIvPush.setVisibility(View.VISIBLE);
            // Both dots are tinted with dialogColor from the same circle drawable. The tint is
            // reapplied on every bind, so a recycled holder picks up the current colour.
            viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
            viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
            viewNoPicHolder.v1.setVisibility(View.INVISIBLE);
            viewNoPicHolder.v0.setVisibility(View.INVISIBLE);
            viewNoPicHolder.v1.setLineColor(this.dialogColor);
            viewNoPicHolder.v0.setLineColor(this.dialogColor);
            viewNoPicHolder.v2.setLineColor(this.dialogColor);
            ViewGroup.MarginLayoutParams params0 = (ViewGroup.MarginLayoutParams)viewNoPicHolder.llTop.getLayoutParams();
            // A value of 0 dp converts to a zero margin, so this row starts flush under its
            // header.
            params0.topMargin = DensityUtils.dip2px(this.context, 0.0F);
            viewNoPicHolder.llTop.setLayoutParams(params0);
            break;
         case viewTypeOnePic:
            DetailLivingListAdapter.ViewOnePicHolder viewOnePicHolder = (DetailLivingListAdapter.ViewOnePicHolder)holder;
            viewOnePicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
            viewOnePicHolder.onePicIvPush.setVisibility(View.VISIBLE);
            viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
            viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
            viewOnePicHolder.v1.setVisibility(View.INVISIBLE);
            viewOnePicHolder.v0.setVisibility(View.INVISIBLE);
            viewOnePicHolder.v1.setLineColor(this.dialogColor);
            viewOnePicHolder.v0.setLineColor(this.dialogColor);
            viewOnePicHolder.v2.setLineColor(this.dialogColor);
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)viewOnePicHolder.llTop.getLayoutParams();
            params1.topMargin = DensityUtils.dip2px(this.context, 0.0F);
            viewOnePicHolder.llTop.setLayoutParams(params1);
            break;
         case viewTypeTwoPics:
            DetailLivingListAdapter.ViewTwoPicsHolder viewTwoPicsHolder = (DetailLivingListAdapter.ViewTwoPicsHolder)holder;
            viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
            viewTwoPicsHolder.twoPicIvPush.setVisibility(View.VISIBLE);
            viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
            viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
            viewTwoPicsHolder.v1.setVisibility(View.INVISIBLE);
            viewTwoPicsHolder.v0.setVisibility(View.INVISIBLE);
            viewTwoPicsHolder.v1.setLineColor(this.dialogColor);
            viewTwoPicsHolder.v0.setLineColor(this.dialogColor);
            viewTwoPicsHolder.v2.setLineColor(this.dialogColor);
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams)viewTwoPicsHolder.llTop.getLayoutParams();
            params2.topMargin = DensityUtils.dip2px(this.context, 0.0F);
            viewTwoPicsHolder.llTop.setLayoutParams(params2);
            break;
         case viewTypeGrid:
            DetailLivingListAdapter.ViewGridHolder viewGridHolder = (DetailLivingListAdapter.ViewGridHolder)holder;
            viewGridHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
            viewGridHolder.gridIvPush.setVisibility(View.VISIBLE);
            viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
            viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
            viewGridHolder.v1.setVisibility(View.INVISIBLE);
            viewGridHolder.v0.setVisibility(View.INVISIBLE);
            viewGridHolder.v1.setLineColor(this.dialogColor);
            viewGridHolder.v0.setLineColor(this.dialogColor);
            viewGridHolder.v2.setLineColor(this.dialogColor);
            ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams)viewGridHolder.llTop.getLayoutParams();
            params3.topMargin = DensityUtils.dip2px(this.context, 0.0F);
            viewGridHolder.llTop.setLayoutParams(params3);
         }
      } else {
         // Each later row compares formatted dates with the row above. Publish times on the same
         // day give equal strings, so the second and later posts of a day drop the date.
         LivingResponse.MainEntity preBean = this.entities.get(position - 1);
         String preDate = DateUtils.formatDate(preBean.getPublishTime());
         // For example, posts at 09:00 and 15:00 on one day give matching formatDate results, so
         // whichever comes second takes this branch.
         if (DateUtils.formatDate(bean.getPublishTime()).equals(preDate)) {
            switch(this.getItemViewType(position)) {
            case viewTypeNoPic:
               DetailLivingListAdapter.ViewNoPicHolder viewNoPicHolder = (DetailLivingListAdapter.ViewNoPicHolder)holder;
               // Same-day rows hide the date and push dot, collapse v0 and v1 with GONE, and use a
               // 3 dp top margin instead of the header.
               viewNoPicHolder.livingListItemPushtime.setVisibility(View.GONE);
               viewNoPicHolder.noPicIvPush.setVisibility(View.GONE);
               viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewNoPicHolder.v1.setVisibility(View.GONE);
               viewNoPicHolder.v0.setVisibility(View.GONE);
               viewNoPicHolder.v1.setLineColor(this.dialogColor);
               viewNoPicHolder.v0.setLineColor(this.dialogColor);
               viewNoPicHolder.v2.setLineColor(this.dialogColor);
               ViewGroup.MarginLayoutParams params0 = (ViewGroup.MarginLayoutParams)viewNoPicHolder.llTop.getLayoutParams();
               params0.topMargin = DensityUtils.dip2px(this.context, 3.0F);
               viewNoPicHolder.llTop.setLayoutParams(params0);
               break;
            case viewTypeOnePic:
               DetailLivingListAdapter.ViewOnePicHolder viewOnePicHolder = (DetailLivingListAdapter.ViewOnePicHolder)holder;
               viewOnePicHolder.livingListItemPushtime.setVisibility(View.GONE);
               viewOnePicHolder.onePicIvPush.setVisibility(View.GONE);
               viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewOnePicHolder.v1.setVisibility(View.GONE);
               viewOnePicHolder.v0.setVisibility(View.GONE);
               viewOnePicHolder.v1.setLineColor(this.dialogColor);
               viewOnePicHolder.v0.setLineColor(this.dialogColor);
               viewOnePicHolder.v2.setLineColor(this.dialogColor);
               ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)viewOnePicHolder.llTop.getLayoutParams();
               params1.topMargin = DensityUtils.dip2px(this.context, 3.0F);
               viewOnePicHolder.llTop.setLayoutParams(params1);
               break;
            case viewTypeTwoPics:
               DetailLivingListAdapter.ViewTwoPicsHolder viewTwoPicsHolder = (DetailLivingListAdapter.ViewTwoPicsHolder)holder;
               viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.GONE);
               viewTwoPicsHolder.twoPicIvPush.setVisibility(View.GONE);
               viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewTwoPicsHolder.v1.setVisibility(View.GONE);
               viewTwoPicsHolder.v0.setVisibility(View.GONE);
               viewTwoPicsHolder.v1.setLineColor(this.dialogColor);
               viewTwoPicsHolder.v0.setLineColor(this.dialogColor);
               viewTwoPicsHolder.v2.setLineColor(this.dialogColor);
               ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams)viewTwoPicsHolder.llTop.getLayoutParams();
               params2.topMargin = DensityUtils.dip2px(this.context, 3.0F);
               viewTwoPicsHolder.llTop.setLayoutParams(params2);
               break;
            case viewTypeGrid:
               DetailLivingListAdapter.ViewGridHolder viewGridHolder = (DetailLivingListAdapter.ViewGridHolder)holder;
               viewGridHolder.livingListItemPushtime.setVisibility(View.GONE);
               viewGridHolder.gridIvPush.setVisibility(View.GONE);
               viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewGridHolder.v1.setVisibility(View.GONE);
               viewGridHolder.v0.setVisibility(View.GONE);
               viewGridHolder.v1.setLineColor(this.dialogColor);
               viewGridHolder.v0.setLineColor(this.dialogColor);
               viewGridHolder.v2.setLineColor(this.dialogColor);
               ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams)viewGridHolder.llTop.getLayoutParams();
               params3.topMargin = DensityUtils.dip2px(this.context, 3.0F);
               viewGridHolder.llTop.setLayoutParams(params3);
            }
         } else {
            // A row that starts a new day gets the same settings as the first row. A holder
            // recycled from a same-day row therefore gets its date, dot and spacing back.
            switch(this.getItemViewType(position)) {
            case viewTypeNoPic:
               DetailLivingListAdapter.ViewNoPicHolder viewNoPicHolder = (DetailLivingListAdapter.ViewNoPicHolder)holder;
               viewNoPicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
               viewNoPicHolder.noPicIvPush.setVisibility(View.VISIBLE);
               viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewNoPicHolder.v1.setVisibility(View.INVISIBLE);
               viewNoPicHolder.v0.setVisibility(View.INVISIBLE);
               viewNoPicHolder.v1.setLineColor(this.dialogColor);
               viewNoPicHolder.v0.setLineColor(this.dialogColor);
               viewNoPicHolder.v2.setLineColor(this.dialogColor);
               ViewGroup.MarginLayoutParams params0 = (ViewGroup.MarginLayoutParams)viewNoPicHolder.llTop.getLayoutParams();
               params0.topMargin = DensityUtils.dip2px(this.context, 0.0F);
               viewNoPicHolder.llTop.setLayoutParams(params0);
               break;
            case viewTypeOnePic:
               DetailLivingListAdapter.ViewOnePicHolder viewOnePicHolder = (DetailLivingListAdapter.ViewOnePicHolder)holder;
               viewOnePicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
               viewOnePicHolder.onePicIvPush.setVisibility(View.VISIBLE);
               viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewOnePicHolder.v1.setVisibility(View.INVISIBLE);
               viewOnePicHolder.v0.setVisibility(View.INVISIBLE);
               viewOnePicHolder.v1.setLineColor(this.dialogColor);
               viewOnePicHolder.v0.setLineColor(this.dialogColor);
               viewOnePicHolder.v2.setLineColor(this.dialogColor);
               ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)viewOnePicHolder.llTop.getLayoutParams();
               params1.topMargin = DensityUtils.dip2px(this.context, 0.0F);
               viewOnePicHolder.llTop.setLayoutParams(params1);
               break;
            case viewTypeTwoPics:
               DetailLivingListAdapter.ViewTwoPicsHolder viewTwoPicsHolder = (DetailLivingListAdapter.ViewTwoPicsHolder)holder;
               viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
               viewTwoPicsHolder.twoPicIvPush.setVisibility(View.VISIBLE);
               viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewTwoPicsHolder.v1.setVisibility(View.INVISIBLE);
               viewTwoPicsHolder.v0.setVisibility(View.INVISIBLE);
               viewTwoPicsHolder.v1.setLineColor(this.dialogColor);
               viewTwoPicsHolder.v0.setLineColor(this.dialogColor);
               viewTwoPicsHolder.v2.setLineColor(this.dialogColor);
               ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams)viewTwoPicsHolder.llTop.getLayoutParams();
               params2.topMargin = DensityUtils.dip2px(this.context, 0.0F);
               viewTwoPicsHolder.llTop.setLayoutParams(params2);
               break;
            case viewTypeGrid:
               DetailLivingListAdapter.ViewGridHolder viewGridHolder = (DetailLivingListAdapter.ViewGridHolder)holder;
               viewGridHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
               viewGridHolder.gridIvPush.setVisibility(View.VISIBLE);
               viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(this.context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(this.dialogColor)));
               viewGridHolder.v1.setVisibility(View.INVISIBLE);
               viewGridHolder.v0.setVisibility(View.INVISIBLE);
               viewGridHolder.v1.setLineColor(this.dialogColor);
               viewGridHolder.v0.setLineColor(this.dialogColor);
               viewGridHolder.v2.setLineColor(this.dialogColor);
               ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams)viewGridHolder.llTop.getLayoutParams();
               params3.topMargin = DensityUtils.dip2px(this.context, 0.0F);
               viewGridHolder.llTop.setLayoutParams(params3);
            }
         }
      }

   }

   /**
    * Inflates the layout for the type with attachToRoot set to false, because RecyclerView
    * attaches the view itself. Each holder binds its views through ButterKnife in its constructor.
    * An unknown type returns null.
    */
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(this.context);
      View v = null;
      switch(viewType) {
      case viewTypeNoPic:
         v = layoutInflater.inflate(R.layout.living_list_item_no_pic, parent, false);
         return new DetailLivingListAdapter.ViewNoPicHolder(v);
      case viewTypeOnePic:
         v = layoutInflater.inflate(R.layout.living_list_item_1pic, parent, false);
         return new DetailLivingListAdapter.ViewOnePicHolder(v);
      case viewTypeTwoPics:
         v = layoutInflater.inflate(R.layout.living_list_item_2pics, parent, false);
         return new DetailLivingListAdapter.ViewTwoPicsHolder(v);
      case viewTypeGrid:
         v = layoutInflater.inflate(R.layout.living_list_item_grid, parent, false);
         return new DetailLivingListAdapter.ViewGridHolder(v);
      default:
         return null;
      }
   }

   /**
    * Puts a new WebView into the row's frame and loads the HTML into it. Any WebView left from an
    * earlier bind of this recycled holder is removed and destroyed first, so the frame holds a
    * single WebView.
    */
   private void loadWebContent(FrameLayout content, String mainContent, int position) {
      WebView oldWebView = content.getChildCount() > 0 && content.getChildAt(0) instanceof WebView ? (WebView)content.getChildAt(0) : null;
      content.removeAllViews();
      if (oldWebView != null) {
         oldWebView.destroy();
      }
      WebView webView = new WebView(this.context);
      WebSettings settings = webView.getSettings();
      // Force dark is requested only when the application is in dark mode and DeviceUtils reports
      // that the device supports it.
      if (ReaderApplication.getInstace().isDarkMode && DeviceUtils.supportsForceDark()) {
         settings.setForceDark(2);
      }

      // Wide viewport and overview mode are off and the layout algorithm is single column, so the
      // HTML is laid out to the frame's width.
      settings.setUseWideViewPort(false);
      settings.setLoadWithOverviewMode(false);
      settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      String webHeight = this.stringCache.get(position);
      // Full width with wrap-content height lets the frame grow to the height of the loaded
      // content.
      LinearLayout.LayoutParams attributesLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      webView.setLayoutParams(attributesLP);
      webView.setVerticalScrollBarEnabled(false);
      webView.setHorizontalScrollBarEnabled(false);
      // The HTML is passed as a UTF-8 string instead of being fetched from a URL.
      webView.loadDataWithBaseURL("", mainContent, "text/html", "utf-8", null);
      content.addView(webView);
      webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Measuring with UNSPECIFIED specs after the page finishes lets the WebView compute
            // its full content height for the wrap-content layout.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
         }

         @Override
         public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
         }

         // Every link the page tries to follow is handled here, and returning true stops the
         // WebView from navigating itself. External links go to the system ACTION_VIEW handler;
         // everything else, empty URLs included, goes to the in-app web screen.
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            if (!StringUtils.isEmpty(url) && UrlUtils.isExternalLink(UrlUtils.parseUrl(url))) {
               Uri uri = Uri.parse(url);
               Intent intent = new Intent("android.intent.action.VIEW", uri);
               DetailLivingListAdapter.this.context.startActivity(intent);
            } else {
               Bundle bundle = new Bundle();
               bundle.putString("url", url);
               bundle.putString("title", "");
               bundle.putBoolean("isShowShare", false);
               ColumnNavigator.openWebLink(DetailLivingListAdapter.this.context, bundle);
            }

            return true;
         }
      });
   }

   /**
    * Cleans the HTML, renders it into the TextView with RichText and routes each link click to an
    * app screen. It also adds a one-time pre-draw check that can cap the number of lines shown.
    */
   private void loadHtmlContent(String mainContent, final TextView livingListItemContent) {
      // Removes this exact style block, newlines and four-space indent included. Any other spacing
      // leaves the block in place.
      if (mainContent.contains("<style>\n    * {max-width:100%;}\n</style>")) {
         mainContent = mainContent.replace("<style>\n    * {max-width:100%;}\n</style>", "");
      }

      // Renames font and span tags, closing tags included. For example, <font color="red">a</font>
      // becomes <myfont color="red">a</myfont>.
      if (mainContent.contains("<font")) {
         mainContent = mainContent.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
      }

      if (mainContent.contains("<span")) {
         mainContent = mainContent.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
      }

      this.context.getResources().getDrawable(R.drawable.ic_launcher);
      // RichText runs with autoFix and autoPlay on, grayscale when the theme's one-key gray flag
      // is set, images scaled center_inside within the given size bounds, and the click handler
      // below. into binds the result to the TextView.
      RichText.fromHtml(mainContent).autoFix(true).autoPlay(true).grayMode(this.themeData.isOneKeyGray).scaleType(ImageHolder.ScaleType.center_inside).size(Integer.MAX_VALUE, Integer.MIN_VALUE).urlClick(new OnUrlClickListener() {
         @Override
         public boolean urlClicked(String url) {
            if (ReaderApplication.getInstace().configBean.ListFunctionSetting.isOpenIntentActivity) {
               // Question links drop everything from ?version on, strip newsid= from the part
               // after askPlusColumn?, and cut it at the first underscore. For
               // .../askPlusColumn?newsid=123_5?version=2 the news ID is 123. A missing part or a
               // non-numeric ID throws, and the catch opens the link as a web page.
               if (url.contains("askPlusColumn")) {
                  try {
                     String askUrl = url;
                     if (url.contains("?version")) {
                        askUrl = url.split("\\?version")[0];
                     }

                     String[] params = askUrl.split("askPlusColumn\\?");
                     String[] subParams = params[1].replace("newsid=", "").split("_");
                     String newsID = subParams[0];
                     Intent askForm = new Intent(DetailLivingListAdapter.this.context, AskBarPlusDetailActivity.class);
                     Bundle bundle = new Bundle();
                     bundle.putInt("news_id", Integer.parseInt(newsID));
                     bundle.putString("news_title", "问答");
                     askForm.putExtras(bundle);
                     DetailLivingListAdapter.this.context.startActivity(askForm);
                  } catch (Exception e) {
                     e.printStackTrace();
                     Bundle bundle = new Bundle();
                     bundle.putString("url", url);
                     bundle.putString("columnName", "");
                     bundle.putBoolean("isShowShare", false);
                     ColumnNavigator.openWebLink(DetailLivingListAdapter.this.context, bundle);
                  }
               } else if (url.contains("topicColumn")) {
                  String logUrl = "=====>" + url;
                  String topicUrl = url;

                  try {
                     String topicPath = topicUrl;
                     // Only a ?version suffix is stripped at this point. An &version that follows
                     // topicDetailType is handled in the next step.
                     if (topicUrl.contains("?version")) {
                        topicPath = topicUrl.split("\\?version")[0];
                     }

                     int tabIndex;
                     String[] params;
                     String tabNums;
                     // topicDetailType sets the tab index. For ...?topicDetailType=2&version=3 it
                     // is 2, and an empty value or a missing parameter gives 1. A non-numeric
                     // value throws and sends the link to the web screen.
                     if (topicPath.contains("?topicDetailType")) {
                        params = topicPath.split("\\?topicDetailType=");
                        topicPath = params[0];
                        tabNums = params[1];
                        if (tabNums.contains("&version")) {
                           String[] tabNum = tabNums.split("&version");
                           String logTab = "====>" + tabNum[0];
                           tabIndex = Integer.parseInt(tabNum[0]);
                        } else if (StringUtils.isEmpty(tabNums)) {
                           tabIndex = 1;
                        } else {
                           tabIndex = Integer.parseInt(tabNums);
                        }
                     } else {
                        tabIndex = 1;
                     }

                     // The path after topicColumn/ is split on slashes. Index 1 is the topic ID
                     // and index 2 the discussion ID, and tabNums is reused to build the keyword.
                     // For topicColumn/a/45/678 the keyword is {topicDetailID:45,discussID:678};
                     // for topicColumn/a/45 it is {topicDetailID:45}.
                     String[] subParams = topicPath.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                     tabNums = "{";
                     String topicID = "";
                     String discussID = "";
                     if (subParams.length >= 3) {
                        for(int i = 0; i < subParams.length; ++i) {
                           String subParam = subParams[i];
                           if (i == 1) {
                              // The parsed value is not kept. A non-numeric ID throws here, and
                              // the catch below opens the link as a web page.
                              Integer.parseInt(subParams[1]);
                              topicID = subParams[1];
                              tabNums = tabNums + "topicDetailID:" + subParams[1];
                           } else if (i == 2) {
                              Integer.parseInt(subParams[2]);
                              discussID = subParams[2];
                              tabNums = tabNums + ",discussID:" + subParams[2] + "}";
                           }
                        }
                     } else {
                        for(int i = 0; i < subParams.length; ++i) {
                           String subParam = subParams[i];
                           if (i == 1) {
                              Integer.parseInt(subParams[1]);
                              topicID = subParams[1];
                              tabNums = tabNums + "topicDetailID:" + subParams[1] + "}";
                           }
                        }
                     }

                     NewColumn topicColumn = new NewColumn();
                     topicColumn.keyword = tabNums;
                     Intent askForm;
                     Bundle bundle;
                     // Three or more segments open the discussion detail screen. Fewer open the
                     // topic column screen with the keyword above, column ID 0 and the
                     // link.
                     if (subParams.length >= 3) {
                        askForm = new Intent(DetailLivingListAdapter.this.context, TopicDiscussDetailFragmentActivity.class);
                        bundle = new Bundle();
                        bundle.putString("topicTitle", "话题");
                        bundle.putString("topicID", topicID);
                        // discussID is parsed to an int for this extra, while topicID is passed as
                        // a string.
                        bundle.putInt("discussID", Integer.parseInt(discussID));
                        bundle.putString("newsTitle", "话题");
                        bundle.putString("columnFullName", "话题");
                        bundle.putBoolean("isFromTopicDetail", true);
                        askForm.putExtras(bundle);
                        DetailLivingListAdapter.this.context.startActivity(askForm);
                     } else {
                        // The column carries the full original URL, before any suffix was
                        // stripped.
                        topicColumn.linkUrl = topicUrl;
                        topicColumn.columnID = 0;
                        askForm = new Intent(DetailLivingListAdapter.this.context, TopicPlusColumnDetailActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("column", topicColumn);
                        bundle.putString("topicTitle", "话题");
                        bundle.putInt("topicDetailType", tabIndex);
                        askForm.putExtras(bundle);
                        DetailLivingListAdapter.this.context.startActivity(askForm);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                     Bundle bundle = new Bundle();
                     bundle.putString("url", topicUrl);
                     bundle.putString("columnName", "");
                     bundle.putBoolean("isShowShare", false);
                     ColumnNavigator.openWebLink(DetailLivingListAdapter.this.context, bundle);
                  }
               } else {
                  Bundle bundle = new Bundle();
                  bundle.putString("url", url);
                  bundle.putString("columnName", "");
                  bundle.putBoolean("isShowShare", false);
                  ColumnNavigator.openWebLink(DetailLivingListAdapter.this.context, bundle);
               }
            } else {
               Bundle bundle = new Bundle();
               bundle.putString("url", url);
               bundle.putString("columnName", "");
               bundle.putBoolean("isShowShare", false);
               ColumnNavigator.openWebLink(DetailLivingListAdapter.this.context, bundle);
            }

            return true;
         }
      }).into(livingListItemContent, this.context);
      // A final copy of the cleaned HTML, so the listener below can read it.
      final String htmlCopy = mainContent;
      // Runs before the next draw of this TextView and then unregisters itself. It only acts on
      // content that has a paragraph tag and no rgb colour.
      livingListItemContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
         @Override
         public boolean onPreDraw() {
            // Removing the listener first means the check runs on one draw only and never again on
            // later draws.
            livingListItemContent.getViewTreeObserver().removeOnPreDrawListener(this);
            if (!htmlCopy.contains("rgb") && htmlCopy.contains("<p")) {
               int linesNum = livingListItemContent.getLineCount();
               int viewHeight = livingListItemContent.getLineHeight();
               int textHeight = livingListItemContent.getHeight();
               // With more than one line, the limit is set two lines below the rendered count. For
               // example, 5 rendered lines become a maximum of 3.
               if (linesNum > 1) {
                  livingListItemContent.setMaxLines(linesNum - 2);
               }
            }

            // Returning true lets the pending draw go ahead.
            return true;
         }
      });
   }

   /**
    * Long-press handler that copies a post's text to the clipboard. It holds the content as it was
    * at bind time.
    */
   private class ContentLongClickListener implements View.OnLongClickListener {
      private String content;

      private ContentLongClickListener(String content) {
         this.content = content;
      }

      @Override
      public boolean onLongClick(View v) {
         // Copies only while the view is pressed. Returning false leaves the long click
         // unconsumed, so other handlers still receive it.
         if (v.isPressed()) {
            StringUtils.copyToClipboard(DetailLivingListAdapter.this.context.getApplicationContext(), this.content);
         }

         return false;
      }
   }

   /**
    * Views for rows with three or more pictures. The pictures go in a NoScrollGridView fed by
    * LivingGridImageAdapter.
    */
   class ViewGridHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.living_list_item_head)
      CircleImageView livingListItemHead;
      @BindView(R.id.living_list_item_name)
      TypefaceTextViewInCircle livingListItemName;
      @BindView(R.id.living_list_user_type)
      TextView living_list_user_type;
      @BindView(R.id.living_list_item_content)
      TextView livingListItemContent;
      @BindView(R.id.living_list_item_comment_gridview)
      NoScrollGridView livingListItemCommentGridview;
      @BindView(R.id.living_list_item_pushtime)
      TypefaceTextViewInCircle livingListItemPushtime;
      @BindView(R.id.living_list_item_time)
      TypefaceTextViewInCircle livingListItemTime;
      @BindView(R.id.fl_living_list_item_video)
      FrameLayout flLivingListItemVideo;
      @BindView(R.id.living_list_item_video)
      ImageView livingListItemVideo;
      /**
       * v0 and v1 are shown or collapsed by the header stage, while v2 only has its colour reset.
       */
      @BindView(R.id.v0)
      DashViews v0;
      @BindView(R.id.webviewFrameLayout)
      FrameLayout webviewFrameLayout;
      @BindView(R.id.v1)
      DashViews v1;
      @BindView(R.id.v2)
      DashViews v2;
      /**
       * The dot beside the date header, shown only on rows that start a new day. gridIv is the dot
       * that is tinted on every row.
       */
      @BindView(R.id.living_list_item_no_pic_iv0)
      ImageView gridIvPush;
      @BindView(R.id.living_list_item_no_pic_iv)
      ImageView gridIv;
      @BindView(R.id.ll_top)
      LinearLayout llTop;

      ViewGridHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }

   /**
    * Views for two-picture rows, with a separate link bar under each picture.
    */
   class ViewTwoPicsHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.living_list_item_head)
      CircleImageView livingListItemHead;
      @BindView(R.id.living_list_item_name)
      TypefaceTextViewInCircle livingListItemName;
      @BindView(R.id.living_list_user_type)
      TextView living_list_user_type;
      @BindView(R.id.living_list_item_content)
      TextView livingListItemContent;
      @BindView(R.id.living_list_item_pic1)
      ImageView livingListItemPic1;
      @BindView(R.id.living_list_item_pic2)
      ImageView livingListItemPic2;
      @BindView(R.id.living_list_item_pushtime)
      TypefaceTextViewInCircle livingListItemPushtime;
      @BindView(R.id.living_list_item_time)
      TypefaceTextViewInCircle livingListItemTime;
      @BindView(R.id.fl_living_list_item_video)
      FrameLayout flLivingListItemVideo;
      @BindView(R.id.living_list_item_video)
      ImageView livingListItemVideo;
      @BindView(R.id.v0)
      DashViews v0;
      @BindView(R.id.webviewFrameLayout)
      FrameLayout webviewFrameLayout;
      @BindView(R.id.v1)
      DashViews v1;
      @BindView(R.id.v2)
      DashViews v2;
      @BindView(R.id.living_list_item_no_pic_iv0)
      ImageView twoPicIvPush;
      @BindView(R.id.living_list_item_no_pic_iv)
      ImageView twoPicIv;
      @BindView(R.id.ll_top)
      LinearLayout llTop;
      @BindView(R.id.bottom_link_layout1)
      LinearLayout bottom_link_layout1;
      @BindView(R.id.bottom_link_layout2)
      LinearLayout bottom_link_layout2;

      ViewTwoPicsHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }

   /**
    * Views for single-picture rows. bottom_link_layout is the link bar under the picture, and
    * livingListItemPic1 is resized from contentWidth.
    */
   class ViewOnePicHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.living_list_item_head)
      CircleImageView livingListItemHead;
      @BindView(R.id.living_list_item_name)
      TypefaceTextViewInCircle livingListItemName;
      @BindView(R.id.living_list_user_type)
      TextView living_list_user_type;
      @BindView(R.id.living_list_item_content)
      TextView livingListItemContent;
      @BindView(R.id.living_list_item_pic1)
      ImageView livingListItemPic1;
      @BindView(R.id.living_list_item_pushtime)
      TypefaceTextViewInCircle livingListItemPushtime;
      @BindView(R.id.living_list_item_time)
      TypefaceTextViewInCircle livingListItemTime;
      @BindView(R.id.fl_living_list_item_video)
      FrameLayout flLivingListItemVideo;
      @BindView(R.id.living_list_item_video)
      ImageView livingListItemVideo;
      @BindView(R.id.webviewFrameLayout)
      FrameLayout webviewFrameLayout;
      @BindView(R.id.v0)
      DashViews v0;
      @BindView(R.id.v1)
      DashViews v1;
      @BindView(R.id.v2)
      DashViews v2;
      @BindView(R.id.living_list_item_no_pic_iv0)
      ImageView onePicIvPush;
      @BindView(R.id.living_list_item_no_pic_iv)
      ImageView onePicIv;
      @BindView(R.id.ll_top)
      LinearLayout llTop;
      @BindView(R.id.bottom_link_layout)
      LinearLayout bottom_link_layout;
      @BindView(R.id.rf_top_living)
      RatioFrameLayout rfTopLiving;

      ViewOnePicHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }

   /**
    * Views for text-only rows. They still include the avatar, web frame, video frame and timeline
    * decorations that every layout has.
    */
   class ViewNoPicHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.living_list_item_head)
      CircleImageView livingListItemHead;
      @BindView(R.id.living_list_item_name)
      TypefaceTextViewInCircle livingListItemName;
      @BindView(R.id.living_list_user_type)
      TextView living_list_user_type;
      @BindView(R.id.living_list_item_content)
      TextView livingListItemContent;
      @BindView(R.id.living_list_item_pushtime)
      TypefaceTextViewInCircle livingListItemPushtime;
      @BindView(R.id.living_list_item_time)
      TypefaceTextViewInCircle livingListItemTime;
      @BindView(R.id.living_list_item_video)
      ImageView livingListItemVideo;
      @BindView(R.id.v0)
      DashViews v0;
      @BindView(R.id.v1)
      DashViews v1;
      @BindView(R.id.webviewFrameLayout)
      FrameLayout webviewFrameLayout;
      @BindView(R.id.v2)
      DashViews v2;
      @BindView(R.id.living_list_item_no_pic_iv0)
      ImageView noPicIvPush;
      @BindView(R.id.living_list_item_no_pic_iv)
      ImageView noPicIv;
      @BindView(R.id.fl_living_list_item_video)
      FrameLayout flLivingListItemVideo;
      @BindView(R.id.ll_top)
      LinearLayout llTop;

      public ViewNoPicHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }
   }

   /**
    * Grid cell adapter for one row's paired pictures. picList is held by reference, and each
    * cell's position is the same index the gallery receives.
    */
   public class LivingGridImageAdapter extends BaseAdapter {
      private Context context;
      public ArrayList<LivingPicDetailsBean> picList;

      public LivingGridImageAdapter(Context context, ArrayList<LivingPicDetailsBean> picList) {
         this.context = context;
         this.picList = picList;
      }

      @Override
      public int getCount() {
         // One cell per paired picture, so a picture without a link entry gets no cell.
         return this.picList.size();
      }

      @Override
      public Object getItem(int position) {
         return this.picList.get(position);
      }

      @Override
      public long getItemId(int position) {
         return (long)position;
      }

      /**
       * Reuses convertView together with the holder stored in its tag. It inflates and binds a new
       * cell view only when there is no convertView to reuse.
       */
      @Override
      public View getView(final int position, View convertView, ViewGroup parent) {
         DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder holder;
         String bitmap_md;
         if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_grid_img, parent, false);
            holder = new DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
         } else {
            holder = (DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder)convertView.getTag();
         }

         String newsImageUrl = ((LivingPicDetailsBean)this.picList.get(position)).pic;
         // Rebuilds the shared 1:1 placeholder for every cell. It uses the theme's file when the
         // theme names one and bitmap_md11.png exists, and the bundled holder_big_11 otherwise.
         if (DetailLivingListAdapter.this.themeData != null && !StringUtils.isEmpty(DetailLivingListAdapter.this.themeData.placeholderImg) && (new File(bitmap_md = AppPaths.placeholderDir + "/bitmap_md11.png")).exists()) {
            DetailLivingListAdapter.this.gridPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(bitmap_md));
         } else {
            DetailLivingListAdapter.this.gridPlaceholder = this.context.getResources().getDrawable(R.drawable.holder_big_11);
         }

         if (!StringUtils.isEmpty(newsImageUrl) && this.context != null && DetailLivingListAdapter.this.activity != null && !DetailLivingListAdapter.this.activity.isDestroyed()) {
            // Cells use a 480 by 480 fill crop. GIF URLs leave out the WebP conversion, as in the
            // two-picture row.
            Glide.with(this.context).load(newsImageUrl + (newsImageUrl != null && (newsImageUrl.endsWith(".gif") || newsImageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(DetailLivingListAdapter.this.gridPlaceholder).into(holder.rowGridviewImageview);
            if (DetailLivingListAdapter.this.themeData.themeGray == 1) {
               GrayUtils.applyGray(holder.rowGridviewImageview);
            }

            // A non-blank link shows the cell's link bar, which opens that link in the in-app web
            // screen. A blank link hides the bar.
            if (!StringUtils.isBlank(((LivingPicDetailsBean)this.picList.get(position)).picLinkUrl)) {
               holder.bottom_link_layout.setVisibility(View.VISIBLE);
               holder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     Bundle bundle = new Bundle();
                     // position is the final getView parameter, so each listener opens the link of
                     // the cell it was created for.
                     bundle.putString("url", ((LivingPicDetailsBean)LivingGridImageAdapter.this.picList.get(position)).picLinkUrl);
                     bundle.putString("columnName", "");
                     bundle.putBoolean("isShowShare", false);
                     ColumnNavigator.openWebLink(LivingGridImageAdapter.this.context, bundle);
                  }
               });
            } else {
               holder.bottom_link_layout.setVisibility(View.GONE);
            }
         } else {
            holder.rowGridviewImageview.setImageDrawable(DetailLivingListAdapter.this.gridPlaceholder);
         }

         return convertView;
      }

      /**
       * ButterKnife holder for one grid cell, stored in the cell view's tag so a recycled view
       * keeps its bound children.
       */
      class ViewHolder {
         @BindView(R.id.row_gridview_imageview)
         ImageView rowGridviewImageview;
         @BindView(R.id.row_video)
         ImageView rowVideo;
         @BindView(R.id.bottom_link_layout)
         LinearLayout bottom_link_layout;

         ViewHolder(View view) {
            ButterKnife.bind(this, view);
         }
      }
   }
}
