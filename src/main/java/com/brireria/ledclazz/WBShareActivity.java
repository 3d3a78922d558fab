/*
 * Empty subclass of the Umeng Weibo share callback activity, adding nothing.
 */
package com.brireria.ledclazz;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
