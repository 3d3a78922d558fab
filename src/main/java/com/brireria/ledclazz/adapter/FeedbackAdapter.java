/*
 * Supplies rows for a feedback list backed by a list of plain objects, inflating a row layout that
 * holds title, time and state text views. New rows store their views in a FeedbackViewHolder kept
 * in the view tag, recycled rows get the holder back from that tag, and each bind colors the state
 * text with the tabtext_selected color resource.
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

public class FeedbackAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Object> items;

    private Context context;

    public FeedbackAdapter(Context context,List<Object> items) {
        super();
        this.context = context ;
        this.items = items;
        // The inflater is created once here and reused for every new row built in getView.
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items != null ? items.size() : 5;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackViewHolder holder;
        if (convertView == null) {
            holder = new FeedbackViewHolder();
            // With a null parent, the layout attributes on the XML root are not applied; the list
            // view gives the row its own layout parameters.
            convertView = inflater.inflate(R.layout.myfeedback_item, null);
            holder.questionTitle = (TextView) convertView.findViewById(R.id.question_title);
            holder.feedbackTime = (TextView) convertView.findViewById(R.id.feedback_time);
            holder.feedbackState = (TextView)convertView.findViewById(R.id.feedback_state) ;
            convertView.setTag(holder);
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }
        holder.feedbackState.setTextColor(context.getResources().getColor(R.color.tabtext_selected));;
        return convertView;
    }

    private class FeedbackViewHolder {
        TextView questionTitle;
        TextView feedbackTime;
        TextView feedbackState;
    }
}
