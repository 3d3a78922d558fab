/*
 * Shows finished downloads, one row per DownloadItem, and supports an edit mode in which each row
 * shows a checkbox for selection. Selected items are kept in selectedItems, which is changed here
 * by selectAll and setEditMode and by DownloadCheckBoxClickListener. Changes are reported to the
 * SelectionListener. When a bound row's checkbox visibility does not match editMode, getView
 * slides the row and shows or hides the checkbox. A DownloadStore instance supplies the lesson
 * count shown for each course.
 */
package com.brireria.ledclazz.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseImageAdapter;
import com.brireria.ledclazz.download.DownloadItem;
import com.brireria.ledclazz.download.DownloadStore;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>下载列表适配器</h1>
 * 
 */
public class DownloadAdapter extends BaseImageAdapter {
	// 列表数据
	private List<DownloadItem> items;
	private LayoutInflater inflater;
	/**
	 * Decides whether getView shows the row checkboxes; the rows change only when they are next
	 * bound.
	 */
	private boolean editMode = false;
	/**
	 * This is package-visible so DownloadCheckBoxClickListener can edit it directly. It holds the same
	 * objects as items and is matched with contains.
	 */
	List<DownloadItem> selectedItems = new ArrayList<DownloadItem>();
	/**
	 * Obtained once in the constructor and used in getView to count a course's lessons.
	 */
	private DownloadStore downloadManager = null;
	
	public DownloadAdapter(Context context, List<DownloadItem> items){
		super(context);
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		downloadManager = DownloadStore.getInstance(context);
	}

	/**
	 * Leaving edit mode empties the selection. Neither a redraw nor a listener call happens here,
	 * so the caller must refresh the list for the rows to hide their checkboxes.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if(!this.editMode && selectedItems.size()>0){
			selectedItems.clear();
		}
	}

	/**
	 * The selection is cleared, then refilled with every item when checked. Rows are redrawn, and
	 * then the live selectedItems list itself is passed to the listener.
	 */
	public void selectAll(boolean isChecked){
		selectedItems.clear();
		// The items list must be non-null here, because addAll throws on null.
		if(isChecked)selectedItems.addAll(items);
		notifyDataSetChanged();
		if(listener!=null){
			listener.onSelectionChanged(selectedItems);
		}
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	
	public DownloadItem getDownload(int position){
		return items.get(position);
	}
	
	private class DownloadHolder{
		ImageView cover;
		TextView title;
		TextView duration;
		CheckBox checkBox;
	}

	@Override
	public Object getItem(int position) {
		return getDownload(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadHolder holder;
		if(convertView==null){
			holder = new DownloadHolder();
			convertView = inflater.inflate(R.layout.finsh_download_item, null);
			holder.cover = (ImageView)convertView.findViewById(R.id.clazz_first_framge);
			holder.title = (TextView)convertView.findViewById(R.id.myclazz_title);
			holder.duration = (TextView)convertView.findViewById(R.id.all_count);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.boolean_Edit);
			convertView.setTag(holder);
		}else{
			holder = (DownloadHolder)convertView.getTag();
		}
		DownloadItem item = items.get(position);
		// Tags the checkbox with its item, so the click listener and the contains check below know
		// which download the row holds.
		holder.checkBox.setTag(item);
		// It animates only when the current visibility disagrees with the mode, so recycled rows
		// already in the right state do not slide again.
		if(editMode){
			if(holder.checkBox.getVisibility()!=View.VISIBLE){
				// Slides the row 10 pixels right over 300 ms; the hide branch slides it back from
				// 10 to 0.
				float x0 = 0, x1 = 10;
				ObjectAnimator move = ObjectAnimator.ofFloat(convertView, "translationX", x0, x1);
				move.setDuration(300);
				move.setInterpolator(new LinearInterpolator());
				move.addListener(new ShowAnimListener(DownloadAdapter.this));
				// The checkbox is made visible before the slide starts, so it appears while the
				// row moves.
				holder.checkBox.setVisibility(View.VISIBLE);
				move.start();
			}
		}else{
			if(holder.checkBox.getVisibility()==View.VISIBLE){
				float x0 = 10, x1 = 0;
				ObjectAnimator move = ObjectAnimator.ofFloat(convertView, "translationX", x0, x1);
				move.setDuration(300);
				move.setInterpolator(new LinearInterpolator());
				move.addListener(new HideAnimListener(DownloadAdapter.this));
				holder.checkBox.setVisibility(View.GONE);
				move.start();
			}
		}

		// Shows the number of lessons stored for the course, e.g. 3 becomes "3课时".
		holder.duration.setText(downloadManager.countCourseItems(item.getCourseUuid())+"课时");
		// Checked state is recomputed on every bind, because a recycled checkbox keeps the state
		// of the item it showed before.
		if(holder.checkBox.getTag()!=null && selectedItems.contains(holder.checkBox.getTag())){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		// A fresh click listener is attached on each bind.
		holder.checkBox.setOnClickListener(new DownloadCheckBoxClickListener(DownloadAdapter.this));
		holder.title.setText(item.getCourseName());
		this.displayImage(item.getCourseLogo(), holder.cover);
		
		return convertView;
	}

	/**
	 * Receives the adapter's own selectedItems list, not a copy.
	 */
	public interface SelectionListener{
		void onSelectionChanged(List<DownloadItem> selectedItems);
	}
	/**
	 * This is package-visible so DownloadCheckBoxClickListener can notify it.
	 */
	SelectionListener listener;
	public void setSelectionListener(SelectionListener listener){
		this.listener = listener;
	}

}
