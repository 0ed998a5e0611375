package com.evrirex.parentsmeeting.modules.livevideo.question.web;

import android.content.Context;
import android.util.Log;

import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;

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
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves a live courseware page with the courseware script tag put in after its first
 * &lt;/script&gt;: from a local file or from the network, kept in a cache folder per live and day;
 * and serves the script itself from the assets.
 */
public class WebInstertJs {
    private static final String TAG = "WebInstertJs";
    /** minutes since the epoch when the first instance of the process was made */
    private static long saveTime;
    private final Context context;
    private final File cacheDir;
    private OnHttpCode onHttpCode;

    public static String indexStr() {
        return "/android/courseware/index.js";
    }

    public WebInstertJs(Context context, String liveId) {
        this.context = context;
        String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        cacheDir = LiveCacheFile.geCacheFile(context, "webviewCache/" + liveId + "/" + date);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        if (saveTime == 0) {
            saveTime = System.currentTimeMillis() / (60 * 1000);
        }
    }

    public void setOnHttpCode(OnHttpCode onHttpCode) {
        this.onHttpCode = onHttpCode;
    }

    private String cacheName(String indexUrl) {
        return "index_" + indexUrl.hashCode() + "_" + saveTime + ".html";
    }

    private InputStream insertJs(String indexUrl, InputStream inputStream) throws IOException {
        File file = new File(cacheDir, cacheName(indexUrl));
        if (file.exists()) {
            inputStream.close();
            return new FileInputStream(file);
        }
        // written to a temporary file and renamed, so a half-written page is never served
        File tmp = new File(cacheDir, file.getName() + "tmp");
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp)));
        try {
            String indexTag = "<script type=text/javascript src=." + indexStr() + "></script>";
            boolean insert = false;
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!insert) {
                    int index = line.indexOf("</script>");
                    if (index != -1) {
                        insert = true;
                        index += "</script>".length();
                        line = line.substring(0, index) + "\n" + indexTag + "\n" + line.substring(index);
                    }
                }
                bufferedWriter.write(line + "\n");
            }
            bufferedWriter.flush();
        } finally {
            bufferedWriter.close();
            bufferedReader.close();
        }
        tmp.renameTo(file);
        return new FileInputStream(file);
    }

    /** the page of a local courseware file, with the script put in; null when it can't be read */
    public InputStream readFile(String cacheUrl, File file) {
        try {
            return insertJs(cacheUrl, new FileInputStream(file));
        } catch (Exception e) {
            Log.e(TAG, "readFile:" + cacheUrl, e);
        }
        return null;
    }

    /**
     * The page of the url, with the script put in: from the cache folder, else from the network
     * (then download is set). Null when the request fails; an HTTP code other than 200 is told to
     * the OnHttpCode.
     */
    public InputStream httpRequest(String cacheUrl, AtomicBoolean download) {
        File file = new File(cacheDir, cacheName(cacheUrl));
        if (file.exists()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "httpRequest:" + cacheUrl, e);
            }
        }
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(cacheUrl).openConnection();
            con.setRequestMethod("GET");
            con.setUseCaches(false);
            con.setConnectTimeout(30 * 1000);
            con.setReadTimeout(30 * 1000);
            con.connect();
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                download.set(true);
                return insertJs(cacheUrl, con.getInputStream());
            }
            con.disconnect();
            if (onHttpCode != null) {
                onHttpCode.onHttpCode(cacheUrl, responseCode);
            }
        } catch (Exception e) {
            Log.e(TAG, "httpRequest:" + cacheUrl, e);
        }
        return null;
    }

    /** the courseware script from the assets; null when it can't be opened */
    public InputStream indexStream() {
        try {
            return new WrapInputStream(context, context.getAssets().open("webview_postmessage/index.js"));
        } catch (IOException e) {
            Log.e(TAG, "indexStream", e);
        }
        return null;
    }
}
