/*
 * Draws a live LinkedList of DownloadItem rows, each with a title, a progress bar and a status
 * text. The constructor sets this adapter as RonVideoDownloadService's static progressListener, so
 * the newest adapter receives all progress reports. onProgress stores a percentage for each vid
 * and redraws only the visible rows that match. The selection is kept in selectedItems, changed by
 * selectAll and by row check boxes, and each change is reported to the listener set through
 * setSelectionCallback.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.download.RonVideoDownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the unfinished downloads with their progress. It is the download service's progress
 * listener and redraws the running row in its ListView. In edit mode the rows can be selected.
 */
public class DownloadingAdapter extends BaseAdapter implements
        RonVideoDownloadService.OnDownloadProgressListener, View.OnClickListener {
    private final LinkedList<DownloadItem> items;
    private final LayoutInflater inflater;
    private final ListView listView;
    /**
     * Last reported percentage per vid, kept across row recycling; a vid with no entry shows 0 and
     * the waiting text.
     */
    private final Map<String, Integer> percents = new HashMap<>();
    /**
     * The same list object is handed to the selection listener every time, so it keeps changing
     * after that call.
     */
    private final List<DownloadItem> selectedItems = new ArrayList<>();
    private boolean editMode = false;
    private DownloadSelectionListener selectionListener;

    public interface DownloadSelectionListener {
        void onSelectionChanged(List<DownloadItem> selectedItems);
    }

    /** The owner of a row dialog, as DismissDialogListener keeps it (it reads no member of it). */
    interface DialogCallback {
    }

    public DownloadingAdapter(LinkedList<DownloadItem> items, Context context, ListView listView) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        // The field is static, so a later adapter replaces this one, and the service keeps this
        // adapter until then.
        RonVideoDownloadService.progressListener = this;
    }

    public void setSelectionCallback(DownloadSelectionListener listener) {
        this.selectionListener = listener;
    }

    /** Leaving edit mode clears the selection; the caller redraws. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedItems.clear();
        }
    }

    public void selectAll(boolean selected) {
        // Clearing first keeps selectAll from adding duplicates; false leaves the selection empty.
        selectedItems.clear();
        if (selected) {
            selectedItems.addAll(items);
        }
        // Rows are redrawn before the listener is told, so the check boxes already show the new
        // state.
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItems);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the check box visibility, tag, checked state and listener below
        // are set again for every position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.downloading_item, parent, false);
        }
        DownloadItem item = items.get(position);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.boolean_Edit);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        checkBox.setTag(item);
        checkBox.setChecked(selectedItems.contains(item));
        checkBox.setOnClickListener(this);
        ((TextView) convertView.findViewById(R.id.downloading_title)).setText(item.getTitle());
        showProgress(convertView, item);
        return convertView;
    }

    private void showProgress(View row, DownloadItem item) {
        Integer percent = percents.get(item.getVid());
        ProgressBar progressBar = (ProgressBar) row.findViewById(R.id.downloading_progress);
        progressBar.setProgress(percent == null ? 0 : percent);
        TextView statusText = (TextView) row.findViewById(R.id.downloading_status);
        // Failure takes precedence over any percentage, so a failed item at 40% shows the failure
        // text.
        if (item.isFailed()) {
            statusText.setText("下载失败");
        } else if (percent == null) {
            statusText.setText("等待下载");
        } else {
            statusText.setText(percent + "%");
        }
    }

    @Override
    public void onProgress(DownloadItem item, long current, long total) {
        // Integer percentage: current 512 and total 2048 give 51200 / 2048 = 25. The
        // multiplication is done in long, and total must be above 0.
        percents.put(item.getVid(), (int) (current * 100 / total));
        // Only attached children are visited: child i shows position firstVisiblePosition + i, so
        // first 5 and i 2 give position 7. Rows scrolled off screen get the stored percentage
        // later in getView.
        for (int i = 0; i < listView.getChildCount(); i++) {
            int position = listView.getFirstVisiblePosition() + i;
            // The bounds check skips children beyond the item list, and equals requires a non-null
            // vid on the listed item.
            if (position < items.size() && items.get(position).getVid().equals(item.getVid())) {
                showProgress(listView.getChildAt(i), items.get(position));
            }
        }
    }

    /** A row's check box was tapped; it has toggled already. */
    @Override
    public void onClick(View v) {
        DownloadItem item = (DownloadItem) v.getTag();
        if (((CheckBox) v).isChecked()) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.remove(item);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItems);
        }
    }
}
