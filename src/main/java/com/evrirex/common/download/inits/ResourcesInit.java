/*
 * Fetches two JSON manifests on a background thread and turns them into one ResourceTask per
 * project, which it queues for download: "detail" gives each project's files and "config" gives
 * each project's base package and upgrades. InitThread first polls the detail URL until it gets a
 * body that parses or is cancelled. It then polls the config URL the same way, pausing between
 * attempts and alternating between the OSS host and the v3 host unless HttpConfig.onlyWx is set.
 * The static mCurrentVer links the two steps: getDetailUrl records the version directory it asked
 * for, and getConfigUrl reuses it so both manifests come from the same version. After repeated
 * empty replies, getSubVer steps that version down.
 */
package com.evrirex.common.download.inits;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;

import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.HttpConfig;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.business.ModuleConfig;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.common.download.task.ResourceTask;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.unifylog.UnifyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourcesInit extends DownloadInit {

    /**
     * Created on the first intialize call and cleared by onRelease, so calling intialize again
     * while it is set starts no second thread.
     */
    private InitThread initThread;
    //config & detal文件是否兼容到小版本
    private static boolean isBackwardVersion = true;
    //是否请求多个url地址
    private static boolean isConfigMulUrl = true;
    /**
     * Version directory shared by the URL builders; empty or null means getSubVer starts again
     * from DownloadFiler.getAppVersion(). Being static, it keeps its value across instances and
     * across the detail and config steps.
     */
    public static String mCurrentVer;

    public ResourcesInit(Context context) {
        super(context);
    }

    @Override
    public void intialize() {
        if (initThread == null) {
            initThread = new InitThread();
            initThread.setName("InitThread_InService");
            initThread.start();
        }
    }

    @Override
    public void onRelease() {
        if (initThread != null) {
            // Sets the flag and interrupts; the polling loops check the flag after each request
            // and again after each pause.
            initThread.cancle();
            initThread = null;
        }
    }

    private class InitThread extends Thread {
        /**
         * Volatile because onRelease writes it from another thread while the polling loops read
         * it.
         */
        private volatile boolean cancled = false;
        /**
         * Pause in milliseconds between failed attempts in both polling loops.
         */
        private final int delayed;

        public InitThread() {
            delayed = 2000;
            setName("InitThread");
        }


        public void cancle() {
            cancled = true;
            interrupt();
        }

        @Override
        public void run() {
            // Detail comes first because getDetailUrl sets mCurrentVer, and with the default flags
            // the config request then uses that same version.
            JSONObject detail = getDetail();
            if (cancled) {
                return;
            }
            // With both flags at their default true this branch is skipped, and mCurrentVer keeps
            // the version under which detail was found.
            if (isBackwardVersion && !isConfigMulUrl) {
                //兼容到小版本时，若config或detail为空时，请求数据时不可以请求之前的文件
                mCurrentVer = "";
            }
            JSONObject config = getConfig();
            // Both polling loops return null only when the thread was cancelled or interrupted, so
            // a cancel here skips parsing and queueing.
            if (detail != null && config != null) {
                long begin = AnimationUtils.currentAnimationTimeMillis();
                String[] projects = ModuleConfig.getAllProjects();
                int task_count = projects.length;
                List<DownloadTask> tasks = new ArrayList<>();
                for (int i = 0; i < task_count; i++) {
                    String project = projects[i];
                    // A project missing from detail gets empty file arrays, while a project
                    // missing from config gets no task at all.
                    JSONArray detail_files = detail.optJSONArray(project);
                    JSONObject config_files = config.optJSONObject(project);
                    if (config_files != null) {
                        String baseurl = config_files.optString("baseurl");
                        String xes_url = config_files.optString("xes_url");
                        String basemd5 = config_files.optString("basemd5");
                        long basefile_length = config_files.optLong("baselen");
                        JSONObject upgrades_json = config_files.optJSONObject("upgrades");
                        //升级包
                        JSONArray appversions = upgrades_json != null ? upgrades_json.names() : null;
                        int upgrades_length = appversions != null ? appversions.length() : 0;
                        ResourceTask.Upgrade[] upgrades = new ResourceTask.Upgrade[upgrades_length];
                        for (int k = 0; k < upgrades_length; k++) {
                            String version = appversions.optString(k);
                            JSONObject upgrade_json = upgrades_json.optJSONObject(version);
                            // optString turns a JSON boolean true into "true", so both forms
                            // count; a missing key or any other value gives false.
                            boolean isequal = upgrade_json.optString("isequal").equals("true");
                            String fileurl = upgrade_json.optString("fileurl");
                            String upgrade_url = upgrade_json.optString("xes_url");
                            String filemd5 = upgrade_json.optString("filemd5");
                            long filelen = upgrade_json.optLong("filelen");
                            ResourceTask.Upgrade upgrade = new ResourceTask.Upgrade(version, isequal, fileurl, upgrade_url, filemd5, filelen);
                            upgrades[k] = upgrade;
                        }
                        //文件
                        int detailFilesLen = detail_files != null ? detail_files.length() : 0;
                        String[] files = new String[detailFilesLen];
                        String[] filemd5s = new String[detailFilesLen];
                        // Entry k fills files[k] from "f" and filemd5s[k] from "m", so the two
                        // arrays stay aligned by index.
                        for (int k = 0; k < detailFilesLen; k++) {
                            JSONObject current = detail_files.optJSONObject(k);
                            files[k] = current.optString("f");
                            filemd5s[k] = current.optString("m");
                        }
                        ResourceTask task = new ResourceTask(project, baseurl, xes_url, basemd5, basefile_length, upgrades,
                                files, filemd5s);
                        tasks.add(task);
                    }
                }
                // Times only the parsing on the animation clock, not the network polling.
                ResourcesPrinter.print("parse spend is " + (AnimationUtils.currentAnimationTimeMillis() - begin));
                // Every task then gets priority 20 and is queued under the tag "Resource".
                setDownloads(tasks);
                for (int i = 0; i < tasks.size(); i++) {
                    tasks.get(i).setPriority(20);
                }
                addTask2Download(tasks, "Resource");
            }
        }

        public JSONObject getDetail() {
            int count = 0;
            int configNulRetry = 0;
            JSONObject detail = null;
            while (true) {
                // Even attempts use the OSS host and odd ones the v3 host, so attempts 0, 1, 2 go
                // OSS, v3, OSS; onlyWx forces the v3 host every time.
                boolean oss = count % 2 == 0;
                // Requests detail.gzip.txt unless a gzip error has been recorded, and passes the
                // same choice on to urlRequest.
                boolean isUseGzip = !ResourcesInit.this.isGzipError();
                String detailxesurl = getDetailUrl(!HttpConfig.onlyWx && oss, isUseGzip, configNulRetry);
                try {
                    String detailString = urlRequest(detailxesurl, isUseGzip);
                    if (TextUtils.isEmpty(detailString)) {
                        // The counter of empty replies also feeds getSubVer, which lowers the
                        // version at multiples of 5. Since it starts at 0, the not-found log fires
                        // on the second consecutive empty reply.
                        if (configNulRetry == 1) {
                            addLog("detailUrl", "not find url = " + detailxesurl);
                        }
                        configNulRetry++;
                    } else {
                        configNulRetry = 1;
                        // A body that is not valid JSON throws here; the catch logs it and detail
                        // stays null, so the loop retries with the counter unchanged.
                        detail = new JSONObject(detailString);
                        addLog("detailUrl", "find url = " + detailxesurl);
                    }
                } catch (Exception e) {
                    DownloadLogger.debug_resInitFatal(e, detailxesurl, count);
                }
                if (cancled || isInterrupted()) {
                    break;
                }
                // Only a parsed detail ends the loop; failures retry with no limit.
                if (detail != null) {
                    break;
                }
                // SystemClock.sleep does not end early on interrupt, so cancel is checked again
                // after the pause, before the next request.
                SystemClock.sleep(delayed);
                if (cancled) {
                    break;
                }
                DownloadLogger.debug_resInitRetry(detailxesurl, count);
                count++;
            }
            return detail;
        }

        public JSONObject getConfig() {
            int count = 0;
            int configNulRetry = 0;
            JSONObject config = null;
            while (true) {
                boolean oss = count % 2 == 0;
                String configxesurl = getConfigUrl(!HttpConfig.onlyWx && oss, configNulRetry);
                try {
                    // Config is always requested uncompressed.
                    String configString = urlRequest(configxesurl, false);
                    if (TextUtils.isEmpty(configString)) {
                        if (configNulRetry == 1) {
                            addLog("configUrl", "not find url = " + configxesurl);
                        }
                        configNulRetry++;
                    } else {
                        configNulRetry = 1;
                        addLog("configUrl", "find url = " + configxesurl);
                    }
                    // This also runs for empty bodies; the constructor throws on an empty string,
                    // the catch logs it, and config stays null so the loop retries.
                    config = new JSONObject(configString);
                } catch (Exception e) {
                    DownloadLogger.debug_resInitFatal(e, configxesurl, count);
                }

                if (cancled || isInterrupted()) {
                    break;
                }
                if (config != null) {
                    break;
                }
                SystemClock.sleep(delayed);
                if (cancled) {
                    break;
                }
                count++;
            }
            return config;
        }
    }

    /**
     * Builds host + directory + version + "/config.txt?t=" + the current hour as yyyyMMddHH. With
     * the default flags it reuses mCurrentVer from the detail step until the counter reaches 5,
     * then clears it. From 6 on, getSubVer restarts from the app version and steps down at 10, 15,
     * and so on.
     */
    public static String getConfigUrl(boolean oss, int configNulRetry) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        boolean wxApp = AppBaseInfo.isWxAPP();
        // Apps that are not wx append getShenDunId() to both directory names; the release
        // directory goes with the OSS host and the resources directory with the v3 host.
        String releaseFile = (wxApp ? "release" : "release" + AppSDkInfo.getShenDunId()) + "/";
        String resourcesFile = (wxApp ? "resources" : "resources" + AppSDkInfo.getShenDunId()) + "/";
        String basetime = oss ? HttpConfig.oss + releaseFile : HttpConfig.xesurl_v3 + resourcesFile;
        String subVersion;
        if (isBackwardVersion) {
            if (!isConfigMulUrl || configNulRetry > 5 || TextUtils.isEmpty(mCurrentVer)) {
                subVersion = getSubVer(configNulRetry);
                mCurrentVer = subVersion;
            } else {
                subVersion = mCurrentVer;
                if (configNulRetry == 5) {
                    mCurrentVer = "";
                }
            }
        } else {
            subVersion = DownloadFiler.getAppVersion();
        }
        String stime = sdf.format(date);
        return basetime + subVersion + "/config.txt" + "?t=" + stime;
    }

    /**
     * Same layout as getConfigUrl but for detail.txt or detail.gzip.txt. Each call stores the
     * chosen version in mCurrentVer, which lets the config request follow it; with
     * isBackwardVersion false, both builders use the app version directly.
     */
    public static String getDetailUrl(boolean oss, boolean isUseGzip, int detailNulRetry) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        boolean wxApp = AppBaseInfo.isWxAPP();
        String releaseFile = (wxApp ? "release" : "release" + AppSDkInfo.getShenDunId()) + "/";
        String resourcesFile = (wxApp ? "resources" : "resources" + AppSDkInfo.getShenDunId()) + "/";
        String basetime = oss ? HttpConfig.oss + releaseFile : HttpConfig.xesurl_v3 + resourcesFile;
        String detailtxt = (isUseGzip ? "detail.gzip.txt" : "detail.txt");
        String subVersion;
        if (isBackwardVersion) {
            subVersion = getSubVer(detailNulRetry);
            mCurrentVer = subVersion;
        } else {
            subVersion = DownloadFiler.getAppVersion();
        }
        String stime = sdf.format(date);
        return basetime + subVersion + "/" + detailtxt + "?t=" + stime;
    }

    /**
     * Without mCurrentVer the result is the app version. mCurrentVer is otherwise returned
     * unchanged unless it has 7 characters and the counter is a multiple of 5 (0 included), in
     * which case it is lowered one step.
     */
    public static String getSubVer(int configNulRetry) {
        String subVersion = DownloadFiler.getAppVersion();
        if (TextUtils.isEmpty(mCurrentVer) || !(mCurrentVer.length() == 7 && (configNulRetry % 5) == 0)) {
            if (!TextUtils.isEmpty(mCurrentVer)) {
                subVersion = mCurrentVer;
                return subVersion;
            }
        } else {
            // A 7-character version is split into characters 0-2, 3-4 and 5-6.
            String baseSubVer = mCurrentVer.substring(0, 3);
            String secondSubVer = mCurrentVer.substring(3, 5);
            // A last part of 00 cannot go lower, so the middle part drops instead. For example,
            // 7020500 gives 70204 plus the app version's last two characters, which is 7020412 for
            // app version 7020512.
            if (TextUtils.equals(mCurrentVer.substring(mCurrentVer.length() - 2), "00")) {
                String lastSubVer = mCurrentVer.substring(0, mCurrentVer.length() - 2);
                String minusLastSubVer = getMinusSubVersion(lastSubVer);
                // When the middle part is also 00, the first part drops and the rest is copied
                // from the app version: 7020000 with app version 7020512 gives 701 + 0512 =
                // 7010512.
                if (TextUtils.equals(secondSubVer, "00")) {
                    String basicSubVer = subVersion.substring(3);
                    String minusBaseSubVer = getMinusSubVersion(baseSubVer);
                    subVersion = minusBaseSubVer + basicSubVer;
                } else {
                    if (!TextUtils.equals(secondSubVer, "00")) {
                        String minusSubVer = subVersion.substring(subVersion.length() - 2);
                        subVersion = minusLastSubVer + minusSubVer;
                    }
                }
            } else {
                // Otherwise only the last part drops, so 7020503 gives 7020502.
                subVersion = getMinusSubVersion(mCurrentVer);
            }
        }
        return subVersion;
    }


    /**
     * Lowers the last two characters as a two-digit number: 70205 gives 70204 and 7010 gives 7009.
     * A tail of 00, or a string shorter than 3 characters, comes back unchanged; the tail is
     * parsed with Integer.valueOf, so it is expected to be digits.
     */
    public static String getMinusSubVersion(String subver) {
        if (subver.length() >= 3) {
            String baseVer = subver.substring(0, subver.length() - 2);
            String lastVer = subver.substring(subver.length() - 2);
            if (lastVer.startsWith("0")) {
                //最后一个不等于"00"
                if (!TextUtils.equals("00", lastVer)) {
                    String subLastVer = subver.substring(subver.length() - 1);
                    int submitVer = Integer.valueOf(subLastVer) - 1;
                    if (submitVer >= 0) {
                        subver = baseVer + "0" + String.valueOf(submitVer);
                    }
                }
            } else {
                int submitVer = Integer.valueOf(lastVer) - 1;
                if (submitVer >= 10) {
                    subver = baseVer + String.valueOf(submitVer);
                } else {
                    if (submitVer >= 0) {
                        subver = baseVer + "0" + String.valueOf(submitVer);
                    }
                }
            }
        }
        return subver;
    }

    /**
     * Reports URL lookups through UnifyLog with a fixed event id and type plus the given tag and
     * message.
     */
    private static void addLog(String tag, String msg) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("eventid", "ResourcesInit");
        param.put("eventtype", "ResourcesInit");
        param.put("tag", tag);
        param.put("msg", msg);
        UnifyLog.writeLiveBusLog(0, param, "1001829", false);
    }
}
