/*
 * Shows the courses of one zone as grid cells: cover image, name, price with currency tag or a
 * free label, and learner count. The cover is loaded through the inherited displayImage. Each
 * cell's views are cached in a holder kept as the view's tag. The owner can call setClazzes to
 * swap the list and redraw without building a new adapter.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseImageAdapter;
import com.brireria.ledclazz.bean.ZoneClazzBean;

import java.util.List;

/**
 * <h1>课程列表适配器</h1>
 * 
 */
public class ZoneGridAdapter extends BaseImageAdapter {
	
	// 列表数据
	private List<ZoneClazzBean> clazzes;
	private LayoutInflater inflater;
	
	public ZoneGridAdapter(Context context, List<ZoneClazzBean> clazzes){
		super(context);
		this.clazzes = clazzes;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Swaps in a new list and refreshes. ZoneAdapter uses this to reuse one grid adapter when a
	 * zone row is recycled.
	 */
	public void setClazzes(List<ZoneClazzBean> clazzes) {
		this.clazzes = clazzes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return clazzes != null ? clazzes.size() : 0;
	}

	/**
	 * Precondition: position is below getCount(). With a null list getCount is zero, so the grid
	 * never asks for an item.
	 */
	public ZoneClazzBean getZoneClazz(int position){
		return clazzes.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getZoneClazz(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change meaning when setClazzes replaces the list.
		return position;
	}
	
	/**
	 * Holds the six cell views, found once per inflation, so that binding does not search the
	 * layout again.
	 */
	private class ZoneClazzHolder{
		ImageView cover;
		ImageView newBadge;
		TextView title;
		TextView price;
		TextView learnCount;
		TextView rmbTag;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZoneClazzHolder holder;
		// The holder is created once per inflated cell and stored as its tag for reuse.
		if(convertView==null){
			holder = new ZoneClazzHolder();
			convertView = inflater.inflate(R.layout.clazz_homepage_gv_item, null);
			holder.cover = (ImageView)convertView.findViewById(R.id.clazz_first_framge);
			holder.newBadge = (ImageView)convertView.findViewById(R.id.clazz_newTag);
			holder.title = (TextView)convertView.findViewById(R.id.calzzTitle);
			holder.rmbTag = (TextView)convertView.findViewById(R.id.rmb_tag);
			holder.price = (TextView)convertView.findViewById(R.id.clazz_price);
			holder.learnCount = (TextView)convertView.findViewById(R.id.learnCount);
			convertView.setTag(holder);
		}else{
			holder = (ZoneClazzHolder)convertView.getTag();
		}
		// The bean is read on every call, for new and recycled cells alike, so each cell shows the
		// course at its current position.
		ZoneClazzBean bean = getZoneClazz(position);
		this.displayImage(bean.getCourseLogo(), holder.cover);
		holder.title.setText(bean.getCourseName());
		
		// Only the exact string "0.00" counts as free. Values like "0" or "0.0" show as a price
		// with the currency tag.
		if(bean.getFabPrice().equals("0.00")){
			holder.price.setText("免费");
			// Both branches set the tag's visibility, so a recycled cell never keeps the previous
			// course's state.
			holder.rmbTag.setVisibility(View.GONE);
		}else{
			holder.price.setText(bean.getFabPrice());
			holder.rmbTag.setVisibility(View.VISIBLE);
		}
		
		// Counts above 10000 go through AppUtils.formatCount. Exactly 10000 is still shown as
		// plain "10000".
		if(bean.getStudyCount() > 10000){
			// For example, 12345 takes this branch and shows whatever formatCount returns, while
			// 9999 shows as its plain digits.
			holder.learnCount.setText(""+AppUtils.formatCount(bean.getStudyCount()));
		}else{
			// The empty-string prefix turns the number into text, so setText(CharSequence) is
			// called instead of the overload that treats an int as a resource id.
			holder.learnCount.setText(""+bean.getStudyCount());
		}
		return convertView;
	}
}
