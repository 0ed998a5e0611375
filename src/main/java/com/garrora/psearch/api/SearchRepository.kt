/*
 * Uploads files to OSS object storage and issues question-search requests. initTryOssObserver
 * reuses the credential entity cached under FUNC unless it has expired. Otherwise getOssEntityBean
 * fetches it from the server and caches it, and the entity then configures OSSManager.
 * uploadFileImp runs that initialization or insists on a cached entity, resolves the target
 * directory from the entity's files map, and hands off to upload, which adapts the OSS callback
 * into an Observable. Upload error code 1 evicts the cached entity, so the next initializing call
 * fetches a fresh one. The search methods are suspend calls wrapped by executeHttp.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.psearch.api

import android.content.Context

import com.socks.library.KLog
import com.garrora.http.BaseRepository
import com.garrora.http.RetrofitHelp
import com.garrora.http.exception.ApiException
import com.garrora.ssw.lib.search.crop.api.SearchApi
import com.garrora.tiku.oss.OSSEntityProvider
import com.garrora.tiku.oss.OssEntity
import com.garrora.tiku.oss.base.OSSManager
import com.garrora.tiku.oss.base.OSSUploadCallback
import com.garrora.tiku.utils.RxUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class SearchRepository : BaseRepository() {
    private fun toRequestBodyOfText(value: String): RequestBody {
        return RequestBody.create(MediaType.parse("text/plain"), value)
    }

    /**
     * Reuses the cached OSS entity while it is still valid, otherwise fetches a new one,
     * then initializes OSS with it.
     */
    fun initTryOssObserver(context: Context) : Observable<OssEntity>{
        // An expired cached entity is treated as missing, which forces a server fetch.
        var ossEntity = OSSEntityProvider.getInstance().get(FUNC)
        if (ossEntity != null && ossEntity.isOutTime) {
            ossEntity = null
        }
        if (ossEntity != null) {
            return this.initOssObserver(context, ossEntity)
        }
        return getOssEntityBean(FUNC).flatMap { ossEntityBean: OssEntity ->
            this.initOssObserver(
                context,
                ossEntityBean
            )
        }
    }

    private fun initOssObserver(
        application: Context,
        ossEntity: OssEntity
    ): Observable<OssEntity> {
        // Emits the entity after OSSManager reports a true result and errors with code -2 on
        // false. The emitter is checked for disposal first because the result arrives
        // asynchronously on the main thread, after the subscriber may have left.
        return Observable.create { emitter ->
            OSSManager.getInstance()
                .enableLog(true)
                .setAccessKeyId(ossEntity.getAccess_key_id())
                .setAccessKeySecret(ossEntity.getAccess_key_secret())
                .setSecurityToken(ossEntity.getSecurity_token())
                .setBucket(ossEntity.getBucket())
                .setConnectionTimeout(60 * 1000)
                .setSocketTimeout(60 * 1000)
                .setContext(application.applicationContext)
                .setEndPoint(ossEntity.getEndpoint())
                .setMaxErrorRetry(1)
                .setMaxConcurrentRequest(5)
                .initialize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        if (!RxUtils.isDisposed(emitter)) {
                            emitter.onNext(ossEntity)
                        }
                    } else {
                        if (!RxUtils.isDisposed(emitter)) {
                            emitter.onError(ApiException("初始化失败", -2))
                        }
                    }
                }
        }
    }

    /**
     * The response body's data is required. A null value becomes an ApiException with code -1
     * inside map, which surfaces as an error on the stream.
     */
    private fun getOssEntityBean(type: String): Observable<OssEntity> {
        return RetrofitHelp.getService(SearchApi::class.java)
            .ossInitNew(mutableMapOf("func" to type))
            .subscribeOn(Schedulers.io())
            .map { resultEntity ->
                val bean = resultEntity.data ?: throw ApiException("初始化失败", -1)
                val key = type
                // serverTime is scaled by 1000, so 12 becomes 12000. bean is the same object as
                // resultEntity.data, so the cached entity carries the scaled value too.
                bean.serverTime = resultEntity.serverTime * 1000
                OSSEntityProvider.getInstance().put(key, resultEntity.data)
                KLog.i("TtSy", "getToken: " + "thread:" + Thread.currentThread() + " type:" + key)
                bean
            }
    }

    fun uploadFileImp(
        context: Context,
        path: String,
        randomName: String,
        ossParentName: String,
        haveHost: Boolean,
        init: Boolean,
        backHost: Boolean
    ): Observable<String> {
        // The init flag picks the source: true runs the full cache-or-fetch initialization, and
        // false requires an entity already in the cache.
        return Observable.just(init).flatMap { b ->
            if (b) {
                this.initTryOssObserver(context)
            } else {
                var ossEntityBean = OSSEntityProvider.getInstance()
                    .get(FUNC)
                // Throwing inside flatMap turns a missing cached entity into an error on the
                // returned Observable rather than a crash.
                if (ossEntityBean == null) {
                    throw ApiException("没有初始化", -1)
                } else {
                    Observable.just(ossEntityBean)
                }
            }
        }.subscribeOn(Schedulers.io())
            .flatMap { ossEntityBean ->
                try {
                    // ossParentName selects the upload directory. A missing entry, or any
                    // exception during lookup, which is printed and swallowed, ends in the code -1
                    // error below.
                    val ossBean = ossEntityBean.files[ossParentName]
                    if (ossBean != null) {
                        return@flatMap upload(
                            haveHost,
                            backHost,
                            ossEntityBean,
                            ossBean.path,
                            path,
                            randomName
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                throw ApiException("没有上传目录", -1)
            }
    }

    fun upload(
        haveHost: Boolean,
        backHost: Boolean,
        ossEntity: OssEntity,
        uploadDirectory: String,
        path: String,
        fileName: String
    ): Observable<String> {
        // Wraps the callback-based OSS upload so that success emits one string and failure emits
        // an ApiException carrying the code, the display message and the raw message.
        return Observable.create { emitter ->
            OSSManager.getInstance().uploadFile(
                uploadDirectory,
                fileName,
                path,
                object : OSSUploadCallback {
                    override fun onUploadFileSuccess(url_ext: String) {
                        var target = url_ext
                        // With haveHost, the CDN host is prefixed with a slash, so host "h" and
                        // "a.jpg" give "h/a.jpg".
                        if (haveHost) {
                            target = ossEntity.getCdn_host() + "/" + target
                        }
                        if (!RxUtils.isDisposed(emitter)) {
                            // With backHost, the result becomes a JSON object string holding the
                            // final url and the bare host.
                            if (backHost) {
                                val jsonObject = JSONObject()
                                try {
                                    jsonObject.put("url", target)
                                    jsonObject.put("host", ossEntity.getCdn_host())
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                target = jsonObject.toString()
                            }
                            emitter.onNext(target)
                        }
                    }

                    override fun onUploadFileFailed(errCode: Int, errMsg: String, showMsg: String) {
                        // Code 1 drops the cached credentials, so a later upload with init true
                        // refetches them.
                        if (errCode == 1) {
                            OSSEntityProvider.getInstance().remove(FUNC)
                        }
                        if (!RxUtils.isDisposed(emitter)) {
                            emitter.onError(ApiException(showMsg, errCode, errMsg))
                        }
                    }
                })
        }
    }
    /**
     * Empty defaults are still sent as keys with empty values in the request map.
     */
    suspend fun searchQuestion(
        imageUrl: String = "",
        autoStr: String = "",
        fullUrl: String = ""
    ) =executeHttp { RetrofitHelp.getService(SearchApi::class.java)
        .searchQuestion( mutableMapOf(
                "image_url" to imageUrl,
                "auto_select" to autoStr,
                "full_page_url" to fullUrl)
        )}

    suspend fun searchQuestionById(detailId: String)=executeHttp { RetrofitHelp.getService(SearchApi::class.java)
        .searchQuestionById(detailId)}
    companion object {
        /**
         * The same key is used for the credential cache and for the func parameter in the server
         * request.
         */
        const val FUNC = "open_o8u9"
    }
}
