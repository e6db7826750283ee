/*
 * Lists the sub columns of the column id received as "localPoliticalID" in a grid of
 * image-and-title cells, and opens LocalPoliticalDetailActivity for a tapped cell. initView binds
 * the adapter to the activity's columns list and prepares the placeholder drawable. loadColumns,
 * called from initData, appends the fetched columns to that same list, refreshes the adapter and
 * sets the title from the parent column. After both success and failure, a one-shot Timer hides
 * the loading indicator 500 ms later by posting back to the UI thread.
 */
package com.jallenor.forum.home.ui.political;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.utils.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.jallenor.forum.R;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.base.BaseAppCompatActivity;
import com.jallenor.forum.bean.NewColumn;
import com.jallenor.forum.common.AppPaths;
import com.jallenor.forum.http.base.client.HttpManager;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.util.BitmapUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;
import com.jallenor.forum.welcome.beans.ColumnsResponse;
import com.jallenor.forum.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPoliticalActivity extends BaseActivity {

    @BindView(R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Holds the id of the column whose sub columns are listed; handleArguments reads it from the
     * extras.
     */
    private int localPoliticalId;
    private LocalPoliticalAdapter adapter;
    /**
     * Holds the placeholder image drawn while a cell image loads and used when no image is loaded;
     * iniDrawable sets it.
     */
    private Drawable placeholderDrawable;

    public interface LocalColumnCallback {
    }

    /**
     * Backs the grid with the outer activity's columns field rather than a copy of its own, so
     * loadColumns can add items and then call notifyDataSetChanged.
     */
    public class LocalPoliticalAdapter extends BaseAdapter{

        private LocalPoliticalActivity.LocalColumnCallback callback = null;

        /**
         * Caches a cell's views in the cell's tag so recycled cells skip the view lookups.
         */
        class MyViewHolder {
            @BindView(R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @BindView(R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        public LocalPoliticalAdapter(ArrayList<NewColumn> columns) {
            // Assigns to the outer field; initView passes that same list, so this keeps the
            // instance that loadColumns fills.
            LocalPoliticalActivity.this.columns = columns;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null list, so the grid shows nothing instead of failing.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.home_local_political_grid_item, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            final NewColumn item = columns.get(position);
            if (item != null) {
                holder.homePoliticalGriditemTitle.setText(item.columnName);
                // Loads the remote image only when the URL is not empty and themeData.isWiFi is
                // set, adding fixed processing parameters to the URL. Otherwise the placeholder is
                // used.
                if (!StringUtils.isEmpty(item.imgUrl ) && themeData.isWiFi) {
                    Glide.with(context).load(item.imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").placeholder(placeholderDrawable ).centerCrop().into(holder.homePoliticalGriditemImage);
                }else {
                    // Setting the placeholder explicitly also replaces an image that a recycled
                    // cell still shows.
                    holder.homePoliticalGriditemImage.setImageDrawable(placeholderDrawable);
                }

                // Applies the gray filter to the image when themeData.themeGray is 1.
                if (themeData.themeGray == 1) {
                    GrayUtils.applyGrayFilter(holder.homePoliticalGriditemImage);
                }
            }
            return convertView;
        }
    }

    // uses the downloaded placeholder image if there is one, else the bundled one
    protected void iniDrawable() {
        // Uses the downloaded file only when themeData names a placeholderImg and bitmap_md169.png
        // exists under AppPaths.bitmapDir. Every other case, including null themeData, uses the
        // bundled holder_big_169.
        if (themeData != null) {
            if(!StringUtils.isEmpty(themeData.placeholderImg)) {
                File file = new File(AppPaths.bitmapDir + "/bitmap_md169.png");
                if (file.exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.bitmapDir + "/bitmap_md169.png"));
                }else{
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
            }else{
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        }else{
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
    }

    @Override
    protected void handleArguments(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, so a missing extra requests column 0.
        localPoliticalId = extras.getInt("localPoliticalID");
    }

    /**
     * Loads the local political columns.
     */
    private void loadColumns(){
        HttpManager.getInstance().getColumns( String.valueOf(localPoliticalId),  "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // An empty response, a null parse, or a missing or empty column list leaves the
                // grid unchanged and the toolbar title as it was.
                if (!StringUtils.isEmpty(response)){
                    ColumnsResponse columnsResponse=ColumnsResponse.objectFromData(response);
                    if(null!=columnsResponse && null!= columnsResponse.columns && columnsResponse.columns.size()>0) {
                        // Appends rather than replaces, so loading twice would list the columns
                        // twice.
                        columns.addAll(columnsResponse.columns);
                        adapter.notifyDataSetChanged();
                        setTitle(columnsResponse.column.columnName);
                    }
                }
                // hide the loading indicator after a short delay
                final Timer timer = new Timer();
                // Timer runs its task on a background thread, so the view change is posted with
                // runOnUiThread. timer.cancel() inside the task ends the timer thread after its
                // single run.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String msg) {
                // Logs the failure under BaseAppCompatActivity.activityName; the grid stays empty.
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-getLocalPoliticalColumnsInfo-onFail:" + msg);

                // hide the loading indicator after a short delay
                final Timer timer = new Timer();
                // Hides the indicator with the same 500 ms one-shot timer as the success path.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }
        });
    }

    /**
     * The adapter shares this list, which is created up front so loadColumns can call addAll even
     * before any data arrives.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar color.
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        initToolbar();

        // The adapter must exist before the success callback of loadColumns runs, because that
        // callback calls notifyDataSetChanged on it.
        adapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(adapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent  localColumnIntent = new Intent(context, LocalPoliticalDetailActivity.class);
                Bundle localColumnBundle = new Bundle();
                // Uses position directly as the index into columns. The keys match the ones
                // LocalPoliticalDetailActivity reads in handleArguments.
                localColumnBundle.putInt("localColumnId", columns.get(position).columnID);
                localColumnBundle.putString("localColumnName", columns.get(position).columnName);
                localColumnIntent.putExtras(localColumnBundle);
                startActivity(localColumnIntent);
            }
        });

        iniDrawable();
    }

    @Override
    protected void initData() {
        loadColumns();
    }

    @Override
    protected int getLightThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeRes() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getToolbarTitleText() {
        // This title is shown until a successful load replaces it with the parent column's name.
        return getString(R.string.local_political_activity_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
}
