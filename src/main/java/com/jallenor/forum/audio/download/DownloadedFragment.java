/*
 * Lists the download manager's tasks that accepts() lets through in a plain ListView, one text row
 * each, and handles taps through onTaskClick. initViewsAndEvents registers the fragment as a
 * download listener and onDestroyView removes it. Each add, finish or remove event calls refresh,
 * which rebuilds downloadedList and a new adapter from scratch. The tasks and their labels are
 * filled in the same order, so a row's position indexes the task it shows. Subclasses change the
 * filter, the row text and the tap through the three protected hooks.
 */
package com.jallenor.forum.audio.download;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallenor.forum.R;
import com.jallenor.forum.ReaderApplication;
import com.jallenor.forum.audio.ui.AudioDialogActivity;
import com.jallenor.forum.base.BaseFragment2;
import com.jallenor.forum.player.download.DownloadListener;
import com.jallenor.forum.player.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的下载": the finished audio downloads; a tap plays the file, and in the page's manage mode a
 * tap deletes the download.
 */
public class DownloadedFragment extends BaseFragment2 implements DownloadListener {
    /**
     * The tasks shown, in row order; the click listener looks a task up by row position, so this
     * list must be rebuilt together with the adapter.
     */
    public final List<DownloadTask> downloadedList = new ArrayList<>();
    protected ListView listView;
    protected TextView emptyView;
    /**
     * Set by the host activity's manage button; while true, rows carry the "删除" prefix and a tap
     * removes the task instead of playing it.
     */
    protected boolean editMode;

    @Override
    protected int getLayoutId() {
        return R.layout.download_list_fragment;
    }

    /** This page's tasks: the finished ones. */
    protected boolean accepts(DownloadTask task) {
        return task.status == DownloadTask.STATUS_FINISHED;
    }

    protected String label(DownloadTask task) {
        // A missing duration or size becomes an empty string, so a task titled "A" with neither
        // reads "A    " instead of containing "null".
        return task.title + "  " + (task.duration == null ? "" : task.duration) + "  " + (task.fileSize == null ? "" : task.fileSize);
    }

    @Override
    protected void initViewsAndEvents() {
        listView = getView().findViewById(R.id.download_list);
        emptyView = getView().findViewById(R.id.download_empty);
        listView.setOnItemClickListener((parent, view, position, id) -> onTaskClick(downloadedList.get(position)));
        // Only the finished-downloads page hooks the manage button; DownloadingFragment inherits
        // this method, but the instanceof check leaves it out.
        if (getActivity() instanceof DownloadActivity && !(this instanceof DownloadingFragment)) {
            ((DownloadActivity) getActivity()).setRightManagerClickListener(mode -> {
                editMode = mode;
                refresh();
            });
        }
        // Pairs with removeListener in onDestroyView, so each created view registers exactly once.
        ReaderApplication.getInstace().downloadManager.addListener(this);
        refresh();
    }

    protected void onTaskClick(DownloadTask task) {
        if (editMode) {
            // The list is not rebuilt here; onTaskRemoved, below, is what calls refresh.
            ReaderApplication.getInstace().downloadManager.removeTask(task);
            return;
        }
        Intent intent = new Intent(getContext(), AudioDialogActivity.class);
        intent.putExtra("isLinkInto", true);
        intent.putExtra("isLocalMedia", true);
        intent.putExtra("playingID", task.fileId);
        intent.putExtra("columnID", String.valueOf(task.columnId));
        startActivity(intent);
    }

    /** Reloads the list from the download manager. */
    protected void refresh() {
        // Does nothing until initViewsAndEvents has found the views.
        if (listView == null) return;
        downloadedList.clear();
        ArrayList<String> labels = new ArrayList<>();
        for (DownloadTask task : ReaderApplication.getInstace().downloadManager.getTasks()) {
            if (accepts(task)) {
                downloadedList.add(task);
                labels.add((editMode ? "删除  " : "") + label(task));
            }
        }
        // A new adapter each time; labels and downloadedList grow in step, so position n in one
        // matches position n in the other.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        emptyView.setVisibility(downloadedList.isEmpty() ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof DownloadActivity) {
            // The manage button follows the number of downloads while "我的下载" shows.
            DownloadActivity activity = (DownloadActivity) getActivity();
            // Only when the pager's current page is page 0.
            if (activity.viewPager != null && activity.viewPager.getCurrentItem() == 0) activity.showOrHideView(0);
        }
    }

    @Override
    public void onTaskAdded(DownloadTask task) {
        refresh();
    }

    @Override
    public void onTaskFinished(boolean isAllDownloadFinished, DownloadTask task) {
        refresh();
    }

    @Override
    public void onTaskRemoved(DownloadTask task) {
        refresh();
    }

    @Override
    public void onDestroyView() {
        ReaderApplication.getInstace().downloadManager.removeListener(this);
        super.onDestroyView();
    }
}
