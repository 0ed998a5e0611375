package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves the exam courseware's requests from local copies: the index page with the bridge script
 * inserted, the bridge script itself, and the downloaded courseware pages of the day
 * (webviewCache/yyyyMMdd/liveId/liveIdchild). Returning null lets the WebView load the url
 * normally.
 */
public class ExamNewCourseCache {
    protected String TAG = getClass().getSimpleName();
    protected Logger logger = LoggerFactory.getLogger(TAG);
    private final HashMap<String, String> header;
    private final String coursewarePages = "courseware_pages";
    private final ExamWebInstertJs webInstertJs;
    private final File mMorecacheout;

    public ExamNewCourseCache(Context context, String liveId) {
        webInstertJs = new ExamWebInstertJs(context);
        File cacheFile = ExamUtil.geCacheFile(context, "webviewCache");
        String datetime = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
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

    public void setOnHttpCode(ExamOnHttpCode onHttpCode) {
        webInstertJs.setOnHttpCode(onHttpCode);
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
     * is inserted into either. Null when neither gives a page.
     */
    public WebResourceResponse interceptIndexRequest(WebView view, String url) {
        File file = getCourseWareFile(url);
        InputStream inputStream = null;
        if (file != null && file.exists()) {
            inputStream = webInstertJs.readFile(url, file);
        }
        if (inputStream == null) {
            inputStream = webInstertJs.httpRequest(url);
        }
        if (inputStream == null) {
            return null;
        }
        return response(url, new ExamWrapInputStream(view.getContext(), inputStream));
    }

    /**
     * A courseware page file that exists and is not empty is served from disk; anything else
     * gives null.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        File file = getCourseWareFile(url);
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

    private WebResourceResponse response(String url, InputStream stream) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, "", stream);
        webResourceResponse.setResponseHeaders(header);
        return webResourceResponse;
    }

    /**
     * The text after courseware_pages, up to '?', inside the day's directory. Null for a url
     * without the keyword or a path that leads outside the directory.
     */
    private File getCourseWareFile(String url) {
        int urlindex = url.indexOf(coursewarePages);
        if (urlindex == -1) {
            return null;
        }
        String fileName = url.substring(urlindex + coursewarePages.length());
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
