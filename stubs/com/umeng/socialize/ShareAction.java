// Stand-in for the Umeng share SDK's ShareAction (no share target apps exist here).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share of a web page to a platform. share() reports back on the main thread as the share
 * service does: onStart, then onResult; a share with no platform or no media reports onError.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        final String problem = activity == null ? "no activity to share from"
                : target == null ? "no platform chosen"
                : media == null ? "nothing to share" : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (problem != null) {
                    callback.onError(target, new IllegalStateException(problem));
                    return;
                }
                // Reports success at once without opening any app, unlike the Umeng SDK, which
                // hands the share to the platform's app and reports its outcome later.
                callback.onStart(target);
                callback.onResult(target);
            }
        });
    }
}
