/*
 * Shows a list of zones, each row holding a zone name, a "more" button and an ExGridView of that
 * zone's courses. A recycled row keeps its grid's ZoneGridAdapter and only swaps in the new zone's
 * list. Grid taps reach the ZoneListener through ClazzItemClickListener, and "more" taps reach it
 * through MoreClickListener. Both read the package-visible listener field at click time and skip
 * the call when it is null.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.bean.ZoneBean;
import com.brireria.ledclazz.bean.ZoneClazzBean;
import com.brireria.ledclazz.widget.ExGridView;

import java.util.List;

/**
 * <h1>专区列表适配器</h1>
 * 
 */
public class ZoneAdapter extends BaseAdapter{
	// 列表数据
	private List<ZoneBean> zones = null;
	private LayoutInflater inflater = null;
	/**
	 * Used to build each row's ZoneGridAdapter.
	 */
	private Context context;
	
	public ZoneAdapter(Context context, List<ZoneBean> list){
		this.context = context;
		this.zones = list;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return zones != null ? zones.size() : 0;
	}

	public ZoneBean getZone(int position){
		return zones.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getZone(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private class ZoneHolder{
		ExGridView clazzGrid;
		TextView zoneName;
		TextView moreButton;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ZoneHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.homapage_clazz_item, null);
			holder = new ZoneHolder();
			holder.clazzGrid = (ExGridView)convertView.findViewById(R.id.clazz_gv);
			holder.zoneName = (TextView)convertView.findViewById(R.id.clazz_zoneName);
			holder.moreButton = (TextView)convertView.findViewById(R.id.moreBtn);
			convertView.setTag(holder);
		}else{
			holder = (ZoneHolder)convertView.getTag();
		}
		ZoneBean zone = getZone(position);
		// Each grid keeps its adapter across recycled rows. The first bind creates one, and later
		// binds swap its list; a zone whose list is null shows an empty grid.
		ListAdapter adapter = holder.clazzGrid.getAdapter();
		// If there is no adapter yet and the zone's list is null, no adapter is set and the grid
		// stays empty.
		if(adapter==null && zone.getList()!=null){
			holder.clazzGrid.setAdapter(new ZoneGridAdapter(context, zone.getList()));
		}else if(adapter!=null){
			// The instanceof guard leaves any other adapter type untouched.
			if(adapter instanceof ZoneGridAdapter){
				ZoneGridAdapter clazzAdapter = (ZoneGridAdapter)adapter;
				clazzAdapter.setClazzes(zone.getList());
			}
		}
		// Set once per grid: the listener reads the tapped item from the grid and the ZoneListener
		// at click time, so it stays correct after recycling.
		if(holder.clazzGrid.getOnItemClickListener()==null){
			holder.clazzGrid.setOnItemClickListener(new ClazzItemClickListener(ZoneAdapter.this));
		}
		// Rebound on every bind, because a recycled row may now show a different position.
		holder.moreButton.setOnClickListener(new MoreClickListener(ZoneAdapter.this, position));
		
		holder.zoneName.setText(zone.getcName());
		// Runs after the grid's adapter and list are set, so it works on this zone's items.
		holder.clazzGrid.setListViewHeightBasedOnChildren();
		
		return convertView;
	}
	
	/**
	 * onClazzClick gets the tapped course from ClazzItemClickListener; onMoreClick gets the zone's
	 * row position from MoreClickListener.
	 */
	public interface ZoneListener{
		public void onClazzClick(ZoneClazzBean clazz);
		public void onMoreClick(int position);
	}
	
	/**
	 * Package-visible so both click listeners can read it; it may be null, and both check before
	 * calling.
	 */
	ZoneListener listener;
	public void setZoneListener(ZoneListener listener){
		this.listener = listener;
	}
}
