/*
 * Keeps the cache adapter's selection list in step with a tapped checkbox, using the DownloadItem
 * stored in its tag, and then reports the whole list to the adapter's listener.
 */
package com.brireria.ledclazz.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.brireria.ledclazz.download.DownloadItem;

class CheckBoxClickListener implements View.OnClickListener {
    final CacheClazzAdapter adapter;
    CheckBoxClickListener(CacheClazzAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        DownloadItem item = (DownloadItem) view.getTag();

        CheckBox cb = (CheckBox) view;
        // The contains checks stop an item being added twice or removed when it is absent.
        if (cb.isChecked()){
            if (!adapter.selected.contains(item))adapter.selected.add(item);
        }else{
            if (adapter.selected.contains(item)){
                adapter.selected.remove(item);
            }
        }
        Log.e("check-size",""+adapter.selected.size());
        if(adapter.listener!=null) adapter.listener.onSelectionChanged(adapter.selected);
    }
}
