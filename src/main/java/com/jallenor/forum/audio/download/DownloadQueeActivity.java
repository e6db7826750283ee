/*
 * Builds a multiple-choice list of audio items, labels each with its download state from the
 * application's DownloadTaskManager, and queues the items the user picks. initView fills items
 * from the cached list handed over by the audio column page, or else from the player's play list.
 * The adapter then disables every row whose fileID already has a task. toggleAll and
 * downloadSelected walk items by position, so items, labels and list rows must stay in the same
 * order.
 */
package com.jallenor.forum.audio.download;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.bean.AudioColumnsBean;
import com.jallenor.forum.audio.manager.AudioPlayerManager;
import com.jallenor.forum.base.BaseActivity;
import com.jallenor.forum.common.FileSizeFormatter;
import com.jallenor.forum.core.cache.AudioDownloadArgs;
import com.jallenor.forum.download.manager.DownloadTaskManager;
import com.jallenor.forum.player.download.DownloadTask;
import com.jallenor.forum.util.DateUtils;
import com.jallenor.forum.util.NetworkUtils;
import com.jallenor.forum.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks audio to download: the play list of the player, or with "fromAudioColumnPage" the album's
 * list handed over in AudioDownloadArgs ("downloadingListCacheKey"). Items that already have a
 * download show its state and cannot be picked; "下载" queues the picked ones.
 */
public class DownloadQueeActivity extends BaseActivity {
    /**
     * Final, and cleared at each initView, so an entry's index here equals its row position in the
     * list.
     */
    private final List<AudioColumnsBean.ColumnBean.ListBean> items = new ArrayList<>();
    private boolean fromAudioColumnPage;
    private ListView listView;
    private TextView selectAll;

    @Override
    protected void handleArguments(Bundle extras) {
        // With no extras, the flag stays false and the play list is used.
        if (extras != null) fromAudioColumnPage = extras.getBoolean("fromAudioColumnPage", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_quee_activity;
    }

    @Override
    protected int getFallbackLayoutId() {
        return 0;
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
        return "选择下载";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        listView = findViewById(R.id.quee_list);
        selectAll = findViewById(R.id.quee_select_all);
        TextView download = findViewById(R.id.quee_download);
        items.clear();
        // The cache is read only for the column-page path. Anything that is not a List, including
        // null, falls back to the play list.
        Object handed = fromAudioColumnPage ? AudioDownloadArgs.get(this).getAsObject("downloadingListCacheKey") : null;
        // The cast is unchecked: a list with other element types fails only later, when an element
        // is read as a ListBean.
        if (handed instanceof List) items.addAll((List<AudioColumnsBean.ColumnBean.ListBean>) handed);
        else items.addAll(AudioPlayerManager.getInstance().getPlayList());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, labels()) {
            @Override
            public boolean isEnabled(int position) {
                // Asked live at every call. A row is enabled only while no task exists for its
                // fileID, which also keeps it out of toggleAll and downloadSelected.
                return !manager().isTaskExists(items.get(position).getFileID() + "");
            }
        });
        selectAll.setOnClickListener(v -> toggleAll());
        download.setOnClickListener(v -> downloadSelected());
    }

    private DownloadTaskManager manager() {
        return ReaderApplication.getInstace().downloadManager;
    }

    private ArrayList<String> labels() {
        ArrayList<String> labels = new ArrayList<>();
        for (AudioColumnsBean.ColumnBean.ListBean item : items) {
            // Labels are fixed when the adapter is built, while isEnabled is asked again each
            // time. A row can therefore turn disabled while its label still shows no state.
            long status = manager().getTaskStatus(item.getFileID() + "");
            // Finished, none and failed get their own suffixes, and any other status is shown as
            // in progress. An item with no task gets no suffix.
            String state = status == DownloadTask.STATUS_FINISHED ? "（已下载）"
                    : status == DownloadTask.STATUS_NONE ? "" : status == DownloadTask.STATUS_FAILED ? "（下载失败）" : "（下载中）";
            labels.add(item.getTitle() + state);
        }
        return labels;
    }

    /** Picks every item that can be picked, or none when all of them are picked. */
    void toggleAll() {
        // all stays true only if every enabled row is checked. For example, three enabled rows
        // with one unchecked make all false, so the next loop checks all three. An empty list
        // leaves all true and only resets the label.
        boolean all = true;
        for (int i = 0; i < items.size(); i++) {
            if (listView.getAdapter().isEnabled(i) && !listView.isItemChecked(i)) all = false;
        }
        for (int i = 0; i < items.size(); i++) {
            // Disabled rows always end up unchecked, whatever their state before.
            listView.setItemChecked(i, !all && listView.getAdapter().isEnabled(i));
        }
        // The label names the next action: after everything is selected, it offers to clear the
        // selection.
        selectAll.setText(all ? "全选" : "取消全选");
    }

    /** Queues the picked items. */
    void downloadSelected() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(getResources().getString(R.string.audio_intro_network_hint));
            return;
        }
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            // isEnabled is checked again, so a row whose task appeared after it was checked is not
            // queued a second time.
            if (!checked.get(i) || !listView.getAdapter().isEnabled(i)) continue;
            AudioColumnsBean.ColumnBean.ListBean item = items.get(i);
            String size = item.getAudioSize();
            // A numeric size such as "2048" is formatted by FileSizeFormatter; any other value is
            // passed on as sent.
            String fileSize = StringUtils.isNumeric(size) ? FileSizeFormatter.formatSize(Long.parseLong(size)) : size;
            String time = item.getAudioTime();
            String timeDur = StringUtils.isNumeric(time) ? DateUtils.formatDuration(Long.parseLong(time)) : "00:00";
            // Each picked row gets its own task, built and started at once, and count counts these
            // tasks.
            manager().createTask(item.getFileID(), item.getAudioUrl(), item.getTitle(), timeDur, item.getColumnID(), fileSize)
                    .setPicUrl(item.getPic1()).build().start();
            count++;
        }
        // With nothing queued, the screen stays open so the user can pick again.
        if (count == 0) {
            ToastUtils.show("请选择要下载的音频");
            return;
        }
        ToastUtils.show("已加入下载队列：" + count + "条");
        // The screen closes after queuing, so its labels are never refreshed to show the new
        // states.
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
