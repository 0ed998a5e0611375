/*
 * Serves courseware HTML pages with an extra script tag inserted after the first closing script
 * tag, and caches each rewritten page as a file in a cache directory named for the current day.
 * httpRequest and readFile both build the cache name from the URL's hash code and the static
 * saveTime. On a cache miss, httpRequest fetches the page with GET and readFile opens a local
 * file, and both pass the stream to insertJs, which writes the rewritten page and returns a stream
 * over the cached file. Non-200 responses go to the onHttpCode listener, and indexStream opens a
 * script asset through ExamWrapInputStream.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.content.Context;
import android.util.Log;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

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

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ExamWebInstertJs {
    Context context;
    Logger logger;

    /**
     * Used in the injected tag with a leading ".", giving src=./android/courseware/index.js.
     */
    public static String indexStr() {
        return "/android/courseware/index.js";
    }

    File cacheDir;
    /**
     * Minutes since the epoch, set by the first instance created while this class is loaded and
     * kept by every later instance, so cache names stay the same across instances.
     */
    static long saveTime;
    String TAG = "WebInstertJs";

    public ExamWebInstertJs(Context context) {
        this.context = context;
        this.logger = LoggerFactory.getLogger(TAG);
        // Formats the current date as yyyyMMdd so each calendar day gets its own cache
        // subdirectory.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        cacheDir = ExamUtil.geCacheFile(context, "webviewCache/" + date);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        if (saveTime == 0) {
            saveTime = System.currentTimeMillis() / (60 * 1000);
        }
    }

    /**
     * Called only by httpRequest, and only for response codes other than 200.
     */
    ExamOnHttpCode onHttpCode;

    public ExamOnHttpCode getOnHttpCode() {
        return onHttpCode;
    }

    public void setOnHttpCode(ExamOnHttpCode onHttpCode) {
        this.onHttpCode = onHttpCode;
    }

    /**
     * Returns the cached page if it exists, otherwise rewrites the stream into a temporary file
     * and renames it to the cache name; returns null if anything throws.
     */
    private InputStream insertJs(String indexUrl, InputStream inputStream) throws Exception {
        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        FileOutputStream fileOutputStream = null;
        try {
            // A URL hash of 12345 with saveTime 28000000 gives "index_12345_28000000.html", the
            // same name httpRequest checks.
            String name = "index_" + indexUrl.hashCode() + "_" + saveTime + ".html";
            File file = new File(cacheDir, name);
            if (file.exists()) {
                // On a cache hit the incoming stream is closed unread, because the stored copy
                // already holds the script tag.
                inputStream.close();
                FileInputStream fileInputStream = new FileInputStream(file);
                return fileInputStream;
            }
            // Writing under a separate name means the cache name only appears after the whole page
            // has been written.
            File tmp = new File(cacheDir, name + "tmp");
            fileOutputStream = new FileOutputStream(tmp);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            boolean insert = false;
            StringBuilder htmlBuilder = new StringBuilder();
            String indexStr = "<script type=text/javascript src=." + indexStr() + "></script>";
            while ((line = bufferedReader.readLine()) != null) {
                // Once insert is set, every later line is copied unchanged, so only the first
                // closing script tag gets the new tag.
                if (!insert) {
                    /* 插入到第一个</script>之后。
                     */
                    int index = line.indexOf("</script>");
                    if (index != -1) {
                        insert = true;
                        if (index == line.length() - 1) {
                            line += "\n" + indexStr;
                        } else {
                            // For example, "<script>a</script><div>" becomes "<script>a</script>",
                            // the tag, and "<div>" on three lines.
                            index += "</script>".length();
                            line = line.substring(0, index) + "\n" + indexStr + "\n" + line.substring(index);
                        }
                    }
                }
                // readLine strips line endings, so each line is written back with "\n".
                bufferedWriter.write(line + "\n");
                htmlBuilder.append(line + "\n");
            }
            bufferedWriter.flush();
            tmp.renameTo(file);
            FileInputStream fileInputStream = new FileInputStream(file);
            return fileInputStream;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                bufferedWriter.close();
            }
            if (bufferedReader != null) {
                // Closing the BufferedReader also closes the stream passed in.
                bufferedReader.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        return null;
    }

    /**
     * Opens a local file and passes it through insertJs under the cacheUrl key, so it shares the
     * cache with httpRequest.
     */
    public InputStream readFile(String cacheUrl, File file) {
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            return insertJs(cacheUrl, fileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public InputStream httpRequest(final String cacheUrl) {
        String name = "index_" + cacheUrl.hashCode() + "_" + saveTime + ".html";
        File file = new File(cacheDir, name);
        // A cached file is returned directly, with no network request.
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                return fileInputStream;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        Exception exception = new Exception();
        try {
            // Runs before every request and replaces the process-wide default HTTPS socket
            // factory.
            trustVerifier();
            final URL url = new URL(cacheUrl);
            URL uri = new URL(cacheUrl);
            final HttpURLConnection con = (HttpURLConnection) uri.openConnection();
            con.setRequestMethod("GET");
            con.setUseCaches(false);
            con.setConnectTimeout(30 * 1000);
            con.setReadTimeout(30 * 1000);
            con.connect();
            int responseCode = con.getResponseCode();
            Log.d(TAG, "httpRequest:responseCode=" + responseCode);
            // The connection is left open here, because the caller reads the body through the
            // stream returned by insertJs.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = con.getInputStream();
                return insertJs(cacheUrl, inputStream);
            }
            con.disconnect();
            if (onHttpCode != null) {
                onHttpCode.onHttpCode(cacheUrl, responseCode);
            }
            // Replaces the placeholder so the debug log shows the status code.
            exception = new Exception("responseCode=" + responseCode);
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
        // Every failure path reaches this log and then returns null.
        ExamUtil.debugLog(cacheUrl + ":getResource:" + exception.getMessage());
        return null;
    }

    public InputStream indexStream() {
        InputStream inputStream = null;
        try {
            // Opens the "exampostmessage.js" asset and returns it wrapped in ExamWrapInputStream,
            // or null if it can't be opened.
            inputStream = context.getAssets().open("exampostmessage.js");
            ExamWrapInputStream examWrapInputStream = new ExamWrapInputStream(context, inputStream);
            return examWrapInputStream;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 使用系统默认的证书校验
     */
    private void trustVerifier() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.getServerSessionContext().setSessionTimeout(0);
            // Null managers make init use the platform's default key and trust managers.
            sslContext.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
