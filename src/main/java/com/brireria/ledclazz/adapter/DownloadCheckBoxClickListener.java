/*
 * Click handler for a download row's CheckBox that keeps DownloadAdapter's shared selectedItems
 * list matched to the box's state, then reports the whole selection to the adapter's listener if
 * one is set.
 */
package com.brireria.ledclazz.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.brireria.ledclazz.download.DownloadItem;

class DownloadCheckBoxClickListener implements View.OnClickListener{
	final DownloadAdapter adapter;
	
    DownloadCheckBoxClickListener(DownloadAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
    public void onClick(View v){
        // The tag is the row's DownloadItem, set in getView.
        DownloadItem item = (DownloadItem)v.getTag();
        // CheckBox toggles before onClick runs, so this is already the new state.
        boolean checked = ((CheckBox)v).isChecked();
        if(checked){
            // The contains checks keep the selection free of duplicates.
            if(!adapter.selectedItems.contains(item)){
                adapter.selectedItems.add(item);
            }
        }else{
            // Unchecking an item that was never selected leaves the list as it is.
            if(adapter.selectedItems.contains(item)){
                adapter.selectedItems.remove(item);
            }
        }

        // The new selection size is logged at error level on every click.
        Log.e("check-size", ""+ adapter.selectedItems.size());
        if(adapter.listener!=null){
            // The listener receives the adapter's live list, not a copy.
            adapter.listener.onSelectionChanged(adapter.selectedItems);
        }
    }
}
