/*
 * Downloads a limit-time courseware zip and unpacks it into a dated folder from LimitTime, so a
 * copy stays reusable for seven days. downloaded searches the last seven day folders for an intact
 * copy whose version marker equals the zip's MD5. onComplete unpacks a fresh download into today's
 * folder. Both methods record the resulting location in zipDirPath and localFilePath, which
 * callers read afterwards.
 */
package com.evrirex.common.download.task;

import android.util.Log;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 限时拉取课件
 */
public class LimitTimeTask extends DownloadTask{
    protected String zipName;
    protected String zipUrl;
    protected String zipMd5;
    protected String[] cdns;
    private boolean enter;
    private File zipDirPath;
    private int planId;
    private String TAG="LimitTimeTask";
    private File localFilePath;
    public LimitTimeTask(String zipName, String zipUrl, String zipMd5) {
        this.zipName = zipName;
        this.zipUrl = zipUrl;
        this.zipMd5 = zipMd5;
        // This task type runs with priority 1.
        setPriority(1);
    }

    @Override
    public File getDownFile() {
        String path = DownloadFiler.getDownloads(getFileMd5());
        return new File(path);
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getFileUrl() {
        return zipUrl;
    }

    @Override
    public String getFileMd5() {
        return zipMd5;
    }

    @Override
    public String getTaskName() {
        return "limitTimeResources";
    }

    @Override
    public int getTaskOrder() {
        return 0;
    }

    public String getZipName(){
        return zipName;
    }

    public File getZipDirPath() {
        return zipDirPath;
    }
    public File getLocalFilePath() {
        return localFilePath;
    }

    @Override
    public boolean downloaded() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        boolean isDownload=false;
        // Both fields are cleared first, so a failed search leaves the getters returning null
        // rather than a result from an earlier call.
        this.zipDirPath=null;
        this.localFilePath=null;
        for (int i = 0; i < 7; i++) {
            Date data = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - i);
            data.setTime(calendar.getTimeInMillis());
            String dayStr = simpleDateFormat.format(data);
            Log.d(TAG,"downloaded:day="+dayStr);
            // Each day's candidate is <limit dir>/<yyyyMMdd>/<md5> plus the URL's parent path, as
            // built by LimitTime.getLimitTimeDir.
            String limitTimeDir = LimitTime.getLimitTimeDir(zipUrl, dayStr + "/" + zipMd5);
            File dirFile = new File(limitTimeDir);
            //判断是否存在
            if (dirFile.exists()) {
                String version = getVersion(dirFile);
                // A copy marked with a different MD5 is deleted, and the scan moves on to older
                // days.
                if (!version.equals(zipMd5)) {
                    // 不是最新版本，删除旧文件
                    deleteFile(dirFile);
                } else {
                    //下载过的文件没有丢失
                    if (!fileHasLost(dirFile)) {
                        // localFilePath stops at the date/md5 folder, while zipDirPath also
                        // includes the URL's parent path. Because the loop breaks here, the newest
                        // intact day wins.
                        localFilePath=new File(LimitTime.getLimitTimeDir() + File.separator + dayStr + File.separator + zipMd5);
                        zipDirPath=dirFile;
                        Log.d(TAG,"downloaded:i="+i+",dirFile="+dirFile);
                        isDownload=true;
                        break;
                    }
                }
            }
        }
        return isDownload;
    }

    @Override
    public boolean onComplete() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date data = new Date();
        String format = simpleDateFormat.format(data);
        // The target is always today's folder, so a download on a later day creates a new dated
        // copy rather than refreshing the old one.
        String limitTimeDir = LimitTime.getLimitTimeDir(zipUrl, format + "/" + zipMd5);
        File dirFile = new File(limitTimeDir);
        File zipFile = getDownFile();
        Log.d(TAG,"onComplete:dirFile="+dirFile);
        boolean uncompress = uncompress(zipFile, dirFile);
        if (uncompress) {
            buildConfig(dirFile);
            // The MD5 marker is written only after a successful unpack, and it is this marker that
            // lets downloaded accept the folder later.
            setVersion(dirFile, this.zipMd5);
        }
        // Both paths are recorded even when unpacking failed.
        localFilePath=new File(LimitTime.getLimitTimeDir() + File.separator + format + File.separator + zipMd5);
        zipDirPath=dirFile;
        return uncompress;
    }
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " url:" + this.getFileUrl();
    }
}
