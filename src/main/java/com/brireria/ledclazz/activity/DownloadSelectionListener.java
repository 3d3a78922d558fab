/*
 * Keeps EvenClazzActivity's select-all box, allChecked flag and delete button label in line with
 * the adapter's current selection.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.adapter.CacheClazzAdapter;
import com.brireria.ledclazz.download.DownloadItem;

import java.util.List;

/*package-private*/class DownloadSelectionListener implements CacheClazzAdapter.OnSelectionChangedListener {
    final EvenClazzActivity activity;

    /*package-private*/DownloadSelectionListener(EvenClazzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(List<DownloadItem> selectedItems) {
        // selectedSize drives the delete label: 2 selected gives "删除(2)", and 0 gives plain "删除".
        int selectedSize = selectedItems.size();
        activity.selectedItems = selectedItems;
        // All are selected when the sizes match. For example, 3 of 3 checks the box, and an empty
        // list with no selection also matches 0 == 0. Otherwise the box and flag are cleared only
        // if the box was checked.
        if (activity.selectedItems != null && activity.selectedItems.size() == activity.items.size()) {
            activity.selectAllBox.setChecked(true);//全选
            activity.allChecked = true;
        } else if (activity.selectAllBox.isChecked()) {
            activity.selectAllBox.setChecked(false);
            activity.allChecked = false;
        }
        //选中的个数
        if (selectedSize > 0)
            activity.deleteButton.setText("删除" + "(" + selectedItems.size() + ")");
        else
            activity.deleteButton.setText("删除");
    }
}
