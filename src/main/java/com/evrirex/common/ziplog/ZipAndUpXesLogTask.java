/*
 * Runs as a background thread that collects app log files into a zip and either uploads it or
 * hands it to a caller, in one of two modes chosen by the constructor. In crash mode it looks for
 * a tombstone_*.txt record under the external cache's xeslog folder and parses it into a field
 * map. It then moves the record into a crash subfolder, zips the XesLog directory, uploads the zip
 * through the supplied uploader and reports the returned URL together with the crash fields. With
 * no crash record, and only in the main process, it zips and uploads when the current student id
 * appears in a configured list. In recycle mode it gathers dated log lines, irc logs and writer
 * logs into a pulllog folder, zips that folder to the given path and passes the file to the
 * callback. start() defers the real thread start by five seconds through the main looper.
 */
package com.evrirex.common.ziplog;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.tasks.PullLogTask;
import com.evrirex.common.util.zip.ZipUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.writerlog.LogWriterConfig;
import com.evrirex.lib.unifylog.UnifyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xcrash.TombstoneParser;

public class ZipAndUpXesLogTask extends Thread{
    public static final String TAG = "ZipAndUpXesLogTask";
    /**
     * Used only in crash mode and set only by the first constructor, so recycle-mode tasks leave
     * it null.
     */
    private IZipLogUpload uploadImpl;
    /**
     * Recycle-mode dates matched against file names: used as given for XesLog files, and with
     * hyphens removed for irc logs.
     */
    private String[] dates;
    /**
     * Path of the zip built in recycle mode; any existing file there is replaced.
     */
    private String dstPath;
    /**
     * Compression level passed to every ZipFiles call in this class.
     */
    private static final int ZIP_COMPRESSLEVEL = 9;
    private ZipLogCallback mCallback;
    private static final int TASK_TYPE_CRASH = 1; //用于crash 上传
    private static final int TASK_TYPE_RECYCLE = 2; //按日期打包日志
    /**
     * Picks the branch taken in run(); each constructor sets it explicitly.
     */
    int type = TASK_TYPE_CRASH;


    public ZipAndUpXesLogTask (IZipLogUpload uploadImpl){
        this.uploadImpl = uploadImpl;
        type = TASK_TYPE_CRASH;
        this.setName(TAG);
    }

    public ZipAndUpXesLogTask (ZipLogCallback logCallback, String[] dates, String dstPath) {
        this.type = TASK_TYPE_RECYCLE;
        this.mCallback = logCallback;
        this.dates = dates;
        this.dstPath = dstPath;
        this.setName(TAG);
    }


    @Override
    public void run() {
        // With no context or no external cache dir the task ends silently, and in recycle mode the
        // callback is then never called.
        Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return;
        }
        // Shared root for the crash search in checkHaveCrash and the crash backup in backLog.
        final String xesLogPatch = externalCacheDir.getAbsolutePath() + "/xeslog/";

