/*
 * Holds a single progress listener and forwards download progress, success and failure to it,
 * posting each callback onto the main thread through a Handler. The listener is checked before
 * posting and again when the posted task runs, so clearing it in between drops the callback.
 */
package com.easefun.polyvsdk.download;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

/***
 * 下载监听事件
 *
 */
public abstract class PolyvDownloaderListenerEvent implements IPolyvDownloaderListenerEvent {

	IPolyvDownloaderProgressListener progressListener = null; // 进度监听器
	/**
	 * Bound to the main looper, so every listener callback runs on the UI thread whatever thread
	 * calls the call methods.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void setPolyvDownloadProressListener(
			PolyvDownloadProgressListener listener) {
		// Both overloads replace the same single field, so the latest call wins.
		progressListener = listener;
	}

	@Override
	public void setPolyvDownloadProressListener(
			IPolyvDownloaderProgressListener listener) {
		progressListener = listener;
	}

	/*传递下载进度*/
	public void callProgressListenerDownload(final long current, final long total) {
		if (progressListener != null)
			handler.post(new Runnable(){

				@Override
				public void run() {
					if (progressListener != null)
						progressListener.onDownload(current, total);
				}
			});
	}

	/*传递下载成功*/
	public void callProgressListenerSuccess() {
		if (progressListener != null)
			handler.post(new Runnable(){

				@Override
				public void run() {
					if (progressListener != null)
						progressListener.onDownloadSuccess();
				}
			});
	}

	/*传递下载失败*/
	public void callProgressListenerFail(final PolyvDownloaderErrorReason reason) {
		if (progressListener != null)
			handler.post(new Runnable(){

				@Override
				public void run() {
					if (progressListener != null)
						progressListener.onDownloadFail(reason);
				}
			});
	}

	/**
	 * After this, new posts are skipped, and tasks already queued find null when they run and do
	 * nothing.
	 */
	protected void clearListener() {
		progressListener = null;
	}
}
