/*
 * Reports a tap on a zone's "more" button to the ZoneAdapter's listener with that zone's row
 * position. The tap is ignored when no listener is set.
 */
package com.brireria.ledclazz.adapter;

import android.view.View;

class MoreClickListener implements android.view.View.OnClickListener{
	final ZoneAdapter adapter;
	final int position;
	
	MoreClickListener(ZoneAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.listener!=null){
			adapter.listener.onMoreClick(position);
		}
	}
}
