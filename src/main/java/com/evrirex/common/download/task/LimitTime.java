/*
 * Keeps a process-wide registry of limit-time courseware tasks and computes where their files live
 * on disk. Files sit under a "resourceUrlZip" folder in the course directory, optionally below a
 * shared child path, and then in one folder per day named yyyyMMdd. Creating the single instance
 * deletes every entry outside the last seven days. That pruning uses whatever childPath holds at
 * the moment getInstance first runs.
 */
package com.evrirex.common.download.task;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.frameutils.file.XesFileUtils;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LimitTime {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance.
     */
    private static volatile LimitTime instance;
    /**
     * Lists are keyed by the md5 passed to addLimitTimeTask and kept newest first, holding at most
     * one task per file MD5.
     */
    private HashMap<String, ArrayList<LimitTimeTask>> listHashMap = new HashMap<>();
    /**
     * Holds one task per key; a later add for the same key overwrites the earlier task.
     */
    private HashMap<String, LimitTimeTask> limitTimeTaskHashMapMd5 = new HashMap<>();
    private String TAG = "LimitTime";
    /**
     * Static and shared by every caller. An empty value means no extra folder level.
     */
    public static String childPath = "";

    private LimitTime() {
        deleteLastSeven();
    }

    public static LimitTime getInstance() {
        if (instance == null) {
            synchronized (PictureBook.class) {
                if (instance == null) {
                    instance = new LimitTime();
                }
            }
        }
        return instance;
    }

    /**
     * 删除最近七天之外
     */
    private void deleteLastSeven() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        File limitTimeDir = new File(getLimitTimeDir());
        File[] files = limitTimeDir.listFiles();
        if (files != null) {
            int length = files.length;
            Log.d(TAG, "deleteLastSeven:length=" + length);
            ArrayList<String> lastDaySevenList = new ArrayList<>();
            // Collects today and the six days before it. Calendar is lenient, so subtracting past
            // day 1 of a year rolls back into the previous December instead of failing.
            for (int i = 0; i < 7; i++) {
                Date data = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - i);
                data.setTime(calendar.getTimeInMillis());
                String name = simpleDateFormat.format(data);
                lastDaySevenList.add(name);
            }
            for (int i = 0; i < length; i++) {
                File file = files[i];
                String name = file.getName();
                // Any entry whose name is not one of those seven dates is deleted, including files
                // or folders with unrelated names.
                if (!lastDaySevenList.contains(name)) {
                    Log.d(TAG, "deleteLastSeven:name1=" + file.getPath());
                    XesFileUtils.deleteDir(file);
                } else {
                    Log.d(TAG, "deleteLastSeven:name2=" + file.getPath());
                }
            }
        } else {
            Log.d(TAG, "deleteLastSeven:files=null");
        }
    }

    /**
     * 添加子路径日期里面
     */
    public void setChildPath(String path) {
        childPath = path;
    }

    /**
     * 获取LimitTime目录下
     */
    public static String getLimitTimeDir() {
        String subPath = childPath;
        // With childPath "" the result is <course dir>/resourceUrlZip; with "abc" it is <course
        // dir>/resourceUrlZip/abc.
        if (!subPath.isEmpty()) {
            subPath = File.separator + subPath;
        }
        return DownloadFiler.getCourseDir() + File.separator + "resourceUrlZip" + subPath;
    }

    /**
     * 资源目录：根目录/日期子路径/下载地址中文件所在的父路径
     */
    public static String getLimitTimeDir(String zipUrl, String md5TimeName) {
        try {
            URI create = URI.create(zipUrl);
            String path = create.getPath();
            // For a URL path "/a/b/c.zip" this keeps "/a/b", which is appended after a separator,
            // so the joined path holds a doubled slash. A path with no "/" makes substring throw,
            // and a URI with no path makes getPath return null; in both cases the catch falls back
            // to <dir>/md5TimeName.
            String substring = path.substring(0, path.lastIndexOf("/"));
            return getLimitTimeDir() + File.separator + md5TimeName + File.separator + substring;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getLimitTimeDir() + File.separator + md5TimeName;
    }

    public ArrayList<LimitTimeTask> getLimitTimeTasks(String md5) {
        return listHashMap.get(md5);
    }

    public LimitTimeTask getLimitTimeTasksMd5(String md5) {
        return limitTimeTaskHashMapMd5.get(md5);
    }

    public void addLimitTimeTask(String md5, LimitTimeTask pictureBookTask) {
        ArrayList<LimitTimeTask> pictureBookTasks = listHashMap.get(md5);
        if (pictureBookTasks == null) {
            pictureBookTasks = new ArrayList<>();
            listHashMap.put(md5, pictureBookTasks);
        } else {
            for (int i = 0; i < pictureBookTasks.size(); i++) {
                // A task whose file MD5 already appears in the list is ignored, so repeated adds
                // never create duplicates.
                if (TextUtils.equals(pictureBookTasks.get(i).getFileMd5(), pictureBookTask.getFileMd5())) {
                    return;
                }
            }
        }
        pictureBookTasks.add(0, pictureBookTask);
        Log.d(TAG, "addPictureBookTask:liveId=" + md5 + ",size=" + pictureBookTasks.size());
    }

    public void addLimitTimeTaskMd5(String md5, LimitTimeTask pictureBookTask) {
        limitTimeTaskHashMapMd5.put(md5, pictureBookTask);
        Log.d(TAG, "addPictureBookTaskMd5:md5=" + md5 + ",size=" + limitTimeTaskHashMapMd5.size());
    }
}
