/*
 * Flattens sections into one RecyclerView list, with a header, the section's items and an optional
 * footer for each section. Subclasses report the counts and build and bind each kind of row.
 * refresh turns those counts into parallel arrays that map every adapter position to its section,
 * its index within the section and its header or footer flag. The tables are rebuilt on attach, on
 * any onChanged notification and lazily when first read, and getItemCount returns the cached
 * total.
 */
package com.brireria.ledclazz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH  extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
	extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Parallel arrays indexed by adapter position; allocateArrays always replaces all four
	 * together.
	 */
	private int[] sectionIndices = null;
	private int[] positions = null;
	private boolean[] isHeaderFlags = null;
	private boolean[] isFooterFlags = null;
	private int itemCount = 0;
	/**
	 * These constants are negative, so any item types a subclass returns from getChildViewType
	 * must avoid -1 and -2, or onCreateViewHolder builds the wrong kind of holder.
	 */
	protected static final int TYPE_SECTION_HEADER = -1;
	protected static final int TYPE_SECTION_FOOTER = -2;
	protected static final int TYPE_ITEM = -3;

	public SectionedRecyclerViewAdapter() {
		super();
		// Only onChanged is overridden, so notifyDataSetChanged rebuilds the tables, while range
		// notifications such as notifyItemInserted leave them unchanged.
		registerAdapterDataObserver(new DataObserver());
	}
	
	
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		refresh();
	}

	@Override
	public int getItemCount() {
		// Stays 0 until refresh has run, so an adapter that is never attached and never notified
		// reports no rows.
		return itemCount;
	}

	private void refresh() {
		itemCount = countItems();
		allocateArrays(itemCount);
		fillIndices();
	}

	private int countItems() {		
		int counter = 0;
		final int numberOfSections = getSectionCount();
		for (int s = 0; s < numberOfSections; s++) {
			// Two sections with 2 and 0 items and no footers count as (1+2)+(1+0) = 4 rows.
			counter += 1 + getSectionItemCount(s) + (hasFooter(s) ? 1 : 0);
		}
		return counter;
	}

	private void fillIndices() {
		final int sectionCount = getSectionCount();
		int position = 0;
		for (int s = 0; s < sectionCount; s++) {
			// For that example the table reads: 0 header s0, 1 item s0/0, 2 item s0/1, 3 header
			// s1. Headers and footers store 0 as their position.
			setEntry(position, true, false, s, 0);
			position++;
			for (int p = 0; p < getSectionItemCount(s); p++) {
				setEntry(position, false, false, s, p);
				position++;
			}
			if (hasFooter(s)) {
				setEntry(position, false, true, s, 0);
				position++;
			}
		}
	}
	
	private void allocateArrays(int size) {
		sectionIndices = new int[size];
		positions = new int[size];
		isHeaderFlags = new boolean[size];
		isFooterFlags = new boolean[size];
	}
	
	private void setEntry(int counter, boolean isHeader, boolean isFooter, int section, int position ) {
		isHeaderFlags[counter] = isHeader;
		isFooterFlags[counter] = isFooter;
		sectionIndices[counter] = section;
		positions[counter] = position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {	
		if (isHeaderType(viewType))
			return createHeader(parent, viewType);
		else if (isFooterType(viewType))
			return createFooter(parent, viewType);
		return createItem(parent, viewType);
	}
			
	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Reads the arrays directly and relies on them already covering this position, for example
		// after getItemViewType has triggered a build.
		final int section = sectionIndices[position];
		final int pos = positions[position];

		if (isHeader(position)) {
			bindHeader((H) holder, section);
		} else if (isFooter(position)) {
			bindFooter((F) holder, section);
		} else {
			bindItem((VH) holder, section, pos);
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Builds the tables lazily when a type is asked for before attach or before any
		// notification.
		if(sectionIndices == null){
			refresh();
		}
		final int section = sectionIndices[position];
		final int pos = positions[position];
		if (isHeader(position))
			return getHeaderViewType(section);
		else if (isFooter(position)) 
			return getFooterViewType(section);
		else
			return getChildViewType(section, pos);
	}
		
	protected int getHeaderViewType(int section) {
		return TYPE_SECTION_HEADER;
	}
	
	protected int getFooterViewType(int section)
	{
		return TYPE_SECTION_FOOTER;
	}
	
	protected int getChildViewType(int section, int position) {
		return TYPE_ITEM;
	}

	public boolean isHeader(int position) {
		if(isHeaderFlags == null){
			refresh();
		}
		return isHeaderFlags[position];
	}
	
	public boolean isFooter(int position)
	{
		if(isFooterFlags==null) {
			refresh();
		}
		return isFooterFlags[position];
	}
	
	protected boolean isHeaderType(int viewType)
	{
		return viewType == TYPE_SECTION_HEADER;
	}
	
	protected boolean isFooterType(int viewType)
	{
		return viewType == TYPE_SECTION_FOOTER;
	}
	
	/**
	 * Returns the index within the section, which is 0 for headers and footers, so check isHeader
	 * or isFooter first.
	 */
	public int getPosition(int position)
	{
		return positions[position];
	}
	
	protected abstract boolean hasFooter(int section);

	protected abstract int getSectionCount();

	protected abstract int getSectionItemCount(int sectionIndex);

	protected abstract H createHeader(ViewGroup parent, int viewType);
	
	protected abstract VH createItem(ViewGroup parent, int viewType);
	
	protected abstract F createFooter(ViewGroup parent, int viewType);
	
	protected abstract void bindHeader(H holder, int sectionIndex);
	
	protected abstract void bindItem(VH holder, int section, int position);
	
	protected abstract void bindFooter(F holder, int sectionIndex);
	
	class DataObserver extends RecyclerView.AdapterDataObserver{
		@Override
		public void onChanged() {
			refresh();
		}
	}
}
