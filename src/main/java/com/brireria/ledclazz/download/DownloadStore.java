/*
 * SQLite-backed list of lesson downloads, one row per vid, with the order they were added kept by
 * the autoincrement _id. The service adds rows and updates their state and size. Screens read the
 * unfinished list, a course's finished lessons and their count, and a per-course summary that
 * loads on a background thread. Removing or clearing rows also asks RonVideoDownloadService to
 * drop the same vids, so the table and the running queue stay in step.
 */
package com.brireria.ledclazz.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The download items, kept across restarts in a small SQLite table (one row per vid). Removing
 * items here also takes them off RonVideoDownloadService's queue.
 */
public class DownloadStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "downloads.db";
    /**
     * The column order matches the indexes query() reads back, 0 for vid through 8 for state;
     * changing one means changing the other.
     */
    private static final String COLUMNS = "vid, bitrate, title, duration, filesize, courseUuid, courseName, courseLogo, state";

    private static DownloadStore instance;
    private final Context context;

    /** Told on the main thread with one finished item per course. */
    public interface DownloadStoreListener {
        void onLoaded(LinkedList<DownloadItem> items);
    }

    private DownloadStore(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Keeps only the application context, so no activity is held. That context is the same on
     * every call, so the instance is created once per process.
     */
    public static synchronized DownloadStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DownloadStore(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // vid is UNIQUE, which lets add replace an existing row instead of inserting a second one.
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, vid TEXT NOT NULL UNIQUE,"
                + " bitrate INTEGER, title TEXT, duration TEXT, filesize INTEGER, courseUuid TEXT,"
                + " courseName TEXT, courseLogo TEXT, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the item, replacing any row of the same vid (it moves to the end of the list). */
    void add(DownloadItem item) {
        // REPLACE deletes the old row and inserts a new one with a fresh _id, which is why a
        // re-added vid sorts last in every ORDER BY _id list.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO downloads (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?)",
                new Object[]{item.getVid(), item.getBitrate(), item.getTitle(), item.getDuration(), item.getFilesize(),
                        item.getCourseUuid(), item.getCourseName(), item.getCourseLogo(), item.getState()});
    }

    /** Writes the item's state and size; an item removed meanwhile stays removed. */
    void update(DownloadItem item) {
        // Matching on vid instead of _id works because vid is unique.
        getWritableDatabase().execSQL("UPDATE downloads SET filesize = ?, state = ? WHERE vid = ?",
                new Object[]{item.getFilesize(), item.getState(), item.getVid()});
    }

    public void remove(DownloadItem item) {
        getWritableDatabase().execSQL("DELETE FROM downloads WHERE vid = ?", new Object[]{item.getVid()});
        // The queue change is posted to the main thread, so it happens after this call returns.
        RonVideoDownloadService.dequeue(item.getVid());
    }

    public void clear() {
        getWritableDatabase().execSQL("DELETE FROM downloads");
        // A null vid tells the service to drop every queued item.
        RonVideoDownloadService.dequeue(null);
    }

    /** The items not downloaded yet (waiting or failed), oldest first. */
    public LinkedList<DownloadItem> getDownloadingList() {
        // The state is passed as a string; SQLite applies the column's integer affinity, so "1"
        // matches 1. Failed rows (2) are included.
        return query("SELECT " + COLUMNS + " FROM downloads WHERE state <> ? ORDER BY _id",
                String.valueOf(DownloadItem.FINISHED));
    }

    /** The downloaded lessons of a course. */
    public LinkedList<DownloadItem> getCourseItems(String courseUuid) {
        return query("SELECT " + COLUMNS + " FROM downloads WHERE courseUuid = ? AND state = ? ORDER BY _id",
                courseUuid, String.valueOf(DownloadItem.FINISHED));
    }

    /** The number of downloaded lessons of a course. */
    public int countCourseItems(String courseUuid) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM downloads WHERE courseUuid = ? AND state = ?",
                new String[]{courseUuid, String.valueOf(DownloadItem.FINISHED)});
        try {
            // COUNT(*) always yields one row; the 0 fallback covers only a cursor without one.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** One finished item per course (its first lesson), read off the main thread. */
    public void loadFinishedList(final DownloadStoreListener listener) {
        Observable.fromCallable(new Callable<LinkedList<DownloadItem>>() {
            @Override
            public LinkedList<DownloadItem> call() {
                // SQLite fills bare columns of a MIN() aggregate from the row holding the minimum,
                // so each course gives its lowest-_id lesson; rows with _id 4, 7 and 9 yield the
                // row of 4. query() ignores the extra MIN(_id) column at index 9.
                return query("SELECT " + COLUMNS + ", MIN(_id) FROM downloads WHERE state = ? GROUP BY courseUuid ORDER BY MIN(_id)",
                        String.valueOf(DownloadItem.FINISHED));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LinkedList<DownloadItem>>() {
                    @Override
                    public void call(LinkedList<DownloadItem> items) {
                        listener.onLoaded(items);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On error this only logs; the listener is not called, so a waiting screen
                        // keeps its old list.
                        Logger.d("读取已下载列表失败:" + e.getMessage());
                    }
                });
    }

    /**
     * Maps rows to items by column position, so every SELECT passed here must start with COLUMNS
     * in order. The cursor is closed even if reading throws.
     */
    private LinkedList<DownloadItem> query(String sql, String... args) {
        LinkedList<DownloadItem> items = new LinkedList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                items.add(new DownloadItem(cursor.getString(0), cursor.getInt(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getInt(8)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
