/*
 * Process-wide registry of picture-book download tasks, plus helpers that build their cache
 * directories under the course directory. Creating the singleton, on the first getInstance call,
 * deletes every entry of the picture directory not named after one of the last seven days. Tasks
 * are kept per live id in a list, newest first and de-duplicated by md5, and separately by md5.
 * The registry also keeps a set of live ids marked no-cache and the current live id, which
 * PictureBookTask reads when it is built. addLog sends key/value debug events to analytics.
 */
package com.evrirex.common.download.task;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.RunningEnvironment;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PictureBook {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PictureBook instance;
    /**
     * Live id to its tasks; each list holds the newest task first and at most one task per md5.
     */
    private HashMap<String, ArrayList<PictureBookTask>> pictureBookTaskMap = new HashMap<>();
    /**
     * md5 to task; adding the same md5 again replaces the earlier task.
     */
    private HashMap<String, PictureBookTask> pictureBookTaskMapMd5 = new HashMap<>();
    /**
     * Read by the PictureBookTask constructor, which raises the sort of tasks for this live id.
     */
    private int curliveId;
    private HashSet<String> noCacheLive = new HashSet<>();

    public static PictureBook getInstance() {
        if (instance == null) {
            synchronized (PictureBook.class) {
                if (instance == null) {
                    instance = new PictureBook();
                }
            }
        }
        return instance;
    }

    private PictureBook() {
        // Pruning runs only once per process, because the constructor runs only for the first
        // instance.
        deleteLastSeven();
    }

    private static String TAG = "PictureBook";

    /**
     * 删除除了最近7天的缓存
     */
    private void deleteLastSeven() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // listFiles returns null when the directory is missing or is not a directory; that case is
        // only logged.
        File[] files = new File(getPictureDir()).listFiles();
        if (files != null) {
            int length = files.length;
            Log.d(TAG, "deleteLastSeven:length=" + length);
            List<String> dates = new ArrayList<>();
            // Builds the names for today and the six days before it, in yyyyMMdd form. Calendar is
            // lenient, so going below day 1 rolls back into the previous year: on the 3rd day of
            // the year, i = 5 gives day -2, which becomes a late December day of the year before.
            for (int i = 0; i < 7; i++) {
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                calendar.set(Calendar.DAY_OF_YEAR, dayOfYear - i);
                date.setTime(calendar.getTimeInMillis());
                String day = df.format(date);
                dates.add(day);
            }
            for (int i = 0; i < length; i++) {
                File file = files[i];
                // Anything, file or folder, whose name is not one of those seven strings is
                // deleted whole.
                if (!dates.contains(file.getName())) {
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

    public void addNoCache(String liveId) {
        this.noCacheLive.add(liveId);
    }

    public void removeNoCache(String liveId) {
        this.noCacheLive.remove(liveId);
    }

    public boolean containsNoCacheLive(String liveId) {
        return noCacheLive.contains(liveId);
    }

    public int getCurliveId() {
        return curliveId;
    }

    public void setCurliveId(int curliveId) {
        this.curliveId = curliveId;
    }

    public static String getPictureDir() {
        return DownloadFiler.getCourseDir() + File.separator + "picture";
    }


    /**
     * Puts the folder part of the URL's path under picture/name: a path of /a/b/book.zip is cut to
     * /a/b, giving the picture directory, then name, then /a/b. If the URL can't be parsed, has no
     * path, or its path has no slash, an exception is thrown and caught, and only the picture
     * directory plus name is returned.
     */
    public static String getPictureDir(String url, String name) {
        try {
            URI uri = URI.create(url);
            String zipPath = uri.getPath();
            String removeZip = zipPath.substring(0, zipPath.lastIndexOf("/"));
            return getPictureDir() + File.separator + name + File.separator + removeZip;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getPictureDir() + File.separator + name;
    }

    /**
     * Returns null for a live id that has never had a task added.
     */
    public ArrayList<PictureBookTask> getPictureBookTasks(String liveId) {
        return pictureBookTaskMap.get(liveId);
    }

    public PictureBookTask getPictureBookTasksMd5(String md5) {
        return pictureBookTaskMapMd5.get(md5);
    }

    public void addPictureBookTask(String liveId, PictureBookTask pictureBookTask) {
        ArrayList<PictureBookTask> pictureBookTasks = pictureBookTaskMap.get(liveId);
        if (pictureBookTasks == null) {
            pictureBookTasks = new ArrayList<>();
            pictureBookTaskMap.put(liveId, pictureBookTasks);
        } else {
            // Compares md5s with TextUtils.equals, which handles null, so two tasks that both have
            // a null md5 count as duplicates and the new one is dropped.
            for (int i = 0; i < pictureBookTasks.size(); i++) {
                if (TextUtils.equals(pictureBookTasks.get(i).getFileMd5(), pictureBookTask.getFileMd5())) {
                    return;
                }
            }
        }
        // Inserting at index 0 keeps the newest task first.
        pictureBookTasks.add(0, pictureBookTask);
        Log.d(TAG, "addPictureBookTask:liveId=" + liveId + ",size=" + pictureBookTasks.size());
        addLog("addPictureBookTask", "liveId=" + liveId + ",size=" + pictureBookTasks.size());
    }

    public void addPictureBookTaskMd5(String md5, PictureBookTask pictureBookTask) {
        pictureBookTaskMapMd5.put(md5, pictureBookTask);
        Log.d(TAG, "addPictureBookTaskMd5:md5=" + md5 + ",size=" + pictureBookTaskMapMd5.size());
        addLog("addPictureBookTaskMd5", "md5=" + md5 + ",size=" + pictureBookTaskMapMd5.size());
    }

    /**
     * Any failure while sending is reported to the crash reporter and swallowed, so logging never
     * throws to the caller.
     */
    public static void addLog(String key, String value) {
        try {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("logType", key);
            hashMap.put("message", value);
            UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, TAG, hashMap);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }
}
