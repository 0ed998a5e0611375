/*
 * Answers WebView resource requests for courseware from local copies so pages can load without the
 * network. The constructor fixes the webviewCache root and the shared response headers.
 * setLiveInfo must run next: it sets the per-day, per-live folder used for courseware_pages and
 * XESlides lookups, and the plan id used for downloaded zip tasks. Each intercept method maps a
 * URL to a cache file, an unzipped download, a bundled asset or a webInstertJs stream, and wraps
 * it in a WebResourceResponse carrying the header map. Returning null lets the WebView fetch
 * normally.
 */
package com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware;

import android.content.Context;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.task.PictureBook;
import com.evrirex.common.download.task.PictureBookTask;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.module.browser.afterclass.webview.ReadOnHttpCode;
import com.evrirex.parentsmeeting.module.browser.afterclass.webview.ReadWebInstertJs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReadNewCourseCache {
    /**
     * Debug event id for the per-hit logs sent whenever a cached file is served.
     */
    private String eventId = ReadNewCourseCache.class.getSimpleName();
    protected String TAG = getClass().getSimpleName();
    protected Logger logger = LoggerFactory.getLogger(TAG);
    protected Context mContext;
    /**
     * Attached to every response these methods build; the wildcard Access-Control-Allow-Origin
     * lets page scripts from any origin read responses served from local files.
     */
    protected HashMap<String, String> header;
    protected String coursewarePages = "courseware_pages";
    protected ReadWebInstertJs webInstertJs;
    protected String XESlides = "XESlides";
    protected String mathJax = "MathJax";
    protected String katex = "katex";
    /**
     * Root for courseware_pages and XESlides files; only setLiveInfo assigns it.
     */
    private File mMorecacheout;
    /**
     * Base folder for MathJax and katex file lookups.
     */
    private File mPublicCacheout;
    private File cacheFile;
    private String zhongXueKeJian = "ZhongXueKeJian";
    private ICustomIntercept customIntercept;
    private int liveId;
    private int previewPlanId;
    /**
     * Default event type for both report methods; reportLoadCount swaps it for plans marked as
     * no-cache.
     */
    static String eventtype = "preload_webview_log_v3";

    public ReadNewCourseCache(Context context) {
        mContext = context;
        webInstertJs = new ReadWebInstertJs(context);
        cacheFile = ExamUtil.geCacheFile(context, "webviewCache");

        header = new HashMap<>();
        header.put("Access-Control-Allow-Origin", "*");
        header.put("Intercept", "task");
    }

    public void setLiveInfo(int liveId, int previewPlanId) {
        this.liveId = liveId;
        this.previewPlanId = previewPlanId;
        // The folder is keyed on the device's current date as yyyyMMdd, then liveId, then
        // <liveId>child. liveId 123 gives webviewCache/<yyyyMMdd>/123/123child, so a different day
        // resolves to a different folder.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String datetime = sdf.format(new Date());
        File dateTimeFileDir = new File(cacheFile, datetime);
        File result_res_dir = new File(dateTimeFileDir, "" + liveId);
        mMorecacheout = new File(result_res_dir, liveId + "child");
        if (!mMorecacheout.exists()) {
            mMorecacheout.mkdirs();
        }
        // Logs whether download tasks exist for the plan as soon as the plan id is known.
        reportTask(previewPlanId);
    }

    /**
     * Registers a fallback lookup. shouldInterceptRequest asks these in insertion order, and only
     * for URLs that contain none of the courseware_pages, MathJax or katex keywords.
     */
    public void add(InterceptRequest interceptRequest) {
        interceptRequests.add(interceptRequest);
    }

    private ReadOnHttpCode readOnHttpCode;

    public ReadOnHttpCode getOnHttpCode() {
        return readOnHttpCode;
    }

    public void setOnHttpCode(ReadOnHttpCode readOnHttpCode) {
        this.readOnHttpCode = readOnHttpCode;
        // The same listener is passed on to webInstertJs, which does the file reads and HTTP
        // fetches in interceptIndexRequest.
        webInstertJs.setOnHttpCode(readOnHttpCode);
    }

    /**
     * Returns 1 when every referenced file is cached, -1 when any is missing, and 0 when the url
     * holds no keyword. courseware_pages is checked first. XESlides is tried only when that result
     * is 0.
     */
    public int loadCourseWareUrl(String url) {
        int index = index(url, coursewarePages);
        if (index == 0) {
            index = index(url, XESlides);
        }
        return index;
    }

    /**
     * Builds candidate strings that hold the keyword. These are the path before '?' and the query
     * cut at its first '&', each only if it holds the keyword, or the whole URL when there is no
     * '?'. Each candidate's text after the keyword, up to any '?', is resolved under
     * mMorecacheout. For …/courseware_pages/a/index.html?x=1 the single candidate maps to
     * mMorecacheout/a/index.html. Any exception, such as from a null url, yields 0.
     */
    private int index(String url, String content) {
        try {
            if (url.contains(content)) {
                ArrayList<String> stringArrayList = new ArrayList<>();
                int indexOf = url.indexOf("?");
                if (indexOf != -1) {
                    String urlChild = url.substring(0, indexOf);
                    String urlother = url.substring(indexOf + 1, url.length());
                    if (urlChild.contains(content)) {
                        stringArrayList.add(urlChild);
                    }
                    if (urlother.contains(content)) {
                        int andIndex = urlother.indexOf("&");
                        if (andIndex != -1) {
                            urlother = urlother.substring(0, andIndex);
                        }
                        stringArrayList.add(urlother);
                    }
                } else {
                    stringArrayList.add(url);
                }
                logger.d("loadCourseWareUrl:url=" + stringArrayList.size());
                // Starts true so the result is 1 only when every candidate file exists.
                boolean exists = true;
                for (int i = 0; i < stringArrayList.size(); i++) {
                    String urlChild = stringArrayList.get(i);
                    File fileName = getCourseWarePagesFileName(urlChild, content, urlChild.indexOf(content));
                    boolean fileExists = fileName != null && fileName.exists();
                    logger.d("loadCourseWareUrl:urlChild=" + urlChild + "," + fileName + ",exists=" + fileExists);
                    exists = exists && fileExists;
                }
                return exists ? 1 : -1;
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * Serves the single stream from webInstertJs.indexStream whatever the URL. The URL only
     * supplies the extension for the MIME type, which is null for an unknown extension.
     */
    public WebResourceResponse interceptJsRequest(WebView view, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        InputStream stream = webInstertJs.indexStream();
        if (stream != null) {
            WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "", stream);
            webResourceResponse.setResponseHeaders(header);
            return webResourceResponse;
        }
        return null;
    }

    /**
     * First tries the cached courseware_pages file through webInstertJs.readFile, then falls back
     * to webInstertJs.httpRequest. Null is returned only when both give null, so the WebView then
     * loads the URL itself.
     */
    public WebResourceResponse interceptIndexRequest(WebView view, String url) {
        File file = getCourseWareFile(url);
        InputStream inputStream = null;
        if (file != null) {
            inputStream = webInstertJs.readFile(url, file);
        }
        if (inputStream == null) {
            inputStream = webInstertJs.httpRequest(url);
        }
        WebResourceResponse webResourceResponse = null;
        if (inputStream != null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            ReadWrapInputStream wrapInputStream = new ReadWrapInputStream(view.getContext(), inputStream);
            webResourceResponse = new WebResourceResponse(mimeType, "", wrapInputStream);
            webResourceResponse.setResponseHeaders(header);
        }
        return webResourceResponse;
    }

    /**
     * For …/courseware_pages/x/y.js?v=2 the name is /x/y.js, which File resolves below
     * mMorecacheout. URLs without the keyword return null, as do names outside the folder and
     * files that do not exist.
     */
    private File getCourseWareFile(String url) {
        File file = null;
        int urlindex = url.indexOf(coursewarePages);
        if (urlindex != -1) {
            String fileName = url.substring(urlindex + coursewarePages.length());
            int indexOf = fileName.indexOf("?");
            if (indexOf != -1) {
                fileName = fileName.substring(0, indexOf);
            }
            file = resolveInside(mMorecacheout, fileName);
            if (file == null) {
                return null;
            }
            logger.d("getCourseWareFile:file=" + file + ",file=" + file.exists());
            if (!file.exists()) {
                return null;
            }
        }
        return file;
    }

    /**
     * Looks in the unzipped downloads registered for previewPlanId, matching only the URL path
     * without host or query; the first task whose folder holds an existing file wins.
     * customIntercept can veto the lookup before any search. A malformed URL or other error is
     * logged and reported as a caught crash, and null is returned.
     */
    public WebResourceResponse shouldInterceptRequestTask(WebView view, String url) {
        ArrayList<PictureBookTask> pictureBookTasks = PictureBook.getInstance().getPictureBookTasks("" + previewPlanId);
        if (pictureBookTasks != null) {
            try {
                URL url2 = new URL(url);
                String path = url2.getPath();
                if (!path.endsWith(".gif")) {
                    XesLog.dt(TAG, "shouldInterceptRequestTask:path=" + path);
                }
                if (customIntercept != null && customIntercept.ignoreIntercept(url2)) {
                    if (AppConfig.DEBUG) {
                        logger.d("customIntercept 忽略拦截 url：" + url);
                    }
                    return null;
                }
                for (int i = 0; i < pictureBookTasks.size(); i++) {
                    File file = getFile(pictureBookTasks, i, path);
                    if (file != null && file.exists()) {
                        // If opening fails after the exists check, the error is logged and the
                        // loop moves on to the next task.
                        try {
                            InputStream wrapInputStream = new FileInputStream(file);
                            String extension = com.tencent.smtt.sdk.MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
                            String mimeType = com.tencent.smtt.sdk.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            ReadWrapInputStream wrapInputStream2 = new ReadWrapInputStream(mContext, wrapInputStream);
                            WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "", wrapInputStream2);
                            webResourceResponse.setResponseHeaders(header);
                            XesLog.dt(TAG, "shouldInterceptRequestTask:i=" + i + "," + file);
                            try {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("url", url);
                                map.put("filepath", file.getPath());
                                map.put("filelength", file.length() + "");
                                UmsAgentManager.umsAgentDebug(mContext, eventId, map);
                            } catch (Exception e) {

                            }
                            return webResourceResponse;
                        } catch (FileNotFoundException e1) {
                            XesLog.dt(TAG, "shouldInterceptRequestTask,e1", e1);
                        }
                    }
                }
            } catch (Exception e) {
                XesLog.dt(TAG, "shouldInterceptRequestTask,e2", e);
                XesCrashReport.postCatchedException(e);
            }
        }
        return null;
    }

    /**
     * The search folder is the task's unzip dir plus the zip name without its last extension. Dir
     * /d, zip book.v2.zip and path /img/a.png give /d/book.v2/img/a.png. A task without an unzip
     * dir yields null.
     */
    private static File getFile(ArrayList<PictureBookTask> pictureBookTasks, int i, String path) {
        PictureBookTask pictureBookTask = pictureBookTasks.get(i);
        File unZipDirFile = pictureBookTask.getZipDirPath();
        if (unZipDirFile == null) {
            return null;
        }
        String zipName = pictureBookTask.getZipName();
        int index = zipName.lastIndexOf(".");
        if (index != -1) {
            zipName = zipName.substring(0, index);
        }
        File file = new File(unZipDirFile + "/" + zipName);
        return resolveInside(file, path);
    }

    /**
     * Canonical paths resolve .. and symbolic links, so a name like ../../x that leaves base
     * returns null. The trailing separator in prefix stops base /a/b from accepting /a/bc/x. A
     * null base is measured against the current directory's canonical path, and an IOException
     * from canonicalization also returns null.
     */
    private static File resolveInside(File base, String name) {
        File file = new File(base, name);
        try {
            String basePath = (base != null ? base : new File("")).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (filePath.equals(basePath) || filePath.startsWith(prefix)) {
                return file;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }


    /**
     * Only the first matching keyword decides the lookup, in the order courseware_pages, MathJax,
     * katex. After those come the registered InterceptRequests, until one returns a file.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        int indexOf = url.indexOf(coursewarePages);
        File file;
        if (indexOf != -1) {
            file = getCourseWarePagesFileName(url, coursewarePages, indexOf);
            logger.d("shouldInterceptRequest:file=" + file + ",file=" + (file != null && file.exists()));
        } else {
            String url1;
            indexOf = url.indexOf(mathJax);
            if (indexOf != -1) {
                file = getMathJaxFileName(url, indexOf);
            } else {
                indexOf = url.indexOf(katex);
                if (indexOf != -1) {
                    file = getkatexFileName(url, indexOf);
                } else {
                    file = null;
                    for (int i = 0; i < interceptRequests.size(); i++) {
                        InterceptRequest interceptRequest = interceptRequests.get(i);
                        file = interceptRequest.shouldInterceptRequest(view, url);
                        if (file != null) {
                            break;
                        }
                    }
                }
            }
            // url1, the last path segment with its leading slash, only feeds the log line below.
            indexOf = url.lastIndexOf("/");
            if (indexOf != -1) {
                url1 = url.substring(indexOf);
            } else {
                url1 = url;
            }
            logger.d("shouldInterceptRequest:file2=" + (file == null ? "null" : file.getName()) + ",name=" + url1 + ",file=" +
                    (file == null ? "null" : file.exists()));
        }
        if (file != null && file.exists()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("url", url);
                map.put("filepath", file.getPath());
                map.put("filelength", file.length() + "");
                UmsAgentManager.umsAgentDebug(mContext, eventId, map);
            } catch (Exception e) {

            }
            try {
                // An empty file returns null, so the WebView fetches the resource instead of
                // receiving an empty body.
                if (file.length() <= 0) {
                    return null;
                }
                InputStream wrapInputStream = new FileInputStream(file);
                String extension = com.tencent.smtt.sdk.MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
                String mimeType = com.tencent.smtt.sdk.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "", wrapInputStream);
                webResourceResponse.setResponseHeaders(header);
                Log.e("Duncan", "artsload");
                return webResourceResponse;
            } catch (FileNotFoundException e) {
                XesLog.dt(TAG, "shouldInterceptRequest,e3", e);
            }
        }
        return null;
    }

    /**
     * Serves two callers. index passes a candidate substring and the keyword's position in it, and
     * shouldInterceptRequest passes the full URL. The text after the keyword, cut at '?', is
     * resolved under mMorecacheout.
     */
    private File getCourseWarePagesFileName(String url, String contens, int indexOf) {
        String fileName = url.substring(indexOf + contens.length());
        int indexOf1 = fileName.indexOf("?");
        if (indexOf1 != -1) {
            fileName = fileName.substring(0, indexOf1);
        }
        return resolveInside(mMorecacheout, fileName);
    }

    /**
     * 取 MathJax 后面（跳过一个分隔字符）到参数之前的路径，作为公共缓存中的文件名
     */
    private File getMathJaxFileName(String url, int indexOf) {
        // The +1 skips one character after MathJax, and the '?' search starts there, so
        // …/MathJax/es5/tex.js?v=3 gives es5/tex.js.
        int index2 = url.indexOf("?", indexOf + mathJax.length() + 1);
        String fileName;
        if (index2 != -1) {
            fileName = url.substring(indexOf + mathJax.length() + 1, index2);
        } else {
            fileName = url.substring(indexOf + mathJax.length() + 1);
        }
        return resolveInside(mPublicCacheout, fileName);
    }

    private File getkatexFileName(String url, int indexOf) {
        int index2 = url.indexOf("?", indexOf + katex.length() + 1);
        String fileName;
        if (index2 != -1) {
            fileName = url.substring(indexOf + katex.length() + 1, index2);
        } else {
            fileName = url.substring(indexOf + katex.length() + 1);
        }
        fileName = fileName.replace("%40", "@");
        return resolveInside(mPublicCacheout, fileName);
    }

    private ArrayList<InterceptRequest> interceptRequests = new ArrayList<>();

    /**
     * Fallback lookup for XESlides URLs, resolving the text after XESlides, up to '?', under the
     * enclosing instance's mMorecacheout. It takes part only once passed to add. It returns null
     * for other URLs, names outside the folder and missing files.
     */
    public class FutureCourse implements InterceptRequest {

        @Override
        public File shouldInterceptRequest(WebView view, String url) {
            File file = null;
            int urlindex = url.indexOf(XESlides);
            if (urlindex != -1) {
                String fileName = url.substring(urlindex + XESlides.length());
                int indexOf = fileName.indexOf("?");
                if (indexOf != -1) {
                    fileName = fileName.substring(0, indexOf);
                }
                file = resolveInside(mMorecacheout, fileName);
                if (file == null) {
                    return null;
                }
                logger.d("FutureCourse:Intercept:file=" + file + ",file=" + file.exists());
                if (!file.exists()) {
                    return null;
                }
            }
            return file;
        }
    }

    public WebResourceResponse interceptZhongXueKeJian(String url) {
        int zhongXueKeJianIndex = url.indexOf(zhongXueKeJian);
        // Needs the ZhongXueKeJian keyword and, anywhere in the URL, animations or assets. The
        // rest after the keyword is appended to the bundled asset path, so
        // …/ZhongXueKeJian/assets/a.png opens
        // newcourse_result/sec/middleSchoolCourseware/assets/a.png. An asset that cannot be opened
        // returns null.
        if (zhongXueKeJianIndex != -1 && (url.contains("animations") || url.contains("assets"))) {
            String fileSub = url.substring(zhongXueKeJianIndex + zhongXueKeJian.length());
            try {
                String fileName = "newcourse_result/sec/middleSchoolCourseware" + fileSub;
                InputStream wrapInputStream = mContext.getAssets().open(fileName);
                String extension = com.tencent.smtt.sdk.MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
                String mimeType = com.tencent.smtt.sdk.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "", new ReadWrapInputStream(mContext, wrapInputStream));
                webResourceResponse.setResponseHeaders(header);
                logger.d("interceptZhongXueKeJian:fileName=" + fileName);
                return webResourceResponse;
            } catch (IOException e) {
                logger.d("interceptZhongXueKeJian:fileSub=" + fileSub);
            }
        }
        return null;
    }

    /**
     * Returns the local file for a URL, or null so the next registered lookup is tried.
     */
    interface InterceptRequest {
        File shouldInterceptRequest(WebView view, String url);
    }

    /**
     * Consulted only by shouldInterceptRequestTask.
     */
    public void setCustomIntercept(ICustomIntercept customIntercept) {
        this.customIntercept = customIntercept;
    }

    /**
     * Logs reportTask2 with each task's unzip path and existence under zip_p_<i> and zip_e_<i>, or
     * reportTask1 when the plan has no tasks. Tasks without an unzip dir add no keys but keep
     * their index, so keys can skip numbers. Failures go to the crash report, never to the caller.
     */
    public static void reportTask(int planId) {
        try {
            ArrayList<PictureBookTask> pictureBookTasks = PictureBook.getInstance().getPictureBookTasks("" + planId);
            Map<String, String> map = new HashMap<>();
            map.put("planId", "" + planId);
            if (pictureBookTasks != null && !pictureBookTasks.isEmpty()) {
                map.put("logtype", "reportTask2");
                for (int i = 0; i < pictureBookTasks.size(); i++) {
                    File zipDirFile = pictureBookTasks.get(i).getZipDirPath();
                    if (zipDirFile != null) {
                        map.put("zip_p_" + i, "" + zipDirFile.getPath());
                        map.put("zip_e_" + i, "" + zipDirFile.exists());
                    }
                }
            } else {
                map.put("logtype", "reportTask1");
            }
            map.put("eventtype", eventtype);
            UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
        }
    }

    /**
     * Logs with no as the plan id.
     */
    public static void reportLoadCount(String loadurl, int localCount, int hybridCount, int onlineCount, int loadCount, int interCount) {
        reportLoadCount("no", loadurl, localCount, hybridCount, onlineCount, loadCount, interCount);
    }

    public static void reportLoadCount(String planId, String loadurl, int localCount, int hybridCount, int onlineCount, int loadCount, int interCount) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("loadurl", "" + loadurl);
            map.put("localCount", "" + localCount);
            map.put("interCount", "" + interCount);
            map.put("hybridCount", "" + hybridCount);
            map.put("onlineCount", "" + onlineCount);
            map.put("loadCount", "" + loadCount);
            map.put("planId", "" + planId);
            // Checks run in this order: hybrid and local both above 0 give loadType1, only hybrid
            // gives loadType2, only local gives loadType3, and neither gives loadType4. localCount
            // 3 with hybridCount 0 gives loadType3.
            if (hybridCount > 0 && localCount > 0) {
                map.put("logtype", "loadType1");
            } else if (hybridCount > 0) {
                map.put("logtype", "loadType2");
            } else if (localCount > 0) {
                map.put("logtype", "loadType3");
            } else {
                map.put("logtype", "loadType4");
            }
            // Plans that PictureBook lists as no-cache are logged under a separate event type.
            if (PictureBook.getInstance().containsNoCacheLive(planId)) {
                map.put("eventtype", "noload_webview_log_v1");
            } else {
                map.put("eventtype", eventtype);
            }
            UnifyLog.writeLiveBusLog(-1, map, "1001829", true);
        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
        }
    }
}
