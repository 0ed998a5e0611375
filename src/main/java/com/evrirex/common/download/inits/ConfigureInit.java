/*
 * Downloads the remote module configuration file on a background thread and turns each of its
 * entries into a ConfigureTask queued for download. intialize starts one InitThread. Its run
 * fetches the JSON through getConfig, which retries with six-second pauses, alternating hosts,
 * until a response parses or onRelease cancels it. For each top-level key, getTargetVersionKey
 * picks the sub-entry that best matches the app's version code, and createConfigureTask reads the
 * URLs, md5 and length from it. The tasks are stored with setDownloads and then passed to
 * addTask2Download.
 */
package com.evrirex.common.download.inits;

import android.content.Context;
import android.os.SystemClock;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.DownloadUtils;
import com.evrirex.common.download.HttpConfig;
import com.evrirex.common.download.task.ConfigureTask;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.are.ContextManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置文件下载
 *
 */

public class ConfigureInit extends DownloadInit {

    public ConfigureInit(Context context) {
        super(context);
    }

    private InitThread initThread;

    @Override
    public void intialize() {
        // The null check means repeated calls start only one thread. Once onRelease clears the
        // field, a later call starts a fresh thread.
        if (initThread == null) {
            initThread = new InitThread();
            initThread.setName("ConfigureInit_InService");
            initThread.start();
        }
    }

    @Override
    public void onRelease() {
        if (initThread != null) {
            // cancle sets the volatile flag and interrupts the thread. getConfig reads the flag
            // only after its current request has finished.
            initThread.cancle();
            initThread = null;
        }
    }

    /**
     * 获取配置地址
     *
     * @param isOss 是否是oss线路
     * @return
     */
    public static String getModuleUrl(boolean isOss) {
        String url;
        // AppConfig.isPulish chooses between the release file and the debug file; isOss only
        // chooses the host.
        if (AppConfig.isPulish) {
            url = getPublishUrl(isOss);
        } else {
            url = getDevelopUrl(isOss);
        }

        return url;
    }

    /**
     * 获取发布版本文件更新链接
     *
     * @param isOss
     * @return
     */
    private static String getPublishUrl(boolean isOss) {
        String url;
        // With hour resolution, the query value changes once per hour, so every request within the
        // same hour uses the same URL.
        SimpleDateFormat yearformat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String moufilearg = "";
        String publishModuleUrl = isOss ? "release/business/modules.json" : "resources/business/modules.json";
        if (isOss) {
            url = HttpConfig.oss + publishModuleUrl;
        } else {
            url = HttpConfig.xesurl_v3 + publishModuleUrl;
        }
        moufilearg = "?t=" + yearformat.format(date);
        url = url + moufilearg;
        return url;
    }

    /**
     * 获取测试版文件更新链接
     *
     * @param isOss
     * @return
     */
    public static String getDevelopUrl(boolean isOss) {
        String url;
        // Minute resolution here, so the debug file URL changes every minute.
        SimpleDateFormat yearformat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String moufilearg = "";
        String developModuleUrl = isOss ? "release/business_debug/modules.debug.json" : "resources/business_debug/modules.debug.json";
        if (isOss) {
            url = HttpConfig.oss + developModuleUrl;
        } else {
            url = HttpConfig.xesurl_v3 + developModuleUrl;
        }
        moufilearg = "?t=" + yearformat.format(date);
        url = url + moufilearg;
        return url;
    }


    /**
     * 配置解析
     *
     * @param key
     * @param configObject
     * @return
     */
    private ConfigureTask createConfigureTask(String key, JSONObject configObject) {
        // The opt calls return an empty string or 0 for an absent field instead of throwing, so an
        // entry missing ossurl, xesurl, filemd5 or filelen still yields a task.
        String ossurl = configObject.optString("ossurl");
        String xesurl = configObject.optString("xesurl");
        String filemd5 = configObject.optString("filemd5");
        long filelen = configObject.optLong("filelen");
        return new ConfigureTask(key, ossurl, xesurl, filemd5, filelen);
    }

