/*
 * Service that runs a queue of Polyv downloaders one at a time, with DownloadStore as the lasting
 * record. onStartCommand adds new chapters, or the stored unfinished items, to two parallel static
 * lists and starts the head. When the head ends, onTaskFinished records the outcome, broadcasts
 * the list change and moves on, stopping the service once the queue is empty. dequeue lets the
 * store remove items from any thread.
 */
package com.brireria.ledclazz.download;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.brireria.ledclazz.bean.ChapterItem;
import com.brireria.ledclazz.receiver.BroadcastActions;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Downloads the queued lesson videos one after another. Started with the extra "download"
 * (ArrayList of ChapterItem) it stores and queues those lessons; started without it, it resumes
 * the stored unfinished ones. The queue (touched on the main thread only) outlives the service, so
 * a restart goes on with its head.
 */
public class RonVideoDownloadService extends Service {

    /** Progress of the running download, for the downloading list. */
    public interface OnDownloadProgressListener {
        void onProgress(DownloadItem item, long current, long total);
    }

    /**
     * Parallel lists: index i of downloaders belongs to index i of downloadItems, and index 0 is
     * the head. Every add and remove touches both lists together.
     */
    static final LinkedList<PolyvDownloader> downloaders = new LinkedList<>();
    static final LinkedList<DownloadItem> downloadItems = new LinkedList<>();
    /**
     * Starts as a no-op, so it can be called without a null check until a screen replaces it.
     */
    public static OnDownloadProgressListener progressListener = new OnDownloadProgressListener() {
        @Override
        public void onProgress(DownloadItem item, long current, long total) {
        }
    };
    /**
     * The live instance, or null; static code uses it to restart the queue after the head is
     * removed.
     */
    private static RonVideoDownloadService running;

    private DownloadStore downloadManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = DownloadStore.getInstance(this);
        running = this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as after a sticky restart, takes the resume path.
        ArrayList<ChapterItem> chapters = intent == null ? null
                : (ArrayList<ChapterItem>) intent.getSerializableExtra("download");
        if (chapters != null) {
            for (ChapterItem chapter : chapters) {
                // New items start at the automatic bitrate with size 0 and state unfinished. They
                // are stored before being queued, so they can be resumed after a restart.
                DownloadItem item = new DownloadItem(chapter.getvId(), PolyvBitRate.ziDong.getNum(),
                        chapter.getPeriodName(), chapter.getvLength(), 0, chapter.getCourseUuid(),
                        chapter.getCourseName(), chapter.getClazzImageUrl(), DownloadItem.UNFINISHED);
                downloadManager.add(item);
                queue(item);
            }
        } else if (downloadItems.isEmpty()) {
            // When items are still queued, the stored list is not read and their states are left
            // alone.
            for (DownloadItem item : downloadManager.getDownloadingList()) {
                // a failed one is tried again
                item.setState(DownloadItem.UNFINISHED);
                downloadManager.update(item);
                queue(item);
            }
        }
        startHeadOrStop();
        // START_STICKY makes the system recreate the service after it is killed and call this with
        // a null intent, which resumes the stored items.
        return START_STICKY;
    }

    /**
     * Skips a vid that is already queued, so starting with chapters that are already pending adds
     * only the new ones.
     */
    private static void queue(DownloadItem item) {
        for (DownloadItem queued : downloadItems) {
            if (queued.getVid().equals(item.getVid())) {
                return;
            }
        }
        downloadItems.add(item);
        downloaders.add(PolyvDownloaderManager.getPolyvDownloader(item.getVid(), item.getBitrate()));
    }

    private void startHeadOrStop() {
        if (downloaders.isEmpty()) {
            stopSelf();
        } else {
            new DownloadStarter(this).run();
        }
    }

    void onTaskFinished() {
        // The no-argument form counts as success.
        onTaskFinished(true);
    }

    /** The head has ended: stored as finished (with its file size) or failed, then the next starts. */
    void onTaskFinished(boolean success) {
        // Returns early when the queue is already empty, for example after clear().
        if (downloadItems.isEmpty()) {
            return;
        }
        DownloadItem item = downloadItems.removeFirst();
        downloaders.removeFirst();
        if (success) {
            // A missing file records size 0, but the item is still marked finished.
            File file = PolyvSDKClient.getInstance().getVideoFile(item.getVid());
            item.setFilesize(file == null ? 0 : file.length());
        }
        item.setState(success ? DownloadItem.FINISHED : DownloadItem.FAILED);
        downloadManager.update(item);
        // Both broadcasts are sent after the store is updated, so receivers that query again see
        // the new state.
        sendBroadcast(new Intent(BroadcastActions.ACTION_DOWNLOADER_UPDATE));
        sendBroadcast(new Intent(BroadcastActions.ACTION_DOWNLOAD_LISTS_UPDATE));
        startHeadOrStop();
    }

    /** Takes the items of this vid (all when null) off the queue; a removed head is stopped. */
    static void dequeue(final String vid) {
        // Posted to the main looper so that the static lists are touched only on the main thread,
        // whatever thread called the store.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean headRemoved = false;
                // Walks from the end so that removing index i does not shift the indexes still to
                // be visited.
                for (int i = downloadItems.size() - 1; i >= 0; i--) {
                    if (vid == null || vid.equals(downloadItems.get(i).getVid())) {
                        downloadItems.remove(i);
                        PolyvDownloader downloader = downloaders.remove(i);
                        // Only index 0 is stopped; later entries are dropped without a stop call.
                        if (i == 0) {
                            stopQuietly(downloader);
                            headRemoved = true;
                        }
                    }
                }
                // With no live service, the queue waits for the next start.
                if (headRemoved && running != null) {
                    running.startHeadOrStop();
                }
            }
        });
    }

    private static void stopQuietly(PolyvDownloader downloader) {
        // The listener is cleared first, so the stopped downloader reports nothing more.
        downloader.setPolyvDownloadProressListener((IPolyvDownloaderProgressListener) null);
        downloader.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The head is stopped but kept in the queue, so the next start resumes it.
        if (!downloaders.isEmpty()) {
            stopQuietly(downloaders.getFirst());
        }
        // Cleared only if it still points here, since a newer instance may already have replaced
        // it.
        if (running == this) {
            running = null;
        }
    }
}
