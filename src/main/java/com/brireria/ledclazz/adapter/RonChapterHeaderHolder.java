/*
 * Holds the chapter_title TextView of a chapter header row, looked up once when the holder is
 * built so that binding only sets its text.
 */
package com.brireria.ledclazz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brireria.ledclazz.R;

public class RonChapterHeaderHolder extends RecyclerView.ViewHolder {

	public TextView title;
	
	public RonChapterHeaderHolder(View itemView) {
		super(itemView);
		title = (TextView)itemView.findViewById(R.id.chapter_title);
	}
}
