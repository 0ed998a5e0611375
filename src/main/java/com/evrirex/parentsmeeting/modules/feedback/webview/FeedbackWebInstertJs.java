/*
 * Serves web pages to a WebView with a script tag added and a copy kept on disk. httpRequest
 * downloads a URL, and readFile reads a local file. Both pass the content to insertJs, which
 * writes a rewritten copy into a cache directory and returns a stream over that copy. Cache names
 * combine the URL hash with a minute stamp that is set once per process, so a page is reused until
 * the process restarts. Non-200 responses go to the FeedbackOnHttpCode listener, and indexStream
 * reads the script from the app assets.
 */
package com.evrirex.parentsmeeting.modules.feedback.webview;

import android.content.Context;
import android.util.Log;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.feedback.option.courseware.ExamUtil;
import com.evrirex.parentsmeeting.modules.feedback.option.courseware.FeedbackWrapInputStream;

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

/**
 * 这个是webview回掉的资源文件，需要注入js，加入文件缓存
 */
public class FeedbackWebInstertJs {
    String TAG = "FeedbackWebInstertJs";
    Context context;
    File cacheDir;
    /**
     * Static and set only while still 0, so every instance in the process uses the same stamp in
     * its cache names.
     */
    static long saveTime;
    Logger logger;
    /**
     * May be null. Only httpRequest calls it, and only for response codes other than 200.
     */
    FeedbackOnHttpCode onHttpCode;

    public FeedbackOnHttpCode getOnHttpCode() {
        return onHttpCode;
    }

    public void setOnHttpCode(FeedbackOnHttpCode onHttpCode) {
        this.onHttpCode = onHttpCode;
    }

    public FeedbackWebInstertJs(Context context) {
        this.context = context;
        logger = LoggerFactory.getLogger(TAG);
        // The subdirectory is named by the yyyyMMdd date at construction, so instances created on
        // different days use separate directories.
        cacheDir = ExamUtil.geCacheFile(context, "webviewCache/" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // minute stamp shared by all instances, part of the cache file names
        if (saveTime == 0) {
            saveTime = System.currentTimeMillis() / 1000 / 60;
        }
    }

    /**
     * Copies the page into the cache, inserting the index.js script tag after the first closing script tag.
     */
    private InputStream insertJs(String url, InputStream inputStream) throws Exception {
        BufferedWriter bw = null;
        BufferedReader br = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The URL hash -123 with saveTime 2800000 gives index_-123_2800000.html. httpRequest
            // builds the same name, so it can find pages cached here.
            String kitIndex = "index_" + url.hashCode() + "_" + saveTime + ".html";
            final File file = new File(cacheDir, kitIndex);
            // On a cache hit the incoming stream is closed unread and the stored copy is returned
            // instead.
            if (file.exists()) {
                inputStream.close();
                return new FileInputStream(file);
            }
            // The page is written to a temporary name and renamed only when complete, so a partly
            // written copy never appears under the final name.
            File fileTmp = new File(cacheDir, kitIndex + "tmp");
            fileOutputStream = new FileOutputStream(fileTmp);
            bw = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            final String jsLine = "<script type=text/javascript src=." + indexStr() + "></script>";
            boolean isInsert = false;
            // Only the first line that contains a closing script tag is changed. isInsert stops
            // any later matches.
            while ((line = br.readLine()) != null) {
                if (!isInsert) {
                    int indexOf = line.indexOf("</script>");
                    if (indexOf != -1) {
                        if (indexOf == line.length() - 1) {
                            line = line + "\n" + jsLine;
                        }
                        else {
                            // For a line such as <script a></script><p>, the split falls right
                            // after the closing tag. The result is the head, a newline, the new
                            // tag, a newline, then <p>.
                            indexOf += "</script>".length();
                            String subHead = line.substring(0, indexOf);
                            String subEnd = line.substring(indexOf);
                            line = subHead + "\n" + jsLine + "\n" + subEnd;
                        }
                        isInsert = true;
                    }
                }
                // Every line is written with \n, so the original line endings are replaced.
                bw.write(line + "\n");
                stringBuilder.append(line + "\n");
            }
            bw.flush();
            fileTmp.renameTo(file);
            return new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                bw.close();
            }
            if (br != null) {
                br.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        // Reached only after an exception was caught and printed. Callers receive null.
        return null;
    }

    public InputStream readFile(String url, File file) {
        try {
            // insertJs closes this stream, either on a cache hit or when its reader is closed.
            return insertJs(url, new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public InputStream httpRequest(String url) {
        // A cached copy is returned before any network request is made.
        String kitIndex = "index_" + url.hashCode() + "_" + saveTime + ".html";
        final File file = new File(cacheDir, kitIndex);
        if (file.exists()) {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        Exception exception = new Exception();
        try {
            new URL(url);
            URL url1 = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setUseCaches(false);
            // Connecting and reading each time out after 30 seconds, and the failure ends in the
            // IOException branch.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
            Log.d(TAG, "httpRequest:responseCode=" + responseCode);
            // Only a 200 response goes on to insertJs. Any other code disconnects, notifies the
            // listener and returns null.
            if (responseCode == 200) {
                return insertJs(url, urlConnection.getInputStream());
            }
            urlConnection.disconnect();
            if (onHttpCode != null) {
                onHttpCode.onHttpCode(url, responseCode);
            }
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
        // Every path that reaches this point has set exception, so the log shows the reason before
        // returning null.
        ExamUtil.debugLog(url + ":getResource:" + exception.getMessage());
        return null;
    }

    public InputStream indexStream() {
        try {
            final InputStream open = context.getAssets().open("webview_postmessage/index.js");
            return new FeedbackWrapInputStream(context, open);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String indexStr() {
        // insertJs puts a dot before this value, so the injected tag's src becomes
        // ./android/courseware/index.js.
        return "/android/courseware/index.js";
    }
}
