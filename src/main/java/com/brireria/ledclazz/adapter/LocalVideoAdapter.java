/*
 * Lists local downloaded videos, showing each DownloadItem's title and size in megabytes from
 * local_video_item rows. Views are cached in a LocalVideoHolder stored as the row's tag, and
 * getCount treats a null list as empty. Each bind attaches a PlayVideoClickListener that gets this
 * adapter, the row's item and its holder, so a tap on the row acts on that video.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brireria.ledclazz.R;
import com.brireria.ledclazz.download.DownloadItem;

import java.util.List;

public class LocalVideoAdapter extends BaseAdapter {

	private List<DownloadItem> downloads = null;
	private LayoutInflater inflater = null;
	Context context = null;

	TextView playingTitle = null;

	public LocalVideoAdapter(Context context, List<DownloadItem> downloads) {
		super();
		this.downloads = downloads;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (downloads != null) {
			return downloads.size();
		} else {
			return 0;
		}
	}

	/**
	 * The list must be non-null and the position in range, or the List call throws.
	 */
	public DownloadItem getDownload(int position) {
		return downloads.get(position);
	}

	public class LocalVideoHolder {
		public TextView title;
		public TextView fileSize;
	}

	@Override
	public Object getItem(int position) {
		return getDownload(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalVideoHolder videoHolder = null;
		if(convertView == null){
			videoHolder = new LocalVideoHolder();
			convertView = inflater.inflate(R.layout.local_video_item, null);
			videoHolder.title = (TextView)convertView.findViewById(R.id.title);
			videoHolder.fileSize = (TextView)convertView.findViewById(R.id.fileSize);
			convertView.setTag(videoHolder);
		}else{
			videoHolder = (LocalVideoHolder) convertView.getTag();
		}
		DownloadItem item = getDownload(position);
		videoHolder.title.setText(item.getTitle());
		// Divides the file size by 1024 twice before wrapping it in a Double. If getFilesize
		// returns an integer type, the result is truncated, e.g. 5,767,168 becomes 5 and shows
		// "5.0MB".
		videoHolder.fileSize.setText(Double.valueOf(item.getFilesize()/1024L/1024L) + "MB" );
        // The listener is rebuilt on each bind because a recycled row now holds a different item.
        View.OnClickListener clickListener = new PlayVideoClickListener(this, item, videoHolder);
        // 为view添加事件
        convertView.setOnClickListener(clickListener);
		return convertView;
	}
}
