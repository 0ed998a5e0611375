/*
 * Handles the settings screen's actions: sending the user to an installed app market to rate the
 * app, remembering which app version has been rated, reporting the day's log, and wiping local
 * caches. Rating tries each known market package in a fixed order and launches the first one
 * installed; if that fails, it falls back to a generic market link and then to a toast. Cache
 * clearing deletes several image, voice, drawing and log locations plus web storage, then empties
 * the image loader's memory caches. ClearRunnable runs that clearing and reports success or
 * failure to a Handler as a message code.
 */
package com.evrirex.parentsmeeting.modules.personals.business;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.tencent.smtt.sdk.WebStorage;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.common.tasks.PullLogTask;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.writerlog.LogWriterConfig;
import com.evrirex.parentsmeeting.modules.personals.http.SettingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The market constants are package names checked in declaration order, so moving one changes which
 * installed market wins when several are present.
 */
public class SettingBll extends BaseBll {
    private String MARKET_BD91 = "com.baidu.appsearch";
    private String MARKET_360 = "com.qihoo.appstore";
    private String MARKET_ANDROID = "com.hiapk.marketpho";
    private String MARKET_YINGYONGBAO = "com.tencent.android.qqdownloader";
    private String MARKET_HUAWEI = "com.huawei.appmarket";
    private String MARKET_XIAOMI = "com.xiaomi.market";
    private String MARKET_WANDOUJIA = "com.wandoujia.phoenix2";

    private SettingManager mSettingManager;

    public SettingBll(Context mContext) {
        super(mContext);
        mSettingManager = new SettingManager(mContext);
    }

    /**
     * 去第三方应用市场评价
     */
    public void openThirdMarketEvaluate() {
        // All seven market names are passed in priority order. The first one installed is used,
        // and null means none of them is installed.
        String marketPackageName = getThridMarketPackageName(MARKET_BD91,
                MARKET_360, MARKET_ANDROID, MARKET_YINGYONGBAO,
                MARKET_HUAWEI, MARKET_XIAOMI, MARKET_WANDOUJIA);
        if (marketPackageName != null) {
            try {
                // 如果找到也不显示出来,直接跳转到评论页面
                openMarketForPackage(marketPackageName, mContext.getPackageName());
            } catch (Exception e) {
                // Any exception while launching the chosen market, including an empty activity
                // list in openMarketForPackage, ends up at the generic market link here.
                openThreadEnable();
            }
        } else {
            openThreadEnable();
        }
    }

    /**
     * Builds a market link with no target package, so any app that handles market links can open
     * it; if none exists, startActivity throws and the user sees a toast instead.
     */
    private void openThreadEnable() {
        try {
            String str = "market://details?id=" + mContext.getPackageName();
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            mContext.startActivity(localIntent);

        } catch (Exception e) {
            XesToastUtils.showToast("好意心领了，你的手机里竟然没有能评价的应用商店");
        }
    }

