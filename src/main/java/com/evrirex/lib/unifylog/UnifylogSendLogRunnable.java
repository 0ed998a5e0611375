/*
 * Splits a buffered log file into per-type temporary files and, when HTTP is on, posts each
 * temporary file to its own endpoint with signed headers. sendLog drives the path. getFileContent
 * reads the file line by line, and swichLineLogToLogFile parses each JSON line and writes it, by
 * its f type, to a file under tmpLogPath. doSendFileByAction then uploads the four files, and
 * finish runs. A fully read file is deleted, and only after that are stale .copy siblings resent
 * through the same path. The read and upload methods share tmpLogPath and the four file-name
 * suffixes, so setTmpLogPath must be called before sendLog.
 */
package com.evrirex.lib.unifylog;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.xslog.XslogSendLogRunnable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 将日志文件筛选并分类，日志类型过滤器
 */
public class UnifylogSendLogRunnable extends XslogSendLogRunnable {
    /**
     * When false, lines are still split into the temporary files, but doSendFileByAction returns
     * before posting, so the files stay on disk.
     */
    public boolean openHttp = false;
    /**
     * The upload methods join this prefix to the suffixes by plain concatenation, so a value
     * without a trailing separator yields names like tmp15.txt instead of tmp/15.txt.
     */
    private String tmpLogPath;
    /**
     * These are the suffixes of the four temporary files: 15.txt for type 5, -1.txt for any
     * unmatched type, 6.txt for type 6 and 13.txt for type 13.
     */
    private String TMP_PATH_MONITOR = "15.txt";
    private String TMP_PATH = "-1.txt";
    private String TMP_PATH_PERFORM = "6.txt";
    private String TMP_PATH_LIVEAPM = "13.txt";
    long lastindex = 0;

