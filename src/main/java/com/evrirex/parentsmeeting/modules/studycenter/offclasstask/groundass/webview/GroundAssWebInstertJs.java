/*
 * Gets an HTML page from a URL or a local file and inserts a script tag pointing at a fixed
 * relative path right after the first closing script tag. It caches the result and returns a
 * stream over the cached copy. httpRequest and readFile both go through insertJs, which checks the
 * cache first. Cache names combine a per-day directory, the URL's hash and a process-wide minute
 * stamp. Non-200 responses are reported to the optional GroundAssOnHttpCode listener, and
 * indexStream opens the bundled script asset.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.webview;

import android.content.Context;
import android.util.Log;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.utils.ExamUtil;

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

public class GroundAssWebInstertJs {

    String TAG = "GroundAssWebInstertJs";

    Context context;
    Logger logger;
    File cacheDir;
    /**
     * Static, so it is set by the first instance only, in minutes since the epoch. The same
     * process reuses cached pages, while a new process writes new names.
     */
    static long saveTime = 0;
    GroundAssOnHttpCode onHttpCode;

    public GroundAssOnHttpCode getOnHttpCode() {
        return onHttpCode;
    }

    public void setOnHttpCode(GroundAssOnHttpCode onHttpCode) {
        this.onHttpCode = onHttpCode;
    }

    public GroundAssWebInstertJs(Context context) {
        this.context = context;
        logger = LoggerFactory.getLogger("GroundAssWebInstertJs");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // One subdirectory per calendar day, chosen when this instance is built.
        cacheDir = ExamUtil.geCacheFile(context, "webviewCache/" + sdf.format(new Date()));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        if (saveTime == 0) {
            saveTime = System.currentTimeMillis() / (1000 * 60);
        }
    }

    private InputStream insertJs(String url, InputStream inputStream) throws Exception {
        BufferedWriter bw = null;
        BufferedReader br = null;
        FileOutputStream output = null;
        try {
            String cacheFileName = "index_" + url.hashCode() + "_" + saveTime + ".html";
            File cacheFile = new File(cacheDir, cacheFileName);
            // On a cache hit the stream passed in is closed unread and the cached copy is served
            // instead.
            if (cacheFile.exists()) {
                inputStream.close();
                FileInputStream fileInputStream = new FileInputStream(cacheFile);
                return fileInputStream;
            }
            // The page is written to a temporary name and renamed at the end, so a half-written
            // page never sits under the cache name that both entry points check.
            File tempFile = new File(cacheDir, cacheFileName + "tmp");
            output = new FileOutputStream(tempFile);
            bw = new BufferedWriter(new OutputStreamWriter(output));
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            StringBuilder sb = new StringBuilder();
            boolean find = false;
            // The src value has no quotes and begins with ".", which makes it relative:
            // "./android/courseware/index.js".
            String indeJs = "<script type=text/javascript src=." + indexStr() + "></script>";
            while ((line = br.readLine()) != null) {
                if (!find) {
                    // Only the first closing script tag is used. A page without one is copied
                    // unchanged.
                    int i = line.indexOf("</script>");
                    if (i != -1) {
                        StringBuilder stringBuilder = new StringBuilder(line);
                        if (i == line.length() - 1) {
                            stringBuilder.append("\n").append(indeJs);
                        } else {
                            // Example: "<script src=a.js></script><div>" becomes "<script
                            // src=a.js></script>", then the new tag, then "<div>", each on its own
                            // line.
                            i += "</script>".length();
                            stringBuilder.insert(i, "\n" + indeJs + "\n");
                        }
                        line = stringBuilder.toString();
                        find = true;
                    }
                }
                bw.write(line + "\n");
                sb.append(line + "\n");
            }
            bw.flush();
            tempFile.renameTo(cacheFile);
            FileInputStream fileInputStream = new FileInputStream(cacheFile);
            return fileInputStream;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Errors thrown while closing here are passed to the caller, while earlier errors are
            // caught and give null.
            if (bw != null)
                bw.close();
            if (br != null)
                br.close();
            if (output != null) {
                output.close();
            }
        }
        return null;
    }

    /**
     * Sends a local file through the same insertion and cache step. It returns null on any
     * failure.
     */
    public InputStream readFile(String url, File file) {
        try {
            FileInputStream fis = new FileInputStream(file);
            return insertJs(url, fis);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public InputStream httpRequest(String url) {
        //检测缓存文件
        String cacheFileName = "index_" + url.hashCode() + "_" + saveTime + ".html";
        File cacheFile = new File(cacheDir, cacheFileName);
        // If the cached file can't be opened, the method goes on to the network request.
        if (cacheFile.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(cacheFile);
                return fileInputStream;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Placeholder so the log call below always has an exception object to read from. Its
        // message is null if nothing replaces it.
        Exception exception = new Exception();
        try {
            URL theURL;
            theURL = new URL(url);
            theURL = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) theURL.openConnection();
            conn.setRequestMethod("GET");
            conn.setUseCaches(false);
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.connect();

            InputStream inputStream = null;
            int responseCode = conn.getResponseCode();
            Log.d(TAG, "httpRequest:responseCode=" + responseCode);
            // Only 200 is processed. insertJs then consumes and closes the response stream.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                return insertJs(url, inputStream);
            } else {
                // Any other status disconnects, notifies the listener and records the code for the
                // log.
                conn.disconnect();
                if (onHttpCode != null) {
                    onHttpCode.onHttpCode(url, responseCode);
                }
                exception = new Exception("responseCode=" + responseCode);
            }
        } catch (MalformedURLException e) {
            exception = e;
            e.printStackTrace();
        } catch (UnknownHostException e1) {
            exception = e1;
            e1.printStackTrace();
        } catch (IOException e2) {
            exception = e2;
            e2.printStackTrace();
        } catch (Exception e3) {
            exception = e3;
            e3.printStackTrace();
        }
        // Every failure path ends here: it logs the URL with the reason and returns null.
        ExamUtil.debugLog(url + ":" + "getResource:" + exception.getMessage());
        return null;
    }


    /**
     * Opens the bundled script asset and wraps it in GroundAssWrapInputStream. Returns null if the
     * asset can't be opened.
     */
    public InputStream indexStream() {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("webview_postmessage/index.js");
            inputStream = new GroundAssWrapInputStream(context, inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * The injected tag references this path with a leading dot.
     */
    public static String indexStr() {
        return "/android/courseware/index.js";
    }

}
