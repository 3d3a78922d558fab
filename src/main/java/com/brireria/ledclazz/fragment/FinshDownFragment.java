/*
 * Loads the finished downloads asynchronously through DownloadStore.loadFinishedList, with the
 * result handed to FinishedLoadCallback rather than returned. Item clicks, select-all, selection
 * changes and delete clicks each go to a helper that gets this fragment and works on its
 * package-private fields. deleteSelected expands the selection into per-item deletions. Those run
 * through an Rx chain that maps on an IO thread and delivers each result to
 * FinishedDeleteSubscriber on the main thread. The update receiver is registered in onCreateView
 * and unregistered in onDestroy.
 */
package com.brireria.ledclazz.fragment;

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
import android.widget.TextView;

import rx.Observable;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseFragment;
import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.download.DownloadStore;
import com.brireria.ledclazz.widget.dialog.NoBtnDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * List of finished downloads, with an edit mode for deletion. It reloads when
 * "com.brireria.update.downloadLists" is broadcast.
 */
public class FinshDownFragment extends BaseFragment {

    private ListView finishedList;
    /**
     * The list object given to the adapter in onCreateView.
     */
    List<DownloadItem> tasks = new ArrayList<>();
    com.brireria.ledclazz.adapter.DownloadAdapter adapter = null;
    private View actionView = null;
    CheckBox selectAllBox;
    boolean editMode = false;
    TextView deleteButton;
    List<DownloadItem> selectedTasks;
    DownloadStore downloadManager = null;
    Handler handler = null;
    NoBtnDialog deleteDialog = null;
    private FinishedListReceiver updateReceiver = new FinishedListReceiver();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finsh_download_fragment_layout, container, false);
        finishedList = (ListView) view.findViewById(R.id.finsh_download_lists);
        actionView = view.findViewById(R.id.actionView);
        deleteButton = (TextView) view.findViewById(R.id.deleteBtn);
        selectAllBox = (CheckBox) view.findViewById(R.id.allYag);
        // Must be set before loadFinishedTasks is called below, because that method reads it.
        downloadManager = DownloadStore.getInstance(getActivity());
        selectAllBox.setOnClickListener(new FinishedSelectAllListener(this));
        handler = new Handler(Looper.getMainLooper());
        deleteDialog = new NoBtnDialog(getActivity());
        adapter = new com.brireria.ledclazz.adapter.DownloadAdapter(getActivity(), tasks);
        adapter.setSelectionListener(new FinishedSelectionCallback(this));
        finishedList.setAdapter(adapter);
        finishedList.setOnItemClickListener(new FinishedItemClickListener(this));
        deleteButton.setOnClickListener(new FinishedDeleteClickListener(this));
        // The load starts before the receiver is registered, so only broadcasts sent after this
        // point cause a reload.
        loadFinishedTasks();
        IntentFilter filter = new IntentFilter("com.brireria.update.downloadLists");
        getActivity().registerReceiver(updateReceiver, filter);
        // Logs the download directory that PolyvSDKClient reports.
        com.orhanobut.logger.Logger.d("下载路径＝" + PolyvSDKClient.getInstance().getDownloadDir());
        return view;
    }

    final void loadFinishedTasks() {
        // Returns right away; the finished list arrives later through the callback.
        downloadManager.loadFinishedList(new FinishedLoadCallback(this));
    }


    /**
     * Same resets as on the downloading page, but the storage bar is not refreshed here.
     */
    public void setEditMode(boolean editMode) {
        actionView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(editMode);
        selectAllBox.setChecked(false);
        this.editMode = false;
        selectedTasks = null;
        deleteButton.setText("删除");
        adapter.notifyDataSetChanged();
    }

    final void deleteSelected() {
        if (selectedTasks == null || selectedTasks.size() == 0) {
            return;
        }
        // every selected course stands for all of its downloaded items
        final LinkedList<DownloadItem> willDelete = new LinkedList<>();
        for (DownloadItem item : selectedTasks) {
            // Each selected row is expanded into all items that DownloadStore holds for its course
            // UUID. Two selected courses with 3 and 2 items give 5 deletions.
            willDelete.addAll(downloadManager.getCourseItems(item.getCourseUuid()));
        }
        // A selection whose courses have no stored items sends no Rx work.
        if (willDelete.size() ==0){
            return;
        }
        com.orhanobut.logger.Logger.d("willDelete.size()=" + willDelete.size());
        // Each expanded item is mapped on an IO thread, and the subscriber gets every result on
        // the main thread.
        Observable.from(willDelete)
                .map(new FinishedDeleteFunc(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FinishedDeleteSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    private class FinishedListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The two joined literals form the same action string as the one registered in
            // onCreateView.
            if (intent != null && intent.getAction().equals("com.brireria" +
                    ".update.downloadLists")) {
                loadFinishedTasks();
            }
        }
    }

    /**
     * Built when the fragment is constructed and holds a reference to this fragment.
     */
    Runnable refreshTask = new FinishedDismissTask(this);
}
