/*
 * A process-wide singleton that prefetches guide short videos into an on-disk LRU cache, builds
 * and keeps first-frame thumbnails, and sends POST requests for video info, booking qualification,
 * class sections, class booking, course jump parameters and live reservation. Each request answers
 * through an HttpCallBack that forwards the outcome to an AbstractBusinessDataCallBack, and most
 * requests bracket the call with beginLoading and webDataSuccess load events. Shared state is a
 * small executor used by cacheVideo and cacheVideoPic, lazily built maps keyed by the MD5 of a
 * URL, and one lazily created SimpleCache. getClassSection has a required order: the qualification
 * check must succeed before the section list is requested.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.entity.expapi.ExpapiSelectTimeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.expapi.GuideShortVideoInfo;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

public class GuideShortVideoBll extends BaseBll {
    private static GuideShortVideoBll instance;
    /**
     * Tasks wait in an unbounded deque. With a core size of zero and a queue that never rejects,
     * ThreadPoolExecutor starts a worker only when none is running, so submitted downloads and
     * thumbnail jobs run one after another, and an idle worker exits after ten seconds.
     */
    private ExecutorService mExecutorService;
    /**
     * One DataSpec per URL MD5, created lazily by getDataSpec; a plain HashMap, so it is meant for
     * calls from one thread.
     */
    private HashMap<String, DataSpec> dataMap;
    /**
     * Thumbnails keyed by URL MD5. It is a synchronized map because executor threads write it
     * while callers read it through getVideoPic.
     */
    private Map<String, Bitmap> dataPic;
    private BaseHttpBusiness mHttpBusiness;
    private Handler mHandler;
    /**
     * The runnable last posted by addTask, kept so that the next call can cancel it.
     */
    private Runnable mRunnable;
    private Cache videoCache;

    private GuideShortVideoBll(Context context) {
        super(context);
        mExecutorService = new ThreadPoolExecutor(0, 2, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        // Built with the application context from ContextManager rather than the constructor
        // argument, so requests do not hold a screen's context.
        mHttpBusiness = new BaseHttpBusiness(ContextManager.getContext());
    }

    /**
     * Double-checked creation under the class lock; the instance uses the application context, so
     * it lives as long as the process.
     */
    public static GuideShortVideoBll getInstance() {
        if (instance == null) {
            synchronized (GuideShortVideoBll.class) {
                if (instance == null) {
                    instance = new GuideShortVideoBll(ContextManager.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so tasks posted through addTask run on the UI thread whatever
     * thread calls addTask.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Keeps at most one pending task: each call removes the previously posted runnable before
     * posting the new one, and a null task only cancels. Example: addTask(a, 1000) followed 200 ms
     * later by addTask(b, 500) runs only b, 500 ms after the second call.
     */
    public void addTask(Runnable task, long delayMillis) {
        if (mRunnable != null) {
            getHandler().removeCallbacks(mRunnable);
        }
        mRunnable = task;
        if (task != null) {
            getHandler().postDelayed(task, delayMillis);
        }

    }

    /**
     * Returns null for a null or empty URL; otherwise the same DataSpec instance comes back for
     * every call with the same URL.
     */
    public DataSpec getDataSpec(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String md5 = MD5.md5(url);
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        if (dataMap.get(md5) == null) {
            DataSpec dataSpec = new DataSpec(Uri.parse(url));
            dataMap.put(md5, dataSpec);
        }
        return dataMap.get(md5);
    }

    /**
     * Reads what cacheVideoPic stored; the result stays null until the background extraction
     * finishes, or if it produced no frame.
     */
    public Bitmap getVideoPic(final String url) {
        String md5 = MD5.md5(url);
        if (dataPic == null) {
            dataPic = Collections.synchronizedMap(new HashMap<String, Bitmap>());
        }
        return dataPic.get(md5);
    }

    /**
     * Prefers the app's external cache directory and uses a fixed folder under the external
     * storage root only when getExternalCacheDir returns null.
     */
    public Cache getVideoCache() {
        if (videoCache == null) {
            File downloadDirectory = ContextManager.getContext().getExternalCacheDir();
            File cacheFile= new File(XesStorageUtils.getExternalStorageDirectory() + "/parentsmeeting/guide_short_video");
            if(downloadDirectory!=null){
                cacheFile = new File(downloadDirectory, "guide_short_video");
            }
            // The evictor caps the cache at 50 * 1024 * 1024 = 52,428,800 bytes, dropping the
            // least recently used content first. ExoPlayer's SimpleCache allows one instance per
            // directory at a time, so it is created once here and reused.
            videoCache = new SimpleCache(cacheFile, new LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024));
        }
        return videoCache;
    }

    /***
     获取引导vip购买页短视频
     diversionId	Long	引导课ID
     ***/
    public void getVideoInfo(String vId, final DataLoadEntity loadEntity, final AbstractBusinessDataCallBack callBack) {
        // The video id is sent as the diversionId body field.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("diversionId", vId);
        mHttpBusiness.sendPost(XesMallConfig.URL_GET_GUIDE_SHORT_VIDEO_INFO, httpRequestParams,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // The response JSON is turned to text and mapped onto GuideShortVideoInfo;
                        // a parsing exception leaves onPmSuccess, because the method declares
                        // throws Exception.
                        GuideShortVideoInfo vipExpampaperVideoInfo = JsonUtil
                                .jsonToObject(responseEntity.getJsonObject()+"",
                                        GuideShortVideoInfo.class);
                        callBack.onDataSucess(vipExpampaperVideoInfo);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        // A transport failure has no server status, so 0 is reported.
                        callBack.onDataFail(0, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        callBack.onDataFail(0, responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * 获取预约资格
     *
     * @param loadEntity
     * @param callBack
     */
    public void getOrderQualification(final DataLoadEntity loadEntity, final AbstractBusinessDataCallBack callBack) {
        // Phone and student id come from the signed-in user held by UserBll.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("phone", UserBll.getInstance().getMyUserInfoEntity().getMobile());
        httpRequestParams.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        // loadEntity is optional. When it is null, no load events or toasts are posted, which lets
        // getClassSection run this check without a second loading state.
        if (loadEntity != null) {
            postDataLoadEvent(loadEntity.beginLoading());
        }
        mHttpBusiness.sendPost(XesMallConfig.URL_GET_GIFT_CLASS_QUALIFICATION,
                httpRequestParams, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        if (loadEntity != null) {
                            postDataLoadEvent(loadEntity.webDataSuccess());
                        }
                        // Success carries no data; callers only need the outcome.
                        callBack.onDataSucess();
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        if (loadEntity != null) {
                            // webDataSuccess is posted on failure as well, because it is what ends
                            // the loading state started above.
                            postDataLoadEvent(loadEntity.webDataSuccess());
                            XesToastUtils.showToast(msg);
                        }
                        callBack.onDataFail(0, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        if (loadEntity != null) {
                            postDataLoadEvent(loadEntity.webDataSuccess());
                            XesToastUtils.showToast(responseEntity.getErrorMsg());
                        }
                        // The server status is forwarded here, while transport failures above
                        // report 0.
                        callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * 课程列表
     *
     * @param loadEntity
     * @param callBack
     */
    public void getClassSection(final String vId, final DataLoadEntity loadEntity, final AbstractBusinessDataCallBack callBack) {
        // loadEntity must be non-null in this method. Loading starts once here and covers both
        // chained requests, since the qualification call gets a null entity.
        postDataLoadEvent(loadEntity.beginLoading());
        // The section list is requested only from the qualification success callback, so a user
        // without qualification never reaches it.
        getOrderQualification(null, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                HttpRequestParams httpRequestParams = new HttpRequestParams();
                httpRequestParams.addBodyParam("diversionId", vId);
                mHttpBusiness.sendPost(XesMallConfig.URL_GET_GIFT_CLASS_SECTION,
                        httpRequestParams, new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                                List<ExpapiSelectTimeEntity> expapiSelectTimeEntities = null;
                                // The server may answer with a bare array or with an object
                                // holding a list field. For example {"list":[...]} is parsed from
                                // its list text, while an object without list, or any other type,
                                // leaves the result null and takes the failure branch below.
                                if(responseEntity.getJsonObject() instanceof JSONArray){
                                    expapiSelectTimeEntities = JsonUtil.fromJsonList(responseEntity.getJsonObject().toString(),
                                                    ExpapiSelectTimeEntity.class);
                                }
                                else if(responseEntity.getJsonObject() instanceof JSONObject){
                                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                                    if(jsonObject.has("list")){
                                        expapiSelectTimeEntities = JsonUtil.fromJsonList(jsonObject.optString("list"),
                                                ExpapiSelectTimeEntity.class);
                                    }
                                }

                                // An empty array still counts as success; only a missing list is
                                // treated as bad data, which shows a fixed toast and reports
                                // status 0.
                                if (expapiSelectTimeEntities != null) {
                                    postDataLoadEvent(loadEntity.webDataSuccess());
                                    callBack.onDataSucess(expapiSelectTimeEntities);
                                } else {
                                    postDataLoadEvent(loadEntity.webDataSuccess());
                                    XesToastUtils.showToast("数据异常");
                                    callBack.onDataFail(0, "数据异常");
                                }
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                super.onPmFailure(error, msg);
                                postDataLoadEvent(loadEntity.webDataSuccess());
                                XesToastUtils.showToast(msg);
                                callBack.onDataFail(0, msg);
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                super.onPmError(responseEntity);
                                postDataLoadEvent(loadEntity.webDataSuccess());
                                XesToastUtils.showToast(responseEntity.getErrorMsg());
                                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                            }
                        });
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // A failed qualification check ends the loading state, shows the message and
                // passes the server status straight to the caller.
                postDataLoadEvent(loadEntity.webDataSuccess());
                XesToastUtils.showToast(failMsg);
                callBack.onDataFail(errStatus, failMsg);
            }
        });


    }

    /**
     * 选择课程
     *
     * @param loadEntity
     * @param expapiSelectTimeEntity
     * @param callBack
     */
    public void orderGiftClass(final DataLoadEntity loadEntity, final ExpapiSelectTimeEntity.TimeSlotBean expapiSelectTimeEntity, final AbstractBusinessDataCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The user's area code is sent as the provinceId.
        httpRequestParams.addBodyParam("provinceId", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        httpRequestParams.addBodyParam("timeSlot", expapiSelectTimeEntity.getTime() + "");
        httpRequestParams.addBodyParam("courseConfigId", expapiSelectTimeEntity.getCourseId() + "");
        // getDay may hold a time after a space, and only the first space-separated token is sent.
        // If the day is only spaces, split returns an empty array, so the whole day string is sent
        // instead.
        String[] dates = expapiSelectTimeEntity.getDay().split(" ");
        String date = dates.length > 0 ? dates[0] : expapiSelectTimeEntity.getDay();
        httpRequestParams.addBodyParam("date", date);
        postDataLoadEvent(loadEntity.beginLoading());
        mHttpBusiness.sendPost(XesMallConfig.URL_GET_GIFT_CLASS_ORDER,
                httpRequestParams, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        // The response is cast to a JSONObject; optString yields an empty string
                        // for a missing id or courseName.
                        String loginId = ((JSONObject) responseEntity.getJsonObject()).optString("id");
                        String courseName = ((JSONObject) responseEntity.getJsonObject()).optString("courseName");
                        // The two values are joined into a query-style string, for example
                        // packageName=<courseName>&courseId=<id>, which the caller receives as its
                        // single argument.
                        callBack.onDataSucess("packageName=" + courseName + "&courseId=" + loginId);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        XesToastUtils.showToast(msg);
                        callBack.onDataFail(0, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                        callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * 跳转课程
     *
     * @param courseId
     * @param loadEntity
     * @param callBack
     */
    public void getGiftClassParam(String courseId, final DataLoadEntity loadEntity, final AbstractBusinessDataCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The course id is sent as gotoCourseId.
        httpRequestParams.addBodyParam("gotoCourseId", courseId);
        postDataLoadEvent(loadEntity.beginLoading());
        mHttpBusiness.sendPost(XesMallConfig.URL_GET_GIFT_CLASS_PARAM,
                httpRequestParams, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        // The raw response JSON is passed on unparsed, leaving its interpretation
                        // to the caller.
                        callBack.onDataSucess(responseEntity.getJsonObject());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        XesToastUtils.showToast(msg);
                        callBack.onDataFail(0, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                        callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                });
    }

    public void orderLiveVideo(String vId, final DataLoadEntity loadEntity, final AbstractBusinessDataCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The video id is sent as liveId.
        httpRequestParams.addBodyParam("liveId", vId);
        postDataLoadEvent(loadEntity.beginLoading());
        mHttpBusiness.sendPost(XesMallConfig.URL_GET_GUIDE_SHORT_VIDEO_LIVE_REVERSE,
                httpRequestParams, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // optInt gives 0 when status is absent and optString gives an empty tip,
                        // so the caller always receives both values.
                        int status = ((JSONObject) responseEntity.getJsonObject()).optInt("status");
                        String tip = ((JSONObject) responseEntity.getJsonObject()).optString("tip");
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        callBack.onDataSucess(status, tip);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // On a failed reservation the message reaches the user through the toast,
                        // and the loading state is ended.
                        super.onPmFailure(error, msg);
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        XesToastUtils.showToast(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        postDataLoadEvent(loadEntity.webDataSuccess());
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * Downloads the whole video into the shared cache on the executor, so a later player reading
     * through the same cache can start from disk.
     */
    public void cacheVideo(final String url) {

        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    DataSpec dataSpec = new DataSpec(Uri.parse(url));
                    // Cross-protocol redirects are allowed so that an http URL redirected to
                    // https, or the reverse, still downloads.
                    DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
                    // Reads go to the cache first and fall back to the HTTP source, writing what
                    // they fetch into getVideoCache.
                    CacheDataSource defaultCache = new CacheDataSource.Factory().setCache(getVideoCache())
                            .setUpstreamDataSourceFactory(factory).createDataSource();
                    // A null temporary buffer lets CacheWriter allocate its own; the progress
                    // listener ignores updates.
                    CacheWriter cacheWriter = new CacheWriter(defaultCache, dataSpec, null, new CacheWriter.ProgressListener() {
                        @Override
                        public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
                        }
                    });
                    // cache() blocks this worker until the resource is fully cached; content
                    // already cached is not fetched again.
                    cacheWriter.cache();
                } catch (IOException e) {
                    // Errors are only logged; data written before the failure stays in the cache.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void cacheVideoPic(final String url) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String md5 = MD5.md5(url);
        if (dataPic == null) {
            dataPic = Collections.synchronizedMap(new HashMap<String, Bitmap>());
        }
        // Extraction is submitted only while no thumbnail is stored for this URL; decoding a frame
        // is slow and may need the network, so it runs off the caller's thread.
        if (dataPic.get(md5) == null) {
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    // A null result leaves the entry null, so a later call for the same URL
                    // submits another attempt.
                    dataPic.put(md5, createVideoThumbnail(url, MediaStore.Images.Thumbnails.MINI_KIND));
                }
            });
        }
    }

    /**
     * Returns null when no frame can be read; otherwise MINI_KIND gives a bitmap whose longer side
     * is at most 512 pixels, MICRO_KIND a 96 by 96 crop, and any other kind the frame at full
     * size.
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network URLs (http, https, widevine) go through the overload that takes a header
            // map, here empty; anything else is treated as a local path.
            if (filePath.startsWith("http://")
                    || filePath.startsWith("https://")
                    || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // OPTION_CLOSEST_SYNC with time 0 returns the sync frame nearest the start, which is
            // cheaper than decoding an exact frame.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } finally {
            // The retriever is released in every case; IOException is caught because release()
            // declares it in the SDK this compiles against.
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached when setDataSource or frame retrieval failed and the exception was only logged.
        if (bitmap == null) {
            return null;
        }

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // Scale down the bitmap if it's too large.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            // Aspect ratio is kept by scaling both sides by 512 / longer side. Example: 1920x1080
            // gives a scale of 0.2667, so 512x288; a 400x300 frame is returned unchanged.
            if (max > 512) {
                float scale = 512f / max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // Center-crops and scales to 96x96; OPTIONS_RECYCLE_INPUT recycles the full-size
            // frame, so only the returned bitmap may be used afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
