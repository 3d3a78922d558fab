/*
 * Holds the settings for one DownloadManager request, filled in through the nested Builder. The
 * Builder creates a DownloadConfig bound to the application context and writes each value through
 * the setters. DownloadHelper.enqueueDownload later reads the URL, network mask, roaming and
 * media-scan flags, download-UI visibility, title, description and context from it. A caller
 * builds the config first and then passes it to DownloadHelper.
 */
package com.brireria.ledclazz.apkupdate;

import android.app.DownloadManager;
import android.content.Context;

public class DownloadConfig {
    private String title;
    private String description;
    private String destinationPath;
    private String url;
    private String downloadTag;
    private int maxRetries;
    /**
     * The only flag that defaults to true; the other booleans start false.
     */
    private boolean visibleInDownloadsUi = true;
    private boolean mediaScannable;
    private boolean allowedOverRoaming;

    /**
     * Mirrors DownloadManager.Request network flags. These are bit flags, so NETWORK_MOBILE |
     * NETWORK_WIFI allows both.
     */
    public interface NetworkType {
        int NETWORK_MOBILE = DownloadManager.Request.NETWORK_MOBILE;
        int NETWORK_WIFI = DownloadManager.Request.NETWORK_WIFI;
    }

    /**
     * -1 has every bit set, so when passed unchanged to setAllowedNetworkTypes it allows any
     * network type.
     */
    private int allowedNetworkTypes = -1;

    /**
     * Holds the application context when built through Builder, but setContext or Builder.context
     * can replace it with whatever context is passed.
     */
    private Context context;

    /**
     * Private, so instances come only from Builder.
     */
    private DownloadConfig(Context context) {
        this.context = context;
    }

    private boolean allowOverwrite;

    public boolean isAllowOverwrite() {
        return allowOverwrite;
    }

    public void setAllowOverwrite(boolean allowOverwrite) {
        this.allowOverwrite = allowOverwrite;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDestinationPath() {
        return destinationPath;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadTag() {
        return downloadTag;
    }

    public void setDownloadTag(String downloadTag) {
        this.downloadTag = downloadTag;
    }

    public boolean isVisibleInDownloadsUi() {
        return visibleInDownloadsUi;
    }

    public void setVisibleInDownloadsUi(boolean visibleInDownloadsUi) {
        this.visibleInDownloadsUi = visibleInDownloadsUi;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public boolean isMediaScannable() {
        return mediaScannable;
    }

    public void setMediaScannable(boolean mediaScannable) {
        this.mediaScannable = mediaScannable;
    }

    public boolean isAllowedOverRoaming() {
        return allowedOverRoaming;
    }

    public void setAllowedOverRoaming(boolean allowedOverRoaming) {
        this.allowedOverRoaming = allowedOverRoaming;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getAllowedNetworkTypes() {
        return allowedNetworkTypes;
    }

    public static class Builder {
        DownloadConfig config;

        /**
         * Stores the application context rather than the caller's own context, so the config does
         * not keep a caller's Activity reachable.
         */
        public Builder(Context context) {
            this.config = new DownloadConfig(context.getApplicationContext());
        }

        public Builder allowOverwrite(boolean allowOverwrite) {
            config.setAllowOverwrite(allowOverwrite);
            return this;
        }

        public Builder title(String title) {
            config.setTitle(title);
            return this;
        }

        public Builder description(String description) {
            config.setDescription(description);
            return this;
        }

        public Builder destinationPath(String destinationPath) {
            config.setDestinationPath(destinationPath);
            return this;
        }

        public Builder downloadTag(String downloadTag) {
            config.setDownloadTag(downloadTag);
            return this;
        }

        public Builder url(String url) {
            config.setUrl(url);
            return this;
        }

        public Builder visibleInDownloadsUi(boolean visibleInDownloadsUi) {
            config.setVisibleInDownloadsUi(visibleInDownloadsUi);
            return this;
        }

        public Builder maxRetries(int maxRetries) {
            config.setMaxRetries(maxRetries);
            return this;
        }

        public Builder mediaScannable(boolean mediaScannable) {
            config.setMediaScannable(mediaScannable);
            return this;
        }

        public Builder allowedOverRoaming(boolean allowedOverRoaming) {
            config.setAllowedOverRoaming(allowedOverRoaming);
            return this;
        }

        /**
         * Replaces the application context stored at construction with the given one exactly as
         * passed.
         */
        public Builder context(Context context) {
            config.setContext(context);
            return this;
        }

        /**
         * DownloadConfig has no setter for this field, so only the Builder writes it. Pass a mask
         * built from NetworkType.
         */
        public Builder allowedNetworkTypes(int types) {
            config.allowedNetworkTypes = types;
            return this;
        }

        /**
         * Returns the same instance the Builder keeps mutating. Builder calls after build() change
         * the already returned config, and repeated build() calls return one object.
         */
        public DownloadConfig build() {
            return config;
        }
    }


}
