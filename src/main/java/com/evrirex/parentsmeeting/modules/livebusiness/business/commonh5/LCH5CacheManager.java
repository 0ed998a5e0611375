/*
 * Serves WebView requests for the common H5 page from a local preload directory instead of the
 * network. loadUrl must be called before each page load: it resets the per-page flags and sets the
 * mode, and only mode 1 looks up local files. shouldInterceptRequest maps a URL's path onto the
 * cache directory and returns a response that streams that file with a guessed MIME type. The
 * first request after loadUrl also records in isPreload whether the page was served locally.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.download.business.CourseValues;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log.LCH5Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;

public class LCH5CacheManager {
    private static final String TAG = "LCH5CacheManager";
    private Context context;
    private File mCacheFileDir;
    /**
     * Attached to every local response; the wildcard CORS header lets scripts from any origin read
     * the file.
     */
    private HashMap header;
    private boolean isPreload = false;
    /** 仅Toast一次 */
    private boolean toastOnce = false;
    private boolean isDebug = false;
    /** 当前模式 */
    private int currentMode = 1;
    private Logger logger = LoggerFactory.getLogger(TAG);

    public LCH5CacheManager(Context context) {
        this.context = context;
        header = new HashMap();
        header.put("Access-Control-Allow-Origin", "*");
        mCacheFileDir = new File(CourseValues.getCommonDir());
        logger.d(mCacheFileDir.getAbsolutePath());
    }

    public void loadUrl() {
        loadUrl(1);
    }

    /**
     * Resets isPreload and toastOnce so the next intercepted request decides afresh whether this
     * page is served locally; any mode other than 1 turns interception off.
     */
    public void loadUrl(int currentMode) {
        this.isPreload = false;
        this.toastOnce = false;
        this.currentMode = currentMode;
    }

    public boolean isPreload() {
        return isPreload;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first; the
     * separator suffix stops a sibling such as /data/commonX from matching the base /data/common.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse webResResponse = null;
        try {
            if (currentMode == 1
                    && mCacheFileDir != null && mCacheFileDir.exists()) {
                if (!TextUtils.isEmpty(url)) {
                    File cacheFile = null;
                    if (!TextUtils.isEmpty(url)) {
                        String p = URI.create(url).getPath();
                        File candidate = new File(mCacheFileDir, p);
                        if (isInsideDir(mCacheFileDir, candidate)) {
                            cacheFile = candidate;
                        }
                    }
                    // Empty files count as missing, so the request falls through to the network.
                    if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0) {
                        try {
                            FileInputStream fis = new FileInputStream(cacheFile);
                            // 通过类库获取mimetype
                            String extension = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
                            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                            if (TextUtils.isEmpty(mimetype)) {
                                // 类库获取不到，自己设置
                                if (extension.endsWith("js")) {
                                    mimetype = "application/x-javascript";
                                } else {
                                    mimetype = "application/octet-stream";
                                }
                            }

                            // 构建response对象
                            webResResponse = new WebResourceResponse(mimetype, "", fis);
                            webResResponse.setResponseHeaders(header);
                            logger.i("需要加载的url:" + url + " 找到本地资源,资源路径" + cacheFile.getPath());
                        } catch (FileNotFoundException fe) {
                            fe.printStackTrace();
                        }
                    } else {
                        if (cacheFile != null) {
                            logger.i("需要加载的url:" + url + " 寻找的本地文件不存在，路径:" + cacheFile.getPath());
                        } else {
                            logger.i("需要加载的url:" + url + " 寻找的本地文件不存在，路径为null:");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.e(e.getMessage());
        }
        // Only the first request after loadUrl sets isPreload; later requests, whether hits or
        // misses, leave it unchanged.
        if (!toastOnce) {
            if (webResResponse != null) {
                if (isDebug) {
                    XESToastUtils.showToast("通用H5页面走本地预加载");
                }
                isPreload = true;
            } else {
                if (isDebug) {
                    XESToastUtils.showToast("通用H5页面走线上");
                }
                isPreload = false;
            }
            toastOnce = true;
            LCH5Log.log("isPreload = " + isPreload);
        }
        return webResResponse;
    }
}
