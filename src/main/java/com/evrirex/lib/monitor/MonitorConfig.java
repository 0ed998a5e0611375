package com.evrirex.lib.monitor;

/**
 * AppMonitor's settings: app id and key, whether this is a published build, the crash control
 * switch, the log cache and file folders and the upload address. Built with MonitorConfigBuild.
 */
public class MonitorConfig {
    private String appid;
    private String appkey;
    private boolean publish;
    private String crashControl;
    private String cachePath;
    private String filePath;
    private String uploadUrl;

    private MonitorConfig(MonitorConfigBuild build) {
        this.appid = build.appid;
        this.appkey = build.appkey;
        this.publish = build.publish;
        this.crashControl = build.crashControl;
        this.cachePath = build.cachePath;
        this.filePath = build.filePath;
        this.uploadUrl = build.uploadUrl;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public boolean isPublish() {
        return publish;
    }

    /** "1" sends crashes to the OnAppCrash listeners as well */
    public String getCrashControl() {
        return crashControl;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public static class MonitorConfigBuild {
        private String appid;
        private String appkey;
        private boolean publish;
        private String crashControl;
        private String cachePath;
        private String filePath;
        private String uploadUrl;

        public MonitorConfigBuild AppAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public MonitorConfigBuild appkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public MonitorConfigBuild setPublish(boolean publish) {
            this.publish = publish;
            return this;
        }

        public MonitorConfigBuild setCrashControl(String crashControl) {
            this.crashControl = crashControl;
            return this;
        }

        public MonitorConfigBuild cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public MonitorConfigBuild filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public MonitorConfigBuild uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }
    }
}
