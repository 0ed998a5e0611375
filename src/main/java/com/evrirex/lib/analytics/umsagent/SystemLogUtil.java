/*
 * Builds usage-log JSON records and queues them. By default each record is appended as one line to
 * a per-process file under the external cache directory; when file writing is off or fails, the
 * record goes into a sorted in-memory set supplied by the caller. Upload preparation drains either
 * store into one JSON object whose keys s_l0, s_l1, ... hold record strings, stopping before the
 * total size reaches UmsConstants.getUploadSizeLimit. For the file, a separate index file stores
 * how many characters have already been consumed, so each read resumes where the last one stopped.
 * zlib helpers and helpers that build a file name and an MD5 token complete the class.
 */
package com.evrirex.lib.analytics.umsagent;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.evrirex.lib.cache.util.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 管理内存或者文件中的系统日志
 */
public class SystemLogUtil {

    private static final String DEBUG_TAG = "UmsAgent_LogTrack";
    private static Logger logger = LoggerFactory.getLogger("log_umsAgent_art");

    /**
     * Process-wide counter stamped into each record as usinglogindex; getAndIncrement yields 0, 1,
     * 2, ... in creation order, even across threads.
     */
    public static AtomicInteger logIndex = new AtomicInteger();

    /**
     * When true, addSystemLog appends to the log file and uses the memory set only as a fallback;
     * when false, records go only to the set.
     */
    public static boolean writeFile = true;
    /**
     * These paths are built once on first use from the external cache directory and the current
     * process name, so each process keeps its own log and index pair.
     */
    private static String fileName;
    private static String indexFile;

    private static String getLogFileName() {
        if (fileName == null) {
            // Example: a process named main gets <externalCacheDir>/libartslog/main/log, and its
            // index file sits beside it.
            fileName = ContextManager.getContext().getExternalCacheDir() + "/libartslog/" + Utils.getCurProcessName(ContextManager.getContext()) + "/log";
        }
        return fileName;
    }

    private static String getIndexFile() {
        if (indexFile == null) {
            indexFile = ContextManager.getContext().getExternalCacheDir() + "/libartslog/" + Utils.getCurProcessName(ContextManager.getContext()) + "/index";
        }
        return indexFile;
    }

    /**
     * 写入文件 或者 内存，兼容两种模式
     */
    public synchronized static void addSystemLog(final ConcurrentSkipListSet<SysJson> systemLogSet, Context ctx,
                                                 String appId,
                                                 String loglevel, Map<String, String> map) {
        // One timestamp serves both as the record's clits field and as the source of its formatted
        // date.
        long clits = System.currentTimeMillis();
        final JSONObject jsonObject = getSystemLogCommonInfo(ctx, appId, loglevel, map, clits, null);
        // Returns early if the record could not be built (getSystemLogCommonInfo gives null on a
        // JSONException) or if no set was given; nothing is then stored anywhere.
        if (jsonObject == null || systemLogSet == null) {
            UmsDebugLog.log("addSystemLog:null - jsonObject or systemLogSet is null");
            return;
        }
        final SysJson sysJson = new SysJson();
        sysJson.setJsonObject(jsonObject);

        // 日志双保险写入机制
        boolean fileWriteSuccess = false;
        boolean memoryWriteSuccess = false;

        // 优先尝试文件写入（主要方案）
        if (writeFile) {
            try {
                File file = new File(getLogFileName());
                File parent = file.getParentFile();
                if (!parent.exists()) parent.mkdirs();
                
                // 文件写入失败时重试
                int retryCount = 0;
                // Makes up to three attempts, 50 ms apart. Each line is the record's JSON plus a
                // newline, and prepareSystemLogFromFile reads records back one per line on that
                // basis.
                while (retryCount < 3) {
                    try {
                        XesFileUtils.writeFileFromString(getLogFileName(), jsonObject.toString() + "\n", true);
                        fileWriteSuccess = true;
                        break;
                    } catch (Exception fileWriteException) {
                        retryCount++;
                        UmsDebugLog.log("File write failed, retry " + retryCount + ": " + fileWriteException.getMessage());
                        if (retryCount >= 3) {
                            // 文件写入失败，记录但不影响内存写入
                            UmsDebugLog.log("File write completely failed, fallback to memory");
                        }
                        try {
                            Thread.sleep(50); // 短暂延迟后重试
                        } catch (InterruptedException ie) {
                            // ignore
                        }
                    }
                }
                
            } catch (Exception e) {
                UmsDebugLog.log("addSystemLog file error: " + e.toString());
            }
        }

        // 内存写入（辅助方案或文件写入失败时的备用）
        if (!fileWriteSuccess || !writeFile) {
            try {
                systemLogSet.add(sysJson);
                memoryWriteSuccess = true;
            } catch (Exception e) {
                UmsDebugLog.log("addSystemLog memory error: " + e.toString());
            }
        }

        // 记录日志丢失的严重情况
        if (!fileWriteSuccess && !memoryWriteSuccess) {
            XesLog.dt(DEBUG_TAG, "[CRITICAL] LOG LOST! Both file and memory save failed for: " + 
                (jsonObject != null ? jsonObject.optString("eventid", "unknown") : "null"));
            UmsDebugLog.log("LOG LOST! Both file and memory save failed for: " + (jsonObject != null ? jsonObject.toString() : "null"));
        }
    }

