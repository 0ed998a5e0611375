/*
 * Loads PDF study data from the course API and downloads PDF files into app storage. Each request
 * method subscribes through BaseChTranformer and RxLife tied to this view model. It then pushes
 * the bean, an empty-data message or the BookException into one LiveData, so observers must check
 * the value's type. downloadPdf returns a cached file when present; otherwise it asks for the
 * download URL and hands it to doDownload. doDownload streams the file on an IO thread into a
 * temporary file and renames it. Results of the download path arrive through postValue on
 * downloadPdfLiveData or downloadPdfFailureLiveData.
 */
package com.garrora.publish.course.scanpdf

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.event.StudyContentRefreshBean
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.course.api.CourseAPI
import com.garrora.publish.course.bean.ColumnPdfBean
import com.garrora.publish.course.bean.PdfUrlDownLoadBean
import com.garrora.publish.course.bean.StudyMaterialPdfFirstBean
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.ThreadUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class PdfStudyFirstViewModel : BaseViewModel() {
    /**
     * Holds a StudyMaterialPdfFirstBean, the string 数据为空 when the bean is null, or a BookException
     * on failure; scanPdfLiveData and downLoadPdfUrlLiveData follow the same pattern.
     */
    val columnPdfLiveData = MutableLiveData<Any>()
    val scanPdfLiveData = MutableLiveData<Any>()
    val downLoadPdfUrlLiveData = MutableLiveData<Any>()
    /**
     * Receives the absolute path of the finished PDF, whether cached or freshly downloaded; its
     * failure counterpart receives a message string.
     */
    val downloadPdfLiveData = MutableLiveData<String>()//下载成功
    val downloadPdfFailureLiveData = MutableLiveData<String>()//下载失败
    fun getUserColumList() {
        Api.serviceStudy(CourseAPI::class.java)
            .getUserColumList()
            .compose(BaseChTranformer<StudyMaterialPdfFirstBean>())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<StudyMaterialPdfFirstBean?>() {
                override fun onSuccess(bean: StudyMaterialPdfFirstBean?) {
                    if (bean != null) {
                        columnPdfLiveData.value = bean
                    } else {
                        columnPdfLiveData.value = "数据为空"
                    }
                }

                override fun onBookFailure(bookException: BookException?) {
                    // Calls the base callback's handling first, then publishes the exception
                    // itself as the LiveData value.
                    super.onBookFailure(bookException)
                    columnPdfLiveData.value = bookException
                }
            })
    }

    fun scanColumnPdf(unionid: String) {
        Api.serviceStudy(CourseAPI::class.java)
            .scanPdf(unionid)
            .compose(BaseChTranformer<ColumnPdfBean>())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<ColumnPdfBean?>() {
                override fun onSuccess(bean: ColumnPdfBean?) {
                    if (bean != null) {
                        scanPdfLiveData.value = bean
                    } else {
                        scanPdfLiveData.value = "数据为空"
                    }
                }

                override fun onBookFailure(bookException: BookException?) {
                    super.onBookFailure(bookException)
                    scanPdfLiveData.value = bookException
                }
            })
    }

    /**
     * 获取pdf下载地址
     */
    fun downLoadPdfUrl(unionid: String) {
        // Only fetches the download URL bean and downloads nothing, unlike downloadPdf, which
        // calls the same endpoint and then fetches the file.
        Api.serviceStudy(CourseAPI::class.java)
            .downLoadStudyMaterialPdf(unionid)
            .compose(BaseChTranformer<PdfUrlDownLoadBean>())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<PdfUrlDownLoadBean?>() {
                override fun onSuccess(bean: PdfUrlDownLoadBean?) {
                    if (bean != null) {
                        downLoadPdfUrlLiveData.value = bean
                    } else {
                        downLoadPdfUrlLiveData.value = "数据为空"
                    }
                }

                override fun onBookFailure(bookException: BookException?) {
                    super.onBookFailure(bookException)
                    downLoadPdfUrlLiveData.value = bookException
                }
            })
    }

    /**
     * 上传pdf学习时长
     */
    fun uploadPdfLearnTime(column_id:String,min_column_id:String,content_id:String,start_time:String,learn_time:String){
        // Only success is handled here: it posts StudyContentRefreshBean on the default EventBus
        // so subscribers can reload study content, while failures get only BookCallback's default
        // handling.
        Api.serviceStudy(CourseAPI::class.java)
            .setUserVideoTimeUpload(column_id,min_column_id,content_id,"GTEB","1",
                start_time, learn_time,"1","")
            .compose(BaseChTranformer<Any>())
            .`as`(RxLife.`as`(this))
            .subscribe(object :BookCallback<Any?>(){
                override fun onSuccess(bean: Any?) {
                    EventBus.getDefault().post(StudyContentRefreshBean())
                }
            })
    }

    /**
     * 下载PDF文件
     *
     */
    fun downloadPdf(unionid: String) {
        BookLogger.i(TAG, "download pdf unionid = $unionid")
        val pdfFile = getPdfFileFromUnionId(unionid)
        // A file at the final path counts as complete, because doDownload only places a file there
        // by renaming a fully written temporary file, so the network is skipped.
        if (pdfFile.exists()) {
            BookLogger.i(TAG, "download pdf unionid: $unionid file exists")
            downloadPdfLiveData.postValue(pdfFile.absolutePath)
            return
        }
        Api.serviceStudy(CourseAPI::class.java)
            .downLoadStudyMaterialPdf(unionid)
            .compose(BaseChTranformer<PdfUrlDownLoadBean>())
            .`as`(RxLife.`as`(this))
            .subscribe(object : BookCallback<PdfUrlDownLoadBean?>() {
                override fun onSuccess(resultBean: PdfUrlDownLoadBean?) {
                    BookLogger.d(TAG, "onSuccess--o== $resultBean")
                    val path = resultBean?.url;

                    // A null bean and a null url both end in the same failure message, and no
                    // download starts.
                    if (resultBean == null || path == null) {
                        downloadPdfFailureLiveData.postValue("pdf下载地址获取失败！")
                        BookLogger.e(TAG, "unionid = $unionid pdf下载地址获取失败！")
                        return
                    }
                    doDownload(unionid,path)
                }

                override fun onBookFailure(bookException: BookException) {
                    BookLogger.e(TAG, "onBookFailure--bookException== $bookException")
                    downloadPdfFailureLiveData.postValue("pdf下载地址获取失败")
                }
            })
    }

    fun doDownload(unionid: String,url: String?) {
        // Runs on the IO pool, so results go out with postValue rather than by setting value.
        ThreadUtils.getIoPool().execute {
            var connection: HttpsURLConnection? = null
            try {
                val urlConnection = URL(url).openConnection();
                // A plain http URL yields a connection that is not HTTPS, so this cast throws
                // ClassCastException, which the catch below turns into the generic failure
                // message; a null url fails earlier in URL with the same outcome.
                connection = urlConnection as HttpsURLConnection;
                connection.connect();
                val responseCode = connection.responseCode;
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream;
                    if (inputStream != null) {
                        val pdfFile = getPdfFileFromUnionId(unionid)
                        if (pdfFile.exists()) {
                            // Removing the old file first leaves the rename a free target.
                            pdfFile.delete()
                        }
                        // Writing to a .tmp file and renaming it keeps a half-written download
                        // from ever sitting at the path that downloadPdf treats as a finished
                        // cache hit.
                        val tmpFile = File(pdfFile.path + ".tmp")
                        inputStream.use { saveToFile(tmpFile, it) }
                        if (!tmpFile.renameTo(pdfFile)) {
                            tmpFile.delete()
                            // Thrown inside the try, so it reaches the catch and is reported as a
                            // download failure.
                            throw IOException("rename failed")
                        }
                        downloadPdfLiveData.postValue(pdfFile.absolutePath)
                        BookLogger.i(TAG,"download pdf unionid: $unionid success")
                    } else {
                        downloadPdfFailureLiveData.postValue("pdf文件下载失败 inputStream == null")
                        BookLogger.e(TAG,"download pdf unionid: $unionid pdf文件下载失败 inputStream == null")
                    }
                } else {
                    downloadPdfFailureLiveData.postValue("pdf文件下载失败 $responseCode")
                    BookLogger.e(TAG,"download pdf unionid: $unionid pdf文件下载失败 $responseCode")
                }
            } catch (e: Exception) {
                e.printStackTrace();
                BookLogger.e(TAG,"download pdf unionid: $unionid pdf文件下载失败")
                downloadPdfFailureLiveData.postValue("pdf文件下载失败 ")
            } finally {
                // Runs after success, after every failure branch and after exceptions; connection
                // stays null if the cast never succeeded.
                connection?.disconnect();
            }
        };
    }

    private fun getPdfFileFromUnionId(unionid: String): File {
        // getExternalFilesDir can return null when shared storage is unavailable, and File then
        // treats the name as a relative path.
        val externalFilesDir = ContextManager.getContext().getExternalFilesDir("pdf")
        return File(externalFilesDir, "$unionid.pdf")
    }

    @Throws(IOException::class)
    private fun saveToFile(file: File, inputStream: InputStream) {
        // Copies in 8 KB chunks until read returns -1, so a 20,000-byte stream is written as 8192,
        // 8192 and 3616 bytes. use closes the output stream even if a write throws, and the
        // caller's use closes the input.
        FileOutputStream(file).use { fileOutputStream ->
            val bytes = ByteArray(1024 * 8)
            var len: Int
            while ((inputStream.read(bytes, 0, bytes.size).also { len = it }) >= 0) {
                fileOutputStream.write(bytes, 0, len)
            }
            fileOutputStream.flush()

        };
    }
}
