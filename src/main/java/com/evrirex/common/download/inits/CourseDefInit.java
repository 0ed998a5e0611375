/*
 * Preloads the logged-in student's course resources once per student and prunes old downloaded
 * course files. When storage is writable, intialize registers for login events and calls
 * intializePreload, and a later login event calls it again. intializePreload requests the preload
 * list for the current student id. On success it parses the list on a light pool thread into
 * tasks, which are stored and queued. Independently, every intialize call runs CleanThread on the
 * IO pool, which deletes entries older than seven days from several download directories.
 * savedStuId, shared between the caller and the response callbacks, stops a second request for the
 * same student.
 */
package com.evrirex.common.download.inits;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.DownloadUtils;
import com.evrirex.common.download.business.CourseBusiness;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 默认进行一次课程的预下载
 *
 */

public class CourseDefInit extends DownloadInit {

    private CleanThread cleanThread;
    private CourseBusiness business = null;

    public CourseDefInit(Context context) {
        super(context);
        business = new CourseBusiness(context);
    }

    @Override
    public void intialize() {
        // Registration and the first preload happen only when files can be written, but the
        // cleanup below runs either way.
        if (DownloadFiler.isFileWritable()) {
            EventBus.getDefault().register(this);
            intializePreload();
        }
        ThreadPoolExecutorUtil.getIOThreadPoolExecutor().execute(new CleanThread());
    }

