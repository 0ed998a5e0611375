package com.evrirex.parentsmeeting.modules.livevideo.question.web;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves a live courseware page's requests from local copies: the index page with the bridge
 * script put in, the bridge script itself, and the downloaded courseware pages of the live
 * (webviewCache/yyyyMMdd/liveId/liveIdchild; in playback the day of the live's start time, else
 * today). Returning null lets the web view load the url normally.
 */
public class NewCourseCache {
    protected String TAG = getClass().getSimpleName();
    protected Logger logger = LoggerFactory.getLogger(TAG);
    private final HashMap<String, String> header;
    private final String coursewarePages = "courseware_pages";
    private final String XESlides = "XESlides";
    private final WebInstertJs webInstertJs;
    private final File mMorecacheout;
    private final String testId;
    private int progress;

    /**
     * @param sTime the live's start time in seconds in playback, 0 in a live class
     */
    public NewCourseCache(Context context, String liveId, String testId, long sTime) {
        this.testId = testId;
        webInstertJs = new WebInstertJs(context, liveId);
        File cacheFile = LiveCacheFile.geCacheFile(context, "webviewCache");
        Date day = sTime == 0 ? new Date() : new Date(sTime * 1000L);
        String datetime = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(day);
        File liveDir = new File(new File(cacheFile, datetime), liveId);
        mMorecacheout = new File(liveDir, liveId + "child");
        if (!mMorecacheout.exists()) {
            mMorecacheout.mkdirs();
        }
        // Every locally served response carries these headers, so page scripts may read them.
        header = new HashMap<>();
        header.put("Access-Control-Allow-Origin", "*");
        header.put("Intercept", "task");
    }

    public void setOnHttpCode(OnHttpCode onHttpCode) {
        webInstertJs.setOnHttpCode(onHttpCode);
    }

    /**
     * 1 when every courseware file the url names is in the local cache, -1 when one is missing,
     * 0 when the url names no courseware. courseware_pages is checked first, XESlides only when
     * that gives 0.
     */
    public int loadCourseWareUrl(String url) {
        int index = index(url, coursewarePages);
        if (index == 0) {
            index = index(url, XESlides);
        }
        return index;
    }

    private int index(String url, String content) {
        if (url == null || !url.contains(content)) {
            return 0;
        }
        // The path before '?' and the first query parameter may each name a courseware file.
        ArrayList<String> urls = new ArrayList<>();
        int indexOf = url.indexOf("?");
        if (indexOf != -1) {
            String path = url.substring(0, indexOf);
            String query = url.substring(indexOf + 1);
            if (path.contains(content)) {
                urls.add(path);
            }
            if (query.contains(content)) {
                int andIndex = query.indexOf("&");
                urls.add(andIndex != -1 ? query.substring(0, andIndex) : query);
            }
        } else {
            urls.add(url);
        }
        for (String child : urls) {
            File file = getFile(child, content);
            if (file == null || !file.exists()) {
                logger.d("loadCourseWareUrl:missing=" + child);
                return -1;
            }
        }
        return 1;
    }

    /**
     * The body is always the bundled bridge script, whatever the url; the url gives the mime type.
     */
    public WebResourceResponse interceptJsRequest(WebView view, String url) {
        InputStream stream = webInstertJs.indexStream();
        if (stream == null) {
            return null;
        }
        return response(url, stream);
    }

    /**
     * The local courseware page is tried first, then the page from the network; the bridge script
     * is put into either. Null when neither gives a page.
     */
    public WebResourceResponse interceptIndexRequest(WebView view, String url) {
        File file = getFile(url, coursewarePages);
        InputStream inputStream = null;
        if (file != null && file.exists()) {
            inputStream = webInstertJs.readFile(url, file);
        }
        if (inputStream == null) {
            inputStream = webInstertJs.httpRequest(url, new AtomicBoolean());
        }
        if (inputStream == null) {
            return null;
        }
        return response(url, new WrapInputStream(view.getContext(), inputStream));
    }

    /**
     * A courseware file that is in the local cache and not empty is served from disk; anything
     * else gives null.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        File file = getFile(url, coursewarePages);
        if (file == null) {
            file = getFile(url, XESlides);
        }
        if (file == null || !file.exists() || file.length() <= 0) {
            return null;
        }
        try {
            return response(url, new FileInputStream(file));
        } catch (FileNotFoundException e) {
            logger.e("shouldInterceptRequest", e);
        }
        return null;
    }

    /** Keeps the page's load progress, which console errors are logged with. */
    public void onProgressChanged(int newProgress) {
        progress = newProgress;
    }

    /**
     * The local copy of the courseware file a console message comes from (its source url), or
     * null when that url names no courseware file. The message is logged with the test and the
     * load progress.
     */
    public File onConsoleMessage(WebView view, ConsoleMessage consoleMessage) {
        String sourceId = "" + consoleMessage.sourceId();
        File file = getFile(sourceId, coursewarePages);
        if (file == null) {
            file = getFile(sourceId, XESlides);
        }
        logger.d("onConsoleMessage:testId=" + testId + ",progress=" + progress + ",source=" + sourceId
                + ",file=" + file + ",msg=" + consoleMessage.message());
        return file;
    }

    private WebResourceResponse response(String url, InputStream stream) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "", stream);
        webResourceResponse.setResponseHeaders(header);
        return webResourceResponse;
    }

    /**
     * The text after the keyword, up to '?', inside the live's cache folder. Null for a url
     * without the keyword or a path that leads outside the folder.
     */
    private File getFile(String url, String content) {
        int urlindex = url.indexOf(content);
        if (urlindex == -1) {
            return null;
        }
        String fileName = url.substring(urlindex + content.length());
        int indexOf = fileName.indexOf("?");
        if (indexOf != -1) {
            fileName = fileName.substring(0, indexOf);
        }
        File file = new File(mMorecacheout, fileName);
        try {
            String basePath = mMorecacheout.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
