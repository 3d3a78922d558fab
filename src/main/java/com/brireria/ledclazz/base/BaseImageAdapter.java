/*
 * Lets list adapters load URL images into ImageViews through the shared ImageLoader singleton. The
 * constructor builds one options set, reused by both displayImage overloads, that shows the
 * default drawable while loading, for an empty URI and on failure, and caches results in memory
 * and on disc.
 */
package com.brireria.ledclazz.base;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brireria.ledclazz.R;

public abstract class BaseImageAdapter extends BaseAdapter {
    private ImageLoader imageLoader = null;
    protected Context context;
    private DisplayImageOptions displayOptions;

    public BaseImageAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image).cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    protected void displayImage(String url, ImageView view) {
        imageLoader.displayImage(url, view, displayOptions);
    }

    protected void displayImage(String url, ImageView view,
                                ImageLoadingListener imageLoadingListener) {
        // A null listener is replaced by an empty SimpleImageLoadingListener, so callers may pass
        // null.
        imageLoader.displayImage(url, view, displayOptions, imageLoadingListener == null ? new SimpleImageLoadingListener() : imageLoadingListener);
    }
}
