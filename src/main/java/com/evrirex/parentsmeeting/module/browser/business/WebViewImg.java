/*
 * Captures a web page as an image for sharing, using a second web view that is hidden and placed
 * over the activity content. cutWebView loads the URL into that view, and the loaded page asks for
 * a capture by calling the xesApp bridge. On a capture request the hidden view is drawn into a
 * bitmap after a short delay, saved to the external cache, then detached and destroyed. The file
 * path goes either straight to the visible page or, after an upload, to the visible page together
 * with the remote URL. The upload results reach the page once it has finished loading and the
 * upload has succeeded, whichever happens last. A failed load rebuilds the hidden view two seconds
 * later.
 */
package com.evrirex.parentsmeeting.module.browser.business;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.browser.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebViewImg {
    static Logger logger = LoggerFactory.getLogger("WebViewImg");
    String TAG = "WebViewImg";
    Activity activity;
    /**
     * The hidden capture view. It is replaced on every cutWebView call, including retries, so the
     * bridge callbacks act on whichever view was created last.
     */
    private XesWebView webView;

    public WebViewImg(Activity activity) {
        this.activity = activity;
    }

    /**
     * Bound to the main looper: the capture, load-retry and destroy tasks in this class are posted
     * here so that view work runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Handshake state: loadFinish is set by onPagerFinish, and localPath and remoteUrl are set by
     * a capture or by the upload callback. Together they decide which side injects the results
     * into the visible page.
     */
    boolean loadFinish = false;
    private String localPath = null;
    private String remoteUrl = null;

    /**
     * Must run on the main thread because it creates views and adds them to the activity. view is
     * the visible page that later receives the results, and url is loaded into a new hidden view
     * on every call. The activity must contain android.R.id.content or R.id.ll_root_browser to
     * host the container.
     */
    public void cutWebView(final WebView view, final String url) {
        logger.d("cutWebView:url=" + url);
        // Kept in a field so the retry, the bridge callbacks and the upload callback can reach the
        // visible page later.
        this.view = view;
        final ScrollView scrollView = new ScrollView(activity);
        webView = new XesWebView(activity);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //设置一个总体概述模式。当网页加载一个包含宽度制定的工具箱。（可以双击缩放）
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        // The loaded page calls xesApp.start or xesApp.onScreenShotShare to request a capture, and
        // those calls arrive in PrimaryReport.
        webView.addJavascriptInterface(new PrimaryReport(), "xesApp");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// 5.0请求https与http混合内容的问题
        }
        webView.setWebViewClient(new WebViewClient() {
            // Error flag for the current load only. It is cleared on each page start, so only an
            // error in the latest load triggers a retry.
            private String failingUrl;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                failingUrl = null;
            }

            @Override
            public void onReceivedError(WebView mWebView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(mWebView, errorCode, description, failingUrl);
                this.failingUrl = failingUrl;
                logger.d("cutWebView:onReceivedError:errorCode=" + errorCode + ",failingUrl=" + failingUrl);
            }

            @Override
            public void onPageFinished(final WebView mWebView, String finishedUrl) {
                super.onPageFinished(mWebView, finishedUrl);
                // After a failed load, the container is detached and this view destroyed two
                // seconds later, and then cutWebView builds a new view for the same URL. This
                // repeats for as long as loads fail and the activity is alive. If the activity is
                // finishing, the view is only destroyed.
                if (failingUrl != null) {
                    if (activity.isFinishing()) {
                        mWebView.destroy();
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                removeFromParent(scrollView);
                                mWebView.destroy();
                                cutWebView(view, url);
                            }
                        }, 2000);
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                boolean isError = false;
                ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
                // Warnings are reported with the error flag, the same as errors.
                if (messageLevel == ConsoleMessage.MessageLevel.ERROR ||
                        messageLevel == ConsoleMessage.MessageLevel.WARNING) {
                    isError = true;
                }
                UmsAgentUtil.webConsoleMessage(activity, TAG, url, consoleMessage, isError);
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.loadUrl(url);
        scrollView.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE, unlike GONE, keeps the view measured and laid out. getWidth and getHeight
        // therefore return real sizes for the later capture, while nothing shows on screen.
        scrollView.setVisibility(View.INVISIBLE);
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Fallback container when the standard content id is not found. The lookup result is
        // logged to the crash report for diagnosis.
        if (contentView == null) {
            contentView = (ViewGroup) activity.findViewById(R.id.ll_root_browser);
            XrsCrashReport.d(TAG, "cutWebView:contentView=" + contentView + ",activity=" + activity);
        }
        contentView.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private WebView view;

    /**
     * Called for the visible page. If an upload has already finished, both results are injected
     * here. Otherwise the upload callback injects them once it sees loadFinish set.
     */
    public void onPagerFinish(WebView view, String url) {
        loadFinish = true;
        logger.d("onPagerFinish:url=" + url);
        if (localPath != null) {
            view.loadUrl("javascript:getSharePic('" + localPath + "')");
            view.loadUrl("javascript:getSharePicAn('" + remoteUrl + "')");
        }
    }

    /**
     * Methods exposed to the page's JavaScript as xesApp. name is only logged, and param selects
     * the action.
     */
    class PrimaryReport {
        @JavascriptInterface
        public void start(final String name, final String param) {
            screenWebImg(name, param);
        }

        @JavascriptInterface
        public void onScreenShotShare(final String name, final String param) {
            if ("1".equals(param)) {
                // postInvalidate can be called from any thread. The capture itself runs 1000 ms
                // later on the main thread.
                webView.postInvalidate();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the hidden view's own size. A zero size makes convertViewToBitmap
                        // return null, and then the capture is skipped and the view stays
                        // attached.
                        Bitmap bitmap = convertViewToBitmap(webView, webView.getWidth(), webView.getHeight());
                        if (bitmap != null) {
                            File file = geCacheFile(activity, "webview");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File cache = new File(file, System.currentTimeMillis() + ".jpg");
                            saveImage(bitmap, cache.getPath());
                            logger.d("cutWebView:onPageFinished:cache=" + cache);
                            // Recorded so that a later onPagerFinish can send the path again.
                            localPath = cache.getPath();
                            // webView.getParent() is the ScrollView, so this removes the whole
                            // container from the activity's content view.
                            removeFromParent(webView.getParent());
                            webView.destroy();
                            view.loadUrl("javascript:getSharePic('" + localPath + "')");
                        }
                    }
                }, 1000);
            } else {
                if (activity.isFinishing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.destroy();
                        }
                    });
                }
            }
        }

        /**
         * A param of "1" captures and uploads, and "3" does nothing. Any other value destroys the
         * hidden view only when the activity is finishing.
         */
        private void screenWebImg(final String name, final String param) {
            logger.d("start:name=" + name + ",param=" + param);
            if ("1".equals(param)) {
                webView.postInvalidate();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = convertViewToBitmap(webView, webView.getWidth(), webView.getHeight());
                        if (bitmap != null) {
                            File file = geCacheFile(activity, "webview");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File cache = new File(file, System.currentTimeMillis() + ".jpg");
                            saveImage(bitmap, cache.getPath());
                            logger.d("cutWebView:onPageFinished:cache=" + cache);
                            removeFromParent(webView.getParent());
                            webView.destroy();
                            // The view is already destroyed here. The file stays on disk until the
                            // upload succeeds.
                            upload(cache);
                        }
                    }
                }, 1000);
            } else if (!"3".equals(param)) {
                if (activity.isFinishing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.destroy();
                        }
                    });
                }
            }
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap, which takes 4 bytes per pixel; for example, 1080 ×
     * 1920 needs 8,294,400 bytes. Catching Throwable turns an out-of-memory error or a
     * non-positive size into a null result.
     */
    public static Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
        logger.d("convertViewToBitmap:bitmapWidth=" + bitmapWidth + ",bitmapHeight=" + bitmapHeight);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Throwable e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Takes Object so that a getParent() result can be passed directly. It does nothing if child
     * is not a View, for example null, or if its parent is not a ViewGroup.
     */
    private void removeFromParent(Object child) {
        if (child instanceof View && ((View) child).getParent() instanceof ViewGroup) {
            ((ViewGroup) ((View) child).getParent()).removeView((View) child);
        }
    }

    /**
     * 得到缓存路径
     *
     * @param dir 目录
     * @return 缓存路径
     */
    public static File geCacheFile(Context context, String dir) {
        // Prefers <external cache>/dir and falls back to <external storage>/parentsmeeting/dir
        // when no external cache is available. The result of mkdirs is not checked, so the
        // returned directory may not exist.
        File file;
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            file = new File(cacheDir, dir);
        } else {
            file = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/" + dir);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Encodes as PNG, so the quality value of 100 has no effect for this lossless format. Only a
     * failure to open the file is caught here, and errors on close are printed.
     */
    public static void saveImage(Bitmap bmp, String sFilePath) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(sFilePath);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Retry delay for failed uploads. It grows by 1000 ms after each failure (1000, 2000, 3000,
     * ...), is shared across all uploads and is never reset.
     */
    private long uploadDealy = 1000;

    private void upload(final File finalFile) {
        final XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(activity);
        final CloudUploadEntity uploadEntity = new CloudUploadEntity();
        uploadEntity.setFilePath(finalFile.getPath());
        // The type value and the cloud folder are passed to the upload service as they are.
        uploadEntity.setType(2);
        uploadEntity.setCloudPath(CloudDir.LIVE_SCIENCE_MOMENT);
        xesCloudUploadBusiness.asyncUpload(uploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult xcrStsEntity, int max) {
            }

            @Override
            public void onSuccess(XesCloudResult xcrStsEntity) {
                // Outside debug builds the local file is deleted once it is uploaded.
                if (!AppConfig.DEBUG) {
                    finalFile.delete();
                }
                localPath = finalFile.getPath();
                remoteUrl = xcrStsEntity.getHttpPath();
                logger.d("asyncUpload:onSuccess=" + remoteUrl);
                // If the visible page has not finished loading yet, onPagerFinish sends both
                // values later. Otherwise the injection is posted to the main thread, because the
                // callback's thread is not specified here.
                if (loadFinish) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.loadUrl("javascript:getSharePic('" + localPath + "')");
                            view.loadUrl("javascript:getSharePicAn('" + remoteUrl + "')");
                        }
                    });
                }
            }

            @Override
            public void onError(XesCloudResult xcrStsEntity) {
                logger.d("asyncUpload:onError=" + xcrStsEntity.getErrorCode() + "," + xcrStsEntity.getErrorMsg());
                // Retries the same file for as long as the activity is alive, each time waiting
                // longer than the last.
                if (!activity.isFinishing()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            upload(finalFile);
                        }
                    }, uploadDealy);
                    uploadDealy += 1000;
                }
            }
        });
    }
}
