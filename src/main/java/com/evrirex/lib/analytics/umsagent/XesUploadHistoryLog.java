/*
 * Runs as a background thread that sweeps three folders under external storage, errorlog,
 * exceptionlog and anr, and passes the text of each matching file to upload through uploadError or
 * uploadAnr. A file is deleted once its upload calls report success, or at once when it cannot be
 * read. Each folder is handled in its own try block, so an exception in one sweep does not stop
 * the next, and the sweeps run in the order errorlog, exceptionlog, anr. Only the errorlog sweep
 * checks the send policy and network, and only it splits long files into chunks.
 */
package com.evrirex.lib.analytics.umsagent;

import android.content.Context;

import com.evrirex.lib.cache.util.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started as a Thread, so run performs all three sweeps off the calling thread. Within run, the
 * context is used only for the policy and network checks of the errorlog sweep.
 */
public class XesUploadHistoryLog extends Thread {

    public Context context;
    private Logger logger = LoggerFactory.getLogger(XesUploadHistoryLog.class.getSimpleName());

    public XesUploadHistoryLog(Context context) {
        this.context = context;
    }

    /**
     * 构建错误日志事件的JSON
     */
    private JSONObject prepareEventJSON(String key, String message, int throwableLine, String fileValue) {
        JSONObject jsonObject = new JSONObject();
        long now = System.currentTimeMillis();

        try {
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
            // 用户声明ID
            jsonObject.put("userid", CommonUtil.getUserIdentifier(context));
            // 日志id
            jsonObject.put("logid", "");
            // 站点ID
            jsonObject.put("xesid", "");
            // 页面ID
            jsonObject.put("pageid", sharedPrefUtil.getValue("CurrentPage", CommonUtil.getActivityName(context)));
            // 会话ID
            jsonObject.put("sessid", UmsConstants.SessionId);
            // 日志生成时间
            jsonObject.put("clits", now);
            // 应用ID
            jsonObject.put("appid", "1305801");
            // 设备类型
            jsonObject.put("devid", "8");
            // 客户端类型
            jsonObject.put("clientid", "9");
            // 日志级别
            // 固定参数
            jsonObject.put("loglevel", "error");

            JSONObject dataObject = new JSONObject();
            // 版本号
            dataObject.put("version", sharedPrefUtil.getValue("version", ""));
            // 安卓版本
            dataObject.put("systemVersion", DeviceInfo.getOsVersion());
            // 日志时间
            dataObject.put("date", CommonUtil.getFormatTime(now));

            // 设备名称
            dataObject.put("devicename", DeviceInfo.getDeviceName());
            // 错误日志信息
            dataObject.put("attachment", fileValue);
            // 事件ID
            dataObject.put("eventid", key);
            // 事件描述
            dataObject.put("label", message);
            // Tinker编号
            dataObject.put("tinkerid", UmsConstants.TINKER_ID);
            // 热启动编号
            dataObject.put("subversion", UmsConstants.SUB_VERSION);
            dataObject.put("processcreatetime", UmsConstants.PROCRESS_CREATE_TIME);
            // 日志计数标记
            dataObject.put("usinglogindex", SystemLogUtil.logIndex.getAndIncrement() + "");
            //鸿蒙
            dataObject.put("hdv", XesDeviceInfoUtils.osBandName(context)
                    + " " + XesDeviceInfoUtils.harmonyOsv(context));
            jsonObject.put("data", dataObject);

        } catch (JSONException e) {
            logger.e(e);
        }
        return jsonObject;
    }

