/*
 * Shows a bottom sheet of six share targets plus a cancel button, using a fixed layout, theme and
 * animation. initDialog sizes the window to the full screen width and the layout's measured
 * height, hides the navigation bar, then binds each target view to one method of
 * ShareDialogOnClickListener. A target click first dismisses the dialog and then calls its method,
 * so the listener runs with the dialog already closing. With a null listener the targets only
 * dismiss.
 */
package com.brireria.ledclazz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brireria.ledclazz.R;

public class MyShareDialog extends Dialog {
    /**
     * One callback per share target view; the cancel button has none.
     */
    public interface ShareDialogOnClickListener {
        void onWeChat();

        void onWeChatCricle();

        void onQQ();

        void onQQZone();

        void onSine();

        void onCopy();
    }

	public MyShareDialog(Context context, ShareDialogOnClickListener listener) {
		super(context, R.style.diy_dialog);
		initDialog(context, listener);
	}

	private void initDialog(final Context context, final ShareDialogOnClickListener listener) {
        //layout 需要显示的视图布局
		View layout = LayoutInflater.from(context).inflate(R.layout.share_view_layout, null);
        
		this.setContentView(layout);
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogAnimationStyle);
		
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		params.y = 0;
		params.width = context.getResources().getDisplayMetrics().widthPixels;
		// Both measure specs are UNSPECIFIED, so the window height is the layout's natural height.
		layout.measure(0, 0);
		params.height = layout.getMeasuredHeight();
		params.alpha = 9f;
		window.setAttributes(params);

		// Hides the navigation bar now and keeps it hidden on later system UI changes.
		changeUI_HIDE_NAVIGATION(this);

		
		// findViewById searches the content view set above, so each id must exist in the share
		// layout or this call fails with a NullPointerException.
		findViewById(R.id.shareToWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means whatever the callback opens or starts does
                // so with this dialog already closing.
                dismiss();
                if(listener != null) {
                    listener.onWeChat();
                }
            }
        });

		findViewById(R.id.shareToFriendClicle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null) {
                    listener.onWeChatCricle();
                }
            }
        });

		findViewById(R.id.shareToQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null) {
                    listener.onQQ();
                }
            }
        });

		findViewById(R.id.shareToQQZone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null) {
                    listener.onQQZone();
                }
            }
        });

		findViewById(R.id.shareToSine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null) {
                    listener.onSine();
                }
            }
        });

		findViewById(R.id.clipeBoard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener != null) {
                    listener.onCopy();
                }
            }
        });

        // Cancel only closes the dialog and tells the listener nothing.
        findViewById(R.id.cancleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
	}

	/**
	 * Adds nothing to the base show; all window setup is done in the constructor.
	 */
	@Override
	public void show() {
		super.show();
	}

    /**
     * 修改系统UI，隐藏导航栏
     */
    private void changeUI_HIDE_NAVIGATION(final Dialog dialog) {

        // Hides the bar at once; a touch clears this flag, so the listener below re-applies it.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Every visibility change re-applies the flags whatever the argument. KITKAT and
                // later add IMMERSIVE_STICKY, and older versions add LOW_PROFILE.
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
