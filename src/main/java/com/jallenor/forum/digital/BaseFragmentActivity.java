/*
 * Abstract base activity for subclasses that need an application context, a reference to
 * themselves and a half-transparent night-mode mask view. The constructor starts the index and
 * count fields at zero and the item list empty. onCreate fills the context and self reference and
 * builds the mask after the base class has run.
 */
package com.jallenor.forum.digital;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends BaseActivity {
	
	protected Context appContext;
	
	protected Activity activity;
	
	 protected final int fragmentCount = 4;
	
	protected LinearLayout container;
	protected ArrayList<HashMap<String, String>> items;
	protected int currentIndex;
	protected int lastIndex;
	protected int itemCount;
	protected int selectedIndex;
	/**
	 * Subclasses can read these fields before filling them without meeting null or stale values.
	 */
	public BaseFragmentActivity() {
		container = null;
		items = new ArrayList<HashMap<String,String>>();
		currentIndex = 0;
		lastIndex = 0;
		itemCount  = 0;
		selectedIndex = 0;
	}
	
	
	/**
	 * 夜间模式遮罩层
	 */
	private View nightModeMask;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		activity = this;
		// The mask gets R.id.view_nightmode_mask so it can later be found by that ID.
		nightModeMask = new View(this);
		nightModeMask.setId(R.id.view_nightmode_mask);
		// ARGB 0x80000000 is black at alpha 0x80, about half opaque, so it dims whatever lies
		// beneath it.
		nightModeMask.setBackgroundColor(0x80000000);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

}
