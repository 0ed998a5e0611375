/*
 * Download task for a reading-book archive that is unpacked with key as its password into a
 * per-book directory named after zipName, fanning progress, failure and success out to registered
 * DownloadListeners. A book counts as present when the directory's version equals zipMd5 and
 * fileHasLost finds nothing missing. Framework lifecycle callbacks each write an analytics entry
 * through UnifyLog, with durations measured from startTime, which downloaded sets, so calling
 * downloaded first gives those entries a real starting point.
 */
package com.evrirex.parentsmeeting.modules.reader.utils;

import android.os.SystemClock;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ReadBookTask extends DownloadTask {
    protected String zipName;
    protected String zipPath;
    protected String zipMd5;
    /**
     * Set by a failed extraction, a failed buildConfig or onTaskFail; cleared only by a successful
     * setSuccess.
     */
    private boolean taskFail = false;
    /**
     * True only while uncompress is extracting, so onMd5 entries record whether a version check
     * ran mid-extraction.
     */
    private boolean isuncompress;
    private ArrayList<DownloadListener> listeners;
    private String key;
    private static final String eventid = "read_download_event_v1";
    private long startTime;
    private boolean isWifiDownLoad;

    public boolean isWifiDownLoad() {
        return isWifiDownLoad;
    }

    public void setWifiDownLoad(boolean wifiDownLoad) {
        isWifiDownLoad = wifiDownLoad;
    }

    public ReadBookTask(String zipName, String zipPath, String zipMd5, String key) {
        this.isuncompress = false;
        this.listeners = new ArrayList();
        this.zipName = zipName;
        this.zipPath = zipPath;
        this.zipMd5 = zipMd5;
        this.key = key;
    }

    public long getFileSize() {
        return 0L;
    }

    /**
     * The raw archive lives in DownloadFiler's download area, keyed by the MD5 rather than by the
     * book name.
     */
    public File getDownFile() {
        String filepath = DownloadFiler.getDownloads(this.getFileMd5());
        return new File(filepath);
    }

    public String getZipName() {
        return this.zipName;
    }

    public String getFileUrl() {
        return this.zipPath;
    }

    public String getFileMd5() {
        return this.zipMd5;
    }

    public String getZipDir() {
        return this.getZipDir(this.getZipName());
    }

    private String getZipDir(String zipName) {
        return DownloadFiler.getReadBookDir() + File.separator + zipName;
    }

    public void addlistener(DownloadListener listener) {
        this.listeners.add(listener);
    }

    public void removelistener(DownloadListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Returns true only when the book directory exists, its version equals zipMd5 and fileHasLost
     * reports nothing lost. It also resets startTime, the base for every duration this task later
     * logs.
     */
    public boolean downloaded() {
        this.startTime = SystemClock.elapsedRealtime();
        String zipDir = this.getZipDir(this.getZipName());
        File dirFile = new File(zipDir);
        if (!dirFile.exists()) {
            return false;
        } else {
            String version = getVersion(dirFile);
            if (!version.equals(this.zipMd5)) {
                // A version of "NULL" is logged with the directory's file count, or -1 if it
                // cannot be listed, and the directory is kept; any other mismatching version
                // deletes the directory.
                if ("NULL".equals(version)) {
                    File[] files = dirFile.listFiles();
                    int fileCount = files != null ? files.length : -1;
                    onMd5(this.isuncompress, fileCount, this.startTime, "downloaded1");
                } else {
                    this.deleteFile(dirFile);
                }

                return false;
            } else if (this.fileHasLost(dirFile)) {
                return false;
            } else {
                XesLog.dt(this.TAG, "downloaded:true");
                return true;
            }
        }
    }

    public boolean downloaded2() {
        StringBuilder stringBuilder = new StringBuilder();
        return this.downloaded2(stringBuilder);
    }

    /**
     * Same checks as downloaded, but it neither resets startTime nor deletes a stale directory,
     * and it appends the directory path and version to the caller's builder for diagnostics.
     */
    public boolean downloaded2(StringBuilder stringBuilder) {
        String zipDir = this.getZipDir(this.getZipName());
        File dirFile = new File(zipDir);
        stringBuilder.append("[dirFile=" + dirFile + "]");
        if (!dirFile.exists()) {
            return false;
        } else {
            String version = getVersion(dirFile);
            stringBuilder.append("[md5=" + version + "]");
            if (!version.equals(this.zipMd5)) {
                if ("NULL".equals(version)) {
                    File[] files = dirFile.listFiles();
                    int fileCount = files != null ? files.length : -1;
                    onMd5(this.isuncompress, fileCount, this.startTime, "downloaded2");
                }

                return false;
            } else if (this.fileHasLost(dirFile, stringBuilder)) {
                return false;
            } else {
                XesLog.dt(this.TAG, "downloaded2:true");
                return true;
            }
        }
    }

    /**
     * Extracts the fetched archive into the book directory, then records zipMd5 as that
     * directory's version so downloaded can recognize it. The return value is setVersion's result,
     * so a buildConfig failure only marks taskFail without making this return false.
     */
    public boolean onComplete() {
        String zipDir = this.getZipDir(this.getZipName());
        File dirFile = new File(zipDir);
        boolean response = this.uncompress(this.getDownFile(), dirFile);
        if (response) {
            if (!this.buildConfig(dirFile)) {
                this.taskFail = true;
            }

            response = this.setVersion(dirFile, this.zipMd5);
        } else {
            this.taskFail = true;
        }

        // The archive is removed whether or not extraction succeeded.
        this.getDownFile().delete();
        return response;
    }

    public boolean uncompress(File file, File dirFile) {
        this.isuncompress = true;
        boolean uncompress = UnzipUtil.unzip(file.getPath(), dirFile.getPath(), this.key);
        this.isuncompress = false;
        return uncompress;
    }

    public boolean isTaskFail() {
        return this.taskFail;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * If downloaded was never called, startTime is 0 and the logged duration is simply the elapsed
     * realtime since boot.
     */
    protected void onPre(TalDownloadTask task) {
        onStatus("onPre", this.startTime, SystemClock.elapsedRealtime() - this.startTime);
    }

    protected void onWait(TalDownloadTask task) {
        onStatus("onWait", this.startTime, SystemClock.elapsedRealtime() - this.startTime);
    }

    protected void onTaskStart(TalDownloadTask task) {
        onStatus("onTaskStart", this.startTime, SystemClock.elapsedRealtime() - this.startTime);
    }

    protected void onTaskCancel(TalDownloadTask task) {
        onStatus("onTaskCancel", this.startTime, SystemClock.elapsedRealtime() - this.startTime);
    }

    protected void onTaskStop(TalDownloadTask task) {
        onStatus("onTaskStop", this.startTime, SystemClock.elapsedRealtime() - this.startTime);
    }

    protected void onTaskResume(TalDownloadTask task) {
        onStatus("onTaskResume", this.startTime, SystemClock.elapsedRealtime() - this.startTime);
    }

    public void onTaskProgress(TalDownloadTask task) {
        super.onTaskProgress(task);
        // Percent is truncated, e.g. 512 of 2048 bytes gives 0.25 and percent 25; speed stays 0
        // when the task has no entity.
        double progresss = (double) task.getCurrentProgress() / (double) task.getFileSize();
        long speed = 0L;
        if (task.getEntity() != null) {
            speed = task.getEntity().getSpeed();
        }

        int percent = (int) (progresss * 100.0D);

        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onProgress(percent, speed);
        }

        XesLog.dt(this.TAG, "onTaskProgress:zipName=" + this.zipName + ",percent=" + percent + ",speed=" + speed);
    }

    /**
     * Listeners stay registered after a failure, unlike after success.
     */
    protected void onTaskFail(TalDownloadTask task, String exception) {
        super.onTaskFail(task, exception);
        this.taskFail = true;
        XesLog.dt(this.TAG, "onTaskFail:zipName=" + this.zipName + ",exception=" + exception);

        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onFail(exception);
        }

        onFail(this.getZipName(), this.zipPath, this.startTime, SystemClock.elapsedRealtime() - this.startTime);
    }

    public void setSuccess(boolean success) {
        super.setSuccess(success);
        XesLog.dt(this.TAG, "setSuccess:zipName=" + this.zipName + ",success=" + success + ",taskFail=" + this.taskFail);
        // Each listener hears onSuccess once and the list is then cleared; the count logged as
        // size is how many were notified.
        if (success) {
            this.taskFail = false;
            int count = this.listeners.size();

            for (int i = 0; i < count; ++i) {
                this.listeners.get(i).onSuccess(this.getZipName());
            }

            this.listeners.clear();
            onSuccess(this.getZipName(), this.zipPath, count, this.startTime, SystemClock.elapsedRealtime() - this.startTime);
        }

    }

    public int getTaskOrder() {
        return 12;
    }

    public String getTaskName() {
        return "readbook";
    }

    public String toString() {
        return this.getClass().getSimpleName() + " url:" + this.getFileUrl();
    }

    /**
     * Each static writer builds a string map tagged with the same eventid and a logtype, and
     * passes it to UnifyLog under one fixed log id.
     */
    public static void onStatus(String logtype, long startTime, long durtime) {
        HashMap<String, String> args = new HashMap();
        args.put("eventid", eventid);
        args.put("logtype", logtype + "");
        args.put("startTime", startTime + "");
        args.put("durtime", durtime + "");
        UnifyLog.writeLiveBusLog(-1, args, "1001829", true);
    }

    public static void onSuccess(String fileName, String path, int count, long startTime, long durtime) {
        HashMap<String, String> args = new HashMap();
        args.put("eventid", eventid);
        args.put("logtype", "onSuccess");
        args.put("zipPath", path);
        args.put("fileName", fileName);
        args.put("size", count + "");
        args.put("startTime", startTime + "");
        args.put("durtime", durtime + "");
        UnifyLog.writeLiveBusLog(-1, args, "1001829", true);
    }

    public static void onFail(String fileName, String path, long startTime, long durtime) {
        HashMap<String, String> args = new HashMap();
        args.put("eventid", eventid);
        args.put("logtype", "onFail");
        args.put("zipPath", path);
        args.put("fileName", fileName);
        args.put("startTime", startTime + "");
        args.put("durtime", durtime + "");
        UnifyLog.writeLiveBusLog(-1, args, "1001829", true);
    }

    /**
     * fileCount is -1 when the directory could not be listed; where names the check that produced
     * the entry.
     */
    public static void onMd5(boolean isuncompress, int fileCount, long startTime, String where) {
        HashMap<String, String> args = new HashMap();
        args.put("eventid", eventid);
        args.put("logtype", "onMd5");
        args.put("fileCount", fileCount + "");
        args.put("isuncompress", isuncompress + "");
        args.put("startTime", startTime + "");
        args.put("where", where + "");
        UnifyLog.writeLiveBusLog(-1, args, "1001829", true);
    }


}
