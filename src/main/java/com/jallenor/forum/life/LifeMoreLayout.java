/*
 * Builds a vertical block holding a grid of column entries and, in display mode 4, a toggle row
 * under it that expands or collapses the grid. Everything is built once, by initView in the full
 * constructor. The grid's LifeMoreAdapter holds the unfold state; the toggle flips it, refreshes
 * its own label and arrow, and notifies an optional UnfoldListener. Tapping a cell opens the
 * column at that index through ColumnNavigator.
 */
package com.jallenor.forum.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.ThemeData;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.ColumnNavigator;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.widget.MyGridView;
import com.jallenor.forum.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

public class LifeMoreLayout extends LinearLayout {
	private Activity activity;
	private ArrayList<NewColumn> columns;
	private Context context;
	private boolean showHeader;
	private int layoutType;
	private int columnCount;
	private int displayMode;
	private boolean collapsed;
	private ThemeData themeData;

	private UnfoldListener unfoldListener;//展开、收起监听器
	public interface UnfoldListener {
		void onUnfold();
	}
	public void setUnfoldInterface(UnfoldListener listener) {
		this.unfoldListener = listener;
	}

	/**
	 * Stores every argument before initView runs, because initView reads them all to pad, size and
	 * fill the grid.
	 */
	public LifeMoreLayout(Activity activity, Context context, boolean showHeader, ArrayList<NewColumn> columns, int layoutType, int columnCount, int displayMode, boolean collapsed, ThemeData themeData) {
		super(context);

		this.activity = activity;
		this.context = context;
		this.columns = columns;
		this.showHeader = showHeader;
		this.layoutType = layoutType;
		this.columnCount = columnCount;
		this.displayMode = displayMode;
		this.themeData = themeData;
		this.collapsed = collapsed;
		initView();
	}

	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);

		GridView gridView = new MyGridView(context);
		gridView.setSelector(new ColorDrawable(0));
		// Both pixel values are reused below as grid padding and as horizontal and vertical cell
		// spacing.
		int padding_8 = DensityUtils.dp2px(context, 15);
		int padding_8_help = DensityUtils.dp2px(context, 12);
		// Only grids of four or fewer columns get side padding; wider grids sit flush. The top
		// padding is the 15dp value when header_gallery is 1 or the header margin is zero or less.
		// Otherwise it is 12dp when no header is shown or the header's bottom line is shown, and 0
		// under a header without that line.
		if (columnCount <= 4) {
			float size = DensityUtils.dp2pxFloat(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
			if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 || size <= 0) {
				gridView.setPadding(padding_8, padding_8, padding_8, 0);
			} else {

				int paddingTop = 0;//上内边距
				if (!showHeader || (showHeader && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show)) {
					paddingTop = padding_8_help;
				}
				gridView.setPadding(padding_8, paddingTop, padding_8, 0);
			}
		} else {
			gridView.setPadding(0, 0, 0, 0);
		}
		final LifeMoreAdapter adapter = new LifeMoreAdapter(columns, context, layoutType, columnCount, collapsed, themeData);
		gridView.setAdapter(adapter);
		gridView.setNumColumns(columnCount);
		gridView.setHorizontalSpacing(padding_8);
		gridView.setVerticalSpacing(padding_8_help);

		adapter.setColumnCount(columnCount);
		adapter.setLayoutType(layoutType);
		// Mode 5 starts unfolded and gets no toggle row, because the toggle is built only for mode
		// 4.
		if (displayMode == 5) {
			adapter.setUnfold(true);
		}
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); // 设置布局参数
		//栏目的点击
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Uses the tapped position directly as an index into columns.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//自己进行跳转
				ColumnNavigator.openColumn(activity, context, columns.get(position));
			}
		});

		this.addView(gridView, layoutParam);

		if (displayMode == 4) {
			LinearLayout l_readMore = new LinearLayout(context);

			// Float division keeps the fraction. For example, 5 entries in a 4-wide grid give
			// 1.25, which is more than one row, so the toggle can show; integer division would
			// give 1. Exactly 4 entries give 1.0 and no toggle.
			Float size = Float.valueOf(columns.size());
			Float count = Float.valueOf(columnCount);
			boolean isMoreLineShow = (size / count) > 1;//是否含有2行以上

			// layoutType 1 never gets the toggle, whatever the row count.
			boolean isShowReadMore = layoutType != 1 && isMoreLineShow;

			if (displayMode == 4 && isShowReadMore) {
				// “查看更多”按钮
				final TypefaceTextViewNoPadding readMore = new TypefaceTextViewNoPadding(context);
				l_readMore.setVisibility(View.VISIBLE);
				readMore.setText("查看更多");
				readMore.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						ReaderApplication.getInstace().olderVersion ? context.getResources().getDimension(R.dimen.life_item_textsize_older) : context.getResources().getDimension(R.dimen.life_item_textsize));
				Drawable drawable = context.getResources().getDrawable(R.drawable.btn_down_icon);
				// setCompoundDrawables draws with the bounds as given, so they must be set first.
				// Here the top starts at one eighth of the width: a 32px wide icon is drawn from
				// 4px down to its intrinsic height.
				drawable.setBounds(0, drawable.getIntrinsicWidth()/8, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				readMore.setCompoundDrawables(drawable, null, null, null);//只放左边

				readMore.setCompoundDrawablePadding(DensityUtils.dp2px(context, (float)2.5));
				int _4dp= DensityUtils.dp2px(context, (float)4);//间距值
				LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayoutParams.gravity = Gravity.CENTER;//确保控件居中
				readMore.setPadding(_4dp, _4dp*2, _4dp, 0);
				readMore.setLayoutParams(linearLayoutParams);
				readMore.setGravity(Gravity.CENTER);

				l_readMore.setOrientation(LinearLayout.VERTICAL);

				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);//确保内容居中
				l_readMore.setLayoutParams(layoutParams2);

				l_readMore.addView(readMore);
				l_readMore.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (adapter!=null) {
							// Flips the adapter first so the label and arrow below read the new
							// state. Unfolded shows the collapse text with the up arrow; folded
							// shows the expand text with the down arrow.
							adapter.setUnfold(!adapter.isUnfold());
							readMore.setText(adapter.isUnfold() ? "收起" : "查看更多");
							Drawable drawable = context.getResources().getDrawable(adapter.isUnfold() ? R.drawable.btn_up_icon : R.drawable.btn_down_icon);
							drawable.setBounds(0, drawable.getIntrinsicWidth()/8, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
							readMore.setCompoundDrawables(drawable, null, null, null);//只放左边
							readMore.setCompoundDrawablePadding(DensityUtils.dp2px(context, (float)2.5));
							// Called after every flip in either direction. It gets no argument, so
							// the call alone does not say which way the grid moved.
							if (unfoldListener!=null){
								unfoldListener.onUnfold();
							}
						}
					}
				});
			}else {
				// The row is still added below, only hidden, so the child count is the same
				// whether or not the toggle shows.
				l_readMore.setVisibility(View.GONE);
			}

			this.addView(l_readMore);
		}
	}

	/**
	 * Builds an empty layout: initView is not called and every field keeps its default, so no grid
	 * appears.
	 */
	public LifeMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public LifeMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
