/*
 * Supplies rows for a message list from a list of MsgBean objects. getView reuses a recycled row
 * through the MsgViewHolder stored in its tag, then fills date, message type and title from the
 * bean and decides whether the unread marker shows. markAsRead sets a message's read flag to "Y"
 * and calls notifyDataSetChanged so the list rebinds and hides that marker.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.bean.MsgBean;

import java.util.List;

/**
 * 消息Adapter
 */
public class MsgAdapter extends BaseAdapter {

    private List<MsgBean> messages;

    private LayoutInflater inflater;

    private Context context;

    public MsgAdapter(Context context, List<MsgBean> messages) {
        super();
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public MsgBean getMessage(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgViewHolder holder;
        if (convertView == null) {
            holder = new MsgViewHolder();
            convertView = inflater.inflate(R.layout.msg_item, null);
            holder.unreadTag = (TextView) convertView.findViewById(R.id.isReadTag);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.fromView = (TextView) convertView.findViewById(R.id.from);
            holder.dateView = (TextView) convertView.findViewById(R.id.dateTime);
            convertView.setTag(holder);
        } else {
            holder = (MsgViewHolder) convertView.getTag();
        }
        MsgBean bean = getMessage(position);
        holder.dateView.setText(bean.getCreateTime());
        holder.fromView.setText(bean.getMsgType());
        holder.titleView.setText(bean.getMsgTitle());
        // Only the exact string "Y" counts as read; null or any other value, such as "N", keeps
        // the unread tag visible. INVISIBLE rather than GONE keeps the tag's space, so row layout
        // does not shift.
        if (bean.getIsRead() != null && bean.getIsRead().equals("Y")) {
            holder.unreadTag.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadTag.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Changes the element of the list passed to the constructor in place; position must be a valid
     * index into that list.
     */
    public void markAsRead(int position) {
        messages.get(position).setIsRead("Y");
        notifyDataSetChanged();
    }

    private class MsgViewHolder {
        TextView titleView;
        TextView fromView;
        TextView dateView;
        TextView unreadTag;
    }
}
