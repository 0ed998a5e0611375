/*
 * Backs a camera screen's ViewModel: it checks composition rights and uploads photos, compresses
 * and submits cropped images, resolves scanned codes and user role, membership guide and
 * card-binding state. Each public entry point launches work in viewModelScope or a callback, and
 * reports back only through the LiveData fields, which the screen observes.
 * getComposition(SubmitListBean) resets the shared URL list and web bean before uploadFile fills
 * them one image at a time. checkUserInterEnableCommon and getUserConfigureMessage both feed
 * dealConfigMessageData, which mirrors guide entries into BookShareDataManager under three fixed
 * keys in scope 1, and clearData removes them again.
 */
package com.garrora.publish.course.activity.camera

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack
import com.garrora.publish.common.utils.BitmapCompress
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.utils.FileUtil
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceMemberConfigureMessageBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceUserRoleBean
import com.garrora.publish.course.activity.camera.rewake.BookRewakeCode
import com.garrora.publish.course.api.StudyContentDetailRepository
import com.garrora.publish.course.bean.CameraTitleList
import com.garrora.publish.course.bean.CompositionWebBean
import com.garrora.publish.course.bean.SubmitListBean
import com.garrora.publish.course.track.PaiPiTrackUtil
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.TimeUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.third.ThirdInit
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.BookOssCallBack
import com.garrora.publish.third.oss.OssCallback
import com.garrora.publish.third.oss.UploadOssConfig

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookCameraDetailViewModel : BaseViewModel() {
    /**
     * Status codes from the composition flow: 0 when rights_status is 0, 1 when rights_num is 0,
     * -1 when the rights request fails, and -2 when an image upload fails or its success handling
     * throws.
     */
    val noCounts = MutableLiveData<Int>()
    /**
     * Receives the CompositionWebBean as JSON once the last image in the list has uploaded.
     */
    val uploadFinish = MutableLiveData<String>()
    val rightNums = MutableLiveData<String>()
    val compressImagePath = MutableLiveData<String>()
    /**
     * Holds the server's title list, or a one-item fallback list when that request fails.
     */
    val titleList = MutableLiveData<CameraTitleList?>()

    val rewakeCode = MutableLiveData<BookRewakeCode?>()
    val repository: StudyContentDetailRepository by lazy { StudyContentDetailRepository() }

    val userRoleLiveDataCommon = MutableLiveData<AsyncData?>()
    val userRoleSettingsLiveData = MutableLiveData<AsyncData?>()

    //用户绑卡状态
    private val isBindCardLiveData = MutableLiveData<Boolean>()
    /**
     * Returns the LiveData itself, so getIsBindCard writes through this getter and observers see
     * each result.
     */
    fun isBindCard() = isBindCardLiveData

    /**
     * 精准教学结果
     */
    private val intensiveTeachingLiveData = MutableLiveData<AsyncData?>()

    /**
     * 会员引导信息
     */
    private val memberConfigureLivaData = MutableLiveData<AsyncData?>()

    //AI阅读理解
    private val readingLearningLiveData = MutableLiveData<AsyncData?>()


    /**
     * Shared between getComposition(SubmitListBean) and uploadFile: the former replaces both
     * fields with fresh objects, and the upload chain appends URLs to arrayList and then sets it
     * as answerUrl.
     */
    private var compositionWebBean: CompositionWebBean? = null
    private var arrayList: ArrayList<String>? = null
    /**
     * Checks composition rights before uploading. A null entity is not treated as a rights
     * failure, so the upload still starts; only a failed response posts -1.
     */
    fun getComposition(submitListBean: SubmitListBean) {
        arrayList = ArrayList()
        compositionWebBean = CompositionWebBean()

        viewModelScope.launch {
            val response = repository.getComposition()
            if (response.isSuccess()) {
                val entity = response.data
                if (entity != null) {
                    if (entity.rights_status == 0) {
                        noCounts.value = 0
                        return@launch
                    } else if (entity.rights_num == 0) {
                        noCounts.value = 1
                        return@launch
                    }
                }
                // Copies the grade, title and union ids into the web bean before upload, so the
                // JSON posted at the end carries them together with the URLs.
                val imageList = submitListBean.arrayList
                compositionWebBean?.gradeId = submitListBean.gradeId
                compositionWebBean?.titleId = submitListBean.titleId
                compositionWebBean?.unionId = submitListBean.unionId
                PaiPiTrackUtil.compositionSubmitSuccess(
                    submitListBean.gradeString, submitListBean.titleString
                )
                // Starts the sequential upload at index 0; each success triggers the next index,
                // so images upload one after another in list order.
                uploadFile(imageList, 0)
            } else {
                noCounts.postValue(-1)
            }
        }
    }

    /**
     * Only publishes the remaining rights count as a string; a failed response or a null count
     * leaves rightNums unchanged.
     */
    fun getComposition() {
        viewModelScope.launch {
            val response = repository.getComposition()
            if (response.isSuccess()) {
                val entity = response.data
                entity?.rights_num?.let { rightNums.value = it.toString() }
            }

        }
    }



    /**
     * Loads the title list for the union id; on failure it publishes a single local item with id
     * "1" so the screen still has one choice.
     */
    fun getComposition(unionId: String) {
        // Also resets the upload URL list and web bean, the same way the submit overload does.
        arrayList = ArrayList()
        compositionWebBean = CompositionWebBean()

        viewModelScope.launch {
            val response =  repository.getTitleList(unionId)
            if (response.isSuccess()) {
                titleList.value =response.data
            }else{
                val item = CameraTitleList.Item();
                 item.id = "1"
                 item.title = "《其他主题》"
                val listOf = mutableListOf(item)
                var demos = CameraTitleList(listOf)
                titleList.value = demos
            }
        }
    }

    /**
     * Uploads imageList[index] and recurses from the upload callback, so at most one upload runs
     * at a time. Example: with three images, indices 0, 1 and 2 upload in turn, and only the
     * callback for index 2 posts uploadFinish.
     */
    private fun uploadFile(imageList: ArrayList<Uri>, index: Int) {
        var bitmap: Bitmap? =
            BitmapUtils.uriToBitmap(
                ContextManager.getApplication() as Context?, imageList[index]
            )
        // Reads the photo's rotation from the real file path and turns the bitmap upright before
        // compressing, so the uploaded JPEG has the correct orientation.
        val degree = ImageLoadingUtil.readPictureDegree(
            FileUtil.getRealFilePathFromUri(
                ContextManager.getApplication() as Context?, imageList[index]
            )
        )
        bitmap = ImageLoadingUtil.rotateBitmap(bitmap, degree)
        // Compresses the bitmap by size, with the limit given as 1024 * 1024, then encodes it as
        // JPEG at quality 100.
        val bytes = BitmapUtils.bitmap2Bytes(
            BitmapCompress.compressBySize(
                bitmap, 1024 * 1024.toLong()
            ), Bitmap.CompressFormat.JPEG, 100
        )
        // If encoding yields no bytes, the chain stops here without posting to uploadFinish or
        // noCounts.
        if (bytes == null) {
            return
        }
        ThirdInit.getOssUrl(bytes, object : OssCallback {
            override fun onSuccess(url: String) {
                try {
                    BookLogger.e(
                        "上传资源",
                        "onSuccess = $url"
                    )
                    arrayList?.add(url)
                    // Continues with the next image until the last index; the final callback
                    // attaches the collected URLs and posts the JSON.
                    if (index < imageList.size - 1) {
                        uploadFile(imageList, index + 1)
                    } else {
                        compositionWebBean?.answerUrl = arrayList
                        uploadFinish.postValue(
                            GsonUtil.getInstance().objToJson(compositionWebBean)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    BookLogger.printErrStackTrace("RealSendLogRunnable", e, "")
                    // Any exception while handling a successful upload is reported as -2, the same
                    // code as a failed upload.
                    noCounts.postValue(-2)
                }
            }

            override fun onFailed(erro: String) {
                noCounts.postValue(-2)
                BookLogger.e(
                    "上传资源",
                    "onFailed = $erro"
                )
            }
        })
    }

    /**
     * Publishes the path of a usable image. A cropped bitmap takes priority and is saved on the IO
     * dispatcher as a new JPEG; otherwise an existing local file path is passed through unchanged.
     * If there is neither a bitmap nor an existing file, nothing is posted.
     */
    fun questionPaiResult(croppedImage: Bitmap?, localFilePath: String?) {
        if (null == croppedImage && (localFilePath == null || !com.garrora.publish.framework.utils.FileUtil.fileExits(
                File(localFilePath)
            ))
        ) {
            return
        }
        if (croppedImage != null) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // nanoTime in the file name gives each save its own file in the "intelligence"
                    // directory.
                    val fileUtil = FileManager.getInnerClearAbleFilePath(
                        ContextManager.getContext(), "intelligence"
                    ) + System.nanoTime() + ".jpg"
                    val isSaved = BitmapUtils.save(
                        croppedImage, File(fileUtil), Bitmap.CompressFormat.JPEG, 100, true
                    )
                    if (isSaved) {
                        // postValue is used because this runs on the IO dispatcher; a failed save
                        // posts nothing.
                        compressImagePath.postValue(fileUtil)
                    }
                }
            }
        } else {
            // Set directly because this branch runs on the caller's thread.
            compressImagePath.value = localFilePath
        }
    }

    /**
     * 获取ai阅读理解
     */
    fun getReadingLearningLiveData() = readingLearningLiveData

    /**
     * 获取精准教学结果
     */
    fun getIntensiveTeachingLiveData() = intensiveTeachingLiveData

    //精准教学根据图片获取识别图片结果
    fun intensiveTeachingResult(croppedImage: Bitmap?, filePath: String?) {
        //croppedImage 为空且 filePath 为空或文件不存在时直接return
        if (null == croppedImage && (filePath == null || !com.garrora.publish.framework.utils.FileUtil.fileExits(
                File(filePath)
            ))
        ) {
            return
        }
        // Local flag set only once a result is published; if compression or upload fails, it stays
        // false and ERROR is emitted at the end.
        var processTaskOk = false
        // START is published before the coroutine, so the screen shows progress before any IO
        // begins.
        intensiveTeachingLiveData.value = AsyncData.START
        viewModelScope.launch {

            // Compression runs on Dispatchers.IO; a cropped bitmap takes priority over the file
            // path, just as in questionPaiResult.
            val compressPathAsync = async {
                //压缩图片并拿到压缩后的图片路径
                val compressPath = withContext(Dispatchers.IO) {
                    if (null != croppedImage) {
                        IntelCommonUtils.getCompressResultFile(croppedImage)?.absolutePath
                    } else {
                        IntelCommonUtils.getCompressResultFile(filePath)?.absolutePath
                    }
                }

                compressPath
            }

            val compressPath = compressPathAsync.await()

            compressPath?.let {
                //如果压缩失败，则不执行

                //上传图片
                val api = async {
                    IntelCommonUtils.uploadImageFile(it)
                }
                val selectUrl = api.await()
                // An empty upload URL skips the recognition request, leaving processTaskOk false.
                if (ObjectUtils.isNotEmpty(selectUrl)) {
                    //获取识别结果
                    val submit = async {
                        repository.getIntelIntensiveTeachingResult(selectUrl)
                    }
                    val await = submit.await()
                    // The recognition response is wrapped whether or not it succeeded; only a
                    // missing compressed file or an empty URL leads to ERROR.
                    intensiveTeachingLiveData.value = AsyncData.ofResponse().withData(await)
                    processTaskOk = true
                }
            }

            if (!processTaskOk) {
                intensiveTeachingLiveData.value = AsyncData.ERROR
            }
        }
    }

    @Throws(Exception::class)
    fun getOssImgUrl(file: File, isFinishing: Boolean) {
        // Uploads the file under its own name as key with bucket type "PHOTO"; the returned image
        // URL is then sent to getScanRewakeCode with an empty first argument and the current time
        // in milliseconds.
        val ossConfig =
            UploadOssConfig.Builder().setOssCallback(object : BookOssCallBack {
                override fun onProgress(currentSize: Long, totalSize: Long) {}
                override fun onSuccess(ossImgUrl: String) {
                    // When isFinishing is true, success and failure both leave rewakeCode
                    // untouched.
                    if (isFinishing) {
                        return
                    }
                    if (!TextUtils.isEmpty(ossImgUrl)) {
                        viewModelScope.launch {
                            val response = repository.getScanRewakeCode(
                                "", ossImgUrl, TimeUtil.getCurrTimeForMSecond()
                            )
                            if(response.isSuccess()){
                               // Publishes the response data on success; a failed request, an
                               // empty URL or an upload failure all publish null.
                               rewakeCode.apply {
                                   value= response.data
                               }
                            }else{
                                rewakeCode.value=null
                            }
                        }
                    } else {
                        rewakeCode.setValue(null)
                        BookLogger.e(TAG, "ossImgUrl is null")
                    }
                }

                override fun onFailed(failCode: String) {
                    if (isFinishing) return
                    rewakeCode.value=null
                }
            }).setFilePath(file.absolutePath).setKey(file.name).setBucketType("PHOTO")
                .build()
        BookOss.getInstance.uploadFile(ossConfig, 0)
    }

     /**
      * Resolves the user's intelligence role into userRoleLiveDataCommon. External channels get a
      * local bean with userStatus 1 at once, and all cached guide keys are cleared. Otherwise the
      * role check runs first; an open role is published and the guide cache is cleared. If the
      * role is not open, the guide configuration is fetched, and the decision depends on its guide
      * rules.
      */
     fun checkUserInterEnableCommon() {
         if (BookStageHelper.isChannelExternal()) {
            val commonAsyncData = AsyncData.ofResponse()
            val userRoleBean = IntelligenceUserRoleBean()
            userRoleBean.userStatus = 1
            userRoleLiveDataCommon.setValue(commonAsyncData.withData(userRoleBean))
            clearData("intel_no_rights_guide_rule", "intel_no_rights_guide_page_third", "intel_no_rights_guide_page_native")
            return
        }
        userRoleLiveDataCommon.value=AsyncData.START
        // Produces the control string "guide_rule,guide_page" that is sent with the configuration
        // request.
        val controlS = StringBuffer()
        controlS.append("guide_rule,").append("guide_page")
        viewModelScope.launch {
            val api=async {  repository.checkUserIntelRole() }.await()
            if(null!=api&&api.isSuccess()){
                val data = api.data
                if(null!=data&&data.checkRoleOpen()){
                    userRoleLiveDataCommon.setValue(AsyncData.ofResponse().withData(data))
                    clearData("intel_no_rights_guide_rule", "intel_no_rights_guide_page_third", "intel_no_rights_guide_page_native")
                }else{
                    val api=async {  repository.getMemberConfigureMessage(0,controlS.toString()) }.await()
                    if(null!=api&&api.isSuccess()){
                        val configData=api.data
                        val firstOrNull =
                            configData?.guideRule?.firstOrNull { !it.isHaveRights() }
                        // When some guide rule lacks rights, the published value is the role data
                        // from the first request, not the configuration; if every rule has rights,
                        // or there are none, the result is ERROR.
                        firstOrNull?.let {
                            userRoleLiveDataCommon.setValue(AsyncData.ofResponse().withData(data))
                        } ?: run {
                            userRoleLiveDataCommon.setValue( AsyncData.ERROR)
                        }
                        // The guide cache is refreshed from the configuration whichever of those
                        // two results was published.
                        dealConfigMessageData(configData)
                    }else{
                        ToastUtils.show(api?.message)
                        userRoleLiveDataCommon.setValue( AsyncData.ERROR)
                    }
                }
            }else{
                ToastUtils.show(api?.message)
                userRoleLiveDataCommon.setValue( AsyncData.ERROR)
            }

        }
    }


    /**
     * Mirrors the guide configuration into BookShareDataManager scope 1: the first rule without
     * rights, the last guide page that is a third-party H5 player and the last one that is not.
     * Each missing entry has its key removed. Example: for pages [A third, B native, C third], the
     * third key stores C and the native key stores B. Null data clears all three keys.
     */
    private fun dealConfigMessageData(data: IntelligenceMemberConfigureMessageBean?) {
        data?.let {
            val firstOrNull =
                data.guideRule?.firstOrNull { !it.isHaveRights() }
            firstOrNull?.let {
                BookShareDataManager.getInstance().put("intel_no_rights_guide_rule", GsonUtil.getInstance().objToJson(firstOrNull), 1)
            } ?: run {
                clearData("intel_no_rights_guide_rule", null, null)
            }


            //获取mh5播放
            val thirdRule2 =
                data.guidePage?.lastOrNull { it.isThirdH5Player() }
            thirdRule2?.let {
                BookShareDataManager.getInstance().put("intel_no_rights_guide_page_third", GsonUtil.getInstance().objToJson(thirdRule2), 1)
            } ?: run {
                clearData(null, "intel_no_rights_guide_page_third", null)
            }

            //获取native播放
            val nativeRule =
                data.guidePage?.lastOrNull { !it.isThirdH5Player() }
            nativeRule?.let {
                BookShareDataManager.getInstance().put("intel_no_rights_guide_page_native", GsonUtil.getInstance().objToJson(nativeRule), 1)
            } ?: run {
                clearData(null, null, "intel_no_rights_guide_page_native")
            }
            // A null guidePage makes both page lookups null, so their keys were already removed
            // above; this call removes them again.
            if(null==data.guidePage){
                clearData(null, "intel_no_rights_guide_page_third", "intel_no_rights_guide_page_native")
            }
        } ?: run {
            clearData("intel_no_rights_guide_rule", "intel_no_rights_guide_page_third", "intel_no_rights_guide_page_native")
        }
    }

    fun getMemberConfigureLivaData() = memberConfigureLivaData

    /**
     * Fetches the guide configuration directly, publishes it with START and then the result, and
     * refreshes the cached guide entries on success.
     */
    fun getUserConfigureMessage() {
        val controlS = StringBuffer()
        controlS.append("guide_rule,").append("guide_page")
        userRoleSettingsLiveData.setValue(AsyncData.START)
        viewModelScope.launch {
            val api=async {  repository.getMemberConfigureMessage(0,controlS.toString()) }.await()
            if(null!=api&&api.isSuccess()){
                userRoleSettingsLiveData.setValue(AsyncData.ofResponse().withData(api.data))
                //处理相关数据
                dealConfigMessageData(api?.data)
            }else{
                ToastUtils.show(api?.message)
                userRoleSettingsLiveData.setValue(AsyncData.ERROR)
            }
        }
    }

    /**
     * 移除传入的非空键对应的缓存数据
     */
     private fun clearData(item_rule: String?, item_page_third: String?, item_page_native: String?) {
        item_rule?.let {
            if(BookShareDataManager.getInstance().hasKey(it,1))  BookShareDataManager.getInstance().remove(1, it)
        }
        item_page_third?.let {
            if(BookShareDataManager.getInstance().hasKey(it,1))  BookShareDataManager.getInstance().remove(1, it)
        }
        item_page_native?.let {
            if(BookShareDataManager.getInstance().hasKey(it,1))  BookShareDataManager.getInstance().remove(1, it)
        }
    }

     /**
      * Requests user info and publishes true only when getIsBindCard() returns exactly "1". A null
      * result or any other value gives false, and a failure shows the error as a toast and also
      * publishes false.
      */
     fun getIsBindCard(){
        BookUserManager.getInstance().userServerProvider.getUserInfo(object : OnGetUserInfoCallBack{
            override fun onSuccess(result: UserExtendInfo?) {
                val isBound = "1" == result?.getIsBindCard()
                isBindCard().setValue(isBound)
            }
            override fun onFailure(code: Int, error: String?) {
                ToastUtils.show(error)
                isBindCard().setValue(false)
            }

        })
    }

}
