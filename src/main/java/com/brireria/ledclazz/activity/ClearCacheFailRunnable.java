/*
 * Failure step of cache clearing, posted by ClearCacheSubscriber.onError 100 ms after an error. It
 * hides the loading view and shows a failure toast.
 */
package com.brireria.ledclazz.activity;

/*package-private*/class ClearCacheFailRunnable implements Runnable {
    final SettingActivity activity;

    /*package-private*/ClearCacheFailRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        // Drops any still-queued posts of this same runnable, so the failure toast shows once per
        // run.
        activity.handler.removeCallbacks(this);
        activity.showToast("清除缓存失败");
    }
}
