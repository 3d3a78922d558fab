/*
 * Builds a dialog from any layout resource, stretched to the full screen width and sized to the
 * layout's own measured height, placed and animated as the caller chooses. The constructor passes
 * the theme to the base dialog. initDialog then inflates the layout, sizes the window, gives one
 * click listener to every leaf view of the layout and hides the navigation bar. A listener on the
 * decor view keeps the bar hidden by re-applying the flags whenever the system UI visibility
 * changes.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 *
 *
 * 使用方法
 *
 *      View view = LayoutInflater.from(context).inflate(R , null);
 *
 *      DIYDialog dialog = new DIYDialog(this, // 上下文
                  R.style.diy_dialog,           //style
                  Gravity.BOTTOM,               //显示位置：底部
                  R.style.dialogAnimationStyle, // 动画
                  R,                            // xml布局
                  clickListener);
 *
 */
public class DIYDialog extends Dialog {
	/**
	 * super must run first so that the window exists before initDialog changes it; gravity and
	 * anim go to that window, and layoutRes is inflated inside initDialog.
	 */
	public DIYDialog(Context context, int theme, int gravity, int anim,int layoutRes , View.OnClickListener clickListener) {
		super(context, theme);
		initDialog(context, anim, gravity, layoutRes , clickListener);
	}

	private void initDialog(final Context context, int anim, int gravity, int layoutRes, View.OnClickListener clickListener) {
        //layout 需要显示的视图布局
		View layout = LayoutInflater.from(context).inflate(layoutRes, null);
        
		this.setContentView(layout);
		Window window = this.getWindow();
		window.setGravity(gravity);
		window.setWindowAnimations(anim);
		
		WindowManager.LayoutParams params = window.getAttributes();
		// With no offset from the gravity position and a width equal to the display width in
		// pixels, a BOTTOM gravity gives an edge-to-edge sheet.
		params.x = 0;
		params.y = 0;
		params.width = context.getResources().getDisplayMetrics().widthPixels;
		// measure(0, 0) passes UNSPECIFIED specs for both sides, so the layout reports its natural
		// height, and that becomes the window height.
		layout.measure(0, 0);
		params.height = layout.getMeasuredHeight();
		params.alpha = 9f;
		window.setAttributes(params);


		//使用监听器给所有子view设置监听器
		if (clickListener != null) {
			initViewClickListener(layout, clickListener);
		}

		changeUI_HIDE_NAVIGATION(this);
	}


	@Override
	public void show() {
		super.show();
	}

	/**
	 * 递归 给所有的子view设置监听事件
	 *
	 * @param rootView
	 * @param viewClickListener
	 */
	private void initViewClickListener(View rootView , View.OnClickListener viewClickListener) {
		// Only leaf views get the listener, because ViewGroups are descended into rather than made
		// clickable. A root that is not a ViewGroup gets no listener at all, only a log line.
		if (rootView instanceof ViewGroup) {
			int count = ((ViewGroup) rootView).getChildCount();
			for (int index = 0; index < count; index++) {
				View child = ((ViewGroup) rootView).getChildAt(index);
				if (child instanceof ViewGroup) {
					//递归调用
					initViewClickListener(child, viewClickListener);
				}else {
					//给子view设置监听器
					child.setOnClickListener(viewClickListener);

					Log.e("rootViewsViewGroup实例" , "=====");
				}
			}
		}else{
			Log.e("rootView非ViewGroup实例" , "＊＊＊＊＊＊");
		}
	}

    /**
     * 修改系统UI，隐藏导航栏
     */
    private void changeUI_HIDE_NAVIGATION(final Dialog dialog) {

        // Hides the bar at once; the system clears this flag when the user touches the screen,
        // which is why the listener below re-applies it.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The visibility argument is ignored and the full set is re-applied on every
                // change. From KITKAT on, IMMERSIVE_STICKY lets a swipe show the bar briefly
                // without clearing the other flags, while older versions fall back to LOW_PROFILE.
                int uiFlags;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }

                dialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);//设置dialog的uiFlag

            }
        });
    }

}
