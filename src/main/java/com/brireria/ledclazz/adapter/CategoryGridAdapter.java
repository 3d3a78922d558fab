/*
 * Feeds a grid with one text cell per course category, showing each category's name; the row index
 * doubles as the item id, and getItem returns the category bean.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.bean.CourseCategoryBean;

import java.util.List;

/**
 * 与课程分类相关的GridView的Adapter
 *
 */
public class CategoryGridAdapter extends BaseAdapter {

    private List<CourseCategoryBean> categories;


    private LayoutInflater inflater;


    /**
     * Expects a non-null list and pos in 0..getCount()-1; only getCount tolerates a null list.
     */
    public CourseCategoryBean getCategory(int pos){
        return categories.get(pos);
    }

    public CategoryGridAdapter(Context context,
                               List<CourseCategoryBean> categories) {
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        //返回列表数量
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return getCategory(i);
    }

    @Override
    public long getItemId(int i) {
        return i;

    }
    private class GridItemHolder {
        TextView nameView;
    }
    @Override
    public View getView(int i, View slot, ViewGroup viewGroup) {
        //返回Item内容

        GridItemHolder categoryHolder = null;
        // A null slot means there is no view to recycle, so one is inflated and its name view is
        // cached in a holder tag; otherwise the holder is read back from the tag.
        if (slot == null){
            categoryHolder = new GridItemHolder();
            slot = inflater.inflate(R.layout.clazz_type_gvitem,null);
            categoryHolder.nameView = (TextView) slot.findViewById(R.id.clazzName);
            slot.setTag(categoryHolder);
        }else {
            categoryHolder = (GridItemHolder) slot.getTag();
        }
        CourseCategoryBean category = getCategory(i);

        categoryHolder.nameView.setText(category.getcName());

        return slot;
    }
}
