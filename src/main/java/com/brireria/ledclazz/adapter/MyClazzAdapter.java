/*
 * Binds course rows: each row shows the course logo, loaded through displayImage from
 * BaseImageAdapter, and the course name. The learn button of each row gets a fresh
 * MyClazzClickListener carrying its position, which calls back the listener set through
 * setListener. Rows are recycled by keeping a MyClazzViewHolder in each view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseImageAdapter;
import com.brireria.ledclazz.bean.MyClazzBean;

import java.util.List;

/**
 * 我的课程-主页Adpter
 */
public class MyClazzAdapter extends BaseImageAdapter {

    private LayoutInflater inflater;

    private List<MyClazzBean> items;

    public MyClazzAdapter(Context cxt, List<MyClazzBean> clazzs) {
        super(cxt);
        this.items = clazzs;
        inflater = LayoutInflater.from(cxt);
    }

    public int getCount() {
        // A null list reports zero rows, so getBean is never reached for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    public MyClazzBean getBean(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MyClazzViewHolder holder;
        if (convertView == null) {
            holder = new MyClazzViewHolder();
            convertView = inflater.inflate(R.layout.myclazz_item, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.clazz_first_framge);
            holder.titleView = (TextView) convertView.findViewById(R.id.myclazz_title);
            holder.learnView = (TextView) convertView.findViewById(R.id.come_on_learn);
            convertView.setTag(holder);
        } else {
            holder = (MyClazzViewHolder) convertView.getTag();
        }
        MyClazzBean bean = getBean(position);
        displayImage(bean.getCourseLogo(), holder.cover);
        holder.titleView.setText(bean.getCourseName());
        // A new listener is attached on every bind because a recycled view may have shown another
        // position, and the old listener would report that stale index.
        holder.learnView.setOnClickListener(new MyClazzClickListener(this, position));
        return convertView;
    }

    private class MyClazzViewHolder {
        ImageView cover;
        TextView titleView;
        TextView learnView;
    }

    /**
     * Package-private so MyClazzClickListener can read it at click time; while null, taps on the
     * learn button are ignored.
     */
    MyClazzItemClickListener listener;

    public interface MyClazzItemClickListener {
        void onItemClick(int positon);
    }

    public void setListener(MyClazzItemClickListener listener) {
        this.listener = listener;
    }
}