    /**
     * Reads records that lie after the index position and packs them under s_l0, s_l1, ... until
     * the size limit would be exceeded, then either advances the index or deletes the file.
     * Returns null when the file is missing or when no line remains after the index.
     */
    public synchronized static JSONObject prepareSystemLogFromFile() {

        JSONObject jsonObject = null;
        long index = 0;
        boolean isReadEnd = true;
        try {
            // A missing or unparsable index file leaves index at 0, so reading starts from the
            // beginning of the log.
            index = Long.parseLong(XesFileUtils.readFile2String(getIndexFile(), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(getLogFileName());
        if (!file.exists()) {
            UmsDebugLog.log("Log file not exists: " + getLogFileName());
            return null;
        }
        
        // 文件过大时打印警告
        long fileSize = file.length();
        if (fileSize > 50 * 1024 * 1024) { // 50MB
            XesLog.dt(DEBUG_TAG, "[WARNING] Large log file detected: " + fileSize/1024/1024 + "MB - consider cleanup");
        }
        
        // The limit is looked up with the file itself, whereas the memory path passes null.
        int maxSize = UmsConstants.getUploadSizeLimit(file);
        long readLen = index;
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file));){
            // The index counts characters, matching readLen, which adds each line's length plus
            // one for its newline. Example: starting from 0, lines of 120 and 80 characters give a
            // readLen of 202.
            long skipReads = bufferedReader.skip(index);
            if (skipReads != index){
                UmsDebugLog.log("Skip failed, expected: " + index + ", actual: " + skipReads);
            }
            
            String line = null;
            int s = 0;
            int count = 0;
            jsonObject = null;
            
            while (null != (line = bufferedReader.readLine())) {
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                
                JSONObject obj = null;
                try {
                    obj = new JSONObject(line);
                } catch (Exception e) {
                    // JSON解析失败，跳过这条日志
                    UmsDebugLog.log("Parse JSON failed for line: " + line + ", error: " + e.getMessage());
                    // An unparsable line is skipped but still counted, so the next call does not
                    // read it again.
                    readLen += line.length() + 1; // 仍需更新读取位置
                    continue;
                }
                
                String value = obj.toString();
                int length = value.length();
                int total = s + length;
                
                // A record is added while the running total stays below maxSize. A single record
                // longer than maxSize is still taken when it comes first, so it cannot stall the
                // file. Example with maxSize 1000: lengths 400 and 500 give totals 400 and 900 and
                // both are added; a third record of 200 would make 1100 and ends the read.
                if (total < maxSize || (length > maxSize && count == 0)) {
                    try {
                        jsonObject.put("s_l" + count, value);
                        readLen += line.length() + 1;
                        count++;
                        s = total;
                    } catch (Exception e) {
                        UmsDebugLog.log("Add log to JSON failed: " + e.getMessage());
                        // 即使添加失败，也要更新读取位置，避免重复处理
                        readLen += line.length() + 1;
                    }
                } else {
                    UmsDebugLog.log("log is full, stopping read");
                    // Marks that unread records remain, which keeps the file from being deleted
                    // below.
                    isReadEnd = false;
                    break;
                }
            }
        } catch (Exception e) {
            UmsDebugLog.log("prePareSystemLogFromFile error:" + e.toString());
            // On a read error, whatever was collected is returned and the index is left as it was,
            // so those records are read again on the next call.
            return jsonObject;
        }


        // 安全地更新索引文件，避免丢失日志
        try {
            // If everything was read and the file is over 1 MB, the file is deleted and the index
            // reset to 0. A smaller file keeps growing and is only skipped past through the index.
            if (isReadEnd && file.length() > 1024 * 1024) {
                // 只有当文件较大且确实读取完毕时才删除
                XesFileUtils.deleteFile(getLogFileName());
                XesFileUtils.writeFileFromString(getIndexFile(), "0", false);
                XesLog.it("tang_libartlog", "delete large file, size: " + file.length());
            } else if (readLen > index) {
                // 只有在读取位置确实前进时才更新索引
                XesFileUtils.writeFileFromString(getIndexFile(), readLen + "", false);
                UmsDebugLog.log("Index updated from " + index + " to " + readLen);
            }
        } catch (Exception e) {
            UmsDebugLog.log("Index update failed: " + e.getMessage());
            // 索引更新失败不影响当前日志处理
        }

        return jsonObject;

    }

