/*
 * Feeds a list view of feedback questions. Each row is inflated from feedback_item once, and its
 * title view is cached in a holder stored as the view's tag. Recycled rows are returned as they
 * are.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireria.ledclazz.R;

import java.util.List;

public class FeedbackQuestionAdapter extends BaseAdapter {
	private Context context;
	// 列表数据
	private List<Object> items;
	private LayoutInflater inflater;

	public FeedbackQuestionAdapter(Context context, List<Object> items) {
		this.context = context;
		this.items = items;
		// The inflater is made once here and reused for every new row.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reports five rows.
		return items != null ? items.size() : 5;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay stable when the items change.
		return position;
	}

	private class FeedbackHolder {
		TextView questionTitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackHolder holder;
		if (convertView == null) {
			holder = new FeedbackHolder();
			// The holder is built once per row and kept as its tag. questionTitle is never filled
			// here, so rows show the layout's own text.
			convertView = inflater.inflate(R.layout.feedback_item, null);
			holder.questionTitle = (TextView)convertView.findViewById(R.id.question_title);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was set when it was inflated.
			holder = (FeedbackHolder) convertView.getTag();
		}
		return convertView;
	}
}
