/*
 * Turns Umeng share callbacks into feedback for the user: success and failure each show a toast on
 * the fragment, a failure's message is logged only when a throwable is given, cancellation is only
 * logged, and onStart does nothing.
 */
package com.brireria.ledclazz.base;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.orhanobut.logger.Logger;

class ShareResultListener implements UMShareListener {
    final BaseFragment fragment;
    ShareResultListener(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Logger.d("plat", "platform" + platform);
        fragment.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        fragment.showToast("分享失败");
        if (t != null) {
            Logger.d("throw" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Logger.d("用户中途取消了分享");
    }
}