    /**
     * 打开第三方应用市场,并跳转到对应评价页面
     *
     * @param marketPackageName
     * @param packageName
     */
    private void openMarketForPackage(String marketPackageName,
                                      String packageName) {
        PackageInfo pi = null;
        try {
            // A lookup failure leaves pi null, so the method returns without opening anything and
            // without throwing, and the caller's fallback is not reached.
            pi = mContext.getPackageManager().getPackageInfo(marketPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi == null) {
            return;
        }

        // 创建Intent对象
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = mContext.getPackageManager().queryIntentActivities(resolveIntent, 0);
        // 取列表中的第一项
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();

        if (resolveinfo != null) {
            String pkgName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            // Uses packageName, this app's own package, so the market opens this app's details
            // page rather than its own.
            String str = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            localIntent.setPackage(marketPackageName);
            // NEW_TASK is set because mContext may not be an Activity, and starting an activity
            // from a non-Activity context needs it.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(localIntent);
        }
    }

    /**
     * 返回第一个已安装的应用市场包名，没有则返回null
     */
    private String getThridMarketPackageName(String... strings) {
        // Returns on the first match, so with the second and fifth names installed, the second is
        // returned.
        for (int i = 0; i < strings.length; i++) {
            if (AppUtils.isAppInstalled(mContext, strings[i])) {
                return strings[i];
            }
        }

        return null;
    }

    /**
     * 查询该版本是否已经评价过
     */
    public boolean isEvaluateByVersion() {
        // Compares against the version name stored by evaluateByVersion under the same key. Before
        // any rating the default "" is read, so a normal version name returns false.
        String appVersion = mShareDataManager.getString("teacher_evaluate", "", 2);
        String appNowVersion = AppUtils.getAppVersionName(mContext);
        return appNowVersion.equals(appVersion);
    }

    /**
     * 评价后，设定当前版本已经评价过
     */
    public void evaluateByVersion() {
        String appNowVersion = AppUtils.getAppVersionName(mContext);
        // Stores the current version name, so isEvaluateByVersion turns false again once the app's
        // version name changes.
        mShareDataManager.put("teacher_evaluate", appNowVersion, 2);
    }

    /**
     * 上传当日log日志
     */
    public void uploadErrorFile() {
        // Only today's log is requested; the outcome is just logged and sent as a debug analytics
        // event, with no message shown to the user.
        PullLogTask.reportLog(PullLogTask.getToday(), false, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                XesLog.it("PullLogTask", "主动上报成功:" + objData[0]);
                UmsAgentManager.umsAgentDebug(mContext, "xes_writer_log", "主动上报成功");
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                XesLog.it("PullLogTask", "主动上报失败:" + failMsg);
                UmsAgentManager.umsAgentDebug(mContext, "xes_writer_log", "主动上报失败:" + failMsg);
            }
        });
    }

    /**
     * Attaches the database file plus the error logs for today, yesterday and the day before, each
     * only if it exists. Parts are named file_0, file_1 and so on in that order, so if only the
     * database and yesterday's log exist, they become file_0 and file_1.
     */
    private void setUploadErrorFile(HttpRequestParams httpRequestParams) {
        List<File> files = new ArrayList<>();
        try {
            if (DBManager.getInstance().getDbUtils().getDatabase() != null) {
                String dbPath = DBManager.getInstance().getDbUtils().getDatabase().getPath();
                files.add(new File(dbPath));
            }

            File filePath = XesFileUtils.createOrExistsSDCardDirForFile("parentsmeeting" + File.separator + "errorlog"
                    + File.separator);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            String todayDate = XesTimerUtils.getToday(XesTimerUtils.dateFormatyyyyMMdd);
            if (XesFileUtils.isFileExists(filePath + File.separator + todayDate + ".txt")) {
                files.add(new File(filePath + File.separator + todayDate + ".txt"));
            }
            // Each subtraction builds on the previous one, so the second call lands two days
            // before today.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            String yestodayDate = XesTimerUtils.dateFormatyyyyMMdd.format(calendar.getTime());
            if (XesFileUtils.isFileExists(filePath + File.separator + yestodayDate + ".txt")) {
                files.add(new File(filePath + File.separator + yestodayDate + ".txt"));
            }
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            String beforeDate = XesTimerUtils.dateFormatyyyyMMdd.format(calendar.getTime());
            if (XesFileUtils.isFileExists(filePath + File.separator + beforeDate + ".txt")) {
                files.add(new File(filePath + File.separator + beforeDate + ".txt"));
            }

            for (int i = 0; i < files.size(); i++) {
                httpRequestParams.addFileParam("file_" + i, files.get(i));
            }
        } catch (Exception e) {
            // Any failure shows its message as a toast, and files added before the failure are not
            // attached, because attaching happens only after all lookups.
            XesToastUtils.showToast(e.getMessage());
        }
    }

    /**
     * Steps run in sequence and only clearWebLocalCache swallows its own exceptions, so a failure
     * in any other step skips the steps after it and reaches ClearRunnable's catch.
     */
    public void clear() {
        clearPhotoCache();
        clearVoiceCache();
        clearWebLocalCache();
        clearGraffitiCache();
        clearELog();
        ImageLoader.clearAllMemoryCaches();
    }

    private void clearELog() {
        // Deletes only the single combined writer log file, not the dated error logs.
        String fileName = LogWriterConfig.FILE_ALL_PATH + "writerlog.txt";
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    private void clearGraffitiCache() {
        // The drawing cache lives under getDiskCacheDir, so it is removed from whichever cache
        // root that method picks now.
        File f = new File(getDiskCacheDir(BaseApplication.getContext()) + File.separator + "graffiti");
        if (f.exists() && f.isDirectory()) {
            XesFileUtils.deleteDir(f);
        }
    }

    /**
     * 清除图片缓存
     */
    private void clearPhotoCache() {
        // The directory is created if missing and then deleted with its contents, so a non-null
        // return is always followed by removal.
        File cathFile = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.catchPathImageDir);
        if (cathFile != null) {
            XesFileUtils.deleteDir(cathFile);
        }
        // / 增加下载的图片
        File downFile = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.downPathImageDir);
        if (downFile != null) {
            XesFileUtils.deleteDir(downFile);
        }

        // / 扫描多媒体，允许在手机上搜索
        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A scan request is broadcast for each deleted path so media indexes drop the removed
        // images; the same intent is reused with new data for the second path.
        mediaIntent.setData(Uri.fromFile(new File(FileConfig.catchPathImageDir)));
        BaseApplication.getContext().sendBroadcast(mediaIntent);
        mediaIntent.setData(Uri.fromFile(new File(FileConfig.downPathImageDir)));
        BaseApplication.getContext().sendBroadcast(mediaIntent);

    }

    /**
     * 清除语音缓存
     */
    private void clearVoiceCache() {
        // Both voice locations are handled the same way: created if missing, then deleted.
        File file = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
        if (file != null) {
            XesFileUtils.deleteDir(file);
        }
        file = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.QUESTION_VOICE);
        if (file != null) {
            XesFileUtils.deleteDir(file);
        }
    }

    private String getDiskCacheDir(Context context) {
        String cachePath;
        // Uses external cache when storage is mounted or not removable, but still falls back to
        // internal cache if getExternalCacheDir returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File f = context.getExternalCacheDir();
            if (f != null) {
                cachePath = f.getAbsolutePath();
            } else {
                File file = context.getCacheDir();
                cachePath = file.getAbsolutePath();
            }
        } else {
            File file = context.getCacheDir();
            cachePath = file.getAbsolutePath();
        }
        return cachePath;
    }

    /**
     * 清除h5存储的本地数据
     */
    private void clearWebLocalCache() {
        // Errors are ignored so a web storage failure does not stop the remaining clear steps.
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
        }
    }

    public void getPrivacyStatus() {

    }

    /**
     * Runs clear() on whichever thread executes it and reports the result through the given
     * Handler. Receivers tell the outcome apart by message.what.
     */
    public static class ClearRunnable implements Runnable {

        private Handler handler;
        public static final int CLEAR_RESULT_SUCCESS = 1;

        public static final int CLEAR_RESULT_FAILED = 2;

        public ClearRunnable(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                // Uses the application context rather than a caller's context, so the runnable
                // holds no reference to a screen.
                SettingBll settingBll = new SettingBll(BaseApplication.getContext());
                settingBll.clear();
                Message message = Message.obtain();
                message.what = CLEAR_RESULT_SUCCESS;
                // Success is sent only after every clear step has returned normally.
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = CLEAR_RESULT_FAILED;
                handler.sendMessage(message);
            }
        }

    }

}
