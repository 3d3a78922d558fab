package com.brireria.ledclazz.activity;

import com.easefun.polyvsdk.PolyvDownloader;

/*package-private*/class DeleteVideoSubscriber extends rx.Subscriber {
    /**
     * Raw subscriber: each item is cast to PolyvDownloader, so any other item type throws
     * ClassCastException.
     */
    final EvenClazzActivity activity;

    /*package-private*/DeleteVideoSubscriber(EvenClazzActivity activity) {
        this.activity = activity;
    }

    /**
     * Provides the Subscriber with a new item to observe.
     * <p>
     * The {@code Observable} may call this method 0 or more times.
     * <p>
     * The {@code Observable} will not call this method again after it calls either {@link #onCompleted} or
     * {@link #onError}.
     *
     * @param object the item emitted by the Observable
     */
    @Override
    public void onNext(Object object) {
        onVideoDeleted((PolyvDownloader) object);
    }

    /**
     * Runs once per deleted video and changes no UI; the UI changes only on completion or error.
     */
    public void onVideoDeleted(PolyvDownloader downloader) {
        com.orhanobut.logger.Logger.d("完成啦啦");
    }

    /**
     * Notifies the Subscriber that the {@code Observable} has finished sending push-based notifications.
     * <p>
     * The {@code Observable} will not call this method if it calls {@link #onError}.
     */
    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        // The dialog closes and edit mode ends only after every item has been emitted.
        activity.dialog.dismiss();
        activity.exitEditMode();//退出编辑模式
    }

    /**
     * 此事件只有在发生异常情况下才会调用,正常退阅与订阅者无关
     * Notifies the Subscriber that the {@code Observable} has experienced an error condition.
     * <p>
     * If the {@code Observable} calls this method, it will not thereafter call {@link #onNext} or
     * {@link #onCompleted}.
     *
     * @param e the exception encountered by the Observable
     */
    @Override
    public void onError(Throwable e) {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        // An error does no cleanup here. deleteFailTask is posted to run 500 ms later.
        activity.handler.postDelayed(activity.deleteFailTask, 500);
        com.orhanobut.logger.Logger.d("删除错误" + e.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog shows when the subscription starts. It closes in onCompleted, or through the
        // task posted after an error.
        activity.dialog.show();
    }
}
