/*
 * Holds the views of one RecyclerView row in a list of videos to cache, looked up once when the
 * holder is created so binding code can reach them without repeated findViewById calls.
 */
package com.brireria.ledclazz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brireria.ledclazz.R;

/**
 * 待缓存视频Item的View Holder
 */
public class WillDownloadHolder extends RecyclerView.ViewHolder {

    /**
     * Public fields are filled in the constructor and read directly by the code that binds each
     * row.
     */
    public View rootView;
    public TextView downloadedView;
    public CheckBox checkBox;
    public TextView freeView;
    public TextView splitView;
    public TextView playTimeView;

    public WillDownloadHolder(View itemView) {
        super(itemView);
        if (itemView != null) {
            rootView = itemView.findViewById(R.id.itemView);
            downloadedView = (TextView) itemView.findViewById(R.id.has_download);
            checkBox = (CheckBox) itemView.findViewById(R.id.chapter_checkBox);
            freeView = (TextView) itemView.findViewById(R.id.isFree);
            splitView = (TextView) itemView.findViewById(R.id.current_split_chapter);
            playTimeView = (TextView) itemView.findViewById(R.id.play_time);
        }
    }
}
