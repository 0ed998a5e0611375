/*
 * Supplies HTML page streams for a web view, taken from an HTTP GET or a local file, after adding
 * a script tag for indexStr() just behind the page's first closing script tag. Each rewritten page
 * is cached in a per-day directory under a name built from the key's hash and the shared saveTime.
 * Both httpRequest and insertJs serve that cached file when it exists. Non-200 responses go to the
 * listener set through setOnHttpCode, and indexStream supplies the script itself from the app's
 * assets.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.courseweb;

import android.content.Context;
import android.util.Log;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.webviewpreloading.CommonOnHttpCode;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.utils.ExamUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LimitCourseWebInstertJs {
    String TAG = "LimitCourseWebInstertJs";
    Logger logger;
    Context context;
    CommonOnHttpCode onHttpCode;
    File cacheDir;
    /**
     * It is static and only set while still 0, so it stays fixed for the whole process. Pages
     * cached under an earlier process's minute are not reused, because their names carry a
     * different value.
     */
    static long saveTime;

    public LimitCourseWebInstertJs(Context context) {
        this.context = context;
        logger = LoggerFactory.getLogger(TAG);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // The directory name carries the day of construction, as webviewCache/<yyyyMMdd>, so each
        // new day starts a new cache directory.
        cacheDir = ExamUtil.geCacheFile(context, "webviewCache/" + sdf.format(new Date()));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // minutes since epoch, shared by all instances to key the cached pages
        if (saveTime == 0) {
            saveTime = System.currentTimeMillis() / 60000L;
        }
    }

    public CommonOnHttpCode getOnHttpCode() {
        return onHttpCode;
    }

    public void setOnHttpCode(CommonOnHttpCode onHttpCode) {
        this.onHttpCode = onHttpCode;
    }

    /**
     * Writes the rewritten page to a tmp file and only then renames it to the cache name, so an
     * unfinished write never sits under a name that a later call would serve. Closing the reader
     * also closes in. On any failure the streams are closed and null is returned; this also
     * happens when the rename fails and the cache file can't be opened.
     */
    private InputStream insertJs(String key, InputStream in) throws Exception {
        BufferedWriter writer = null;
        BufferedReader reader = null;
        FileOutputStream fis = null;
        try {
            String cacheKey = "index_" + key.hashCode() + "_" + saveTime + ".html";
            File cache = new File(cacheDir, cacheKey);
            if (cache.exists()) {
                in.close();
                return new FileInputStream(cache);
            }
            File cachetmp = new File(cacheDir, cacheKey + "tmp");
            fis = new FileOutputStream(cachetmp);
            writer = new BufferedWriter(new OutputStreamWriter(fis));
            reader = new BufferedReader(new InputStreamReader(in));
            boolean needInsertScript = true;
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // The src gets a leading ".", so the tag reads src=./android/courseware/index.js, a
            // path relative to the page.
            String insertScript = "<script type=text/javascript src=." + indexStr() + "></script>";
            // add the script tag right after the first closing script tag
            while ((line = reader.readLine()) != null) {
                if (needInsertScript) {
                    int index = line.indexOf("</script>");
                    if (index != -1) {
                        if (index == line.length() - 1) {
                            line = line + "\n" + insertScript;
                        } else {
                            // Splits the line just after the closing tag:
                            // "<script>a()</script><body>" becomes that script, the new tag and
                            // "<body>" on three lines.
                            line = line.substring(0, index + "</script>".length()) + "\n" + insertScript + "\n" + line.substring(index + "</script>".length());
                        }
                        needInsertScript = false;
                    }
                }
                writer.write(line + "\n");
                stringBuilder.append(line + "\n");
            }
            writer.flush();
            cachetmp.renameTo(cache);
            FileInputStream fisTmp = new FileInputStream(cache);
            return fisTmp;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null)
                writer.close();
            if (reader != null)
                reader.close();
            if (fis != null)
                fis.close();
        }
        return null;
    }

    /**
     * Here key stands in for a URL as the cache key. The file's stream is passed to insertJs, and
     * any error gives null.
     */
    public InputStream readFile(String key,File file) {
        try {
            return insertJs(key,new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks the cache before connecting, so a hit costs no network call. Otherwise a GET with 30
     * s connect and read timeouts fetches the page, and only a 200 response is rewritten and
     * cached.
     */
    public InputStream httpRequest(String url) {
        String cacheKey = "index_" + url.hashCode() + "_" + saveTime + ".html";
        File cache = new File(cacheDir, cacheKey);
        if (cache.exists()) {
            try {
                return new FileInputStream(cache);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        Exception exception = new Exception();
        try {
            URL getUrl = new URL(url);
            HttpURLConnection httpConn = (HttpURLConnection) (new URL(url)).openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.setUseCaches(false);
            httpConn.setConnectTimeout(30 * 1000);
            httpConn.setReadTimeout(30 * 1000);
            httpConn.connect();
            int responseCode = httpConn.getResponseCode();

            Log.d(TAG, "httpRequest:responseCode=" + responseCode);
            // Any other code is passed to the listener with the URL, logged, and ends as null.
            if (responseCode != 200) {
                httpConn.disconnect();
                CommonOnHttpCode onHttpCode = this.onHttpCode;
                if (onHttpCode != null) {
                    onHttpCode.onHttpCode(url, responseCode);
                }
                exception = new Exception("responseCode=" + responseCode);
            } else {
                InputStream stream = httpConn.getInputStream();
                return insertJs(url, stream);
            }
        } catch (MalformedURLException e) {
            exception = e;
            e.printStackTrace();
        } catch (UnknownHostException e) {
            exception = e;
            e.printStackTrace();
        } catch (IOException e) {
            exception = e;
            e.printStackTrace();
        } catch (Exception e) {
            exception = e;
            e.printStackTrace();
        }
        // Reached only on failure. The message goes to the analytics debug log through
        // ExamUtil.debugLog.
        ExamUtil.debugLog(url + ":getResource:" + exception.getMessage());
        return null;
    }

    /**
     * Opens the injected script from assets and wraps it in LimitCourseWrapInputStream. The caller
     * must close the returned stream, and null means the asset could not be opened.
     */
    public InputStream indexStream() {
        try {
            InputStream inputstream = context.getAssets().open("webview_postmessage/index.js");
            inputstream = new LimitCourseWrapInputStream(context, inputstream);
            return inputstream;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static path written into the script tag of every rewritten page.
     */
    public static String indexStr() {
        return "/android/courseware/index.js";
    }
}
