/*
 * Shows the user's saved items in a list, one HashMap of strings per row. getView picks the title,
 * time text, image and an audio or video marker from each map using one of two key sets. Normal
 * entries use title and articleType; entries with a blank title fall back to theTitle and datatype
 * and are treated as replies. Image side, time format, image loading and gray mode come from the
 * global configBean and ThemeData. Clicks and long presses go to an optional ItemActionListener
 * together with that reply flag.
 */
package com.jallenor.forum.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.common.MapUtils;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.widget.CommentViewHelper;
import com.jallenor.forum.widget.RoundImageView;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.jallenor.forum.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏数据适配器
 */
public class CollectAdapter extends BaseAdapter {
	/**
	 * Replaced by reference in the constructor and in setDataList; getCount, getItem and the click
	 * handlers read whichever list is held at that moment.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	private Activity activity;
	private Context context;
	private String logTag="CollectAdapterV1";
	private CommentViewHelper titleStyler;//标题的样式设置
	private boolean isImageLeft=true;//既是收藏图片的左右、也是设置里的图片左右
	/**
	 * Relies on the application context being a ThemeData, or the cast throws ClassCastException.
	 * isWiFi and themeGray are read from it on each getView.
	 */
	ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private ItemActionListener itemListener;

	/**
	 * Swaps the list without notifying observers; callers must call notifyDataSetChanged for the
	 * list to redraw.
	 */
	public void setDataList(ArrayList<HashMap<String, String>> dataList) {
		this.dataList = dataList;
	}

	/**
	 * 设置收藏item内监听
	 * @param listener
	 */
	public void setOnCollectItemListener(ItemActionListener listener) {
		this.itemListener = listener;
	}

	/**
	 * 收藏的长按、点击回调接口
	 */
	public interface ItemActionListener {
		/**
		 * 当长按收藏时进行回调
		 * @param post
		 * @param isFallback 标题是否取自theTitle
		 */
		public void onItemLongClick(int position, HashMap<String, String> post, boolean isFallback);
		public void onItemClick(int position, HashMap<String, String> post, boolean isFallback);
	}

