/*
 * Loads curriculum lectures on a background thread and delivers them on the main thread. load
 * creates a LoadTask with its own single-thread executor and runs a LectureLoader on it. Results
 * come back through notifyLoaded, which posts to the main looper and calls the callback only while
 * running is still true. One running flag covers every load of this instance: cancel silences them
 * all at once, and the next load sets the flag back to true.
 */
package app.video;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.sub.vlms.entity.PolyvCurriculumInfo;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the video lectures of a curriculum off the main thread (one LectureLoader per load) and
 * hands them, on the main thread, to the callback, unless the loader was cancelled meanwhile.
 */
public class VideoLoader {

    public interface Callback {
        /**
         * key is passed back unchanged so that a caller running several loads on one loader can
         * match each result to its request.
         */
        void onLoaded(String key, List<LectureItem> items);
    }

    /** One video lecture: its video, section and lecture titles, and cover image. */
    public static class LectureItem {
        public PolyvVideoVO video;
        public String sectionTitle;
        public String lectureTitle;
        public String image;
        public PolyvCurriculumInfo.Lecture lecture;
    }

    /** One load: the sections to read and the items found so far. */
    static class LoadTask {
        final VideoLoader loader;
        final String key;
        final List<PolyvCurriculumInfo.Section> sections;
        final List<LectureItem> items = new ArrayList<>();
        /**
         * Set by load right after construction; each task gets its own thread.
         */
        ExecutorService executor;

        LoadTask(VideoLoader loader, String key, List<PolyvCurriculumInfo.Section> sections) {
            this.loader = loader;
            this.key = key;
            this.sections = sections;
        }
    }

    /**
     * volatile, so a change written on one thread is seen by reads on other threads without
     * locking.
     */
    volatile boolean running = true;
    private final Callback callback;
    /**
     * Bound to the main looper, so the callback runs on the main thread whichever thread calls
     * notifyLoaded.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoLoader(Callback callback) {
        this.callback = callback;
    }

    /** Loads the sections' video lectures; the callback gets them under this key. */
    public void load(String key, List<PolyvCurriculumInfo.Section> sections) {
        // Resetting the flag here lets a loader that was cancelled earlier be used again.
        running = true;
        LoadTask task = new LoadTask(this, key, sections);
        // A new executor per load means loads do not queue behind one another and may finish in
        // any order.
        task.executor = Executors.newSingleThreadExecutor();
        task.executor.execute(new LectureLoader(task));
    }

    /** Stops the running loads; their results are dropped. */
    public void cancel() {
        running = false;
    }

    static void notifyLoaded(final VideoLoader loader, final String key, final List<LectureItem> items) {
        loader.handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery rather than at posting, so a cancel that
                // lands after the worker finishes but before this runnable runs still drops the
                // result.
                if (loader.running) {
                    loader.callback.onLoaded(key, items);
                }
            }
        });
    }
}