    /**
     * Synchronized, so concurrent calls queue, and the recursive resend of .copy files re-enters
     * the same lock on one thread without blocking. Any exception ends the pass and is reported as
     * unify_log_error instead of propagating.
     */
    @Override
    public synchronized void sendLog(final File logFile, final File uploadFile) {
        try {
            XesLog.it("tang_unifylog", "sendLog:" + uploadFile.getName() + "  size:" + uploadFile.length());
            // 读取文件并按类型分发到临时文件
            boolean contentRead = getFileContent(uploadFile);
            // Uploading runs only after the whole file is split, so each temporary file already
            // holds all of this file's lines of its type.
            doSendFileByAction();
            finish();
            // If opening or reading the file failed, uploadFile is kept for a later attempt;
            // per-line parse errors do not count as a failed read.
            if (contentRead) {
                File parentDir = uploadFile.getParentFile();
                boolean isDelete = uploadFile.delete();
                XesLog.it("tang_unifylog", "delete:" + uploadFile.getName());
                if (isDelete) {
                    // 补发超过10分钟未读取的.copy文件
                    if (parentDir != null) {
                        File[] copyFiles = parentDir.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File childFile) {
                                if (!childFile.getName().equals(uploadFile.getName()) && childFile.getName().endsWith(".copy")) {
                                    // The timestamp is the name with logFile's name and .copy
                                    // removed, e.g. log.txt12345.copy gives 12345. An unparsable
                                    // rest falls back to now, so its gap is about 0 and the file
                                    // is skipped.
                                    long logIndex = XesConvertUtils.tryParseLong(childFile.getName().replace(logFile.getName(), "").replace(".copy", ""), System.currentTimeMillis());
                                    // 600000 ms is ten minutes; copies younger than that are only
                                    // logged with their age.
                                    if (System.currentTimeMillis() - logIndex > 600000) {
                                        return true;
                                    } else {
                                        XesLog.it("tang_unifylog", "gap:" + (System.currentTimeMillis() - logIndex));
                                    }
                                }
                                return false;
                            }
                        });
                        if (copyFiles != null && copyFiles.length > 0) {
                            // One loss event is reported per scan, not per file, before each stale
                            // copy goes through sendLog itself.
                            UnifyLog.simpleSysLog("log_front_loss", UnifyLogUtil.buildMap("msg", "unread copy file"));
                            for (File copyFile : copyFiles) {
                                sendLog(logFile, copyFile);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            XesLog.it("tang_unifylog", e.toString());
            Map<String, String> map = new HashMap<>();
            map.put("exception", e.toString());
            UnifyLog.simpleSysLog("unify_log_error", map);
        }
    }

    public void setTmpLogPath(String tmpLogPath) {
        this.tmpLogPath = tmpLogPath;
    }

    public void setOpenHttp(boolean openHttp) {
        this.openHttp = openHttp;
    }

    private void deleteLogFile(File file, File uploadFile) {
        uploadFile.delete();
    }

    /**
     * The sign is MD5Utils.disgest over appid, "&", the millisecond timestamp and appkey run
     * together, and the same timestamp is sent in X-Log-TimeStamp. E.g. appid "a", time 1000 and
     * key "k" sign the string "a&1000k".
     */
    private HashMap<String, String> getActionHeader(String appid, String appkey) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain;charset=UTF-8");
        headers.put("Accept-Charset", "utf-8");
        headers.put("client", "android");
        long current = System.currentTimeMillis();
        String signContent = appid + "&" + (current) + appkey;
        String sign = MD5Utils.disgest(signContent);

        headers.put("X-Log-TimeStamp", current + "");
        headers.put("X-Log-Sign", sign);
        headers.put("X-Log-Appid", appid);
        return headers;
    }

    /**
     * Posts in the fixed order monitor, unify, perform, live APM. Each step checks its own file,
     * so a missing or empty one is skipped without affecting the rest.
     */
    private void doSendFileByAction() {
        if (!openHttp) {
            return;
        }
        uploadMonitor();//监控数据
        uploadUnify();//统一日志
        uploadPerform();//性能统计
        uploadLiveApm();//直播APM
    }


    /**
     * Posts 15.txt with the monitor credentials. A nonzero code is counted and the file is
     * deleted; a zero code keeps the file, so the next run finds it and posts it again.
     */
    private synchronized void uploadMonitor() {
        try {
            // type = 5
            String tmpLogpath = tmpLogPath + TMP_PATH_MONITOR;
            File actionFile = new File(tmpLogpath);
            if (actionFile.exists() && actionFile.length() > 0) {
                int code = UnifyLogNetWork.doXrsPostRequest(UnifyLogConstants.URL_MONITOR, actionFile, getActionHeader(UnifyLogConstants.monitorAppid, UnifyLogConstants.monitorAppkey), true);
                if (code != 0) {
                    UnifyLog.recordLogCount(5, 3, code);
                    File newFile = new File(tmpLogpath);
                    newFile.delete();
                } else {
                    LoggerFactory.getLogger("UnifyLog").i("upload monitor fail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as uploadMonitor for -1.txt with the unify credentials, but with no catch here,
     * so a thrown exception reaches sendLog's handler and skips the remaining uploads and finish.
     */
    private synchronized void uploadUnify() {
        String tmpLogpath = tmpLogPath + TMP_PATH;
        File actionFile = new File(tmpLogpath);
        if (actionFile.exists() && actionFile.length() > 0) {
            int code = UnifyLogNetWork.doXrsPostRequest(UnifyLogConstants.URL_UNIFY, actionFile,
                    getActionHeader(UnifyLogConstants.unifyAppid, UnifyLogConstants.unifyAppkey), true);
            if (code != 0) {
                UnifyLog.recordLogCount(11, 3, code);
                File newFile = new File(tmpLogpath);
                newFile.delete();
            } else {
                LoggerFactory.getLogger("UnifyLog").i("upload log fail");
            }
        }
    }

    /**
     * Same pattern for 6.txt with the perform credentials, also with no catch of its own.
     */
    private synchronized void uploadPerform() {
        String tmpLogpath = tmpLogPath + TMP_PATH_PERFORM;
        File actionFile = new File(tmpLogpath);
        if (actionFile.exists() && actionFile.length() > 0) {
            int code = UnifyLogNetWork.doXrsPostRequest(UnifyLogConstants.URL_PERFROM, actionFile, getActionHeader(UnifyLogConstants.performAppid, UnifyLogConstants.perfromAppkey), true);
            if (code != 0) {
                UnifyLog.recordLogCount(6, 3, code);
                File newFile = new File(tmpLogpath);
                newFile.delete();
            } else {
                LoggerFactory.getLogger("UnifyLog").i("upload log fail");
            }
        }
    }

    /**
     * Same pattern for 13.txt with the live APM credentials; exceptions are caught here and only
     * printed.
     */
    private void uploadLiveApm() {
        try {
            // type = 13
            String tmpLogpath = tmpLogPath + TMP_PATH_LIVEAPM;
            File actionFile = new File(tmpLogpath);
            if (actionFile.exists() && actionFile.length() > 0) {
                int code = UnifyLogNetWork.doXrsPostRequest(UnifyLogConstants.URL_LIVE_APM, actionFile, getActionHeader(UnifyLogConstants.liveApmAppid, UnifyLogConstants.liveApmAppkey), true);
                if (code != 0) {
                    UnifyLog.recordLogCount(11, 3, code);
                    File newFile = new File(tmpLogpath);
                    newFile.delete();
                } else {
                    LoggerFactory.getLogger("UnifyLog").i("upload log fail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 读取内容
    private synchronized boolean getFileContent(File file) {
        // Directories and names ending in neither txt nor .copy return false without being read,
        // so sendLog never deletes them.
        if (file.isDirectory()) {
            return false;
        }
        if (!file.getName().endsWith("txt") && !file.getName().endsWith(".copy")) {
            return false;
        }
        // Stays true unless opening or reading the stream throws; a line that fails to parse is
        // reported and skipped while reading goes on.
        boolean readfull = true;
        FileInputStream insReader = null;
        InputStreamReader read = null;
        BufferedReader reader = null;
        try {
            String line;
            insReader = new FileInputStream(file); // 读取文件内容
            read = new InputStreamReader(insReader, "UTF-8");
            reader = new BufferedReader(read);
            while ((line = reader.readLine()) != null) {
                try {
                    swichLineLogToLogFile(line);
                } catch (Exception e) {
                    // Lines that already carry the unify_log_error tag are not reported again, so
                    // a failing error record does not produce yet another error record.
                    if (!line.contains("unify_log_error")) {
                        UnifyLog.recordLogCount(-1, 2, 1);
                        Map<String, String> map = new HashMap<>();
                        map.put("exception", JsonUtil.toJson(e.toString()));
                        UnifyLog.simpleSysLog("unify_log_error", map);
                    }
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            LoggerFactory.getLogger("UnifyLog").e(ex);
            readfull = false;
        } finally {
            // Closes all three readers whichever way the loop ended.
            CloseUtils.closeIO(read, insReader, reader);
        }
        return readfull;
    }

    /**
     * 功能： 根据类型(5/13/6/其他)分别写入对应的临时文件
     *
     * @param lineLog
     * @throws Exception
     */
    private void swichLineLogToLogFile(String lineLog) throws Exception {
        // Empty lines are dropped before they are counted.
        if (TextUtils.isEmpty(lineLog)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(lineLog);
            // optInt gives 0 for a missing or non-numeric f, so such lines fall through to -1.txt.
            // E.g. {"f":6,"c":"x"} writes x to 6.txt.
            int type = jsonObject.optInt("f");
            String lineContent = jsonObject.optString("c");
            UnifyLog.recordLogCount(type, 2, 1);

            if (type == 5) {
                // Type 5 keeps the whole JSON line, while every other type writes only the c
                // field.
                UnifyLogUtil.writeTxtToFile(lineLog, tmpLogPath, TMP_PATH_MONITOR);
            } else if (type == 13) {
                UnifyLogUtil.writeTxtToFile(lineContent, tmpLogPath, TMP_PATH_LIVEAPM);
            } else if (type == 6) {
                UnifyLogUtil.writeTxtToFile(lineContent, tmpLogPath, TMP_PATH_PERFORM);
            } else {
                UnifyLogUtil.writeTxtToFile(lineContent, tmpLogPath, TMP_PATH);
            }
        } catch (Exception e) {
            // 解析或写入异常，打点
            XesLog.dt("unify_log_error", lineLog);
            // Lines over 10,000 characters are shortened for the exception message. Each run of
            // three backslashes is removed first, and if the line is still too long the text
            // becomes "log too long".
            if (lineLog.length() > 10_000) {
                lineLog = lineLog.replace("\\\\\\", "");
                if (lineLog.length() > 10_000) {
                    lineLog = "log too long";
                }
            }
            // Rethrown so that getFileContent counts and reports the failure for this line.
            throw new Exception("Exception lineLog:" + lineLog, e);
        }
    }

}
