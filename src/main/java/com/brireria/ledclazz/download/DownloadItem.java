/*
 * Record of one lesson video download: vid, bitrate, title, duration, size, owning course and a
 * state code. DownloadStore builds items from its rows and writes them back.
 * RonVideoDownloadService creates items from chapters and then updates their state and size as
 * downloads end. Only state and file size can change after construction.
 */
package com.brireria.ledclazz.download;

/**
 * One lesson video to download or already downloaded, as DownloadStore stores it. The lists
 * match their selections by identity; the store matches items by vid.
 */
public class DownloadItem {
    /**
     * State codes stored in the state column: 0 waiting or running, 1 done, 2 failed. The store's
     * queries select rows by these values.
     */
    static final int UNFINISHED = 0;
    static final int FINISHED = 1;
    static final int FAILED = 2;

    private String vid;
    private int bitrate;
    private String title;
    // seconds, as text
    private String duration;
    /**
     * Size in bytes; it stays 0 until a successful download records the file's length.
     */
    private long filesize;
    private String courseUuid;
    private String courseName;
    private String courseLogo;
    private int state;

    /**
     * Package-private, so items are built only by the store and the service.
     */
    DownloadItem(String vid, int bitrate, String title, String duration, long filesize,
                 String courseUuid, String courseName, String courseLogo, int state) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.title = title;
        this.duration = duration;
        this.filesize = filesize;
        this.courseUuid = courseUuid;
        this.courseName = courseName;
        this.courseLogo = courseLogo;
        this.state = state;
    }

    public String getVid() {
        return vid;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    /** The last try of this download failed; it stays in the downloading list. */
    public boolean isFailed() {
        return state == FAILED;
    }
}
