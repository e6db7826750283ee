/*
 * Shows a bottom-anchored, themed dialog-style activity with a list of days on the left and a TV
 * programme schedule for one column on the right. onCreate reads the window height, the playing
 * programme id, the column id and the playing date from the intent extras before initViews,
 * because initViews builds the ProgrammeLoader with columnId. initData builds the day entries,
 * starts the first schedule load and installs the adapters. The loader reports back through the
 * TvCastView callbacks, which fill or empty the list. Choosing a day reloads the schedule for that
 * date, and choosing a programme posts a TvChannelUpdateEvent on EventBus and closes the activity.
 */
package com.jallenor.forum.tvcast.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.tvprogram.presenter.ProgrammeLoader;
import com.jallenor.forum.tvprogram.view.TvCastView;
import com.jallenor.forum.tvcast.adapter.SelectTvDateListAdapter;
import com.jallenor.forum.tvcast.adapter.TvProgrammeListAdapter;
import com.jallenor.forum.tvcast.bean.TvDateBean;
import com.jallenor.forum.tvcast.bean.TvcastProgrammeBean;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvMeunDialogActivity extends AppCompatActivity implements TvCastView {

    private ProgrammeLoader tvCastPresenter;
    TextView menu_tv;
    public ListView right_menu_recyclerview;
    public TvProgrammeListAdapter savListAdapter;
    private int dialogHeight = 0;
    private boolean autoCheckToCurrentTimeMenu = true;
    /**
     * The file id of the programme marked as playing; it is passed to the list adapter and
     * replaced by the clicked programme's id before the event is posted.
     */
    private int currentPlayingMenuId = 0;
    private int columnId = -1;
    /**
     * An empty value means that no date was passed in; initData then loads and animates today's
     * schedule. A day selection overwrites it.
     */
    private String currentPlayingDate = "";

    /**
     * Today's date as yyyy-MM-dd; set in initData and compared with currentPlayingDate to decide
     * whether the shown schedule is today's.
     */
    private String currentDate;

    RelativeLayout top_layout;
    ImageView right_close_icon;
    View spliteView;
    View spliteView2;
    TextView right_no_data_tv;

    RecyclerView left_date_recyclerview;
    /**
     * Filled in order from three days back to three days ahead; holds at most seven entries and
     * always contains today.
     */
    private ArrayList<TvDateBean> tvDateList = new ArrayList<>();
    private SelectTvDateListAdapter dateAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        // setTheme runs before super.onCreate and setContentView so that the chosen dark or light
        // dialog style applies to the window and to the inflated layout.
        if (ReaderApplication.getInstace().isDarkMode) {
            this.setTheme(R.style.dialog_style_dark);
        } else {
            this.setTheme(R.style.dialog_style_light);
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tv_menu_dialog_activity_layout);
        Bundle extras = this.getIntent().getExtras();
        // Falls back to 1200 pixels when the caller passes no height; the value becomes the window
        // height below.
        dialogHeight = extras.getInt("dialogHeight", 1200);//弹出的dialog的高度

        autoCheckToCurrentTimeMenu = extras.getBoolean("autoCheckToCurrentTimeMenu", true);

        // The key is spelled currentPlayingMuenID, and a caller must use exactly this spelling or
        // the default 0 applies.
        currentPlayingMenuId = extras.getInt("currentPlayingMuenID", 0);
        columnId = extras.getInt("columnID", -1);
        currentPlayingDate = extras.getString("currentPlayingDate", "");

        // Anchors the window to the bottom of the screen, with the passed height and the screen
        // width stored in the application.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = dialogHeight;
        params.width = ReaderApplication.getInstace().screenWidth;
        this.getWindow().setAttributes(params);
        //init data
        initViews();
        initData();
    }


    @Override
    public void finish() {
        super.finish();
        // Sets the transition again after finishing so that closing uses the same animation pair
        // as opening.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    private void initViews() {
        right_no_data_tv = findViewById(R.id.right_no_data_tv);
        left_date_recyclerview = findViewById(R.id.left_date_recyclerview);
        right_menu_recyclerview = findViewById(R.id.right_menu_recyclerview);
        menu_tv = findViewById(R.id.menu_tv);
        top_layout = findViewById(R.id.top_layout);
        right_close_icon = findViewById(R.id.right_close_icon);
        spliteView = findViewById(R.id.splite_view);
        spliteView2 = findViewById(R.id.splite_view2);
        // Requires columnId to be read already, which is why onCreate reads the extras before
        // calling initViews.
        tvCastPresenter = new ProgrammeLoader(this, this, columnId, ReaderApplication.getInstace());

        menu_tv.setTextColor(getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
        top_layout.setBackground(getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.top_round_white_dark_bg : R.drawable.top_round_white_light_bg));

        right_close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon goes through onBackPressed so that it uses the same closing
                // animation as the back key.
                TvMeunDialogActivity.this.onBackPressed();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        left_date_recyclerview.setLayoutManager(linearLayoutManager);

    }


    /**
     * Holds the schedule loaded most recently. The adapter receives it at construction, and it is
     * posted with each programme click.
     */
    private List<TvcastProgrammeBean.SvaListBean> svaList = new ArrayList<>();

    private void initData() {
        // A past or future day is added only when its label splits on "~" into exactly two parts,
        // a date label and a weekday label; otherwise that day is left out. The last constructor
        // argument is the day offset as a string, which onDateSelected parses back.
        String strDataOrg3 = DateUtils.getDateAndWeekLabel(-3);
        String[] datas3 = strDataOrg3.split("~");
        if (datas3.length == 2) {
            String yearDate3 = DateUtils.getFormattedDate(-3);
            TvDateBean dateBean3 = new TvDateBean(yearDate3, datas3[0], datas3[1], "-3");
            tvDateList.add(dateBean3);
        }

        String strDataOrg2 = DateUtils.getDateAndWeekLabel(-2);
        String[] datas2 = strDataOrg2.split("~");
        if (datas2.length == 2) {
            String yearDate2 = DateUtils.getFormattedDate(-2);
            TvDateBean dateBean2 = new TvDateBean(yearDate2, datas2[0], datas2[1], "-2");
            tvDateList.add(dateBean2);
        }

        String strDataOrg1 = DateUtils.getDateAndWeekLabel(-1);
        String[] datas1 = strDataOrg1.split("~");
        if (datas1.length == 2) {
            String yearDate1 = DateUtils.getFormattedDate(-1);
            TvDateBean dateBean1 = new TvDateBean(yearDate1, datas1[0], datas1[1], "-1");
            tvDateList.add(dateBean1);
        }

        // Today's entry is built here with the label "今天" ("today"). Its id "-111" is a marker
        // that onDateSelected maps back to currentDate instead of treating it as an offset.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        String todate = format.format(new Date());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = format1.format(new Date());
        TvDateBean dateBeantoday = new TvDateBean(currentDate, todate, "今天", "-111");
        tvDateList.add(dateBeantoday);

        String strData1 = DateUtils.getDateAndWeekLabel(1);
        String[] data1 = strData1.split("~");
        if (data1.length == 2) {
            String yearDate1 = DateUtils.getFormattedDate(1);
            TvDateBean dateBean1 = new TvDateBean(yearDate1, data1[0], data1[1], "1");
            tvDateList.add(dateBean1);
        }

        String strData2 = DateUtils.getDateAndWeekLabel(2);
        String[] data2 = strData2.split("~");
        if (data2.length == 2) {
            String yearDate2 = DateUtils.getFormattedDate(2);
            TvDateBean dateBean2 = new TvDateBean(yearDate2, data2[0], data2[1], "2");
            tvDateList.add(dateBean2);
        }

        String strData3 = DateUtils.getDateAndWeekLabel(3);
        String[] data3 = strData3.split("~");
        if (data3.length == 2) {
            String yearDate3 = DateUtils.getFormattedDate(3);
            TvDateBean dateBean3 = new TvDateBean(yearDate3, data3[0], data3[1], "3");
            tvDateList.add(dateBean3);

        }
        dateAdapter = new SelectTvDateListAdapter(tvDateList, currentPlayingDate, this);
        left_date_recyclerview.setAdapter(dateAdapter);
        dateAdapter.setOnDateSelectListener(new SelectTvDateListAdapter.OnDateSelectListener() {
            @Override
            public void onDateSelected(View v, int position) {
                // Selecting the row that is already selected is ignored, so no reload is made.
                if (dateAdapter.selectedPosition != position) {
                    dateAdapter.selectedPosition = position;
                    dateAdapter.notifyDataSetChanged();
                    String date;
                    // The stored id is parsed as an offset; for example "2" becomes
                    // getFormattedDate(2), and the marker -111 becomes today's currentDate.
                    Integer id = Integer.valueOf(tvDateList.get(position).id);
                    if (id == -111) {
                        date = currentDate;
                    } else {
                        date = DateUtils.getFormattedDate(id);
                    }
                    currentPlayingDate = date;
                    // Tells the list adapter whether the newly chosen date is today, before the
                    // reload starts.
                    savListAdapter.setToday(currentDate.equals(currentPlayingDate));

                    tvCastPresenter.loadProgrammeList(0, columnId, date);
                }
            }
        });

        // The first load is page 0 for the passed date, or for today when no date was passed.
        tvCastPresenter.loadProgrammeList(0, columnId, StringUtils.isNullOrEmpty(currentPlayingDate) ? currentDate : currentPlayingDate);
        // Animation is enabled only when the dialog opens on today's schedule, either given
        // explicitly or through an empty date.
        boolean showAnim = currentPlayingDate.equals(currentDate) || "".equals(currentPlayingDate);
        if (showAnim) {
            autoCheckToCurrentTimeMenu = true;
        }
        savListAdapter = new TvProgrammeListAdapter(this, this, svaList, currentPlayingMenuId, ReaderApplication.getInstace().dialogColor, showAnim);
        right_menu_recyclerview.setAdapter(savListAdapter);

        savListAdapter.setOnProgrammeClickListener(new TvProgrammeListAdapter.OnProgrammeClickListener() {
            @Override
            public void onProgrammeClick(int position, boolean showAnim, TvcastProgrammeBean.SvaListBean programe) {
                // The id is updated before the post so that the event carries the clicked
                // programme as the current one; svaList is created as an ArrayList, which the cast
                // depends on.
                currentPlayingMenuId = programe.getFileID();
                EventBus.getDefault().post(new EventMessages.TvChannelUpdateEvent(
                        (ArrayList<TvcastProgrammeBean.SvaListBean>) svaList, programe, showAnim, columnId, currentPlayingMenuId, position, currentPlayingDate));
                TvMeunDialogActivity.this.finish();
            }
        });

    }


    @Override
    public void emptyData() {
        right_no_data_tv.setVisibility(View.VISIBLE);
        if (right_menu_recyclerview.getVisibility() == View.VISIBLE) {
            right_menu_recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
    }

    public void showException(String message) {
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> tvcastProBeanList) {

    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> tvcastProgrammeBean, int position) {
        //加入新数据
        svaList.clear();
        svaList.addAll(tvcastProgrammeBean);
        if (right_menu_recyclerview != null) {
            savListAdapter.setData(tvcastProgrammeBean);
            right_no_data_tv.setVisibility(View.GONE);
            if (right_menu_recyclerview.getVisibility() == View.GONE) {
                right_menu_recyclerview.setVisibility(View.VISIBLE);
            }
        }
    }


}
