/*
 * Lists courses as rows showing a cover image, title, study count and price, with the lecturer
 * field hidden. Cover images load through displayImage from BaseImageAdapter. Each row's views are
 * cached in a holder stored as the view tag, so recycled rows skip the lookups.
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
 * 课程介绍的Adapter
 */
public class ZoneClazzAdapter extends BaseImageAdapter {

    private List<ZoneClazzBean> zones;
    private LayoutInflater inflater;

    public ZoneClazzAdapter(Context context, List<ZoneClazzBean> zones) {
        super(context);
        this.zones = zones;
        // context is not declared in this class, so this sets the inherited field as well as
        // passing the value to super.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return zones != null ? zones.size() : 0;
    }

    public ZoneClazzBean getZone(int position) {
        return zones.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return getZone(i);
    }

    private class ZoneClazzHolder {
        TextView titleView;
        TextView studyCountView;
        TextView rmbTagView;
        TextView priceView;
        TextView lecturerView;
        ImageView coverView;
        ImageView newTagView;
    }
    @Override
    public View getView(int position, View slot, ViewGroup parent) {

        ZoneClazzHolder holder;
        if (slot == null) {
            holder = new ZoneClazzHolder();
            slot = inflater.inflate(R.layout.type_sp_item, null);

            holder.coverView = (ImageView) slot.findViewById(R.id.clazz_first_framge);
            holder.newTagView = (ImageView) slot.findViewById(R.id.clazz_newTag);
            holder.titleView = (TextView) slot.findViewById(R.id.myclazz_title);
            holder.rmbTagView = (TextView) slot.findViewById(R.id.rmb_tag);
            //隐藏讲课老师
            holder.lecturerView = (TextView) slot.findViewById(R.id.lecturer);
            // Hidden once when the row is inflated; binding never shows it again, so recycled rows
            // stay hidden too.
            holder.lecturerView.setVisibility(View.GONE);
            holder.priceView = (TextView) slot.findViewById(R.id.clazz_price);

            holder.studyCountView = (TextView) slot.findViewById(R.id.learnCount);
            slot.setTag(holder);
        } else {
            holder = (ZoneClazzHolder) slot.getTag();
        }

        ZoneClazzBean zone = getZone(position);


        displayImage(zone.getCourseLogo(), holder.coverView);
        // Only counts above 10000 go through AppUtils.formatCount; 10000 itself and anything lower
        // show as the plain number, for example 9876 shows "9876".
        if (zone.getStudyCount()>10000){
            holder.studyCountView.setText(""+ AppUtils.formatCount(zone.getStudyCount()));
        }else holder.studyCountView.setText(""+ zone.getStudyCount());

        holder.titleView.setText(zone.getCourseName());

        // Only the exact string "0.00" counts as free, so "0" or "0.0" would show with the
        // currency tag; both branches set the tag's visibility so a recycled row never keeps the
        // other state.
        if (zone.getFabPrice().equals("0.00")){//若是免费课程则隐藏rmb符号
            holder.rmbTagView.setVisibility(View.GONE);
            holder.priceView.setText("免费");
        }else {
            holder.rmbTagView.setVisibility(View.VISIBLE);
            holder.priceView.setText(zone.getFabPrice());
        }

        return slot;


    }
}
