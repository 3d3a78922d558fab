/*
 * Supplies banner pages for a pager. Each page inflates banner_item, keeps its ImageView in an
 * ImageHolder tag so a recycled view skips the lookup, and passes the image URL of the AdvBean at
 * that position to the shared ImageLoader. The display options are built once in the constructor,
 * and getCount follows the size of the list passed in, which is held by reference. The autoPlay
 * flag is only stored and read back in this class.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brireria.ledclazz.R;
import com.brireria.ledclazz.bean.AdvBean;
import com.brireria.ledclazz.widget.RecyclingPagerAdapter;

import java.util.List;

/**
 * 轮播图Adapter
 */
public class BannerPageAdaper extends RecyclingPagerAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions displayOptions;
	private List<AdvBean> advList;
	private boolean autoPlay = false;
	
	public BannerPageAdaper(Context context, List<AdvBean> adv){
		this.context = context;
		this.advList = adv;
		this.inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		// The same default_image covers loading, an empty URI and a failed load, and loaded images
		// are cached in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_image)
			.showImageForEmptyUri(R.drawable.default_image)
			.showImageOnFail(R.drawable.default_image)
			.cacheInMemory(true).cacheOnDisc(true)
			.build();
	}
	
	private void loadImage(String url, ImageView image){
		imageLoader.displayImage(url, image, displayOptions);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ImageHolder holder;
        // A non-null convertView must have been built by this method, since its tag is cast to
        // ImageHolder.
        if (convertView == null) { 
            holder = new ImageHolder();  
            convertView = inflater.inflate(R.layout.banner_item, null);  
            holder.image =  (ImageView)convertView.findViewById(R.id.calzz_newInfo);  
            convertView.setTag(holder);  
        } else {  
            holder =  (ImageHolder)convertView.getTag();  
        }
		// position indexes advList directly, so it must stay below getCount().
		loadImage(advList.get(position).getAdvImg(), holder.image);
		return convertView;
	}
	
	private class ImageHolder {
		private ImageView image;
	}

	public int getCount() {
		return advList.size();
	}
	
	
	public boolean getAutoPlay()
	{
		return this.autoPlay;
	}
	
	/**
	 * Returns this, so the call can be chained onto the constructor.
	 */
	public BannerPageAdaper setAutoPlay(boolean autoPlay)
	{
		this.autoPlay = autoPlay;
		return this;
	}
}
