/*
 * Lists a course's chapters and periods for picking downloads, on top of
 * SectionedRecyclerViewAdapter with no footers. Each row shows the release and price tag, a
 * downloaded marker when the row's vId appears in downloadList, and a checkbox that mirrors
 * selectedItems. selectAll and setItemSelected change the selection and report it to the
 * SelectionListener. Each row's click goes to a WillDownloadClickListener built with this adapter
 * and the holder.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.bean.ChapterItem;
import com.brireria.ledclazz.bean.CourseChapterBean;
import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.widget.MyToast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WillDownloadChapterAdapter extends SectionedRecyclerViewAdapter<RonChapterHeaderHolder, WillDownloadHolder, RecyclerView.ViewHolder>{
	
	private LayoutInflater inflater;
	private List<CourseChapterBean> chapters;
	/**
	 * Periods checked for download. Only periods with a vId are added, and getSelectedItems
	 * returns this list itself.
	 */
	private List<ChapterItem> selectedItems = new ArrayList<ChapterItem>();  // 被选中的item
	/**
	 * A null list means no period counts as downloaded.
	 */
	private LinkedList<DownloadItem> downloadList = null;
	private SelectionListener listener;
	
	/**
	 * Package-private and set here only from the constructor's selectAll argument.
	 */
	boolean selectAllMode;
	private Context context;
	public WillDownloadChapterAdapter(Context context,List<CourseChapterBean> chapters,LinkedList<DownloadItem> downloadList, boolean selectAll, SelectionListener listener) {  
		inflater = LayoutInflater.from(context);
		this.chapters = chapters;
		this.selectAllMode = selectAll;
		this.context = context;
		this.listener = listener;
		this.downloadList = downloadList;
	}
	
	/**
	 * Selecting all rebuilds the list from every period that has a vId and is not yet downloaded;
	 * deselecting clears the list. Either way the rows are redrawn and the listener gets the new
	 * list. Every chapter needs a non-null period list.
	 */
	public void selectAll(boolean selected){
		if(selected) {
			// With no chapters the old selection is kept, although the listener is still told
			// about it.
			if(chapters.size() > 0){
				selectedItems.clear();
				for(int i = 0, size = chapters.size(); i < size; i++){
					for(ChapterItem item : chapters.get(i).getPeriodsList()){
						if(item.getvId()==null || item.getvId().equals("")){ // 待续
							continue;
						}
						if(!isDownloaded(item.getvId())){
							selectedItems.add(item);
						}
					}
				}
			}
		} else {
			if(selectedItems.size() > 0){
				selectedItems.clear();
			}
		}
		notifyDataSetChanged();
		if(listener!=null){
			listener.onSelectSize(selectedItems);
		}
	}
	
	public List<ChapterItem> getSelectedItems(){
		return this.selectedItems;
	}
	
	/**
	 * 选中、取消选中
	 */
	public void setItemSelected(boolean selected, ChapterItem item){
		if(selected){
			if(item.getvId()!=null && !item.getvId().equals("")){ // 可下载的
				if(!selectedItems.contains(item)){
					selectedItems.add(item);
				}
			}
		} else {
			if(selectedItems.contains(item)){
				selectedItems.remove(item);
			}
		}
		if(listener!=null){
			listener.onSelectSize(selectedItems);
		}
		// Compares against the periods selectAll would pick. onAllCheck is only ever sent true
		// here.
		if(selectedItems.size() == countItems() && listener != null){
			listener.onAllCheck(true);
		}
	}
	
	/**
	 * Private and separate from the base class's private countItems. It counts the released periods
	 * not yet downloaded, as selectAll does, and needs non-null period lists.
	 */
	private int countItems() {
		int count = 0;
		for(int i = 0, size = chapters.size(); i < size; i++) {
			for(ChapterItem item : chapters.get(i).getPeriodsList()){
				if(item.getvId()!=null && !item.getvId().equals("") && !isDownloaded(item.getvId())){
					count++;
				}
			}
		}
		return count;
	}
	
	@Override
	protected int getSectionCount() {
		return chapters!=null ? chapters.size() : 0;
	}
	
	@Override
	protected int getSectionItemCount(int section) {
		// A null period list counts as zero rows in the list layout.
		return chapters.get(section).getPeriodsList() != null ? chapters.get(section).getPeriodsList().size() : 0;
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
		return null;
	}

	@Override
	protected WillDownloadHolder createItem(ViewGroup parent, int viewType) {
		View layout = inflater.inflate(R.layout.download_chapter_item, parent, false);
		return new WillDownloadHolder(layout);
	}

	@Override
	protected void bindHeader(RonChapterHeaderHolder holder, int section) {
		CourseChapterBean chapterBean = chapters.get(section);
		holder.title.setText("第" + chapterBean.getChapterIndex() + "章-" + chapterBean.getChapterName());
	}
	
	@Override
	protected void bindFooter(RecyclerView.ViewHolder holder, int section) {		
	}
	
	@Override
	protected void bindItem(WillDownloadHolder holder, final int section, final int position) {
		final ChapterItem item = chapters.get(section).getPeriodsList().get(position);
		
		// The checkbox carries its period, so a handler can recover the period from the view.
		holder.checkBox.setTag(item);
		
		if(item.getvId()==null || item.getvId().equals("")){
			holder.freeView.setText("[待续]");
		} else {
			holder.freeView.setText(item.getIsFree().equals("Y") ? "[免费]" : "[收费]");
		}
		holder.splitView.setText(item.getPeriodIndex() + " " + item.getPeriodName());
		
		// The tag on rootView is the period only when that period is already downloaded. It is
		// null otherwise, including for unreleased periods.
		if(item.getvId()==null || item.getvId().equals("")){
			holder.downloadedView.setVisibility(View.INVISIBLE);
			holder.rootView.setTag(null);
		} else {
			if(isDownloaded(item.getvId())){
				holder.downloadedView.setVisibility(View.VISIBLE);
				holder.rootView.setTag(item);
			} else {
				holder.downloadedView.setVisibility(View.INVISIBLE);
				holder.rootView.setTag(null);
			}
		}
		
		// Checkbox state is set on every bind because holders are reused across periods.
		holder.checkBox.setChecked(selectedItems.contains(item));

		holder.rootView.setOnClickListener(new WillDownloadClickListener(this, holder));
	}
	
	/**
	 * Linear scan of downloadList by vid; the getVid of each DownloadItem must be non-null.
	 */
	private boolean isDownloaded(String vid){
		boolean downloaded = false;
		if(downloadList != null){
			for(DownloadItem item : downloadList){
				if(item.getVid().equals(vid)){
					downloaded = true;
					break;
				}
			}
		}
		return downloaded;
	}
	
	private void showToast(String message){
		MyToast.showToast(context, message);
	}

	// Entry point for WillDownloadClickListener
	static void showToast(WillDownloadChapterAdapter adapter, String message){
		adapter.showToast(message);
	}
	
	/**
	 * onSelectSize receives the selection list itself after each change. onAllCheck signals that
	 * every downloadable period is selected.
	 */
	public interface SelectionListener
	{
		public void onAllCheck(boolean isCheck);
		public void onSelectSize(List<ChapterItem> checkedItems);
	}
}
