/*
 * Answers web view resource requests from experiment files stored on disk, under a folder named by
 * the resource id inside the course directory for the plan start time and live id.
 * shouldInterceptRequest maps a URL to a file using the text after the resource id, keeps it
 * inside that folder, and returns a stream with a guessed MIME type and an open cross-origin
 * header. A null return lets the web view load the URL normally. The other two public methods
 * build responses from the WebInstertJs helper instead, using the same header.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.preload;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.download.business.CourseValues;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentEntity;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.WebInstertJs;
import com.evrirex.parentsmeeting.modules.livevideo.question.web.WrapInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * description: 缓存管理类
 */

public class NbCacheManager {

    private Logger logger = LoggerFactory.getLogger(NbCacheManager.class.getSimpleName());
    private String mStrResId = null;
    /**
     * Sent with each response so page scripts from another origin may read locally served files.
     */
    private HashMap header = new HashMap();
    /**
     * 文件缓存文件夹
     */
    private File mNbCacheFileDir;

    private WebInstertJs webInstertJs;

    private NbExperimentEntity nbCourseWareEntity;

    public NbCacheManager(Context context, NbExperimentEntity nbCourseWareEntity) {
        this.nbCourseWareEntity = nbCourseWareEntity;
        this.mStrResId = nbCourseWareEntity.getResourceId();
        // With no resource id the folder stays null and every lookup returns null; the live id
        // must parse as an integer, or Integer.valueOf throws here.
        if (!TextUtils.isEmpty(mStrResId)) {
            mNbCacheFileDir = new File(CourseValues.getCourseDir(nbCourseWareEntity.getPlanSTime(), Integer.valueOf(nbCourseWareEntity.getLiveId())), mStrResId);
        }
        header.put("Access-Control-Allow-Origin", "*");
        webInstertJs = new WebInstertJs(context, "99999");
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        File file = null;
        try {
            if (mNbCacheFileDir == null || !mNbCacheFileDir.exists() || TextUtils.isEmpty(url) || TextUtils.isEmpty(mStrResId)) {
                return null;
            }
            // the part of the url after the resource id is the file path inside the cache folder
            int i = url.indexOf(mStrResId);
            if (i != -1) {
                String fileRelPath = url.substring(i + mStrResId.length());
                int j = fileRelPath.indexOf("?");
                if (j != -1) {
                    fileRelPath = fileRelPath.substring(0, j);
                }
                file = new File(mNbCacheFileDir, fileRelPath);
                // A relative part such as /../other resolves outside the folder, so it is refused.
                if (!isInsideDir(mNbCacheFileDir, file)) {
                    return null;
                }
            }
            // A zero-length file counts as missing, so the request goes to the network; a URL
            // without the resource id leaves file null and is only logged.
            if (file != null && file.exists() && file.length() > 0) {
                try {
                    FileInputStream fis = new FileInputStream(file);
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    // When the map knows no type, js extensions get a script type and everything
                    // else a generic binary type.
                    if(TextUtils.isEmpty(mimeType)){
                        if(extension.endsWith("js")){
                            mimeType = "application/x-javascript";
                        }else{
                            mimeType = "application/octet-stream";
                        }
                    }
                    WebResourceResponse response = new WebResourceResponse(mimeType, "", fis);
                    response.setResponseHeaders(header);
                    logger.i("需要加载的url:" + url + " 找到本地资源,资源路径" + file.getPath());
                    return response;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (file != null) {
                logger.i("需要加载的url:" + url + " 寻找的本地文件不存在，路径:" + file.getPath());
            } else {
                logger.i("需要加载的url:" + url + " 寻找的本地文件不存在，路径为null:");
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.e(e.getMessage());
        }
        return null;
    }

    private File getCourseWareFile(String url) {
        return null;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve .. and links before comparing; the separator suffix stops a
        // sibling such as /cache/abc1 passing for base /cache/abc.
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

   public WebResourceResponse interceptIndexRequest(WebView view, String url) {
        File courseWareFile = getCourseWareFile(url);
        InputStream is = null;
        // A local copy is read first when getCourseWareFile returns one; otherwise the helper's
        // HTTP request is the source.
        if (courseWareFile != null) {
            is = webInstertJs.readFile(url, courseWareFile);
        }
        AtomicBoolean download = new AtomicBoolean();
        if (is == null) {
            is = webInstertJs.httpRequest(url, download);
        }
        if (is != null) {
            String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
            String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // The stream is wrapped in WrapInputStream before being handed to the web view; null
            // from both sources means no intercept.
            WrapInputStream wrapInputStream = new WrapInputStream(view.getContext(), is);
            WebResourceResponse response = new WebResourceResponse(mimeType, "", wrapInputStream);
            response.setResponseHeaders(header);
            return response;
        }
        return null;
    }

    public WebResourceResponse interceptJsRequest(WebView view, String url) {
        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
        String mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The helper's index stream is returned whatever the URL; only the MIME type comes from
        // the URL's extension.
        InputStream is = webInstertJs.indexStream();
        if (is != null) {
            WebResourceResponse response = new WebResourceResponse(mimeType, "", is);
            response.setResponseHeaders(header);
            return response;
        }
        return null;
    }
}