	public CollectAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
		this.dataList = data;
		// A config value of "0" puts images on the left and any other value puts them on the
		// right. A null value makes the equals call throw.
		isImageLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
		titleStyler = new CommentViewHelper(this.context);
	}

	@Override
	public int getCount() {//获取数据集合（ArrayList[Map]）的长度
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	/**
	 * 获取每个列表项的View，并将数据显示在view上
	 * position：列表项在列表中的位置
	 * view：可以复用的列表项视图
	 * parent：包含列表项视图的 ViewGroup 对象
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// view holder pattern
		if (view == null || view.getTag()==null) {//进行缓存数据，减少资源的消耗
			view = LayoutInflater.from(activity).inflate(R.layout.mycollent_listview_item,parent, false);//解析布局文件
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// set item content
		final HashMap<String, String> post = dataList.get(position);
			boolean isReply = false;
			// datatype stays empty unless the fallback below runs, so the later datatype checks
			// match only reply entries.
			String title = MapUtils.getValue(post, "title"),datatype="";

			// A blank title marks the entry as a reply: it takes theTitle and datatype instead,
			// and the flag reaches the listeners as isFallback.
			if (StringUtils.isBlank(title)) {//无title时取theTitle
				title = MapUtils.getValue(post, "theTitle");
				datatype = MapUtils.getValue(post, "datatype");
				isReply = true;
			}

			titleStyler.setTitleStyle(holder.tvMycollentItemTitle);
			titleStyler.setTitleTextSize(holder.tvMycollentItemTitle);//对标题混合样式设置
			// Clears text left over from a recycled row, because the branches below set the title
			// only when it is non-blank and not the text "null".
			holder.tvMycollentItemTitle.setText("");
			
			String articleType = MapUtils.getValue(post, "articleType");
			if (!isReply) {
				// Video rows show the small icon and prefix the title with five spaces so the text
				// clears the icon.
				if ("21".equals(articleType)) {//视频
					holder.small_video_icon.setVisibility(View.VISIBLE);
					if (!StringUtils.isBlank(title) && !"".equals(title)
						&& title != null && !"null".equalsIgnoreCase(title)) {
						holder.tvMycollentItemTitle.setText("     " + title);//给视频图标留出间距
					}
				} else {
					holder.small_video_icon.setVisibility(View.GONE);
					if (!StringUtils.isBlank(title) && !"".equals(title)
						&& title != null && !"null".equalsIgnoreCase(title)) {
						holder.tvMycollentItemTitle.setText(title);
					}
				}

				boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;//是否统一时间格式
				String unifyPatternFormat = ReaderApplication
						.getInstace().configBean.NewsListSetting.unifyPatternFormat;
				String publishTime = post.get("publishTime");

				String time = post.get("time");
				// publishTime wins; time is used only when publishTime is blank and time is not.
				if (StringUtils.isBlank(publishTime)&&!StringUtils.isBlank(time)) {
					publishTime=time;
				}
				// Empty stays empty. With unified formatting on, a value containing "T" and ending
				// in "Z" goes to formatUtcTime and any other value to formatTime, both with
				// unifyPatternFormat. With it off, formatListTime is used.
				if (publishTime == null||publishTime.equals("")) {
					publishTime = "";
				}else if(isUnifyPublishTimeFormat){//是否统一时间格式
					if(publishTime.contains("T")&&publishTime.endsWith("Z")){
						publishTime = DateUtils.formatUtcTime(publishTime, unifyPatternFormat);
					}else {
						publishTime = DateUtils.formatTime(publishTime, unifyPatternFormat);
					}
				}else {
					publishTime = DateUtils.formatListTime(publishTime);
				}
				holder.tv_news_item_publish_time.setText(publishTime);

			} else {
				// Reply videos format their own time from the time key with
				// unifyCollectPatternFormat. Any exception is printed, and the branch ends without
				// setting the time text.
				if (datatype.equals("21")) {
					holder.small_video_icon.setVisibility(View.VISIBLE);
					if (!StringUtils.isBlank(title) && !"".equals(title)
							&& title != null && !"null".equalsIgnoreCase(title)) {
						holder.tvMycollentItemTitle.setText("     " + title);//给视频图标留出间距
					}
					try {
						String time = MapUtils.getValue(post, "time");
						if (!time.equals("")) {
							time.substring(0, time.length() - 3);
							// Runs the raw value through parseTime and toDateString before the
							// collect pattern is applied.
							time = DateUtils.toDateString(DateUtils.parseTime(time));
							String unifyCollectPatternFormat = ReaderApplication
									.getInstace().configBean.NewsListSetting.unifyCollectPatternFormat;//收藏的时间格式
							if (time == null||time.equals("")) {
								time = "";
							} else {
								if(time.contains("T")&&time.endsWith("Z")){
									time=DateUtils.formatUtcTime(time,unifyCollectPatternFormat);
								}else {
									time = DateUtils.formatTime(time, unifyCollectPatternFormat);
								}
							}
							holder.tv_news_item_publish_time.setText(time);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					holder.small_video_icon.setVisibility(View.GONE);
					if (!StringUtils.isBlank(title) && !"".equals(title)
							&& title != null && !"null".equalsIgnoreCase(title)) {
						holder.tvMycollentItemTitle.setText(title);
					}
				}

				boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;//设置是否统一时间格式
				String unifyPatternFormat = ReaderApplication
						.getInstace().configBean.NewsListSetting.unifyPatternFormat;
				String publishTime = post.get("publishTime");
				String time = post.get("time");
				if (StringUtils.isBlank(publishTime)&&!StringUtils.isBlank(time)) {
					publishTime=time;
				}
				if (publishTime == null||publishTime.equals("")) {
					publishTime = "";
				}else if(isUnifyPublishTimeFormat){//是否统一时间格式
					if(publishTime.contains("T")&&publishTime.endsWith("Z")){
						publishTime = DateUtils.formatUtcTime(publishTime, unifyPatternFormat);
					}else {
						publishTime = DateUtils.formatTime(publishTime, unifyPatternFormat);
					}
				}else {
					publishTime = DateUtils.formatListTime(publishTime);
				}
				// For a reply video with a non-blank time, the text set in the video branch is
				// kept; every other reply shows the formatted publishTime.
				if (!"21".equals(datatype) || StringUtils.isBlank(time)) {
					holder.tv_news_item_publish_time.setText(publishTime);
				}
			}

			// Both branches try pic1 first and theIcon second, so reply and normal entries choose
			// images the same way.
			String bigImgUrl ="";
			if (isReply) {
				bigImgUrl=MapUtils.getValue(post, "pic1");
				if (StringUtils.isBlank(bigImgUrl)) {
					bigImgUrl=MapUtils.getValue(post, "theIcon");
				}
			}else {
				bigImgUrl=MapUtils.getValue(post, "pic1");
				if (StringUtils.isBlank(bigImgUrl)) {
					bigImgUrl=MapUtils.getValue(post, "theIcon");
				}
			}

			// Audio rows (articleType 22 or datatype 72) get a title span: the icon covers the "_"
			// at index 0, and three spaces separate it from the title. This runs after the
			// branches above, so it replaces any title they set.
			if ("22".equalsIgnoreCase(articleType) || "72".equalsIgnoreCase(datatype)) {//音频
				SpannableStringBuilder  spanb = new SpannableStringBuilder("_" + "   " + title);
				VerticalImageSpan vis = new VerticalImageSpan( this.context,R.drawable.audio_small_icon);//用音频图标替换首字符

				int startSelection = 0;
				int endSelection = startSelection + 1;
				spanb.setSpan(vis, startSelection, endSelection, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

				holder.tvMycollentItemTitle.setText(spanb);

			}
			else if ("21".equals(articleType) || "21".equals(datatype)){//视频
			}
			else {//正常新闻
				// Normal rows set the plain title again here; video rows skip this step, so their
				// spaced title stays.
				if (!StringUtils.isBlank(title) && !"".equals(title)
						&& title != null && !"null".equalsIgnoreCase(title)) {
					holder.tvMycollentItemTitle.setText(title);
				}
			}

			// 无图片或音视频时隐藏图片
			if (StringUtils.isBlank(bigImgUrl)||"22".equalsIgnoreCase(articleType)||"72".equalsIgnoreCase(datatype)||"21".equalsIgnoreCase(articleType)||"21".equalsIgnoreCase(datatype)) {//22音频 21是视频
				// Both image frames hide when there is no URL or the row is audio or video;
				// otherwise only the frame on the configured side shows.
				holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
				holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
			} else {
				if (isImageLeft) {
					holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
					holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
				} else {
					holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
					holder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);
				}
			}

			// 设置图片
			if (themeData.isWiFi) {
				// Glide loads the URL into the image on the configured side, even if its frame is
				// hidden, and shows holder_43 until the image arrives. When isWiFi is off, the
				// placeholder is set directly and no request is made.
				Glide.with(context).load(bigImgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(context.getResources().getDrawable(R.drawable.holder_43)).into(isImageLeft ? holder.sa_img_news_image_left_rou : holder.sa_img_news_image_right_rou);
			} else {
				if (isImageLeft) {
					holder.sa_img_news_image_left_rou.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
				} else {
					holder.sa_img_news_image_right_rou.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
				}

			}

			//是否置灰
			if (themeData.themeGray == 1) {
				// Gray mode touches only the image on the configured side.
				GrayUtils.setGray(isImageLeft ? holder.sa_img_news_image_left_rou : holder.sa_img_news_image_right_rou);
			}

			//最后在返回前，对控件设置监听
			final boolean fallback=isReply;
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (itemListener != null) {
						// Looks the entry up again by position at event time instead of reusing
						// post.
						itemListener.onItemLongClick(position, dataList.get(position), fallback);
					}
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemListener != null) {
						itemListener.onItemClick(position, dataList.get(position), fallback);
					}
				}
			});

		return view;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * 利用ButterKnife（代替findViewById）方法进行对convertView中item的holder数据赋值
	 */
	public class ViewHolder {
		@BindView(R.id.img_mycollent_item_icon)
		RoundImageView sa_img_news_image_left_rou;//左侧图片
		@BindView(R.id.sa_img_news_image_right_rou)
		RoundImageView sa_img_news_image_right_rou;//右侧图片
		@BindView(R.id.tv_mycollent_item_title)
		TextView tvMycollentItemTitle;//标题
		@BindView(R.id.tv_news_item_publish_time)
		TypefaceTextViewInCircle tv_news_item_publish_time;//时间
		@BindView(R.id.fl_news_list_nomal_left_image)
		FrameLayout fl_news_list_nomal_left_image;//图片
		@BindView(R.id.fl_news_list_nomal_right_image)
		FrameLayout fl_news_list_nomal_right_image;//图片
		@BindView(R.id.small_video_icon)//视频图标
		ImageView small_video_icon;

		/**
		 * Fills the annotated fields through CollectAdapter$ViewHolder_ViewBinding; a missing view
		 * throws here, during inflation in getView.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
	
}
