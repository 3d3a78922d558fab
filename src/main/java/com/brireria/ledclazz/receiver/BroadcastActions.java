/*
 * Action strings for the app's own broadcasts, kept in one holder that cannot be instantiated.
 * Senders and receivers must use the same constant, because a broadcast only reaches receivers
 * that filter on that exact action.
 */
package com.brireria.ledclazz.receiver;

public final class BroadcastActions {
    public static final String ACTION_APP_MUST_UPDATE = "com.brireria.app_must_update";
    public static final String ACTION_AUTO_PLAY_NEXT = "com.brireria.autoPlayNext";
    public static final String ACTION_CLAZZ_DETAIL_UPDATE = "com.brireria.update.clazzDetailInfo";
    public static final String ACTION_DOWNLOADER_UPDATE = "com.brireria.update_downloader";
    public static final String ACTION_DOWNLOAD_DIR_UPDATE = "com.brireria.update_download_dir";
    public static final String ACTION_DOWNLOAD_LISTS_UPDATE = "com.brireria.update.downloadLists";
    public static final String ACTION_MSG_UPDATE = "com.brireria.msg.update";
    public static final String ACTION_MY_CLAZZ_UPDATE = "com.rocoo.update.myclazz";
    /**
     * Sent by NetWorkStateReceiver with a boolean "network" extra: true on Wi-Fi or on allowed
     * mobile data, false when downloading is stopped.
     */
    public static final String ACTION_NETWORK_CHANGE = "com.brireria.network_change";
    public static final String ACTION_ORDER_LISTS_UPDATE = "com.brireria.update.orderlists";
    public static final String ACTION_PLAY_VIDEO = "com.rocoo.playVideo";
    public static final String ACTION_SIGN_OUT = "com.brireria.signOut";
    public static final String ACTION_USER_INFO_UPDATE = "com.rocoo.update.userInfo";
    public static final String ACTION_WEIXIN_PAY_STATUS = "weixin.pay.status";

    /**
     * Private, so the holder is never instantiated.
     */
    private BroadcastActions() {
    }
}
