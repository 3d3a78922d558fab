/*
 * Shows a course as chapter headers, each followed by its periods, on top of
 * SectionedRecyclerViewAdapter with no footers. Each period row shows whether the period is
 * released, free or paid, whether it matches the study log, and whether it is the selected period.
 * selectItem and refresh replace the selection and call notifyDataSetChanged, which also makes the
 * base class rebuild its position tables. A receiver registered in the constructor answers the
 * auto-play broadcast: it sends a play broadcast for the following period and moves the selection
 * onto that period.
 */
package com.brireria.ledclazz.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.bean.ChapterItem;
import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.bean.StudyLogBean;
import com.brireria.ledclazz.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

public class RonClazzChapterAdapter extends SectionedRecyclerViewAdapter<RonChapterHeaderHolder, RonChapterItemHolder, RecyclerView.ViewHolder>{
	
	private LayoutInflater inflater;
	private List<CourseChapterBean> chapters;
	private List<ChapterItem> selectedItems = new ArrayList<ChapterItem>();  // 被选中的item
	private StudyLogBean studyLog;	// 学习记录
	private AutoPlayReceiver receiver  = new AutoPlayReceiver();  // 自动播放选集
	Context context; 
	public RonClazzChapterAdapter(Context context,List<CourseChapterBean> chapters, StudyLogBean studyLog) {  
		inflater = LayoutInflater.from(context);
		this.chapters = chapters;
		this.studyLog = studyLog;
		this.context = context;
		// Registered as soon as the adapter exists; getReceiver returns this same instance, which
		// is what unregisterReceiver needs.
		context.registerReceiver(receiver, new IntentFilter("com.brireria.autoPlayNext"));
	}
	
	@Override
	protected int getSectionCount() {
		// A null chapter list yields zero sections, so the base class builds empty tables.
		return chapters!=null ? chapters.size() : 0;
	}
	
	@Override
	protected int getSectionItemCount(int section) {
		// A chapter whose period list is null contributes only its header row.
		List<ChapterItem> items = chapters.get(section).getPeriodsList();
		return items!=null ? items.size() : 0;
	}

	@Override
	protected boolean hasFooter(int section) {
		return false;
	}

	@Override
	protected RonChapterHeaderHolder createHeader(ViewGroup parent, int viewType) {
		View layout = inflater.inflate(R.layout.chapter_header_layout, parent, false);
		return new RonChapterHeaderHolder(layout);
	}

	@Override
	protected RecyclerView.ViewHolder createFooter(ViewGroup parent, int viewType) {
		// The base class asks for a footer only for footer view types. Those arise only when
		// hasFooter is true, so this method is not reached.
		return null;
	}

	@Override
	protected RonChapterItemHolder createItem(ViewGroup parent, int viewType) {
		View layout = inflater.inflate(R.layout.split_chapter_item, parent, false);
		return new RonChapterItemHolder(layout);
	}

	@Override
	protected void bindHeader(RonChapterHeaderHolder holder, int section) {
		CourseChapterBean chapterBean = chapters.get(section);
		// For a chapter with index 2 named Basics, the header reads 第2章-Basics.
		holder.title.setText("第" + chapterBean.getChapterIndex() + "章-" + chapterBean.getChapterName());
	}
	
	@Override
	protected void bindFooter(RecyclerView.ViewHolder holder, int section) {		
	}
	
	@Override
	protected void bindItem(RonChapterItemHolder holder, final int section, final int position) {
		final ChapterItem item = chapters.get(section).getPeriodsList().get(position);
		// An empty or null vId marks a period with no video yet, which gets the 待续 tag and the
		// waiting icon. isFree is read only for periods that have a vId.
		if(item.getvId()==null || item.getvId().equals("")){
			holder.freeTag.setText("[待续]");
			holder.playIcon.setImageResource(R.drawable.icon_wait_play);
		} else {
			holder.freeTag.setText(item.getIsFree().equals("Y") ? "[免费]" : "[收费]");
			holder.playIcon.setImageResource(R.drawable.icon_chapter_play);
		}
		// The study log marker shows on the period whose uuid equals the logged one; a null
		// studyLog hides the marker on every row.
		if(studyLog!=null && item.getPeriodUuid().equals(studyLog.getPeriodsUuid())){
			holder.studyLog.setVisibility(View.VISIBLE);
		} else {
			holder.studyLog.setVisibility(View.GONE);
		}
		holder.chapterTitle.setText(item.getPeriodIndex() + " " + item.getPeriodName());
		// The selected period's title uses #f0484b and all other titles use #666666, so each bind
		// must set one of the two colors on the reused holder.
		if(selectedItems.contains(item)){
			holder.chapterTitle.setTextColor(Color.parseColor("#f0484b"));
		} else {
			holder.chapterTitle.setTextColor(Color.parseColor("#666666"));
		}
		// A new listener is made on each bind with the current section and position, so a recycled
		// holder does not keep an old pair.
		holder.container.setOnClickListener(new ChapterClickListener(this, item, holder, position, section));
	}
	