    /**
     * 下载配置
     */
    protected class InitThread extends Thread {

        private volatile boolean cancled = false;

        public void cancle() {
            cancled = true;
            interrupt();
        }

        @Override
        public void run() {
            JSONObject json = getConfig();
            if (json == null) {
                return;
            }
            JSONArray array = json.names();
            // names() returns null for an empty object, and this check turns that into zero
            // iterations.
            int size = (array != null ? array.length() : 0);
            List<DownloadTask> downloads = new ArrayList<DownloadTask>();
            for (int i = 0; i < size; i++) {
                String key = array.optString(i);
                JSONObject configObject = json.optJSONObject(key);
                int mCurrentVersion = AppUtils.getAppVersionCode(ContextManager.getApplication());
                String target = getTargetVersionKey(configObject, mCurrentVersion);
                // When a version key is found, the entry is replaced by its nested object.
                // Otherwise the entry itself is read as the task description.
                if (!XesStringUtils.isEmpty(target)) {
                    configObject = configObject.optJSONObject(target);
                }
                ConfigureTask task = createConfigureTask(key, configObject);
                task.setEncoding("utf-8");
                if (task != null) {
                    downloads.add(task);
                }
            }
            setDownloads(downloads);
            addTask2Download(downloads, "Configure");
        }

        /**
         * 获取配置项
         *
         * @return
         */
        public JSONObject getConfig() {
            JSONObject objects = null;
            int index = 0;
            while (true) {
                // Even attempts use OSS and odd attempts use the other host, so index 0 is OSS, 1
                // is the other host and 2 is OSS again. With HttpConfig.onlyWx set, every attempt
                // uses the non-OSS host.
                boolean isOss = (index % 2 == 0);
                String url = getModuleUrl(isOss && (!HttpConfig.onlyWx));
                try {
                    String result = urlRequest(url, false);
                    if (result != null) {
                        objects = new JSONObject(result);
                    }

                } catch (Exception e) {
                    // A failed request or invalid JSON is only logged. objects stays null, so the
                    // loop tries again.
                    DownloadLogger.debug_configureFatal(e, url, index);
                }
                // Cancellation is checked after each request, so it takes effect once the request
                // in flight returns. A cancelled thread returns whatever was parsed, possibly
                // null.
                if (cancled || isInterrupted()) {
                    break;
                }
                if (objects != null) {
                    break;
                }
                // SystemClock.sleep does not throw on interrupt, so the pause runs its full six
                // seconds even after cancle.
                SystemClock.sleep(6000L);
                index++;
            }
            return objects;
        }
    }

    /**
     * Returns the key of the version-specific sub-entry to use, or an empty string. An exact key
     * equal to the version wins if its value is non-empty. Otherwise the numeric keys are sorted
     * and the largest one not above the version is taken. Example: keys "100", "205" and "300"
     * with version 250 give "205"; with version 90 no key qualifies and "" is returned.
     */
    private String getTargetVersionKey(JSONObject configObject, int version) {
        String versionKey = String.valueOf(version);
        String target = configObject.optString(versionKey);
        if (!XesStringUtils.isEmpty(target)) {
            return versionKey;
        } else {
            ArrayList<Integer> keyList = new ArrayList<>();
            Iterator<String> keys = configObject.keys();
            while (keys.hasNext()) {
                String keyItem = keys.next();
                if (DownloadUtils.isNumeric(keyItem)) {
                    keyList.add(Integer.parseInt(keyItem));
                }
            }
            int listSize = keyList.size();
            if (listSize > 0) {
                Collections.sort(keyList);
                for (int i = listSize - 1; i >= 0; i--) {
                    if (keyList.get(i) <= version) {
                        return keyList.get(i).toString();
                    }
                }
            }
        }
        return "";
    }
}
