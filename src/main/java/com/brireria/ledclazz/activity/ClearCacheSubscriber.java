package com.brireria.ledclazz.activity;

/*package-private*/ class ClearCacheSubscriber extends rx.Subscriber<Object> {

    /**
     * Subscriber for the clear-cache stream: it shows loading when it starts and reports the
     * outcome through the SettingActivity it holds.
     */
    final SettingActivity activity;

    /*package-private*/ ClearCacheSubscriber(SettingActivity activity) {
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
        com.orhanobut.logger.Logger.d("删除缓存成功");
    }

    /**
     * Notifies the Subscriber that the {@code Observable} has finished sending push-based notifications.
     * <p>
     * The {@code Observable} will not call this method if it calls {@link #onError}.
     */
    @Override
    public void onCompleted() {
        // Releases the subscription first. The check means an already released subscription is not
        // unsubscribed twice.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        // An empty text marks the cache as cleared. The size is not recalculated here.
        activity.cacheSizeText.setText("");
        activity.hideLoading();
        activity.showToast("清除缓存成功");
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
        // No failure UI is shown here. The activity's clearCacheFailTask runs on its handler 100 ms
        // later.
        activity.handler.postDelayed(activity.clearCacheFailTask, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading appears when the subscription starts. onCompleted hides it; after an error,
        // hiding is left to the posted task.
        activity.showLoading();
    }
}
