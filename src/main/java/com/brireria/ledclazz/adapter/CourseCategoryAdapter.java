/*
 * Backs a single-choice list of course categories. getView binds each name view and gives it a
 * CategoryClickListener, which shares the adapter's package-private context, listener and
 * selectedView fields so that it can move the highlight and report the chosen position. The first
 * row is highlighted by default the first time it is bound, before any click.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.bean.response.CourseCategoryRespone;

import java.util.List;

/**
 * 课程分类的Adapter
 *
 */
public class CourseCategoryAdapter extends BaseAdapter {

    private List<CourseCategoryRespone> categories;

    private LayoutInflater inflater;

    Context context;
    OnCategorySelectedListener listener;
    /**
     * The single highlighted name view; it stays null until row 0 is bound or a row is clicked.
     */
    View selectedView;

    public CourseCategoryRespone getCategory(int pos){
        return categories.get(pos);
    }

    public CourseCategoryAdapter(Context context,
                               List<CourseCategoryRespone> categories) {
        this.context = context;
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        //返回Item内容

        CategoryHolder categoryHolder = null;
        if (view == null){
            categoryHolder = new CategoryHolder();
            view = inflater.inflate(R.layout.clazz_type_item,null);
            categoryHolder.nameView = (TextView) view.findViewById(R.id.clazz_typeName);
            view.setTag(categoryHolder);
        }else {
            categoryHolder = (CategoryHolder) view.getTag();
        }
        CourseCategoryRespone category = getCategory(i);
        // A fresh listener on each bind captures the current position i, so a recycled view
        // reports the row it now shows.
        categoryHolder.nameView.setOnClickListener(new CategoryClickListener(this,i));
        // Row 0 becomes the default only while nothing is selected yet, so rebinding row 0 after
        // another row was clicked does not take the highlight back.
        if (i==0&&selectedView==null){
            this.selectedView = categoryHolder.nameView;
            highlightSelected();
        }

        categoryHolder.nameView.setText(category.getcName());
        return view;
    }


    private class CategoryHolder {
        TextView nameView;
    }
    private void highlightSelected() {
        if (selectedView != null) {
            selectedView.setSelected(true);
            selectedView.setBackgroundColor(context.getResources().getColor(R.color.click_bg));
        }
    }

    public void setListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCategorySelectedListener {
        void onItemSelected(int position);
    }
}
