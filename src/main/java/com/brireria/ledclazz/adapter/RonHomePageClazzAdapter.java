/*
 * Holds a list of ZoneBean results, an inflater and a ZoneClickListener for a RecyclerView.
 * getItemCount returns 0, so RecyclerView never asks this adapter to create or bind a holder, and
 * the list shows no rows.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireria.ledclazz.bean.ZoneBean;
import com.brireria.ledclazz.bean.ZoneClazzBean;

import java.util.List;

public class RonHomePageClazzAdapter extends RecyclerView.Adapter{
	
	private List<ZoneBean> zones = null;
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Set through setOnZoneClickListener; it stays null until that is called.
	 */
	private ZoneClickListener listener;
	
	public RonHomePageClazzAdapter(Context context, List<ZoneBean> results){
		this.context = context;
		this.zones = results;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
	}
	
	private class ZoneViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		ImageView cover;
		ImageView badge;
		TextView price;
		TextView teacher;
		TextView count;
		TextView description;
		
		public ZoneViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	public void setOnZoneClickListener(ZoneClickListener listener){
		this.listener = listener;
	}
	
	/**
	 * Callbacks that report either a zone, by its position, or a single clazz chosen inside a
	 * zone.
	 */
	public interface ZoneClickListener {
		public void onZoneSelected(int position);
		public void onClazzSelected(ZoneClazzBean bean);
	}
}