    /**
     * Drains the memory set oldest first, taking last() under SysJson's newest-first order, into
     * s_l0, s_l1, .... Each record is removed only after it has been added, so records left when
     * the limit is hit stay for the next call. Returns null for a null or empty set.
     */
    public static JSONObject prepareSystemLog(ConcurrentSkipListSet<SysJson> systemLogSet) {

        JSONObject jsonObject = new JSONObject();

        if (systemLogSet == null || systemLogSet.size() <= 0) {
            UmsDebugLog.log("prePareSystemLog:size=0");
            return null;
        }
        try {
            UmsDebugLog.log("systemLogSize :" + systemLogSet.size());
            int s = 0;
            int maxSize = UmsConstants.getUploadSizeLimit(null);

            int i = 0;
            while (!systemLogSet.isEmpty()) {

                SysJson systemLog = systemLogSet.last();

                JSONObject object = systemLog.getJsonObject();
                if (object != null) {
                    String value = object.toString();
                    int length = value.length();
                    s += length;
                    // Here s grows before the check, but the rule matches the file path: stay
                    // below maxSize, except that an oversized record is taken when it comes first.
                    if (s < maxSize || (length > maxSize && i == 0)) {
                        jsonObject.put("s_l" + i, value);
                        i++;
                        systemLogSet.pollLast();
                    } else {
                        UmsDebugLog.log("log is full");
                        return jsonObject;
                    }
                }
            }


        } catch (Exception e) {
            UmsDebugLog.log("prePareSystemLog:" + e.toString());
        }
        return jsonObject;
    }

    /**
     * Fills in the current scene and session id from UmsAgent and UmsConstants, and turns a
     * JSONException into a null result.
     */
    public static JSONObject getSystemLogCommonInfo(final Context ctx, String appId, String loglevel, Map<String, String> map,
                                             long clits, Exception appException) {

        JSONObject sysInfo = null;
        try {
            sysInfo = prepareUsinglogJSON(ctx, UmsAgent.mCurrentScene, UmsConstants.SessionId, appId, clits, loglevel, map, appException);
        } catch (JSONException e) {
            // 组装失败时返回 null
        }
        return sysInfo;

    }

    /**
     * Builds a record from top-level identity fields plus a data object that holds app, OS and
     * device details and every entry of the caller's map. The caller's map is changed: an analysis
     * entry moves to the top level and is removed, and clientIdentifier is added. The map must not
     * be null, because containsKey runs outside any catch.
     */
    private static JSONObject prepareUsinglogJSON(final Context ctx, final String currentPageName, final String sessid,
                                                  String appId, long clits, String loglevel,
                                                  Map<String, String> map, Exception appException) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("userid", CommonUtil.getUserIdentifier(ctx));
        jsonObject.put("logid", "");
        jsonObject.put("xesid", "");
        jsonObject.put("pageid", currentPageName);
        jsonObject.put("sessid", sessid);
        jsonObject.put("clits", clits);
        jsonObject.put("appid", appId);

        jsonObject.put("devid", "8");
        jsonObject.put("clientid", "9");
        jsonObject.put("appName", SDKInfo.appName);
        jsonObject.put("loglevel", loglevel);
        if(map.containsKey("analysis")){
            jsonObject.put("analysis",map.get("analysis"));
            map.remove("analysis");
        }

