/*
 * Started service that downloads an HTML page from the url extra into capture.html, under the app
 * documents directory on Android 10 and later or an xst folder on external storage before that. A
 * non-empty version extra that differs from the version last saved in the SdkSP preferences forces
 * a download; otherwise the page is fetched only when the file is missing. The saved version
 * changes only after OkHttpUtils reports success, so a failed download with a new version is tried
 * again on the next start.
 */
package com.garrora.photo.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garrora.photo.logic.net.OkHttpUtils;
import com.garrora.photo.logic.net.ResultHandler;

import java.io.File;

/**
 * 下载 HTML 页面的服务
 */

public class DownloadService extends Service {
    public final static String URL = "url_param";
    public final static String VERSION = "version_param";

    private String url;
    private String version;
    private ResultHandler<String> resultHandler;
    private File htmlFile;
    private String path = null;
    private SharedPreferences sp;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing; START_REDELIVER_INTENT asks the system to deliver the last
        // intent again if the service is restarted.
        if (intent == null) return START_REDELIVER_INTENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xst";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
        htmlFile = new File(path + File.separator + "capture.html");

        url = intent.getStringExtra(URL);
        version = intent.getStringExtra(VERSION);
        sp = getSharedPreferences("SdkSP", Context.MODE_PRIVATE);
        String old_version = sp.getString("version", "");
        if (TextUtils.isEmpty(version) || version.equals(old_version)) {
            if (!htmlFile.exists() && !TextUtils.isEmpty(url)) {
                downLoadHtml(url);
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                downLoadHtml(url);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载 HTML 页面
     *
     * @param url
     */
    private void downLoadHtml(String url) {
        // Copying the version field into a final local fixes the value this download records, even
        // if a later start changes the field.
        final String downloadVersion = version;
        resultHandler = new ResultHandler<String>() {
            @Override
            public void onSuccess(String path) {
                super.onSuccess(path);
                sp.edit().putString("version", downloadVersion).apply();
            }
        };
        OkHttpUtils.getInstance().download(url, htmlFile.getAbsolutePath(), resultHandler);
    }
}
