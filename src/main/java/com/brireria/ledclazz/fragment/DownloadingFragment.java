/*
 * Keeps the tasks list in step with DownloadStore. reloadTasks refills it and leaves edit mode,
 * which also refreshes the adapter and the storage bar. The update receiver is registered in
 * onCreate and unregistered in onDestroy, so it outlives view re-creation. Deletion sends
 * selectedTasks through an Rx chain: each item is mapped by DownloadingDeleteFunc on an IO thread,
 * and the results go to DownloadingDeleteSubscriber on the main thread. The helper listeners and
 * tasks all get this fragment and work through its package-private fields.
 */
package com.brireria.ledclazz.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import rx.Observable;

import app.util.AppUtils;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.DownloadingAdapter;
import com.brireria.ledclazz.base.BaseFragment;
import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.download.DownloadStore;
import com.brireria.ledclazz.widget.dialog.NoBtnDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * List of unfinished downloads, with an edit mode for deleting several at once and a bar for
 * device storage use. It reloads when "com.brireria.update_downloader" is broadcast.
 */
public class DownloadingFragment extends BaseFragment {

    private ListView downloadingList;
    /**
     * The same LinkedList is passed to the adapter in onCreateView. reloadTasks clears and refills
     * it in place, so the adapter always sees the current contents.
     */
    LinkedList<DownloadItem> tasks = new LinkedList<>();
    DownloadingAdapter adapter = null;
    private View actionView = null;
    CheckBox selectAllBox;
    boolean editMode = false;
    TextView deleteButton;
    /**
     * Null outside a selection. setEditMode resets it to null, and deleteSelected returns early on
     * null or empty.
     */
    List<DownloadItem> selectedTasks;
    DownloadStore downloadManager = null;
    /**
     * Created on the main looper in onCreateView, so Runnables posted to it run on the UI thread.
     */
    Handler handler = null;
    NoBtnDialog deleteDialog = null;
    private DownloadReceiver updateReceiver = new DownloadReceiver();
    private TextView storageText;
    private ProgressBar storageProgress;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here, not in onCreateView, so it is registered once per
        // fragment instance and undone in onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.brireria.update_downloader");
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.downloading_layout, container, false);
        downloadingList = (ListView) view.findViewById(R.id.downloading_lists);
        actionView = view.findViewById(R.id.actionView);
        deleteButton = (TextView) view.findViewById(R.id.deleteBtn);
        selectAllBox = (CheckBox) view.findViewById(R.id.allYag);
        storageText = (TextView) view.findViewById(R.id.mobile_storeTxt);
        storageProgress = (ProgressBar) view.findViewById(R.id.monery_progress);
        handler = new Handler(Looper.getMainLooper());
        deleteDialog = new NoBtnDialog(getActivity());
        selectAllBox.setOnClickListener(new DownloadSelectAllListener(this));
        adapter = new DownloadingAdapter(tasks, getActivity(), downloadingList);
        adapter.setSelectionCallback(new DownloadSelectionCallback(this));
        downloadingList.setAdapter(adapter);
        deleteButton.setOnClickListener(new DownloadDeleteClickListener(this));
        storageText.setText(AppUtils.getStorageText(getActivity()));
        long available = AppUtils.getAvailableSize();
        long total = AppUtils.getTotalSize();
        storageProgress.setMax(100);
        // Gives the used share as a whole percent, computed in long before the cast. For example,
        // total 64 and available 16 give (48 * 100) / 64 = 75.
        storageProgress.setProgress((int) ((total - available) * 100 / total));
        updateStorageInfo();
        // Must be set before reloadTasks, which reads the downloading list from it.
        downloadManager = DownloadStore.getInstance(getActivity());
        reloadTasks();
        return view;
    }

    // shows the used share of the device storage
    private void updateStorageInfo() {
        storageText.setText(AppUtils.getStorageText(getActivity()));
        long available = AppUtils.getAvailableSize();
        long total = AppUtils.getTotalSize();
        storageProgress.setMax(100);
        storageProgress.setProgress((int) ((total - available) * 100 / total));
    }

    /**
     * Ends by calling setEditMode(false), which notifies the adapter. That call is what makes the
     * reloaded rows appear.
     */
    final void reloadTasks() {
        tasks.clear();
        tasks.addAll(downloadManager.getDownloadingList());
        setEditMode(false);
    }


    /**
     * Shows or hides the action bar and switches the adapter's mode. It then resets select-all,
     * the selection and the delete label, so entering or leaving edit mode always starts with
     * nothing selected.
     */
    public void setEditMode(boolean editMode) {
        actionView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(editMode);
        selectAllBox.setChecked(false);
        this.editMode = false;
        selectedTasks = null;
        deleteButton.setText("删除");
        adapter.notifyDataSetChanged();
        updateStorageInfo();
    }

    final void deleteSelected() {
        if (selectedTasks == null || selectedTasks.size() == 0) {
            return;
        }
        // The chain runs after this method returns. Each selected item is mapped on an IO thread,
        // and every result is handled on the main thread.
        Observable.from(selectedTasks)
                .map(new DownloadingDeleteFunc(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DownloadingDeleteSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked for null before equals is called on it.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("com.brireria.update_downloader")) {
                    reloadTasks();
                }
            }
        }
    }
    /**
     * Built when the fragment is constructed and holds a reference to this fragment.
     */
    Runnable refreshTask = new DownloadingDismissTask(this);
}
