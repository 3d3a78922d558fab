/*
 * Extends the player activity with a list of one course's locally cached items, taken from
 * DownloadStore by the "courseUuid" extra and shown through LocalVideoAdapter.
 */
package com.brireria.ledclazz.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.adapter.LocalVideoAdapter;
import com.brireria.ledclazz.download.DownloadStore;
import com.brireria.ledclazz.widget.RandomPositionTextView;

import app.api.BaseRepository;

public class LocalPlayActivity extends PolyvPlayerActivity {

	private ListView chapterCacheList;

	private LocalVideoAdapter chapterAdapter;

	private RandomPositionTextView randomText;
	
	@Override
	protected int getLayoutId() {
		return R.layout.local_video_play;
	}

	@Override
	protected BaseRepository createPresenter() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		chapterCacheList = (ListView) findViewById(R.id.chapter_cache_lists);
		// bindViews uses chapterCacheList, so it must run after the lookup above.
		bindViews();
	}
	
	private void bindViews() {
		// The store's list goes to the adapter as returned, with no null or empty check here.
		chapterAdapter = new LocalVideoAdapter(this, DownloadStore.getInstance(this).getCourseItems(getIntent().getStringExtra("courseUuid")));
		chapterCacheList.setAdapter(chapterAdapter);
	}

	
	

}
