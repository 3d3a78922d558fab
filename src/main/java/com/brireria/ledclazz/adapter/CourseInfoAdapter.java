/*
 * Adapter for a list that has at most one row, a WebView showing the course's HTML introduction.
 * getCount decides whether that row exists. getView creates the WebView on its first call, loads
 * the HTML once, and returns the same instance every time after that.
 */
package com.brireria.ledclazz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.brireria.ledclazz.bean.CourseIntroduceBean;

/**
 * The course introduction (courseIntroduce, HTML) as the one row of the introduction tab's list;
 * no row while the course has none. Links open in the same view.
 */
public class CourseInfoAdapter extends BaseAdapter {
    private final Context context;
    private final CourseIntroduceBean courseInfo;
    /**
     * Null until the first getView call, and kept from then on for as long as the adapter exists.
     */
    private WebView webView;

    public CourseInfoAdapter(Context context, CourseIntroduceBean courseInfo) {
        this.context = context;
        this.courseInfo = courseInfo;
    }

    @Override
    public int getCount() {
        return courseInfo != null && !TextUtils.isEmpty(courseInfo.getCourseIntroduce()) ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return courseInfo.getCourseIntroduce();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView and position are ignored, so redraws do not reload the HTML; an introduction
        // changed after the first load is not shown.
        if (webView == null) {
            webView = new WebView(context);
            webView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            webView.setWebViewClient(new LinkWebViewClient(this));
            // The HTML comes straight from the string, with no base URL, as utf-8.
            webView.loadDataWithBaseURL(null, courseInfo.getCourseIntroduce(), "text/html", "utf-8", null);
        }
        return webView;
    }
}
