/*
 * Shows a list of course comments, one row per CommentBean, with avatar, nickname, time, title and
 * like count. Rows are inflated from clazz_comments_item, and their views are cached in a
 * CommentHolder stored as the row's tag for recycling. getCount treats a null list as empty, and
 * getItem and getComment index it directly. An inner PlaceholderAdapter, built over a plain object
 * list, fills every row of reslove_comments_item with the same fixed text, using the outer class's
 * inflater.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.base.BaseImageAdapter;
import com.brireria.ledclazz.bean.CommentBean;
import com.brireria.ledclazz.widget.RoundImageView;

import java.util.List;

/**
 * <h1>课程评论列表数据适配器</h1>
 * 
 */
public class CommentAdapter extends BaseImageAdapter{
	// 列表数据
	private List<CommentBean> comments;
	private LayoutInflater inflater;
	
	public CommentAdapter(Context context, List<CommentBean> comments){
		super(context);
		// Sets the context field inherited from BaseImageAdapter.
		this.context = context;
		this.comments = comments;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	/**
	 * The list must be non-null and the position in range, or the List call throws.
	 */
	public CommentBean getComment(int position){
		return comments.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private class CommentHolder{
		RoundImageView avatar;
		TextView title;
		TextView userName;
		TextView time;
		TextView thumbCount;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder;
		if(convertView == null){
			holder = new CommentHolder();
			// Rows are inflated once, then reused through the holder in their tag.
			convertView = inflater.inflate(R.layout.clazz_comments_item, null);
			holder.userName = (TextView)convertView.findViewById(R.id.evaluationUser);
			holder.time = (TextView)convertView.findViewById(R.id.evaluationTime);
			holder.thumbCount = (TextView)convertView.findViewById(R.id.ThumbCount);
			holder.title =(TextView) convertView.findViewById(R.id.evaluationTitle);
			holder.avatar = (RoundImageView)convertView.findViewById(R.id.evaluationIcon);
			convertView.setTag(holder);
		}else{
			holder = (CommentHolder)convertView.getTag();
		}
		CommentBean bean = getComment(position);
		this.displayImage(bean.getUserImg(), holder.avatar);
		// A null nickname is shown as "匿名".
		holder.userName.setText(bean.getNickname()!=null ? bean.getNickname() : "匿名");
		holder.time.setText(bean.getCreateTime());
		holder.title.setText(bean.getTitle());
		// Wraps the like count in parentheses, e.g. 12 becomes "(12)".
		holder.thumbCount.setText("("+bean.getAdmireAcount()+")");
		return convertView;
	}
	/**
	 * <h1>课程评论列表适配器</h1>
	 */
	private class PlaceholderAdapter extends BaseAdapter {
		private List<Object> items;
		public PlaceholderAdapter(List<Object> items){
			this.items = items;
		}
		@Override
		public int getCount() {
			// A null list reports 5 rows; getView never reads items, so those rows still render,
			// but getItem on them would fail on the null list.
			return items!=null ? items.size() : 5;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlaceholderHolder holder;
			if(convertView==null){
				holder = new PlaceholderHolder();
				// Uses the enclosing CommentAdapter's inflater, which this inner class can reach.
				convertView = inflater.inflate(R.layout.reslove_comments_item, null);
				holder.label = (TextView)convertView.findViewById(R.id.reslove_txt);
				convertView.setTag(holder);
			}else{
				holder = (PlaceholderHolder)convertView.getTag();
			}
			// Each row gets the same fixed text whatever its position.
			holder.label.setText("你好，你好");
			return convertView;
		}
	    /**
	     * <h1>列表项持有者</h1>
	     */
		private class PlaceholderHolder{
			TextView label;
		}
	}
}
