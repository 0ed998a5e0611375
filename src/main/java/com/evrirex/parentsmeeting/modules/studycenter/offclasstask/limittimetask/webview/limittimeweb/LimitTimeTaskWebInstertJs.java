/*
 * Serves HTML pages with an extra script tag added, and caches each rewritten page on disk.
 * httpRequest fetches a page by GET and readFile reads a local file, and both pass the content to
 * insertJs. insertJs places a tag pointing at indexStr() right after the first closing script tag,
 * writes the result to a temp file, renames it into the cache and returns a stream over the cached
 * copy. Cache files sit in a folder named by the date and are keyed by the URL's hash plus
 * saveTime, so a repeated URL is served from disk without rewriting. indexStream supplies the
 * bundled script content itself.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.limittimeweb;

import android.content.Context;
import android.util.Log;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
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

public class LimitTimeTaskWebInstertJs {

    /**
     * log tag
     */
    String TAG = "FeedbackWebInstertJs";
    /**
     * 上下文
     */
    Context context;
    /**
     * 日记记录器
     */
    Logger logger;
    /**
     * 缓存目录
     */
    File cacheDir;
    /**
     * 缓存时间戳（分钟），用于缓存文件名
     */
    static long saveTime = 0;
    /**
     * Optional listener; httpRequest calls it with the URL and status for any response other than
     * 200, before returning null.
     */
    LimitTimeTaskOnHttpCode onHttpCode;

    public LimitTimeTaskOnHttpCode getOnHttpCode() {
        return onHttpCode;
    }

    public void setOnHttpCode(LimitTimeTaskOnHttpCode onHttpCode) {
        this.onHttpCode = onHttpCode;
    }

    /**
     * Each instance picks a yyyyMMdd cache folder from the date at construction, while saveTime is
     * static and set once, so all instances in the process share one file-name suffix.
     */
    public LimitTimeTaskWebInstertJs(Context context) {
        this.context = context;
        logger = LoggerFactory.getLogger(TAG);
        cacheDir = ExamUtil.geCacheFile(context, "webviewCache/" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        if (saveTime == 0) {
            // Minutes since the epoch: 90,000,000 ms divided by 60,000 gives 1500, so cache names
            // end in _1500.html.
            saveTime = System.currentTimeMillis() / (1000 * 60);
        }
    }

    /**
     * 向html插入js
     */
    private InputStream insertJs(String url, InputStream in) throws Exception {
        File outFile = null;
        FileOutputStream fos = null;
        BufferedWriter writer = null;
        BufferedReader reader = null;
        try {
            String name = "index_" + url.hashCode() + "_" + saveTime + ".html";
            outFile = new File(cacheDir, name);
            // Cache hit: the incoming stream is closed unread and the stored page is returned, so
            // a page already cached is not rewritten.
            if (outFile.exists()) {
                in.close();
                return new FileInputStream(outFile);
            }
            // Writes go to a temporary name that is renamed only after the whole page is flushed,
            // so the cache check sees only complete pages.
            File tmpFile = new File(cacheDir, name + "tmp");
            fos = new FileOutputStream(tmpFile);
            writer = new BufferedWriter(new OutputStreamWriter(fos));
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuilder sb = new StringBuilder();
            boolean insertJs = false;
            // Relative tag; with indexStr() the source becomes ./android/courseware/index.js.
            String script = "<script type=text/javascript src=." + indexStr() + "></script>";
            while ((line = reader.readLine()) != null) {
                int index;// 在第一个</script>之后插入js
                int index2;
                // The insertJs flag limits the new tag to the first line holding a closing script
                // tag; a page without one is copied unchanged.
                if (!insertJs && (index = line.indexOf("</script>")) != -1) {
                    if (index == line.length() - 1) {
                        line = line + "\n" + script;
                    } else {
                        // 9 is the length of </script>; for <script>a()</script><div> index is 11
                        // and index2 is 20, so the new tag lands on its own line between </script>
                        // and <div>.
                        index2 = index + 9;
                        line = line.substring(0, index2) + "\n" + script + "\n" + line.substring(index2);
                    }
                    insertJs = true;
                }
                // readLine drops line terminators and each line is written back with \n, so \r\n
                // endings become \n.
                writer.write(line + "\n");
                sb.append(line + "\n");
            }
            writer.flush();
            tmpFile.renameTo(outFile);
            return new FileInputStream(outFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
            if (reader != null) {
                reader.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return null;
    }

    /**
     * Local files go through the same rewrite but are cached under the given URL, not the file
     * path, so a later call with that URL returns the cached copy; returns null on failure.
     */
    public InputStream readFile(String url, File file) {
        try {
            InputStream in = new FileInputStream(file);
            return insertJs(url, in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public InputStream httpRequest(final String url) {
        // Checks the same cache name that insertJs uses, so a cached page skips the network
        // entirely.
        String name = "index_" + url.hashCode() + "_" + saveTime + ".html";
        File outFile = new File(cacheDir, name);
        if (outFile.exists()) {
            try {
                return new FileInputStream(outFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        Exception exp = new Exception();
        try {
            URL getUrl = new URL(url);
            getUrl = new URL(url);
            HttpURLConnection http = (HttpURLConnection) getUrl.openConnection();
            http.setRequestMethod("GET");
            // Caching is off and both connect and read time out after 30 seconds.
            http.setUseCaches(false);
            http.setConnectTimeout(30000);
            http.setReadTimeout(30000);
            http.connect();
            int code1 = http.getResponseCode();
            Log.d(TAG, "httpRequest:responseCode=" + code1);
            // Only 200 counts as success; insertJs takes the body stream and closes it.
            if (code1 == HttpURLConnection.HTTP_OK) {
                return insertJs(url, http.getInputStream());
            }
            // For any other code the connection is closed, the listener is told, and the code is
            // kept for the debug log.
            http.disconnect();
            if (onHttpCode != null) {
                onHttpCode.onHttpCode(url, code1);
            }
            exp = new Exception("responseCode=" + code1);
        } catch (MalformedURLException e) {
            exp = e;
            e.printStackTrace();
        } catch (final UnknownHostException e) {
            exp = e;
            e.printStackTrace();
        } catch (final IOException e) {
            exp = e;
            e.printStackTrace();
        } catch (final Exception e) {
            exp = e;
            e.printStackTrace();
        }
        // Every path that reaches here has set exp, so the log names either the status code or the
        // exception.
        ExamUtil.debugLog(url + ":getResource:" + exp.getMessage());
        return null;
    }

    /**
     * Returns the bundled index.js asset wrapped in LimitTimeTaskWrapInputStream, or null if the
     * asset cannot be opened.
     */
    public InputStream indexStream() {
        try {
            InputStream in = context.getAssets().open("webview_postmessage/index.js");
            return new LimitTimeTaskWrapInputStream(context, in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Path written into the injected script tag, which the page requests relative to itself.
     */
    public static String indexStr() {
        return "/android/courseware/index.js";
    }
}