        JSONObject dataJSON = new JSONObject();
        dataJSON.put("version", AppUtils.getAppVersionName(ctx));
        dataJSON.put("systemVersion", DeviceInfo.getOsVersion());
        dataJSON.put("date", CommonUtil.getFormatTime(clits));
        dataJSON.put("devicename", DeviceInfo.getDeviceName());
        dataJSON.put("tinkerid", UmsConstants.TINKER_ID);
        dataJSON.put("subversion", UmsConstants.SUB_VERSION);
        dataJSON.put("processcreatetime", UmsConstants.PROCRESS_CREATE_TIME);
        dataJSON.put("usinglogindex", "" + logIndex.getAndIncrement());
        // 系统品牌及鸿蒙版本信息
        dataJSON.put("hdv", XesDeviceInfoUtils.osBandName(ctx) + " " + XesDeviceInfoUtils.harmonyOsv(ctx));

        try {
            // Put before the copy loop so that clientIdentifier ends up in data; it overwrites any
            // value the caller had under that key.
            map.put("clientIdentifier", UmsConstants.SessionCode);

            for (Map.Entry<String, String> entry : map.entrySet()) {
                dataJSON.put(entry.getKey(), entry.getValue());
            }
        } catch (final Exception e) {

            e.printStackTrace();
            // A failure while copying is reported through MobclickAgent, preferring the caller's
            // exception. The record is still returned with the data fields set so far.
            if (appException != null) {
                MobclickAgent.reportError(ctx, appException);
            } else {
                MobclickAgent.reportError(ctx, e);
            }
        }

        jsonObject.put("data", dataJSON);

        return jsonObject;
    }


    /**
     * zlib进行数据压缩
     *
     * @param data 源数据
     * @return 压缩后的数据，失败时返回源数据
     */
    public static byte[] compress(final byte[] data) {

        byte[] output = null;
        final Deflater compresser = new Deflater();
        compresser.reset();
        compresser.setInput(data);
        compresser.finish();
        // The output buffer starts at the input length and is filled from a 1 KB chunk until the
        // deflater reports finished; finish() above lets it flush the last block.
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        try {
            final byte[] buf = new byte[1024];
            while (!compresser.finished()) {
                final int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            output = bos.toByteArray();
        } catch (final Exception e) {
            output = data;
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        // end() frees the Deflater's native memory and is reached on both the success and failure
        // paths.
        compresser.end();
        return output;
    }

    /**
     * 生成上传日志的文件名
     */
    public static String getFn(String xesstuId, String name) {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        String m = String.format("%02d", (calendar.get(Calendar.MONTH) + 1));

        String d = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));

        // When one argument is empty, the other is used for both.
        if (TextUtils.isEmpty(xesstuId)) {
            xesstuId = name;
        }
        if (TextUtils.isEmpty(name)) {
            name = xesstuId;
        }
        // Dots are removed and underscores become y, so the only underscores left are the
        // separators. Example: id a.b_c with an empty name gives YYYY_MM_DD_abyc_abyc$android.txt,
        // with month and day zero-padded.
        if (!TextUtils.isEmpty(xesstuId)) {
            xesstuId=xesstuId.replace(".", "");
            xesstuId=xesstuId.replace("_", "y");
        }
        if (!TextUtils.isEmpty(name)) {
            name=name.replace(".", "");
            name=name.replace("_", "y");
        }
        return y + "_" + m + "_" + d + "_" + xesstuId + "_" + name + "$android.txt";
    }


    public static String getTk(byte[] data) {
        // The token depends only on the data length and a fixed suffix, hashed with MD5; the
        // data's content plays no part.
        return MD5Utils.md5(data.length + "TK_SALT_PLACEHOLDER");
    }


    /**
     * 数据解压缩
     *
     * @param data 压缩数据
     * @return 解压后的数据，失败时返回原数据
     */
    public static byte[] decompress(final byte[] data) {
        byte[] output = null;
        final Inflater decompresser = new Inflater();
        decompresser.reset();
        decompresser.setInput(data);
        final ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
        try {
            final byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                final int i = decompresser.inflate(buf);
                // Throws when inflate makes no progress, is not finished and needs more input or a
                // dictionary; on truncated data the loop would otherwise never end. The catch then
                // returns the input unchanged.
                if (i == 0 && !decompresser.finished()
                        && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib data");
                }
                o.write(buf, 0, i);
            }
            output = o.toByteArray();
        } catch (final Exception e) {
            output = data;
            e.printStackTrace();
        } finally {
            try {
                o.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        decompresser.end();
        return output;
    }
}
