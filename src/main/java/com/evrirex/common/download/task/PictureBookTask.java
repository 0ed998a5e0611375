/*
 * Download task for one picture-book zip. The zip is fetched from one of several CDN hosts and
 * unpacked into a folder for the current day under the picture directory. downloaded() searches
 * the folders of the last seven days for an unpacked copy whose stored version equals the zip's
 * md5 and that has no lost files. onComplete unpacks the downloaded zip into today's folder and
 * records the version there. Both methods set zipDirPath, which getZipDirPath returns. The task
 * order comes from sort, enter and whether the task belongs to the current live id.
 */
package com.evrirex.common.download.task;

import android.util.Log;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PictureBookTask extends DownloadTask {
    private static String TAG = "PictureBookTask";
    protected String zipMd5;
    protected String zipName;
    protected String zipUrl;
    protected String zipPath;
    /**
     * Host prefixes; getFileUrl picks one and appends zipPath to it.
     */
    protected String[] cdns;
    /**
     * Null until downloaded() finds a usable copy or onComplete runs.
     */
    private File zipDirPath;
    private int sort;
    private int planId;
    private boolean enter;

    /**
     * @param planId  liveId
     * @param cdns    连接cdn地址
     * @param zipPath 压缩包的路径
     * @param zipName 压缩包的名字
     */
    public PictureBookTask(int planId, String[] cdns, String zipPath, String zipName, String zipUrl, String zipMd5, int sort, boolean enter) {
        this.planId = planId;
        this.cdns = cdns;
        this.zipName = zipName;
        this.zipPath = zipPath;
        this.zipUrl = zipUrl;
        this.zipMd5 = zipMd5;
        this.enter = enter;
        // Only sorts from 101 to 199 are kept, becoming 1 to 99 (105 becomes 5); any other value
        // leaves sort at 0.
        if(sort>100&&sort<200){
            this.sort = sort-100;
        }
        // Tasks for the current live id get one more, which lowers getTaskOrder by one. For
        // example, enter with sort 105 gives 6 and an order of 94.
        if (PictureBook.getInstance().getCurliveId() == planId) {
            this.sort++;
        }
    }

    @Override
    public File getDownFile() {
        // The zip itself is saved under the downloads path keyed by md5, apart from the folder it
        // is unpacked into.
        String path = DownloadFiler.getDownloads(getFileMd5());
        return new File(path);
    }

    @Override
    public String getFileUrl() {
        // getUrlIndex modulo the host count rotates through the hosts; with 3 hosts, index 4 picks
        // cdns[1]. cdns must not be empty: with zero entries the modulo throws
        // ArithmeticException.
        int length = cdns.length;
        int cdnIndex = this.getUrlIndex() % length;
        return cdns[cdnIndex] + zipPath;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public int getTaskOrder() {
        //进班是100-sort；不进班是200-sort
        return enter ? 100 - sort : 200 - sort;
    }

    @Override
    public String getFileMd5() {
        return zipMd5;
    }

    @Override
    public String getTaskName() {
        return "pictureBookResources";
    }

    public String getZipName() {
        return zipName;
    }

    @Override
    public boolean downloaded() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Cleared first, so a failed search does not leave a path from an earlier call.
        zipDirPath = null;
        //判断是否过期,过期了重新下载
        for (int i = 0; i < 7; i++) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.set(Calendar.DAY_OF_YEAR, dayOfYear - i);
            date.setTime(calendar.getTimeInMillis());
            String day = df.format(date);
            Log.d(TAG, "downloaded:day=" + day);
            // The folder is the picture directory, then day/md5, then the URL's folder part.
            String pictureDir = PictureBook.getPictureDir(zipUrl, day + "/" + zipMd5);
            File dirFile = new File(pictureDir);
            if (dirFile.exists()) {
                String version = getVersion(dirFile);
                // A version mismatch deletes that day's folder, and the search goes on to older
                // days.
                if (!version.equals(zipMd5)) {
                    PictureBook.addLog("downloaded", "getVersion," + "i=" + i + ",md5=" + version + ",dirFile=" + dirFile);
                    deleteFile(dirFile);
                } else {
                    //判断是否有文件丢失
                    if (!fileHasLost(dirFile)) {
                        zipDirPath = dirFile;
                        Log.d(TAG, "downloaded:i=" + i + ",dirFile=" + dirFile);
                        PictureBook.addLog("downloaded", "hasDown," + "i=" + i + ",dirFile=" + dirFile);
                        return true;
                    } else {
                        PictureBook.addLog("downloaded", "fileHasLost," + "i=" + i);
                    }
                }
            } else {
                PictureBook.addLog("downloaded", "notExists," + "i=" + i + ",dirFile=" + dirFile);
            }
        }
        return false;
    }

    @Override
    public boolean onComplete() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        // Always unpacks into today's folder, even if an older day's copy exists.
        String day = df.format(date);
        String pictureDir = PictureBook.getPictureDir(zipUrl, day + "/" + zipMd5);
        File dirFile = new File(pictureDir);
        File file = getDownFile();
        Log.d(TAG, "onComplete:dirFile=" + dirFile);
        // Only a successful unpack builds the config and writes the version that downloaded()
        // later checks.
        boolean uncompress = uncompress(file, dirFile);
        if (uncompress) {
            buildConfig(dirFile);
            setVersion(dirFile, zipMd5);
        }
        // Set even when unpacking failed, so getZipDirPath can then return a folder that
        // downloaded() would reject.
        zipDirPath = dirFile;
        PictureBook.addLog("onComplete", "dirFile=" + dirFile);
        return uncompress;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " url:" + getFileUrl();
    }

    public File getZipDirPath() {
        return zipDirPath;
    }
}