        if (TASK_TYPE_CRASH == type) {

            final File crashfile = checkHaveCrash(context, xesLogPatch);
            if (null != crashfile && crashfile.exists()) {
                XesLog.dt(TAG, "找到crash文件开始解析：" + crashfile.getAbsolutePath());
                // Parsed crash fields are merged into the report sent after upload; the map stays
                // empty if parsing fails or returns null, and the upload still goes ahead.
                final Map<String, String> cockieMap = new HashMap<>();
                try {
                    Map<String, String> parse = TombstoneParser.parse(crashfile.getAbsolutePath(), null);
                    if (null != parse) {
                        XesLog.dt(TAG, "TombstoneParser:parse=" + parse.size());
                        String crashId = parse.get("crashId");
                        XesLog.dt(TAG, "TombstoneParser:crashId=" + crashId);
                        if (null != crashId) {
                            // Newlines are stripped so the id fits in a single report field.
                            cockieMap.put("crashId", crashId.replace("\n", ""));
                        }
                        String crashType = parse.get("Crash type");
                        // Native crashes record signal, code, backtrace and abort message; any
                        // other value, including a missing type, records the Java stack trace
                        // instead.
                        if ("native".equals(crashType)) {
                            cockieMap.put("crashType", crashType);
                            cockieMap.put("signal", parse.get("signal"));
                            cockieMap.put("code", parse.get("code"));
                            cockieMap.put("backtrace", parse.get("backtrace"));
                            cockieMap.put("abortMessage", parse.get("Abort message"));
                        } else {
                            cockieMap.put("crashType", crashType);
                            cockieMap.put("javaStacktrace", parse.get("java stacktrace"));
                        }
                        // These custom keys default to "" when absent and have newlines removed,
                        // while the keys after them are copied as is and may be null.
                        cockieMap.put("planId", parse.get("planId") == null ? "" : parse.get("planId").replace("\n", ""));
                        cockieMap.put("pattern", parse.get("pattern") == null ? "" : parse.get("pattern").replace("\n", ""));
                        cockieMap.put("lastIrc", parse.get("lastIrc") == null ? "" : parse.get("lastIrc").replace("\n", ""));
                        cockieMap.put("useMem", parse.get("useMem") == null ? "" : parse.get("useMem").replace("\n", ""));
                        cockieMap.put("maxMem", parse.get("maxMem") == null ? "" : parse.get("maxMem").replace("\n", ""));
                        cockieMap.put("lastLottieView", parse.get("lastLottieView") == null ? "" : parse.get("lastLottieView").replace("\n", ""));
                        cockieMap.put("pageName", parse.get("ActivityName"));
                        cockieMap.put("crashTime", parse.get("Crash time"));
                        cockieMap.put("xrsProcessName", parse.get("pname"));
                        cockieMap.put("foreground", parse.get("foreground"));
                        cockieMap.put("crashVersion", parse.get("App version"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Moving the record into xeslog/crash keeps the next checkHaveCrash from finding
                // it, because that search only looks at top-level names starting with tombstone_.
                backLog(crashfile, xesLogPatch);
                logHaveCrash(context);
                // Fixed temp name, deleted first so the zip holds only this run's files.
                File zipLogTempFile = new File(context.getExternalCacheDir(), "/zipLog.zip");
                if (zipLogTempFile.exists()) {
                    zipLogTempFile.delete();
                }
                XesLog.dt(TAG, "run:getLogFilePath=" + XesLog.getLogFilePath());
                // Zips the whole XesLog directory, not just the crash record.
                ZipUtils.ZipFiles(new File(XesLog.getLogFilePath()), zipLogTempFile, ZIP_COMPRESSLEVEL);
                XesLog.dt(TAG, "日志文件压缩完成压缩完成");
                uploadImpl.upload(zipLogTempFile.getAbsolutePath(), new IZipLogUpload.Callback() {
                    @Override
                    public void onSuccess(String url) {
                        XesLog.dt(TAG, "压缩日志文件上传成功 url:" + url);
                        logs(context, url, cockieMap);
                        // Built from the same root and name as backLog's target, so this removes
                        // the backed-up record once its logs are uploaded.
                        File crashfileXeslog = new File(xesLogPatch + "/crash/" + crashfile.getName());
                        crashfileXeslog.delete();
                    }
                });
            } else if (!Utils.isMainProcess(context)) {
                return;
            } else {
                // The config value is parsed as a JSON array of id strings; a parse error or
                // missing user info lands in the catch block and is only logged.
                String uploadUserIds = PzcenterBll.getInstance().getConfigure("uploadLogUserIds");
                try {
                    List<String> uploadUserIdList = JSONObject.parseArray(uploadUserIds, String.class);
                    String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                    // A null list or an id not in it means nothing is zipped or uploaded.
                    if (uploadUserIdList != null && uploadUserIdList.contains(stuId)) {
                        XesLog.dt(TAG, "当前用户id：" + stuId + "：需要上传文件");
                        File zipLogTempFile = new File(context.getExternalCacheDir(), "/zipLog.zip");
                        if (zipLogTempFile.exists()) {
                            zipLogTempFile.delete();
                        }
                        ZipUtils.ZipFiles(new File(XesLog.getLogFilePath()), zipLogTempFile, ZIP_COMPRESSLEVEL);
                        XesLog.dt(TAG, "日志文件压缩完成压缩完成");
                        uploadImpl.upload(zipLogTempFile.getAbsolutePath(), new IZipLogUpload.Callback() {
                            @Override
                            public void onSuccess(String url) {
                                XesLog.dt(TAG, "回捞日志文件上传成功 url:" + url);
                                uploadLogs(context, url);

                            }
                        });
                    }
                } catch (Exception e) {
                    XesLog.et(TAG, e.getMessage());
                }
            }
        } else if (TASK_TYPE_RECYCLE == type) {
            // Each copy step writes into the same pulllog folder that copyLibArtsLog returns, and
            // all of them must finish before the folder is checked and zipped.
            String logPath = copyLibArtsLog(dates);
            File logDirectory = new File(logPath);
            copyIrcLog(logDirectory, dates);
            copyELog();
            copyAllLog(); //复制所有日志

            // The zip is made only if pulllog exists and has at least one entry.
            if (logDirectory.exists() && logDirectory.list() != null && logDirectory.list().length > 0) {
                File zipLogTempFile = new File(dstPath);
                XesFileUtils.createFileByDeleteOldFile(zipLogTempFile);
                ZipUtils.ZipFiles(logDirectory, zipLogTempFile, ZIP_COMPRESSLEVEL);
                // The folder is removed after zipping so the next run starts from an empty
                // pulllog.
                XesFileUtils.deleteDir(logDirectory);
                if (null != mCallback) {
                    mCallback.onZipSuccess(zipLogTempFile);
                }
            } else {
                // Reports "no file" when pulllog is missing or empty.
                mCallback.onError("no file");
            }
        }
    }

    /***
     * //拷贝writerlog日志
     */
    private void copyELog () {
        // The writer log is moved into pulllog: the source is deleted only when the copy returns a
        // path, and each failure is reported as a debug event.
        String pullLogPath = ContextManager.getApplication().getExternalCacheDir() + "/pulllog/";
        String logDirPath = LogWriterConfig.FILE_ALL_PATH + "writerlog.txt";
        File sourceFile = new File(logDirPath);
        if (sourceFile.exists()) {
            String path = XesFileUtils.copyFiletoDir(logDirPath, pullLogPath);
            if (null != path) {
                sourceFile.delete();
            } else {
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "xes_writer_log", "copy文件失败");
            }
        } else {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "xes_writer_log", "log文件不存在");
        }
    }


    /**
     * Copies each top-level entry of xeslog into pulllog, then logs success whatever each copy
     * returned.
     */
    private void copyAllLog (){
        String pullLogPath = ContextManager.getApplication().getExternalCacheDir() + "/pulllog/";
        String logDirPath = ContextManager.getApplication().getExternalCacheDir().getAbsolutePath() + "/xeslog/";
        File file = new File(logDirPath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                XesFileUtils.copyFiletoDir(file1.getAbsolutePath(), pullLogPath);
            }
        }
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "xes_writer_log", "复制所有log文件成功");
    }

    /***
     * //拷贝log 日志
     */
    private String copyLibArtsLog(String[] dates) {
        String pullLogDir = ContextManager.getApplication().getExternalCacheDir() + "/pulllog/";
        for (String date : dates) {
            // Picks XesLog files whose names contain the date text.
            File[] files = new File(XesLog.getLogFilePath()).listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getName().contains(date);
                }
            });
            if (files != null && files.length > 0) {
                // One output file per date, named after it, is recreated empty and then filled
                // with every matching source file in turn.
                String path = pullLogDir + date + ".txt";
                XesFileUtils.createFileByDeleteOldFile(path);
                File desFile = new File(path);
                for (File file : files) {
                    XesLog.it(PullLogTask.TAG, String.format("copy %s %s", file.getPath(), desFile.getPath()));
                    // Seeking to the current length makes each later source file append rather
                    // than overwrite; "rwd" writes content synchronously.
                    try(RandomAccessFile out = new RandomAccessFile(desFile,"rwd");
                        InputStream fis = new FileInputStream(file);
                        InputStreamReader isr =  new InputStreamReader(fis,"UTF-8");
                        BufferedReader reader = new  BufferedReader(isr); ){
                        out.seek(desFile.length());
                        for (String line; (line = reader.readLine()) != null; ) {
                            // Only debug-log lines are kept. UmsDebugLogContent is checked first
                            // because it also contains UmsDebugLog, and just the text after ":
                            // content :" is written, so "x UmsDebugLogContent: content :abc"
                            // becomes "abc". Other UmsDebugLog lines are written whole, and all
                            // remaining lines are dropped.
                            if (line.contains("UmsDebugLogContent")) {
                                // If the marker is absent, indexOf gives -1 and the substring
                                // starts at -1 + 11 = 10, dropping the first ten characters.
                                int indexOf = line.indexOf(": content :");
                                String content = line.substring(indexOf + ": content :".length());
                                out.write(content.getBytes("utf-8"));
                                out.writeByte('\n');
                            } else if (line.contains("UmsDebugLog")) {
                                out.write(line.getBytes("utf-8"));
                                out.writeByte('\n');
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        // The folder path is returned even when nothing was copied; run() checks its contents.
        return pullLogDir;
    }

    /*
     * 检查是否存在crash文件
     */
    private File checkHaveCrash(Context context, String logPath) {
        // Returns null when the context is null, the path is empty, the folder is missing or no
        // name matches.
        File crash = null;
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(logPath)) {
            return null;
        }
        File file = new File(logPath);
        if (file != null && file.exists()) {
            File[] crashFiles = file.listFiles();
            if (null != crashFiles) {
                for (File tempFile : crashFiles) {
                    String tempFileName = tempFile.getName();
                    // There is no break, so when several files match the last one in listFiles
                    // order is returned.
                    if (tempFileName.startsWith("tombstone_") && tempFileName.endsWith(".txt")) {
                        crash = tempFile;
                    }
                }
            }
        }
        return crash;
    }

    /*
     * 备份crash到log目录
     */
    private boolean backLog(File sourceFile, String logPath) {
        File targetFile = new File(logPath + "/crash/" + sourceFile.getName());
        // The existence flag is only logged, not used to decide anything.
        boolean exit = targetFile.exists();
        boolean moveFile = XesFileUtils.moveFile(sourceFile, targetFile);
        XesLog.dt(TAG, "backLog:moveFile=" + moveFile + ",exit=" + exit);
        // On success the source is also deleted explicitly and true is returned; false leaves it
        // in place.
        if (moveFile) {
            sourceFile.delete();
            return true;
        }
        return false;
    }

    /**
     * Sent before zipping and uploading, so a crash is recorded to both log sinks even if the
     * upload never succeeds.
     */
    private void logHaveCrash(Context context) {
        Map<String, String> cockieMap = new HashMap<String, String>();
        cockieMap.put("logtype", "crashLog");
        cockieMap.put("eventid", "crashLog");
        UmsAgentManager.umsAgentDebug(context, "haveCrash", cockieMap);
        UnifyLog.simpleSysLog("haveCrash", cockieMap);
    }

    private void logs(Context context, String url, Map<String, String> cockieMap) {
        Map<String, String> logMap = new HashMap<String, String>();
        logMap.put("logtype", "crashLog");
        logMap.put("eventid", "crashLog");
        logMap.put("logFileUrl", url);
        logMap.put("isNewLive", "yes");
        // Crash fields are added after the fixed keys, so any parsed key of the same name would
        // replace them.
        logMap.putAll(cockieMap);
        UmsAgentManager.umsAgentDebug(context, "crashLogFile", logMap);
        // A separate copy lets the UnifyLog entry carry eventid crashLogFile while the map passed
        // to umsAgentDebug keeps crashLog.
        Map<String, String> clone = new HashMap<String, String>(logMap);
        clone.put("eventid", "crashLogFile");
        UnifyLog.writeLiveBusLog(0, clone, "1001829", false);
    }

    /**
     * Reports the URL of an on-demand upload to both log sinks under the uploadLog event.
     */
    private void uploadLogs(Context context, String url) {
        Map<String, String> logMap = new HashMap<String, String>();
        logMap.put("logtype", "uploadLog");
        logMap.put("eventid", "uploadLog");
        logMap.put("logFileUrl", url);
        UmsAgentManager.umsAgentDebug(context, "uploadLog", logMap);
        UnifyLog.simpleSysLog("uploadLog", logMap);
    }


    @Override
    public synchronized void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        }, 5000);
    }

    /**
     * Calls Thread.start directly, bypassing the delayed override above.
     */
    private void onStart (){
        super.start();
    }

    /*****
     *
     * 拷贝irc log 日志
     * @param logDirectory 要压缩的文件夹
     * @param dates 时间
     * */
    private void copyIrcLog (File logDirectory, final String[] dates) {
        File ircLog = getIrcLog();
        if (null != ircLog) {
            // Irc logs go into an irc subfolder of pulllog so they are zipped with the rest.
            File file = new File(logDirectory + "/irc");
            try {
                XesFileUtils.createOrExistsDir(file);
                String[] list = ircLog.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        for (String date : dates) {
                            // Compared without hyphens, so a date such as "12-34" matches names
                            // containing "1234".
                            String dateTemp = date.replace("-","");
                            if (name.contains(dateTemp)) {
                                return true;
                            }
                        }
                        return false;
                    }
                });
                if (list != null && list.length > 0) {
                    for (String ll : list) {
                        // Each matching file is copied by name from the irc folder; an exception
                        // stops the remaining copies and is logged.
                        XesFileUtils.copyFiletoDir(ircLog + "/" + ll, file.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                XesLog.it(PullLogTask.TAG, e.toString());
            }
        }
    }

    private File getIrcLog() {
        String path;
        // Below Android N the irc folder lives under the app data dir, from N on under the
        // internal cache dir.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            path = ContextManager.getApplication().getApplicationInfo().dataDir;
        } else {
            path = ContextManager.getApplication().getCacheDir().getAbsolutePath();
        }
        File ircLog = new File(path + File.separator + FileConfig.ircPassWayDir + "/TalMsgSDKDir/TalMsgSDKLogDir");
        // Returns null when the folder is missing or empty, so copyIrcLog skips it.
        if (ircLog.exists() && ircLog.list() != null && ircLog.list().length > 0) {
            return ircLog;
        }
        return null;
    }
}
