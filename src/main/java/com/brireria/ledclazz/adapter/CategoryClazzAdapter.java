/*
 * Shows a list of category courses, one row per CategoryClazzBean, with cover image, title, intro
 * text, study count and price. Each row is inflated once from type_sp_item, and its child views
 * are cached in a CategoryClazzHolder stored as the row's tag, so recycled rows skip the lookups.
 * getCount treats a null list as empty, and getItem and getCategoryClazz index the list directly.
 * getView fills a recycled or new row for a position, loading the cover through displayImage
 * inherited from BaseImageAdapter.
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
import com.brireria.ledclazz.bean.CategoryClazzBean;

import java.util.List;

/**
 * <h1>课程分类的课程列表适配器</h1>
 * 
 */
public class CategoryClazzAdapter extends BaseImageAdapter {
	
	// 列表数据
	private List<CategoryClazzBean> categories;
	private LayoutInflater inflater;
	
	public CategoryClazzAdapter(Context context, List<CategoryClazzBean> categories){
		super(context);
		this.categories = categories;
		// Sets the context field inherited from BaseImageAdapter; it is not declared in this
		// class.
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of failing.
		return categories != null ? categories.size() : 0;
	}

	/**
	 * No checks here: the list must be non-null and the position in range, or the List call
	 * throws.
	 */
	public CategoryClazzBean getCategoryClazz(int position){
		return categories.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getCategoryClazz(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list changes.
		return position;
	}
	private class CategoryClazzHolder{
		ImageView cover;
		ImageView newBadge;
		TextView title;
		TextView lecturer;
		TextView price;
		TextView learnCount;
		TextView rmbTag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryClazzHolder holder;
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// saved in its tag.
		if(convertView==null){
			holder = new CategoryClazzHolder();
			convertView = inflater.inflate(R.layout.type_sp_item, null);
			holder.cover = (ImageView)convertView.findViewById(R.id.clazz_first_framge);
			holder.newBadge = (ImageView)convertView.findViewById(R.id.clazz_newTag);
			holder.title = (TextView)convertView.findViewById(R.id.myclazz_title);
			holder.rmbTag = (TextView)convertView.findViewById(R.id.rmb_tag);
			holder.lecturer = (TextView)convertView.findViewById(R.id.lecturer);
			holder.price = (TextView)convertView.findViewById(R.id.clazz_price);
			holder.learnCount = (TextView)convertView.findViewById(R.id.learnCount);
			convertView.setTag(holder);
		}else{
			holder = (CategoryClazzHolder)convertView.getTag();
		}
		CategoryClazzBean bean = getCategoryClazz(position);
		this.displayImage(bean.getCourseLogo(), holder.cover);
		holder.lecturer.setText(bean.getCourseIntroduce());
		// Only counts above 10000 go through AppUtils.formatCount; exactly 10000 still shows as
		// "10000".
		if(bean.getStudyCount() > 10000){
			holder.learnCount.setText(""+AppUtils.formatCount(bean.getStudyCount()));
		}else{
			holder.learnCount.setText(""+bean.getStudyCount());
		}
		
		holder.title.setText(bean.getCourseName());
		
		// Only the exact string "0.00" counts as free, which shows "免费" and hides the RMB tag;
		// getFabPrice must not be null, since equals is called on it.
		if(bean.getFabPrice().equals("0.00")){
			holder.price.setText("免费");
			holder.rmbTag.setVisibility(View.GONE);
		}else{
			holder.price.setText(bean.getFabPrice());
			holder.rmbTag.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}	
}