    @Override
    public void onRelease() {
        // Uses the same writability check as intialize, so unregister is skipped in the case where
        // intialize did not register.
        if (!DownloadFiler.isFileWritable()) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only events reporting an existing login start a preload, and
     * the savedStuId check inside stops repeats for the same student.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginAction(LoginActionEvent event) {
        if (event.isAlreadyLogin()) {
            if (DownloadFiler.isFileWritable()) {
                intializePreload();
            }
        }
    }

    /**
     * Student id whose preload has already had an answer. It is set in the success, failure and
     * error callbacks alike, so later login events do not retry a failed request for that student.
     */
    private String savedStuId;

    private void intializePreload() {
        String student = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (TextUtils.isEmpty(student)) {
            return;
        }
        if (student.equals(savedStuId)) {
            return;
        }
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The server Date header and the device's elapsed-realtime value at receipt are
                // saved together in the multi-process preferences file, so they can be read back
                // as a matching pair. Any error here is printed and does not affect the other
                // callbacks.
                super.onResponse(call, response);
                try {
                    String time = response.header("Date");
                    long systemTime = SystemClock.elapsedRealtime();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("xeswx_serverDate", Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("DateUtil_serverDate", time);
                    editor.putLong("DateUtil_systemTime", systemTime);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) {
                savedStuId = student;
                final JSONObject data = (JSONObject) responseEntity.getJsonObject();
                // Parsing runs on the light pool rather than on the callback's thread. The two
                // false flags differ from CourseUseInit, which passes true and its mode-change
                // flag.
                ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<DownloadTask> downloads = CourseParser.parseCourseWare(data, student, false, false);
                            setDownloads(downloads);
                            addTask2Download(downloads, "CourseDef");
                        } catch (Exception e) {
                            DownloadLogger.debug_courseInitFatal(e);
                        }
                    }
                });
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                savedStuId = student;
                DownloadLogger.debug_courseInitFaliure();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                savedStuId = student;
                DownloadLogger.debug_courseInitError();
            }
        };
        // Integer.parseInt throws NumberFormatException when the student id is not numeric. -1 and
        // the empty string take the place of a live id and a stuCouId for this general preload.
        business.getCoursePreload(Integer.parseInt(student), -1, "", httpCallBack);
    }

    /**
     * 获取文件内容
     *
     * @param fileName
     * @return
     */
    public static String getFileString(String fileName) {
        // Reads the file line by line and joins the lines with no separator, so line breaks are
        // dropped: lines "a" and "b" give "ab". The platform default charset is used. Any failure,
        // such as a missing file, prints the trace and returns null, and the reader is closed in
        // every case.
        BufferedReader bufferedReader = null;
        String result = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
            String line = null;
            // 逐行读取文件内容 并且拼接到 stringBuilder 上
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            result = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(bufferedReader);
        }
        return result;
    }

    /**
     * Removes stale download files. Each pass compares an entry's last-modified time with the time
     * taken at the start, using DownloadUtils.diffDays, and deletes the entry when the result is
     * over 7. So a result of 7 keeps the entry and 8 removes it. listFiles returns null for a
     * missing directory, and the length checks turn that into an empty pass.
     */
    static class CleanThread implements Runnable {

        @Override
        public void run() {
            File dirCourse = new File(DownloadFiler.getCourseDir());
            File dirPublic = new File(DownloadFiler.getPublicDir());
            File dirDownloads = new File(DownloadFiler.getDownloadsDir());
            File courseTotal = new File(DownloadFiler.getTotalCourse());

            String publicName = dirPublic.getName();

            File[] files = dirCourse.listFiles();
            int filesLength = (files != null ? files.length : 0);
            long crashTime = System.currentTimeMillis();

            SimpleDateFormat yearformat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date date = new Date(System.currentTimeMillis());
            String maxDateFilter = "" + yearformat.format(date);

            for (int i = 0; i < filesLength; i++) {
                File item = files[i];
                long modifyTime = item.lastModified();

                // In the course directory only directories with numeric names are considered; all
                // other entries are left alone.
                if (DownloadUtils.isNumeric(item.getName()) && item.isDirectory()) {
                    // 目录修改时间超过7天，删除
                    int diffDays = DownloadUtils.diffDays(new Date(modifyTime), new Date(crashTime));
                    if (diffDays > 7) {
                        deleteFile(item);
                    }
                }
            }

            // The downloads and total-course directories are pruned by age alone, whatever an
            // entry's name or type.
            files = dirDownloads.listFiles();
            filesLength = (files != null ? files.length : 0);
            for (int i = 0; i < filesLength; i++) {
                File item = files[i];
                long modifyTime = item.lastModified();
                int diffDays = DownloadUtils.diffDays(new Date(modifyTime), new Date(crashTime));
                if (diffDays > 7) {
                    deleteFile(item);
                }
            }

            files = courseTotal.listFiles();
            filesLength = (files != null ? files.length : 0);
            for (int i = 0; i < filesLength; i++) {
                File item = files[i];
                long modifyTime = item.lastModified();
                int diffDays = DownloadUtils.diffDays(new Date(modifyTime), new Date(crashTime));
                if (diffDays > 7) {
                    deleteFile(item);
                }
            }

            // 检查视频目录
            File virtualVideoDir = new File(DownloadFiler.getVitualVideoDir());
            files = virtualVideoDir.listFiles();
            filesLength = (files != null ? files.length : 0);
            for (int i = 0; i < filesLength; i++) {
                File item = files[i];
                long modifyTime = item.lastModified();
                // lastModified returns 0 for an entry that no longer exists or cannot be read, so
                // such entries are skipped rather than treated as very old.
                if (modifyTime <= 0)
                    continue;
                int diffDays = DownloadUtils.diffDays(new Date(modifyTime), new Date(crashTime));
                // An entry with the same name as the public directory is kept however old it is.
                if (!item.getName().equals(publicName)) {
                    if (diffDays > 7) {
                        deleteFile(item);
                    }
                }
            }
        }

        /**
         * Returns true for a file that is already gone. A directory whose absolute path ends in
         * "/temp" is never removed and returns false. Other directories go through
         * XesFileUtils.deleteDir and plain files through File.delete. run ignores the result.
         */
        private boolean deleteFile(File file) {
            if (!file.exists()) {
                return true;
            }
            boolean result = false;
            if (file.isDirectory()) {
                String path = file.getAbsolutePath();
                if (!TextUtils.isEmpty(path)) {
                    if (path.endsWith("/temp")) {
                        return result;
                    }
                }
                result = XesFileUtils.deleteDir(file);
            } else {
                try {
                    result = file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    @Override
    protected boolean isWifiDownLoad() {
        return true;
    }
}
