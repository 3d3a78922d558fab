/*
 * Routes each target chosen in the share dialog to the matching BaseFragment action: the two
 * WeChat and two QQ targets go through BaseFragment's static invoke helpers, while the Sina and
 * copy-link choices call the fragment's own methods directly.
 */
package com.brireria.ledclazz.base;

import com.brireria.ledclazz.widget.dialog.MyShareDialog;

class ShareDialogActionListener implements MyShareDialog.ShareDialogOnClickListener {
    final BaseFragment fragment;
    ShareDialogActionListener(BaseFragment baseFragment) {
        fragment=baseFragment;
    }

    @Override
    public void onWeChat() {
        BaseFragment.invokeShareToWeixin(fragment);
    }

    @Override
    public void onWeChatCricle() {
        BaseFragment.invokeShareToWeixinCircle(fragment);
    }

    @Override
    public void onQQ() {
        BaseFragment.invokeShareToQq(fragment);
    }

    @Override
    public void onQQZone() {
        BaseFragment.invokeShareToQzone(fragment);
    }

    @Override
    public void onSine() {
        fragment.shareToSina();
    }

    @Override
    public void onCopy() {
        fragment.copyLink();
    }
}
