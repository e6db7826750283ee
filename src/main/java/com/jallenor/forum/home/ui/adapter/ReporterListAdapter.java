/*
 * Shows a list of reporters in a RecyclerView, and the adapter's type chooses each row's control:
 * 0 is a single-choice checkbox, 1 a follow/unfollow button and 2 a button that opens the tip-off
 * screen. Any other type shows the text view without setting its text or giving it a click action.
 * onBindViewHolder fills the row, picks icons and colours from the application's dark-mode and
 * gray flags, and installs click listeners that capture the bound reporter and position. Selection
 * lives in selectedReporter and selectedPosition and goes to an optional listener. Following goes
 * through ReporterRepository and, on success, flips the bean's follow flag, redraws the whole list
 * and posts an EventBus event.
 */
package com.jallenor.forum.home.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.config.AppConfig;
import com.jallenor.forum.account.LoginChecker;
import com.jallenor.forum.baoliao.ui.BaoLiaoActivity;
import com.jallenor.forum.common.EventMessages;
import com.jallenor.forum.common.UserSession;
import com.jallenor.forum.login.LoginDialog;
import com.jallenor.forum.digital.network.ResponseCallback;
import com.jallenor.forum.home.model.BaoLiaoReporterBean;
import com.jallenor.forum.home.ui.m2.ReporterRepository;
import com.jallenor.forum.socialHub.ReporterViewPagerDetailsActivity;
import com.jallenor.forum.util.DensityUtils;
import com.jallenor.forum.util.DrawableUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReporterListAdapter extends RecyclerView.Adapter<ReporterListAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied; a null list yields zero rows.
     */
    private ArrayList<BaoLiaoReporterBean> reporters;
    private Context context;
    private OnReporterSelectedListener listener = null;
    /**
     * Set only when a bind finds the selected reporter, and compared in the checkbox click to
     * detect a second tap on the already selected row.
     */
    private int selectedPosition = -1; // 选中的 Item 位置
    /**
     * Non-null after construction, because an empty bean replaces a null argument, but set to null
     * when the user deselects.
     */
    private BaoLiaoReporterBean selectedReporter; // 选中的记者
    /**
     * 0 = checkbox selection, 1 = follow button, 2 = tip-off button; it is fixed for the adapter's
     * lifetime.
     */
    private int type = 0;
    private String uid = "0";
    /**
     * Created with the context and a null second argument; used only for the follow and unfollow
     * requests.
     */
    private ReporterRepository repository;
    public ReporterListAdapter(ArrayList<BaoLiaoReporterBean> reporters, Context context, BaoLiaoReporterBean selectedReporter, int type) {
        super();
        this.reporters = reporters;
        this.context = context;
        this.selectedReporter = selectedReporter;
        this.type =  type;
        if (selectedReporter == null) {
            this.selectedReporter = new BaoLiaoReporterBean();
        }

        uid = UserSession.getUserInfoMap().get("uid");
        repository = new ReporterRepository(context, null);
    }

    @Override
    public int getItemCount() {
        return reporters == null ? 0 : reporters.size();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int  position) {
        // A null entry skips all binding, so a reused holder keeps whatever an earlier row set on
        // it.
        final BaoLiaoReporterBean reporter = reporters.get(position);
        if (reporter != null) {
            holder.title.setText(reporter.getReportName());
            holder.des.setText(reporter.getDes());
            String pic = reporter.getPic();
            Glide.with(context).load(pic).placeholder(R.drawable.sub_normal_icon11).into(holder.pic); // 使用 Glide 加载图片
            // Filled background colour for the type 1 unfollowed button and the type 2 button; the
            // followed state replaces it with gray.
            int color = ReaderApplication.getInstace().dialogColor;
            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_select_icon);
            // 未选中状态的图标
            Drawable drawable2 = context.getResources().getDrawable(R.drawable.circle_normal_icon);
            if (ReaderApplication.getInstace().isDarkMode){
                // 深色模式下给未选中图标着色
                int color2 = context.getResources().getColor(R.color.white_dark);
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color2, PorterDuff.Mode.SRC_IN);
                // SRC_IN keeps the icon's shape and repaints its visible pixels with white_dark.
                drawable2.setColorFilter(colorFilter);
            }
            if (ReaderApplication.getInstace().isOneKeyGray) {
                // In gray mode the selected icon becomes its gray variant, and the avatar gets the
                // same treatment.
                drawable = context.getResources().getDrawable(R.drawable.circle_select_gray_icon);
                GrayUtils.setGray(holder.pic);
            }
            // A separate final copy is needed because drawable may be reassigned above, and the
            // anonymous listener can only capture effectively final locals.
            Drawable finalDrawable = drawable;
            if (type == 0){
                holder.img_checkbox.setVisibility(View.VISIBLE);
                holder.report_tv.setVisibility(View.GONE);
                // 设置勾选框点击监听事件
                holder.img_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a bind found the selected reporter at row 2, so
                        // selectedPosition is 2. Tapping row 2 clears the selection and the
                        // listener gets (2, null). Tapping row 2 again selects it, because
                        // selectedReporter is now null. Tapping row 4 selects row 4's reporter
                        // while selectedPosition stays 2 until the next bind. Only the tapped
                        // row's checkbox is redrawn here, and other rows change on their next
                        // bind.
                        if (selectedPosition == position && selectedReporter != null) {
                            // 如果当前项已经选中，再次点击则取消选择
                            selectedReporter = null;
                            holder.img_checkbox.setChecked(false);
                            holder.img_checkbox.setBackground(drawable2);
                        } else {
                            // 选中当前项
                            selectedReporter = reporter;
                            holder.img_checkbox.setChecked(true);
                            holder.img_checkbox.setBackground(finalDrawable);
                        }
                        // 通知监听器选中状态发生变化
                        if (listener != null) {
                            // The reporter passed is null when the click cleared the selection.
                            listener.onReporterSelected(position, selectedReporter);
                        }
                    }
                });
                // 设置勾选状态
                if (selectedReporter != null && selectedReporter.getReportId() == reporter.getReportId()) {
                    holder.img_checkbox.setChecked(true);
                    selectedPosition = position;
                    holder.img_checkbox.setBackground(finalDrawable);
                } else {
                    holder.img_checkbox.setChecked(false);
                    holder.img_checkbox.setBackground(drawable2);
                }
            }else{
                holder.img_checkbox.setVisibility(View.GONE);
                holder.report_tv.setVisibility(View.VISIBLE);
                int color_txt;
                if (type == 1){
                    // Only the exact string "1" counts as followed; null or any other value shows
                    // the follow action.
                    boolean isFollowed = "1".equals(reporter.getIsFollow());
                    //如果是关注，那么边框颜色是灰色
                    if (isFollowed) {
                        // A followed row uses gray both for the text and, through color, for the
                        // button outline.
                        color_txt = ReaderApplication.getInstace().isDarkMode ? R.color.gray_999_dark : R.color.gray_999_light;
                        color = context.getResources().getColor(color_txt);
                        holder.report_tv.setText("已关注");
                        holder.report_tv.setTextColor(color);
                    } else {
                        holder.report_tv.setText("关注");
                        holder.report_tv.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light));
                    }
                    // Followed rows pass the gray colour, false and a 1dp width; unfollowed rows
                    // pass dialogColor, true and 0. Both convert a 20dp value to pixels.
                    GradientDrawable bgDrawable = DrawableUtils.createRoundedDrawable(DensityUtils.dip2px(context, 20), color, !isFollowed, isFollowed ? DensityUtils.dip2px(context, 1) : 0);
                    holder.report_tv.setBackground(bgDrawable);
                    holder.report_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否登录
                        if (AppConfig.isLogin && ReaderApplication.getInstace().getAccountInfo() != null) {
                            String reporterid =  "" + reporter.getReportId();
                            // The command comes from the follow state captured at bind time, which
                            // is the state the button currently shows.
                            String cmd = isFollowed ? "unfollow" : "follow";
                            repository.followReporter(cmd, reporterid, new ResponseCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        ToastUtils.show(StringUtils.isBlank(data) ? "操作成功" : data);
                                        // The flag flips from the bean's current value: "1"
                                        // becomes "0", and anything else becomes "1".
                                        String isFollow = "1".equals(reporter.getIsFollow()) ? "0" : "1";
                                        reporter.setIsFollow(isFollow);
                                        // Rebinds every row so this button shows its new state; it
                                        // also re-runs the selection binding for type 0.
                                        notifyDataSetChanged();
                                        String reportId = "" + reporter.getReportId();
                                        // Other screens can react to the change, identified by the
                                        // report id as a string.
                                        EventBus.getDefault().post(new EventMessages.ReporterFollowEvent(reportId));
                                    } catch (Exception ex) {
                                        Logger.d("JSON", "JSON:" + ex.getMessage());
                                        // Any failure while updating the row is logged and then
                                        // sent to onError, which does nothing here.
                                        onError(ex.getMessage());
                                    }
                                }
                                @Override
                                public void onError(String msg) {
                                }
                                @Override
                                public void onStart() {
                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isRedirectLogin", true);
                            // The cast requires the adapter's context to be an Activity; any other
                            // context throws ClassCastException here.
                            new LoginDialog((Activity) context, context, bundle);
                        }
                    }
                    });
                }else {
                    if (type == 2){
                        //爆料
                        color_txt = ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light;
                        holder.report_tv.setText("报料");
                        holder.report_tv.setTextColor(context.getResources().getColor(color_txt));
                        // The tip-off button is always filled with dialogColor and has no outline
                        // width.
                        GradientDrawable bgDrawable = DrawableUtils.createRoundedDrawable(DensityUtils.dip2px(context, 20), color, true, 0);
                        holder.report_tv.setBackground(bgDrawable);
                        holder.report_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tip-off screen opens only when the check reports a logged-in
                                // user; tipOffType 3, isHomeLeft and the reporter bean tell it
                                // which reporter the report is for.
                                LoginChecker.getInstance().checkLogin(context, new LoginChecker.LoginCallback() {
                                    @Override
                                    public void onResult(boolean isLogin) {
                                        if (isLogin) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, BaoLiaoActivity.class);
                                            intent.putExtra("tipOffType", 3);
                                            intent.putExtra("isHomeLeft", true);
                                            intent.putExtra("currentReporterBean", reporter);
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }

            }
            // In type 0 the whole row behaves like its checkbox, because performClick runs the
            // same toggle listener. Types 1 and 2 open the reporter's details, and other types
            // ignore row taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        // 点击 Item 时触发 CheckBox 的点击事件
                        holder.img_checkbox.performClick();
                    }else{
                        if (type == 1 || type == 2 ){
                            Intent intent = new Intent();
                            intent.putExtra("currentReporterBean", reporter);
                            intent.setClass(context, ReporterViewPagerDetailsActivity.class);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reporter_list_item_layout, parent, false);
        return new MyViewHolder(view);
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pic)
        ImageView pic;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.img_checkbox)
        AppCompatCheckBox img_checkbox;
        @BindView(R.id.report_tv)
        TextView report_tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from the row layout; each listed id must exist there, or
            // binding fails.
            ButterKnife.bind(this,itemView);
        }
    }
    // 自定义监听器接口
    public interface OnReporterSelectedListener {
        /**
         * reporter is null when the user cleared the selection by tapping the selected row again.
         */
        void onReporterSelected(int position, BaoLiaoReporterBean reporter);
    }
    // 设置监听器的方法
    public void setOnReporterSelectedListener(OnReporterSelectedListener listener) {
        // Can be set or replaced at any time; passing null stops selection callbacks.
        this.listener = listener;
    }

}
