/*
 * Caches the views of one chapter period row, so binding can set them without repeated lookups:
 * the clickable container, play icon, free tag, title, play time and study log marker.
 */
package com.brireria.ledclazz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireria.ledclazz.R;

public class RonChapterItemHolder extends RecyclerView.ViewHolder {

	public ImageView playIcon;

	public TextView freeTag;

	public TextView chapterTitle;
	
	public TextView playTime;

	public TextView studyLog;
	
	public View container;
	
	public RonChapterItemHolder(View itemView) {
		super(itemView);
		// The lookups run only for a non-null itemView; otherwise every field stays null.
		if(itemView!=null){
			container = itemView.findViewById(R.id.itemView);
			playIcon = (ImageView)itemView.findViewById(R.id.chapter_play);
			freeTag = (TextView)itemView.findViewById(R.id.isFree);
			chapterTitle = (TextView)itemView.findViewById(R.id.current_split_chapter);
			playTime = (TextView)itemView.findViewById(R.id.play_time);
			studyLog = (TextView)itemView.findViewById(R.id.study_log);
		}
	}

}
