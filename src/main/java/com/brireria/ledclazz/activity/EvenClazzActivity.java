/*
 * Shows the downloaded lessons of one course and lets the user delete some of them. The right
 * title button toggles mode between browsing and edit. In edit mode, actionView with the
 * select-all box and the delete button appears, and helper listener classes built with this
 * activity handle item taps, selection, select-all and delete. Deletion runs through
 * deleteSelected, and exitEditMode returns to browsing, reloads the list and broadcasts the
 * change.
 */
package com.brireria.ledclazz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.CacheClazzAdapter;
import com.brireria.ledclazz.base.FitWindowBaseActivity;
import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.download.DownloadStore;
import com.brireria.ledclazz.widget.dialog.NoBtnDialog;

import app.api.BaseRepository;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EvenClazzActivity extends FitWindowBaseActivity implements View.OnClickListener{
	/**
	 * Backing list shared with CacheClazzAdapter; loadItems refills it in place, so the adapter
	 * keeps the same reference.
	 */
	List<DownloadItem> items = new ArrayList<>();
	
	private ListView evenLists ;
	private View actionView = null;
	TextView deleteButton;
	CheckBox  selectAllBox;
	CacheClazzAdapter adapter ;
	boolean allChecked = false ;
	
	/**
	 * 0 is browsing and 1 is edit mode; onClick and exitEditMode are the only writers, and the
	 * button label, actionView visibility and adapter edit flag all follow it.
	 */
	private int mode = 0;

	DownloadStore downloadManager = null;
	/**
	 * Null means nothing is selected; deleteSelected does nothing when it is null or empty, and
	 * toggling edit mode resets it to null.
	 */
	List<DownloadItem> selectedItems;
	
	NoBtnDialog dialog = null;

	Handler handler = null;

	Runnable deleteFailTask = new DeleteFailRunnable(this);

	@Override
	protected int getLayoutId() {
		return R.layout.even_clazz_layout;
	}

	@Override
	protected BaseRepository createPresenter() {
		return null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText("课程课时");

		if (rightButton != null) {
			rightButton.setText("编辑");
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
		}

		evenLists = (ListView) findViewById(R.id.even_lists);
		actionView = findViewById(R.id.actionView);
		deleteButton = (TextView) findViewById(R.id.deleteBtn);
		selectAllBox = (CheckBox) findViewById(R.id.allYag);

		downloadManager = DownloadStore.getInstance(this);
		dialog = new NoBtnDialog(this);
		handler = new Handler(Looper.getMainLooper());

		adapter = new CacheClazzAdapter(this, items);
		evenLists.setAdapter(adapter);
		adapter.setListener(new DownloadSelectionListener(this));
		evenLists.setOnItemClickListener(new DownloadItemClickListener(this));
		selectAllBox.setOnClickListener(new SelectAllClickListener(this));
		deleteButton.setOnClickListener(new DeleteSelectedClickListener(this));

		loadItems();
	}
	
	private void loadItems() {
		// The course key comes from the "courseUuid" extra. Clearing first means a reload replaces
		// rather than duplicates, and a null or empty result leaves the list empty.
		LinkedList<DownloadItem> downloadItems = downloadManager.getCourseItems(getIntent().getStringExtra("courseUuid"));
		items.clear();
		if (downloadItems != null && downloadItems.size() > 0) {
			items.addAll(downloadItems);
		}
		adapter.notifyDataSetChanged();
	}

	// Deletes the selected downloads in the background and reports back on the main thread
	final void deleteSelected() {
		if (selectedItems != null && selectedItems.size() != 0) {
			// Each item goes through DeleteDownloadFunc on an io thread, and DeleteVideoSubscriber
			// receives the results on the main thread, where views may be touched.
			rx.Observable.from(selectedItems)
					.map(new DeleteDownloadFunc(this))
					.subscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new DeleteVideoSubscriber(this));
		}
	}

	final void exitEditMode(){
		mode = 0;
		rightButton.setText("编辑");
		actionView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
		adapter.setEditMode(mode == 1);
		loadItems();
		// Leaving edit mode reloads from the store so removed items disappear from the list, then
		// broadcasts the download-list update action.
		sendBroadcast(new Intent("com.brireria.update.downloadLists"));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rightBtn:
			if (mode == 0) {
				mode = 1;
				rightButton.setText("取消");
			} else {
				mode = 0;
				rightButton.setText("编辑");
			}

			actionView.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
			adapter.setEditMode(mode == 1);
			// Every toggle, in either direction, clears the select-all box, the selection and the
			// delete label, so each edit session starts with nothing chosen.
			selectAllBox.setChecked(false);
			allChecked = false;
			selectedItems = null;
			deleteButton.setText("删除");
			adapter.notifyDataSetChanged();
			break;
		}
	}


}
