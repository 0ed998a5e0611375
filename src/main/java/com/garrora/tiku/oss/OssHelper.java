/*
 * Obtains upload credentials and uploads a local file, exposing each step as an RxJava Observable.
 * uploadFileImp is the shared path: it either takes a cached entity from OSSEntityProvider or runs
 * initTryOssObserver, which reuses a cached, unexpired entity or fetches a new one through
 * getOssEntityBean, then configures the shared OSSManager with it; upload then sends the file and
 * emits the resulting path. Credentials are cached per type string, and a token-invalid failure
 * evicts that type so the next auto-initialising call fetches again. The NoInit variants rely on
 * OSSManager having been initialised by an earlier call.
 */
package com.garrora.tiku.oss;

import android.content.Context;

import com.socks.library.KLog;
import com.garrora.http.RetrofitHelp;
import com.garrora.http.exception.ApiException;
import com.garrora.tiku.oss.base.OSSManager;
import com.garrora.tiku.oss.base.OSSStatus;
import com.garrora.tiku.oss.base.OSSUploadCallback;
import com.garrora.tiku.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OssHelper {
    public static final String HOST = "host";
    public static final String URL = "url";

    /**
     * 获取token
     *
     * @return OssEntity
     */
    public static Observable<OssEntity> getOssEntityBean(String type) {

        Map<String, Object> params = new HashMap<>(2);
        params.put("func", type);

        // The request is subscribed on the io scheduler, and the map runs on whichever thread
        // delivers the response.
        return RetrofitHelp.getService(IOssApiService.class)
                .OssInitNew(params)
                .subscribeOn(Schedulers.io())
                .map(ossEntityOssResultEntity -> {
                    // A response without data becomes an ApiException with code -1, so subscribers
                    // get onError instead of a null item.
                    if (ossEntityOssResultEntity.data == null) {
                        throw new ApiException("初始化失败", -1);
                    }
                    // The server time is multiplied by 1000 before it is stored on the entity; for
                    // example, 1500 becomes 1500000. The long literal keeps the product in long
                    // arithmetic.
                    ossEntityOssResultEntity.data.setServerTime(ossEntityOssResultEntity.getServerTime() * 1000L);
                    // Because the entity is cached inside the map, a successful fetch replaces
                    // this type's entry before any subscriber sees the entity.
                    OSSEntityProvider.getInstance().put(type, ossEntityOssResultEntity.data);
                    KLog.i("TtSy", "getToken: thread:" + Thread.currentThread() + " type:" + type);
                    return ossEntityOssResultEntity.data;
                });
    }


    /**
     * Builds an Observable that configures the shared OSSManager with the entity's credentials,
     * bucket and endpoint, using 60-second timeouts, one retry and five concurrent requests. It
     * re-emits the same entity when initialize reports true and emits an ApiException with code -2
     * when it reports false. The application context is stored so that the singleton does not keep
     * the caller's component alive.
     */
    private static Observable<OssEntity> initOssObserver(Context context, final OssEntity ossEntity) {
        return Observable.create(new ObservableOnSubscribe<OssEntity>() {
            @Override
            public void subscribe(ObservableEmitter<OssEntity> emitter) throws Exception {
                OSSManager.getInstance()
                        .enableLog(true)
                        .setAccessKeyId(ossEntity.getAccess_key_id())
                        .setAccessKeySecret(ossEntity.getAccess_key_secret())
                        .setSecurityToken(ossEntity.getSecurity_token())
                        .setBucket(ossEntity.getBucket())
                        .setConnectionTimeout(60 * 1000)
                        .setSocketTimeout(60 * 1000)
                        .setContext(context.getApplicationContext())
                        .setEndPoint(ossEntity.getEndpoint())
                        .setMaxErrorRetry(1)
                        .setMaxConcurrentRequest(5)
                        .initialize()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            // The inner result is observed on the main thread, so downstream
                            // receives onNext or onError there.
                            if (aBoolean) {
                                // The emitter is checked before each emission so that nothing is
                                // pushed after the outer subscriber has disposed.
                                if (!RxUtils.isDisposed(emitter)) {
                                    emitter.onNext(ossEntity);
                                }
                            } else {
                                if (!RxUtils.isDisposed(emitter)) {
                                    emitter.onError(new ApiException("初始化失败", -2));
                                }
                            }
                        });
            }
        });
    }

    /**
     * 初始化oss,先从缓存取ossEntity没有就去取
     *
     * @return Observable<OssEntity>
     */
    public static Observable<OssEntity> initTryOssObserver(Context context, String type) {
        // A cached entry that is present and not expired by isOutTime skips the network request,
        // while a missing or expired one triggers getOssEntityBean, which also refreshes the
        // cache. Both branches re-initialise OSSManager, so each call rebuilds the client.
        OssEntity ossEntityLocal = OSSEntityProvider.getInstance().get(type);
        if (ossEntityLocal == null || ossEntityLocal.isOutTime()) {
            return getOssEntityBean(type).flatMap(ossEntity -> initOssObserver(context, ossEntity));
        } else {
            return initOssObserver(context, ossEntityLocal);
        }
    }

    /**
     * 上传图片
     *
     * @param context        上下文
     * @param type           上传类型 换取token的类型
     * @param strPath        文件路径
     * @param cls            上传后的文件名
     * @param ossParentFile  上传目录在OssEntity files里的key
     * @param isNeedTypePath 结果是否拼接cdn host
     * @return Observable<String>
     */
    public static Observable<String> uploadFileNoInit(Context context, String type, String strPath, String cls, String ossParentFile, boolean isNeedTypePath) {
        // Never initialises: it fails with the "not initialised" ApiException unless an entity for
        // this type is already cached, and it uploads with whatever client OSSManager was last
        // configured with.
        return uploadFileImp(context, type, strPath, cls, ossParentFile, isNeedTypePath, false, false);
    }

    /**
     * 上传图片
     *
     * @param context        上下文
     * @param type           上传类型 换取token的类型
     * @param strPath        文件路径
     * @param cls            上传后的文件名
     * @param ossParentFile  上传目录在OssEntity files里的key
     * @param isNeedTypePath 结果是否拼接cdn host
     * @param backHost       是否返回路径和头部 { "host" : “头部”, "url" : “路径” }
     * @return Observable<String>
     */
    public static Observable<String> uploadFileNoInit(Context context, String type, String strPath, String cls, String ossParentFile, boolean isNeedTypePath, boolean backHost) {
        return uploadFileImp(context, type, strPath, cls, ossParentFile, isNeedTypePath, false, backHost);
    }

    /**
     * 上传图片自动初始化OSS
     *
     * @param context        上下文
     * @param strPath        文件路径
     * @param cls            上传后的文件名
     * @param ossParentFile  上传目录在OssEntity files里的key
     * @param isNeedTypePath 结果是否拼接cdn host
     * @return Observable<String>
     */
    public static Observable<String> uploadFile(Context context, String strPath, String cls, String ossParentFile, boolean isNeedTypePath) {
        // Uses the fixed type "tpp" and passes isNeedTypePath as backHost as well, so asking for
        // the CDN host prefix also wraps the result in the host/url JSON.
        return uploadFileImp(context, "tpp", strPath, cls, ossParentFile, isNeedTypePath, true, isNeedTypePath);
    }

    /**
     * 上传图片 自动初始化 OSS
     *
     * @param context        上下文
     * @param type           上传类型 换取token的类型
     * @param strPath        文件路径
     * @param cls            上传后的文件名
     * @param ossParentFile  上传目录在OssEntity files里的key
     * @param isNeedTypePath 结果是否拼接cdn host
     * @return Observable<String>
     */
    public static Observable<String> uploadFile(Context context, String type, String strPath, String cls, String ossParentFile, boolean isNeedTypePath) {
        // backHost is false here, so the emitted value is the plain path string.
        return uploadFileImp(context, type, strPath, cls, ossParentFile, isNeedTypePath, true, false);
    }


    /**
     * 上传图片 自动初始化 OSS
     *
     * @param context        上下文
     * @param type           上传类型 换取token的类型
     * @param strPath        文件路径
     * @param cls            上传后的文件名
     * @param ossParentFile  上传目录在OssEntity files里的key
     * @param isNeedTypePath 结果是否拼接cdn host
     * @param backHost       是否返回路径和头部 { "host" : “头部”, "url" : “路径” }
     * @return Observable<String>
     */
    public static Observable<String> uploadFile(Context context, String type, String strPath, String cls, String ossParentFile, boolean isNeedTypePath, boolean backHost) {
        return uploadFileImp(context, type, strPath, cls, ossParentFile, isNeedTypePath, true, backHost);
    }

    /**
     * 上传图片
     *
     * @param context        上下文
     * @param strPath        文件路径
     * @param cls            上传后的文件名
     * @param ossParentFile  上传目录在OssEntity files里的key
     * @param isNeedTypePath 结果是否拼接cdn host
     * @param isInit         是否自动初始化OSS
     * @param backHost       是否返回路径和头部 { "host" : “头部”, "url" : “路径” }
     * @return Observable<String>
     */
    private static Observable<String> uploadFileImp(Context context, String type, String strPath, String cls, String ossParentFile, boolean isNeedTypePath, boolean isInit, boolean backHost) {
        // Starting from just(isInit) moves the branch and any exception into the stream: the
        // ApiException thrown when nothing is cached for this type arrives as onError instead of
        // escaping to the caller. The following subscribeOn(io) runs the cache lookup and the
        // initTryOssObserver subscription off the caller's thread.
        return Observable.just(isInit)
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        return initTryOssObserver(context, type);
                    } else {
                        OssEntity ossEntity = OSSEntityProvider.getInstance().get(type);
                        if (ossEntity == null) {
                            throw new ApiException("没有初始化", -1);
                        }
                        return Observable.just(ossEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(ossEntity -> {
                    try {
                        // The upload directory is the entity's files entry under ossParentFile. A
                        // missing key, or an exception such as a null files map that is caught and
                        // printed, falls through to the "no upload directory" error.
                        OssEntity.ProduceBean produceBean = ossEntity.getFiles().get(ossParentFile);
                        if (produceBean != null) {
                            // The entry's path becomes the object's directory prefix, and cls
                            // becomes its file name.
                            return upload(isNeedTypePath, backHost, type, ossEntity, produceBean.getPath(), strPath, cls);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return Observable.error(new ApiException("没有上传目录", -1));
                });
    }


    /**
     * Wraps OSSManager.uploadFile in an Observable that emits one string on success or an error on
     * failure. Both callbacks arrive on the main thread through HandlerUtils, so downstream
     * observes there unless it switches threads.
     */
    private static Observable<String> upload(boolean isNeedTypePath, boolean backHost, String type, OssEntity ossEntity, String path, String strPath, String cls) {
        return Observable.create(emitter -> {
            long beginTime = System.currentTimeMillis();
            OSSManager.getInstance().uploadFile(path, cls,
                    strPath, new OSSUploadCallback() {
                        @Override
                        public void onUploadFileSuccess(String portraitUrl) {
                            // With isNeedTypePath, the object key is prefixed by the CDN host; for
                            // example, host H and key img/a.jpg give H/img/a.jpg.
                            if (isNeedTypePath) {
                                // 拼成字段需要的类型：host + "/" + ossEntity.data.files.OSSParentFile.path + fileDir;
                                portraitUrl = ossEntity.getCdn_host() + "/" + portraitUrl;
                            }
                            if (!RxUtils.isDisposed(emitter)) {
                                // With backHost, the emitted string is a JSON object holding "url"
                                // and "host". The url keeps the host prefix when isNeedTypePath is
                                // also set, so both flags give {"url":"H/img/a.jpg","host":"H"}.
                                if (backHost) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put(URL, portraitUrl);
                                        jsonObject.put(HOST, ossEntity.getCdn_host());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    portraitUrl = jsonObject.toString();
                                }
                                emitter.onNext(portraitUrl);
                            }
                        }

                        @Override
                        public void onUploadFileFailed(int errCode, String errMsg, String errTitle) {
                            // token过期
                            if (errCode == OSSStatus.CODE_TOKEN_INVALID) {
                                // Evicting the cached entity makes the next auto-initialising
                                // upload for this type fetch new credentials instead of reusing
                                // the rejected ones. OSSManagerImpl also sends this code when its
                                // client was never initialised.
                                OSSEntityProvider.getInstance().remove(type);
                            }

                            if (!RxUtils.isDisposed(emitter)) {
                                // The user-facing title goes first, followed by the status code
                                // and the detailed message.
                                emitter.onError(new ApiException(errTitle, errCode, errMsg));
                            }
                        }
                    });
        });
    }


}
