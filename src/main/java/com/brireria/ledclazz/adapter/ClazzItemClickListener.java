/*
 * Forwards a tap on a course in a zone's grid to the owning ZoneAdapter's listener. It reads
 * adapter.listener at click time, so a listener set after the grid was built still receives taps.
 */
package com.brireria.ledclazz.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.brireria.ledclazz.bean.ZoneClazzBean;

class ClazzItemClickListener implements AdapterView.OnItemClickListener{
	final ZoneAdapter adapter;
	ClazzItemClickListener(ZoneAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid's adapter is ZoneGridAdapter, so its items are ZoneClazzBean.
		ZoneClazzBean clazz = (ZoneClazzBean)parent.getItemAtPosition(position);
		
		// With no listener set, the tap is ignored.
		if(adapter.listener!=null){
			adapter.listener.onClazzClick(clazz);
		}
	}
}
