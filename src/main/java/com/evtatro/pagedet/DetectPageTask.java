/*
 * Detects a page outline in one bitmap off the UI thread and passes the first accepted result to a
 * Callback on the UI thread. doInBackground converts the bitmap to NV21 and calls the native
 * detector, but it does so on a shared single-thread executor so it can stop waiting after a time
 * limit. A timeout, failure, empty detection or rejected page all produce a null result. The
 * callback is optional; with a null callback the task still runs, but its result is discarded.
 */
package com.evtatro.pagedet;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DetectPageTask extends AsyncTask<Bitmap, Void, Page> {

    /**
     * Static, so every DetectPageTask shares this one worker thread. A detection that runs long
     * makes later tasks queue behind it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The wait limit for future.get. It counts from the moment of the call, so time the task
     * spends queued behind an earlier detection also uses it up.
     */
    private static final long TIMEOUT_SECONDS=5;

    private Callback callback;

    public DetectPageTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onPreExecute();
        }
    }

    @Override
    protected Page doInBackground(Bitmap... params) {
        // Only the first argument is read, so execute must be given at least one bitmap.
        final Bitmap bitmap = params[0];

        // 创建一个Callable对象，它将执行实际的操作
        Callable<Page> task = () -> {
            // 进行分辨率精度误差处理
            int bitmapWidthEven = PageDetSDK.getBmpWHEven(bitmap.getWidth());
            // Both dimensions are adjusted by PageDetSDK.getBmpWHEven before conversion.
            // argbToNv21 only pairs chroma correctly with its pixels when the width is even.
            int bitmapHeightEven = PageDetSDK.getBmpWHEven(bitmap.getHeight());

            // 基础颜色格式转换
            byte[] nv21Data = ImageUtil.bitmapToNv21(bitmap, bitmapWidthEven, bitmapHeightEven);

            // 图片进行边框检测
            List<Page> pages = PageDetNative.nativeDetFromNv21(nv21Data,
                    bitmapWidthEven, bitmapHeightEven, 0, 1);
            // The native call may return null or an empty list. Only element 0 is considered; any
            // further pages are ignored.
            if (pages != null && pages.size() > 0) {
                // The first page is returned only if PageDetSDK.checkPage accepts it against the
                // source bitmap. Otherwise the rejection is logged and the result is null.
                if (PageDetSDK.checkPage(pages.get(0), bitmap)) {
                    Page page = pages.get(0);
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "识别信息 :" + page.toString());
                    return page;
                } else {
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "识别信息不在Bitmap宽高范围内");
                }
            } else {
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "未识别到图片边框");
            }
            return null;
        };

        // 提交任务到专用的线程池
        Future<Page> future = executor.submit(task);

        // Blocks this AsyncTask thread for up to TIMEOUT_SECONDS. Each failure path is logged and
        // falls through to the null return below.
        try {
            // 尝试获取结果，最多等待5秒
            return future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "识别超时");
        } catch (InterruptedException | ExecutionException e) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PageDetSDK", "识别失败: " + e.getMessage());
        } finally {
            // 尝试取消任务
            future.cancel(true);
        }
        // Reached after a timeout, an interruption or an exception thrown inside the Callable.
        return null;
    }

    /**
     * Runs on the UI thread and receives null whenever detection produced nothing usable.
     * Implementations of onPageDetected must handle a null page.
     */
    @Override
    protected void onPostExecute(Page pages) {
        if (callback != null) {
            callback.onPageDetected(pages);
        }
    }

    public interface Callback {
        void onPageDetected(Page page);

        void onPreExecute();
    }
}
