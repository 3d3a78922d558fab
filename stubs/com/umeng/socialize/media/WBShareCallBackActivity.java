// Stand-in for the Umeng share SDK's Weibo callback activity base.
package com.umeng.socialize.media;

import android.app.Activity;

/** The activity Weibo returns to after a share; with no Weibo app here it only closes again. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
