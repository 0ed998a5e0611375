/*
 * Uploads a captured page bitmap and asks a server to recognise it, publishing the outcome through
 * two LiveData fields. startNewTask saves the bitmap as a JPEG in the top activity's external
 * cache and uploads it through BookOss, wrapped in an RxJava Single. On success, it passes the
 * local path and remote URL to startRecognition, which runs a coroutine against the repository.
 * Only one task runs at a time: starting a new one disposes the previous upload and cancels the
 * previous recognition job, and cancelCurrentTask does both.
 */
package com.garrora.publish.monkeybook.disney.fingerpage

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.monkeybook.track.FingerPageTrackUtil
import com.garrora.publish.monkeybook.utils.ImageUtils
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.BookOssCallBack
import com.garrora.publish.third.oss.UploadOssConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class FingerPageViewModel : BaseViewModel() {
    /**
     * Receives the recognition data with filePath set to the saved image, so observers can reach
     * the local file.
     */
    val contentSucceed = MutableLiveData<FingerPageRecognitionBean>()
    /**
     * The posted Boolean depends on the path. It is true for an upload timeout, an "error" button
     * type, a repository timeout or code -1, and a coroutine timeout. Other failures post false.
     */
    val contentFailure = MutableLiveData<Boolean>()
    private val repository by lazy { FingerPageRepository() }
    private var recognitionJob: Job? = null
    /**
     * The upload callbacks read this field and emit only while it is not disposed.
     */
    var uploadDisposable: Disposable? = null

    fun startNewTask(
        bitmap: Bitmap,
        preX: Int,
        preY: Int,
        afterX: Int,
        afterY: Int,
        inBottom: Boolean
    ) {
        // Stops the previous upload chain before a new subscription replaces the field.
        uploadDisposable?.dispose()
        uploadDisposable = uploadImg(bitmap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(3, TimeUnit.SECONDS)
            .subscribe({
                startRecognition(
                    it.path,
                    it.url,
                    preX,
                    preY,
                    afterX,
                    afterY,
                    inBottom
                )
                FingerPageTrackUtil.recognizeUploadDone(!inBottom, true)
            }, {
                BookLogger.e(TAG, "task error: $it")
                // Only an upload timeout is reported as true. For example, an OSS failure code
                // gives a plain Exception, which posts false.
                val isTimeOut = it is TimeoutException
                contentFailure.postValue(isTimeOut)
                FingerPageTrackUtil.recognizeUploadDone(!inBottom, false, isTimeOut)
            })
    }

    /**
     * Runs on the io scheduler and emits a Result once the upload callback succeeds. Failures and
     * a missing file become errors.
     */
    private fun uploadImg(bmp: Bitmap): Single<Result> {
        return Single.create<Result> {
            val imgName = "img_finger_page_" + System.currentTimeMillis() + ".jpeg"
            val imgPath =
                ActivityUtils.getTopActivity().externalCacheDir.toString() + "/finger_page"
            ImageUtils.saveBitmap(bmp, imgPath, imgName)
            // The bitmap is recycled here, so the caller must not draw or reuse it after starting
            // a task.
            bmp.recycle()
            val file = File("$imgPath/$imgName")
            if (file.exists()) {
                BookLogger.e(TAG, "upload start")
                BookOss.getInstance.uploadFile(
                    UploadOssConfig.Builder()
                        .setOssCallback(object : BookOssCallBack {
                            override fun onProgress(currentSize: Long, totalSize: Long) {

                            }

                            override fun onSuccess(url: String) {
                                BookLogger.e(TAG, "upload onSuccess url:$url")
                                // If the chain was disposed first, nothing is emitted and the
                                // upload result is dropped.
                                if (uploadDisposable?.isDisposed == false) {
                                    it.onSuccess(Result(file.absolutePath, url))
                                }
                            }

                            override fun onFailed(failCode: String) {
                                BookLogger.e(TAG, "upload onFailed failCode:$failCode")
                                // A failed upload removes the file. A successful one keeps it for
                                // recognition.
                                file.delete()
                                if (uploadDisposable?.isDisposed == false) {
                                    it.onError(Exception(failCode))
                                }
                            }

                        })
                        .setFilePath(file.absolutePath)
                        .setKey(file.name)
                        .setBucketType("PHOTO")
                        .build()
                    ,0
                )
            } else {
                BookLogger.e(TAG, "upload exception streams is null")
                if (uploadDisposable?.isDisposed == false) {
                    it.onError(Exception())
                }
            }
        }
    }

    private fun startRecognition(
        path: String,
        url: String,
        preX: Int,
        preY: Int,
        afterX: Int,
        afterY: Int,
        inBottom: Boolean
    ) {
        // Only one recognition may run, so any earlier job is cancelled before launching.
        recognitionJob?.cancel()
        recognitionJob = viewModelScope.launch {
            try {
                // After 3000 ms this throws TimeoutCancellationException, which the catch below
                // turns into a failure post.
                withTimeout(3000) {
                    val result = repository.fingerPageRecognition(
                        url,
                        preX, preY, afterX, afterY
                    )
                    BookLogger.e(TAG,"startRecognition result: ${result.code} ${result.error}")
                    // If the call succeeds with null data, an empty default bean is posted
                    // instead, still carrying the file path.
                    if (result.isSuccess && result.data?.button_type != "error") {
                        val data = result.data ?: FingerPageRecognitionBean()
                        data.filePath = path
                        contentSucceed.postValue(data)
                        FingerPageTrackUtil.recognizeServerDone(
                            !inBottom, true, false, data.button_type
                        )
                    } else if (result.isSuccess && result.data?.button_type == "error") {
                        contentFailure.postValue(true)
                        FingerPageTrackUtil.recognizeServerDone(!inBottom, false)
                    } else {
                        // For example, a non-timeout result with code -1 posts true, while any
                        // other code posts false.
                        val isTimeOut = result.error is TimeoutException
                        val isFailed = isTimeOut || result.code == -1
                        contentFailure.postValue(isFailed)
                        FingerPageTrackUtil.recognizeServerDone(
                            !inBottom, false, isTimeOut, message = result.message
                        )
                    }
                    // Only a successful "default" result keeps the image on disk. Every other
                    // outcome deletes it, including other successful types whose path was already
                    // posted.
                    if (result.isSuccess && result.data?.button_type == "default") {
                        return@withTimeout
                    }
                    val file = File(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                // TimeoutCancellationException is itself a CancellationException, so it must be
                // excluded here. Otherwise, a timeout would be rethrown instead of reported.
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                BookLogger.e(TAG, "startRecognition ex: $e")
                // Only a timeout posts true. Any other exception posts false, and a cancelled
                // task posts nothing.
                contentFailure.postValue(e is TimeoutCancellationException)
            }
        }
    }

    /**
     * Stops both stages, so neither LiveData receives a result from the current task.
     */
    fun cancelCurrentTask() {
        uploadDisposable?.dispose()
        recognitionJob?.cancel()
    }

    /**
     * Pairs the saved file's absolute path with the URL returned by the upload.
     */
    data class Result(val path: String, val url: String)
}
