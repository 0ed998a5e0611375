/*
 * Serves HTML page bodies to a WebView with one extra script tag inserted after the first closing
 * script tag, and caches each rewritten page on disk. httpRequest downloads a URL and readFile
 * reads a local file. Both pass the stream to insertJs, which writes the rewritten copy under a
 * name built from the URL's hash and a process-wide minute stamp, then returns a stream over that
 * stored file. indexStr gives the injected script's path, and indexStream opens a bundled asset
 * wrapped in CommonWrapInputStream. The optional CommonOnHttpCode listener hears about non-200
 * responses.
 */
package com.evrirex.parentsmeeting.module.browser.webviewpreloading;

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

public class CommonWebInstertJs {
    String TAG = "WebInstertJs";
    CommonOnHttpCode onHttpCode;
    Logger logger;
    Context context;
    /**
     * It is static, so every instance in the process shares one stamp. The first constructor sets
     * it to minutes since the epoch, so cached pages are reused within a process and a new process
     * writes fresh file names.
     */
    static long saveTime;
    File cacheDir;

    public CommonWebInstertJs(Context context) {
        this.context = context;
        logger = LoggerFactory.getLogger("WebInstertJs");
        // The directory is webviewCache/ followed by the yyyyMMdd of the day the instance is
        // constructed, so each day gets its own folder.
        String dirName = "webviewCache/" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        cacheDir = ExamUtil.geCacheFile(context, dirName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        if (saveTime == 0) {
            saveTime = System.currentTimeMillis() / 60000;
        }
    }

    public CommonOnHttpCode getOnHttpCode() {
        return onHttpCode;
    }

    public void setOnHttpCode(CommonOnHttpCode onHttpCode) {
        this.onHttpCode = onHttpCode;
    }

    public static String indexStr() {
        return "/android/courseware/index.js";
    }

    private InputStream insertJs(String httpUrl, InputStream is) throws Exception {
        BufferedWriter fw = null;
        BufferedReader br = null;
        FileOutputStream fos = null;
        try {
            // This is the same key httpRequest builds. For example, a URL with hashCode 42 and
            // saveTime 29000000 gives index_42_29000000.html.
            String saveFileWithSuffix = "index_" + httpUrl.hashCode() + "_" + saveTime + ".html";
            File saveFile = new File(cacheDir, saveFileWithSuffix);
            if (saveFile.exists()) {
                // On a cache hit the incoming stream is closed unread and the stored copy is
                // returned instead.
                is.close();
                return new FileInputStream(saveFile);
            }
            // Writing under a tmp name and renaming afterwards means the exists() checks never
            // find a half-written page.
            File tmpFile = new File(cacheDir, saveFileWithSuffix + "tmp");
            fos = new FileOutputStream(tmpFile);
            fw = new BufferedWriter(new OutputStreamWriter(fos));
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            StringBuilder sb = new StringBuilder();
            // The src is relative, ./android/courseware/index.js, so it resolves against the
            // page's own URL.
            String insertStr = "<script type=text/javascript src=." + indexStr() + "></script>";
            boolean insert = false;
            while ((line = br.readLine()) != null) {
                String insertLine = line;
                // 在第一个 </script> 之后插入 index.js
                if (!insert) {
                    // Only the first line that contains </script> gets the tag; if there is no
                    // such line, the page is cached unchanged.
                    int index = line.indexOf("</script>");
                    if (index != -1) {
                        insert = true;
                        if (index == line.length() - 1) {
                            insertLine = line + "\n" + insertStr;
                        } else {
                            // The tag goes after the closing tag. For "<head><script
                            // src=a.js></script><title>", </script> starts at 23, index becomes
                            // 32, and the tag lands between </script> and <title> on its own line.
                            index += "</script>".length();
                            insertLine = line.substring(0, index) + "\n" + insertStr + "\n" + line.substring(index);
                        }
                    }
                }
                // readLine strips line terminators, so every line is written back ending in \n;
                // both reader and writer use the platform default charset.
                fw.write(insertLine + "\n");
                sb.append(insertLine + "\n");
            }
            fw.flush();
            // If the rename fails, opening saveFile throws, the catch logs it, and null is
            // returned.
            tmpFile.renameTo(saveFile);
            return new FileInputStream(saveFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These closes run on every path; the input stream is closed through br.
            if (fw != null) {
                fw.close();
            }
            if (br != null) {
                br.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        // This is reached only after an exception, so callers must handle null.
        return null;
    }

    /**
     * The cache key comes from httpUrl, not from the file path, so a page read from disk and one
     * downloaded for the same URL share one cached copy.
     */
    public InputStream readFile(String httpUrl, File localFile) {
        try {
            return insertJs(httpUrl, new FileInputStream(localFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public InputStream httpRequest(String httpUrl) {
        // The cache is checked before any network work, so a cached rewrite skips the request
        // entirely.
        String saveFileWithSuffix = "index_" + httpUrl.hashCode() + "_" + saveTime + ".html";
        File saveFile = new File(cacheDir, saveFileWithSuffix);
        if (saveFile.exists()) {
            try {
                return new FileInputStream(saveFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        HttpURLConnection httpUrlConn = null;
        Exception error = new Exception();
        try {
            // This runs before each request and replaces the process-wide default socket factory
            // for every HttpsURLConnection.
            trustVerifier();
            URL url = new URL(httpUrl);
            url = new URL(httpUrl);
            httpUrlConn = (HttpURLConnection) url.openConnection();
            //设置 请求方式
            httpUrlConn.setRequestMethod("GET");
            //是否允许缓存 默认true
            httpUrlConn.setUseCaches(false);
            //设置连接超时为30秒
            httpUrlConn.setConnectTimeout(30 * 1000);
            //设置读取超时为30秒
            httpUrlConn.setReadTimeout(30 * 1000);

            //连接服务器
            httpUrlConn.connect();
            //取得响应码
            int responseCode = httpUrlConn.getResponseCode();
            Log.d(TAG, "httpRequest:responseCode=" + responseCode);
            //解析响应码
            if (responseCode == 200) {
                //getInputStream 就是得到一个输入流 得到result
                InputStream instreams = httpUrlConn.getInputStream();
                // Only a 200 body is rewritten, and insertJs also stores it for later calls.
                return insertJs(httpUrl, instreams);
            } else {
                httpUrlConn.disconnect();
                // The listener receives the URL and the non-200 code; the method then returns
                // null.
                if (onHttpCode != null) {
                    onHttpCode.onHttpCode(httpUrl, responseCode);
                }
                error = new Exception("responseCode=" + responseCode);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            error = e;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            error = e;
        } catch (IOException e) {
            e.printStackTrace();
            error = e;
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
        // All non-200 codes and caught exceptions end here, reported through the analytics debug
        // log with the URL.
        ExamUtil.debugLog(httpUrl + ":getResource:" + error.getMessage());
        return null;
    }

    public InputStream indexStream() {
        try {
            // Opens exampostmessage.js from the app assets; returns null if the asset cannot be
            // opened.
            InputStream inputStream = context.getAssets().open("exampostmessage.js");
            CommonWrapInputStream commonWrapInputStream = new CommonWrapInputStream(context, inputStream);
            return commonWrapInputStream;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Session timeout 0 is set on the server session context, and init with nulls uses the default
     * key managers, trust managers and random source.
     */
    private void trustVerifier() {
        try {
            //使用系统默认的证书校验和主机名校验
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.getServerSessionContext().setSessionTimeout(0);
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
