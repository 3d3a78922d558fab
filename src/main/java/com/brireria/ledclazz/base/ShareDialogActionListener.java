package com.brireria.ledclazz.base;

import com.brireria.ledclazz.widget.dialog.MyShareDialog;

/**
 * Routes each share-dialog target to the matching fragment method. onSine goes to shareToSina and
 * onCopy goes to copyLink.
 */
class ShareDialogActionListener implements MyShareDialog.ShareDialogOnClickListener {
    final BaseFragment fragment;
    ShareDialogActionListener(BaseFragment baseFragment) {
        fragment=baseFragment;
    }

    @Override
    public void onWeChat() {
        fragment.shareToWeChat();
    }

    @Override
    public void onWeChatCricle() {
        fragment.shareToWeChatCricle();
    }

    @Override
    public void onQQ() {
        fragment.shareToQQ();
    }

    @Override
    public void onQQZone() {
        fragment.shareToQQZone();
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
