/*
 * Stores per-user, per-day log files under the app's external cache and serves remote pull
 * requests for them. writeLog appends text to a file keyed by type, user and the current date, and
 * getLogFile finds an existing file by the same key. checkPull asks the server for pending tasks.
 * For each task, doPullTask uploads the matching "art" file, and on success uploadResult reports
 * the upload and its size. The static dir is resolved lazily by getPath or clearOldFile, and http
 * must be assigned before checkPull or doPullTask run.
 */
package com.evrirex.lib.unifylog.pull;

import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.unifylog.UnifyLogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnifyPullLog {
    private static String dir;
    public static UnifyLogHttp http;
    /**
     * Retention period in milliseconds (604800000 ms is seven days); clearOldFile deletes files
     * dated before now minus this.
     */
    private static long fileSaveTime = 604800000;
    /**
     * Set on the first checkPull so cleanup is scheduled once per process.
     */
    private static boolean hasCleared;

    static String checkUrl = "https://api.pullhost.example/huatuo/api/1.0/logcat/task/check";
    static String resUrl = "https://api.pullhost.example/huatuo/api/1.0/logcat/task/compleInfo";

    public static void writeLog(String log, String type, String user_id) {
        // The current time becomes the date part of the file name, so each day's entries go to a
        // separate file.
        String path = getPath(type, UnifyLogUtil.getFormatDate(System.currentTimeMillis()), user_id);
        if (path == null) {
            UnifyLog.simpleSysLog("pullLogError",
                    UnifyLogUtil.buildMap("msg", "pathNull"));
            return;
        }
        UnifyLogUtil.writeTxtToFile(log, path);
    }

    public static String getLogFile(String type, String date, String user_id) {
        String path = getPath(type, date, user_id);
        // Null both when the directory can't be created and when no file exists yet for that type,
        // date and user.
        return path != null && new File(path).exists() ? path : null;
    }

    public static void checkPull(final String userId) {
        if (!hasCleared) {
            clearOldFile();
            hasCleared = true;
        }
        Map<String, String> map = new HashMap<>();
        map.put("htPlatform", "8");
        map.put("htAppId", "wx");
        map.put("htUserId", userId);
        map.put("htDeviceId", UnifyLog.getSyslog().clientIdentifier);
        http.post(checkUrl, map, new UnifyLogHttp.CallBack() {
            @Override
            public void onSucess(String res) {
                UnifyPullEntity entity = JsonUtil.jsonToObject(res, UnifyPullEntity.class);
                // Tasks run only when the response marks the user as whitelisted and lists at
                // least one task.
                if (entity.isWhiteListHit() && entity.getTaskList() != null && entity.getTaskList().size() > 0) {
                    List<UnifyPullEntity.TaskListBean> taskList = entity.getTaskList();
                    for (UnifyPullEntity.TaskListBean task : taskList) {
                        doPullTask(userId, task.getTaskId(), task.getTargetLogDate());
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    public static void doPullTask(final String userId, final String taskId, final String date) {
        // Only the "art" log type is pulled; a task whose date has no such file is skipped and
        // nothing is reported.
        final String filePath = getLogFile("art", date, userId);
        if (filePath != null) {
            http.upload(filePath, new UnifyLogHttp.CallBack() {
                @Override
                public void onSucess(String s) {
                    // The upload callback's string is sent as htLogFilePath, and the file length
                    // is read at the moment the upload succeeds.
                    uploadResult(userId, date, UnifyLog.getSyslog().clientIdentifier,
                            s, new File(filePath).length() + "", taskId);
                }

                @Override
                public void onFail(String msg) {

                }
            });
        }
    }

    private static void uploadResult(final String userId, String date, String clientIdentifier, String s, String length, String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("htPlatform", "8");
        map.put("htAppId", "wx");
        map.put("htUserId", userId);
        map.put("htDeviceId", clientIdentifier);
        map.put("htLogFilePath", s);
        map.put("htLogFileAmount", length);
        map.put("htLogDate", date);
        map.put("htAppVersion", UnifyLog.getSyslog().ver);
        map.put("htTaskId", taskId);
        http.post(resUrl, map, new UnifyLogHttp.CallBack() {
            @Override
            public void onSucess(String s) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private static String getPath(String type, String date, String user_id) {
        if (dir == null) {
            // Concatenating a File with a string yields its path, so dir becomes the cache path
            // followed by /unifylog/pull/.
            dir = ContextManager.getApplication().getExternalCacheDir() + "/unifylog/pull/";
        }
        File file = new File(dir + type);
        // Creates the type subdirectory if needed; for type "art", user "42" and date D the result
        // is dir + "art/42_D".
        return XesFileUtils.createOrExistsDir(file) ? new File(file, user_id + "_" + date).getPath() : null;
    }

    private static void clearOldFile() {
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                if (dir == null) {
                    dir = ContextManager.getApplication().getExternalCacheDir() + "/unifylog/pull/";
                }
                List<File> list = new ArrayList<>();
                searchFile(list, new File(dir));
                long now = System.currentTimeMillis() - fileSaveTime;
                for (File file : list) {
                    try {
                        // The part after the first underscore is parsed as yyyy-MM-dd; a name that
                        // doesn't parse throws and is only logged, so the loop moves on to the
                        // next file.
                        Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(file.getName().split("_")[1]);
                        if (date.getTime() < now) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static void searchFile(List<File> res, File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null for a path that isn't a readable directory, such as a cache dir not
        // yet created, so nothing is collected from it.
        if (files == null) return;
        for (File file : files) {
            if (!file.isDirectory()) {
                res.add(file);
            } else {
                searchFile(res, file);
            }
        }
    }

}