	private void showToast(String message){
		MyToast.showToast(context, message);
	}

	// Entry point for ChapterClickListener of this package
	static void showToast(RonClazzChapterAdapter adapter, String message){
		adapter.showToast(message);
	}
	
	/**
	 * Only section is bounds-checked. position must be valid in that chapter's period list, and
	 * that list must be non-null.
	 */
	public void selectItem(int section, int position){
		if(section < chapters.size()){
			selectedItems.clear();
			selectedItems.add(chapters.get(section).getPeriodsList().get(position));
			notifyDataSetChanged();
		}
	}
	
	/**
	 * 重新选中第一集
	 */
	public void refresh(){
		// The first chapter must have at least one period, or the get(0) on its list throws.
		if(chapters.size() > 0){
			selectedItems.clear();
			selectedItems.add(chapters.get(0).getPeriodsList().get(0));
			notifyDataSetChanged();
		}
	}
	
	public BroadcastReceiver getReceiver(){
		return receiver;
	}
	
	/**
	 * 自动播放下一集
	 */
	private class AutoPlayReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null && intent.getAction()!=null 
					&& intent.getAction().equals("com.brireria.autoPlayNext")){
				// moveToFirst takes precedence: the selection returns to the first period and no
				// play broadcast is sent.
				boolean move = intent.getBooleanExtra("moveToFirst", false);
				if(move){
					refresh();
					return;
				}
				
		      // Missing extras default to 0, which points at the first period of the first
		      // chapter.
		      int section = intent.getIntExtra("section", 0);
		      int position = intent.getIntExtra("position", 0);
		      int size = chapters!=null ? chapters.size() : 0;
		      if(size > 0 && section >= 0 && section < size && position >= 0) {
		    	  // In the last chapter playback only advances within that chapter. With 5
		    	  // periods, position 3 moves to 4, while position 4 fails the check and nothing
		    	  // happens.
		    	  if(section+1 == size){  // 是否为最后一章
		    		  List<ChapterItem> items = chapters.get(section).getPeriodsList();
		    		  if(items!=null && items.size()>0 && position+1 < items.size()){
		    			  ChapterItem nextItem = items.get(position+1);
		    			  // The play request carries the next period's vId, its section and
		    			  // position, and whether its isFree is Y.
		    			  context.sendBroadcast(new Intent("com.rocoo.playVideo")
		    				.putExtra("vid", nextItem.getvId())
		    				.putExtra("position", position+1)
		    				.putExtra("section", section)
		    				.putExtra("isFree", nextItem.getIsFree().equals("Y")));
		    			  selectItem(section, position+1);
		    		  }
		    	  } else if(section+1 < size) {  // 不是最后一章
		    		  List<ChapterItem> items = chapters.get(section).getPeriodsList();
		    		  if(items!=null && items.size()>0){
		    			  // At the last period of any chapter but the last, playback jumps to the
		    			  // first period of the next chapter. For example, section 0 with 3
		    			  // periods at position 2 goes to section 1, position 0. That next
		    			  // chapter's list must be non-empty.
		    			  if(position+1 == items.size()) {  // 是不是最后一集
			    			  ChapterItem nextItem = chapters.get(section+1).getPeriodsList().get(0);
			    			  context.sendBroadcast(new Intent("com.rocoo.playVideo")
				  					.putExtra("vid", nextItem.getvId())
				  					.putExtra("position", 0)
				  					.putExtra("section", section+1)
				  					.putExtra("isFree", nextItem.getIsFree().equals("Y")));
			    			  selectItem(section+1, 0);
		    			  } else if(position+1 < items.size()) {
		    				  ChapterItem nextItem = items.get(position+1);
			    			  context.sendBroadcast(new Intent("com.rocoo.playVideo")
			    				.putExtra("vid", nextItem.getvId())
			    				.putExtra("position", position+1)
			    				.putExtra("section", section)
			    				.putExtra("isFree", nextItem.getIsFree().equals("Y")));
			    			  selectItem(section, position+1);
		    			  }
		    		  }
		    	  }
		      }
			}
		}
	}
}
