/*
 * Lists downloaded course items and lets the user pick some of them in an edit mode. getView binds
 * each DownloadItem to a recycled row and, when the mode differs from the row's checkbox
 * visibility, slides the row and shows or hides its checkbox. The selection list is shared with
 * CheckBoxClickListener, which adds or removes a row's item on a click, while selectAll and
 * setEditMode replace or clear it; every report to the listener passes that same live list.
 * setEditMode does not redraw rows, so rows only change once the list is next redrawn.
 */
package com.brireria.ledclazz.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.download.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载课程的Adapter
 *
 */
public class CacheClazzAdapter extends BaseAdapter {

    /**
     * Compared in getView with each row's checkbox visibility to decide whether that row animates
     * in or out.
     */
    private boolean editMode = false;
    private List<DownloadItem> items;
    private LayoutInflater inflater;
    private Context context;
    OnSelectionChangedListener listener;
    /**
     * Items the user has ticked, matched with equals() against each row's DownloadItem and changed
     * directly by CheckBoxClickListener.
     */
    List<DownloadItem> selected = new ArrayList<>();

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops the selection so old ticks do not reappear when edit mode next
        // starts; no rows are redrawn here.
        if (!editMode&&selected.size()>0){
            selected.clear();
        }
    }

    public void selectAll(boolean isChecked) {
        // Clearing first keeps the list free of duplicates: true selects every item and false
        // selects none, and rows are redrawn before the listener hears of it.
        selected.clear();
        if (isChecked) {
            selected.addAll(items);
        }
        notifyDataSetChanged();
        if (listener != null) listener.onSelectionChanged(selected);

    }

    public CacheClazzAdapter(Context context, List<DownloadItem> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public DownloadItem getEntry(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }


    private class CacheClazzHolder {
        TextView titleView;
        TextView sizeView;
        TextView timeView;//分钟
        CheckBox checkBox;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CacheClazzHolder holder;
        if (convertView == null) {
            holder = new CacheClazzHolder();
            convertView = inflater.inflate(R.layout.cache_clazz_ev_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.file_size);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.boolean_Edit);

            // The holder is stored as the view's tag so a recycled row skips the findViewById
            // lookups above.
            convertView.setTag(holder);
        } else {
            holder = (CacheClazzHolder) convertView.getTag();
        }

        DownloadItem item = items.get(position);

        // The checkbox carries its item so the click listener and the checked-state test below can
        // tell which DownloadItem this row shows.
        holder.checkBox.setTag(item);
        holder.titleView.setText(item.getTitle());
        holder.sizeView.setText(""+ Formatter.formatFileSize(context,item.getFilesize()));
        // Duration is seconds held as a string, e.g. "150" shows "2.50分钟". When it is null or
        // empty, the time text is emptied.
        if (item.getDuration()!=null&&!item.getDuration().equals("")){
            double sec = Double.parseDouble(item.getDuration());
            String time = String.format("%.2f",sec/60.00)+"分钟";
            holder.timeView.setText(time);
        } else {
            holder.timeView.setText("");
        }

        if (editMode) {
            // A row animates only when its checkbox visibility disagrees with the mode, so
            // redrawing an already shown row does not restart the slide; entering edit mode shifts
            // the row 10 pixels right over 300 ms.
            if (holder.checkBox.getVisibility()!=View.VISIBLE){
                ObjectAnimator animator = ObjectAnimator.ofFloat(convertView, "translationX", 0f, 10.0f);
                animator.setDuration(300);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new ShowEditAnimListener(this));
                holder.checkBox.setVisibility(View.VISIBLE);
                animator.start();
            }
        } else {
            if (holder.checkBox.getVisibility()== View.VISIBLE){
                ObjectAnimator animator = ObjectAnimator.ofFloat(convertView, "translationX", 10.0f, 0f);
                animator.setDuration(300);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new HideEditAnimListener(this));
                holder.checkBox.setVisibility(View.GONE);
                animator.start();
            }
        }


        // Recycled rows keep their old checked state, so it is always reset from the selection
        // list.
        if (holder.checkBox.getTag()!=null&&selected.contains(holder.checkBox.getTag())){
            holder.checkBox.setChecked(true);
        }else
            holder.checkBox.setChecked(false);

        // A new listener is set on each bind; it holds only the adapter and reads the item from
        // the checkbox tag when clicked.
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this));

        return convertView;
    }


    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<DownloadItem> selected);
    }
}