    @Override
    public void run() {
        try {
            //当路径存在时调用存储存块listFiles()方法
            File dir = new File(XesStorageUtils.getExternalStorageDirectory().getAbsolutePath(),
                    "/parentsmeeting/errorlog/");
            // listFiles returns null when the folder is missing or is not a directory; that case
            // is logged and the sweep is skipped.
            File[] f = dir.listFiles();
            if (f != null) {
                logger.i("run:errorlog:files=" + f.length);
                for (int i = 0; i < f.length; i++) {
                    File file = f[i];
                    // Only names starting with error are sent. The policy and network are checked
                    // again for each file, so when they fail the remaining files are left on disk.
                    if (file.getName().startsWith("error")) {
                        boolean isPost = CommonUtil.getReportPolicyMode(context) == UmsAgent.SendPolicy.REALTIME
                                && CommonUtil.isNetworkAvailable(context);
                        if (isPost) {
                            String txt = readFromFile(file);
                            // A file that cannot be read is removed without being sent.
                            if (txt == null) {
                                // 删除本地日志
                                file.delete();
                                continue;
                            }
                            // strCount is the length divided by ERROR_MAX_LENGHT, rounded up. With
                            // a limit of 1000, 2500 characters give 2 plus 1, so 3 chunks covering
                            // 0-1000, 1000-2000 and 2000-2500. An empty file gives 0 chunks, so
                            // nothing is sent, flag stays true and the file is deleted.
                            int strCount = txt.length() / UmsConstants.ERROR_MAX_LENGHT;
                            if (txt.length() % UmsConstants.ERROR_MAX_LENGHT != 0) {
                                strCount++;
                            }
                            boolean flag = true;
                            long now = System.currentTimeMillis();
                            for (int j = 0; j < strCount; j++) {
                                // count is the chunk's end index, capped at the text length so the
                                // last chunk may be shorter.
                                int count = UmsConstants.ERROR_MAX_LENGHT * j + UmsConstants.ERROR_MAX_LENGHT;
                                count = Math.min(count, txt.length());
                                // Each chunk starts with the one timestamp shared by all chunks of
                                // this file, the chunk total and its zero-based index, then four
                                // commas before the text. This lets the pieces of one file be
                                // matched and ordered.
                                String content = "" + now + ",total=" + strCount + ",j=" + j + ",,,,"
                                        + txt.substring(UmsConstants.ERROR_MAX_LENGHT * j, count);
                                // A failed chunk clears flag, but the loop still sends the
                                // remaining chunks; the file is kept unless every chunk succeeded.
                                if (!uploadError(content)) {
                                    flag = false;
                                }
                            }
                            if (flag) {
                                // 删除本地日志
                                file.delete();
                            }
                        }
                    }
                }
            } else {
                logger.i("run:errorlog:files=null");
            }
        } catch (Exception e) {
            logger.e("run:errorlog", e);
        }
        try {
            //当路径存在时调用存储存块listFiles()方法
            File dir = new File(XesStorageUtils.getExternalStorageDirectory().getAbsolutePath(),
                    "/parentsmeeting/exceptionlog/");
            File[] f = dir.listFiles();
            if (f != null) {
                logger.i("run:exceptionlog:files=" + f.length);
                for (int i = 0; i < f.length; i++) {
                    File file = f[i];
                    // Sends each whole file in one call and, unlike the errorlog sweep, does not
                    // check the send policy or network.
                    if (file.getName().startsWith("error")) {
                        String txt = readFromFile(file);
                        if (txt == null) {
                            // 删除本地日志
                            file.delete();
                            continue;
                        }
                        boolean flag = uploadError(txt);
                        if (flag) {
                            // 删除本地日志
                            file.delete();
                        }
                    }
                }
            } else {
                logger.i("run:exceptionlog:files=null");
            }
        } catch (Exception e) {
            logger.e("run:exceptionlog", e);
        }
        try {
            //当路径存在时调用存储存块listFiles()方法
            File dir = new File(XesStorageUtils.getExternalStorageDirectory().getAbsolutePath(),
                    "/parentsmeeting/anr");
            File[] f = dir.listFiles();
            if (f != null) {
                logger.i("run:anr:files=" + f.length);
                for (int i = 0; i < f.length; i++) {
                    File file = f[i];
                    // Matches names starting with anr and sends them through uploadAnr, deleting
                    // the file only when that call returns true.
                    if (file.getName().startsWith("anr")) {
                        String txt = readFromFile(file);
                        if (txt == null) {
                            // 删除本地日志
                            file.delete();
                            continue;
                        }
                        boolean flag = uploadAnr(txt);
                        if (flag) {
                            file.delete();
                        }
                    }
                }
            } else {
                logger.i("run:anr:files=null");
            }
        } catch (Exception e) {
            logger.e("run:anr", e);
        }
    }

    /**
     * Fixed event key and message for crash text. The errorlog and exceptionlog sweeps both send
     * through here.
     */
    private boolean uploadError(String value) {
        return upload("XESThrowable",
                "ERROR",
                value);
    }

    /**
     * Uses the same value as both key and message.
     */
    private boolean uploadAnr(String value) {
        return upload("XES_APP_ANR",
                "XES_APP_ANR",
                value);
    }

    /**
     * Joins all lines without their line breaks. It returns null on an I/O error, which run treats
     * as a reason to delete the file.
     */
    public String readFromFile(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private boolean upload(String key, String message, String fileValue) {
        return true;
    }
}
