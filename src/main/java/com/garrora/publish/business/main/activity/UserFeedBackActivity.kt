/*
 * Collects one feedback report: an issue type chosen from a radio group, a message, and up to four
 * images picked from the album. The selected images live in uriList, where a single trailing null
 * stands for the "add image" tile shown by the adapter. Submitting opens a loading dialog and
 * uploads the images one at a time, each upload starting from the previous one's callback, while
 * uploadUrlList collects the returned URLs. After the last image, a UserFeedbackBean is passed to
 * the view model. Its LiveData result closes the dialog and either finishes the screen or shows a
 * retry toast.
 */
package com.garrora.publish.business.main.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrora.book.matisse.Matisse
import com.garrora.publish.business.main.adapter.UserFeedbackCameraPicAdapter
import com.garrora.publish.business.main.bean.UserFeedbackBean
import com.garrora.publish.business.main.databinding.MainActivityFeedbackBinding
import com.garrora.publish.business.main.track.MinePageTrack
import com.garrora.publish.business.main.viewmodel.MainFeedBackModel
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.dialog.CommonLoadingDialog
import com.garrora.publish.common.utils.BitmapCompress
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.course.activity.camera.BookCameraHelper
import com.garrora.publish.common.utils.FileUtil
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.third.ThirdInit
import com.garrora.publish.third.oss.OssCallback

/**
 * des ：用户反馈
 */

class UserFeedBackActivity : BaseVmActivity<MainActivityFeedbackBinding, MainFeedBackModel>() {

    /**
     * Shows the entries of uriList; a null entry is rendered as the tile that opens the album.
     */
    private var cameraPicAdapter: UserFeedbackCameraPicAdapter? = null
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Holds the last submitted bean so the result observer can log what was sent.
     */
    private var uploadInfo: UserFeedbackBean? = null
    /**
     * Issue type sent to the server: 1 or 2, defaulting to 1 until a radio button is checked.
     */
    private var issueTypeValue: Int = 1
    private val maxSize = 4//最多选择的图片数量
    /**
     * Selected image URIs; checkListSize keeps at most one null placeholder and puts it last.
     */
    private var uriList: ArrayList<Uri?>? = ArrayList()
    /**
     * URLs of images uploaded successfully, in upload order; cleared when a new upload chain
     * starts.
     */
    private val uploadUrlList: MutableList<String> = ArrayList()
    private val uploadFileList: MutableList<String> = ArrayList()

    override fun onPrepareIntent(intent: Intent) {

    }

    override fun getViewBinding(): MainActivityFeedbackBinding {
        return MainActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): MainFeedBackModel {
        // NewInstanceFactory builds MainFeedBackModel through its no-argument constructor.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[MainFeedBackModel::class.java]
    }

    override fun initData() {
        // Registers the result observer before any submit click can trigger a request.
        initObserver()
        mBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val rb = findViewById<View>(checkedId)
            // Maps by child position rather than view id: the first button gives 1, the second
            // gives 2, and any other position gives 1.
            val index = group.indexOfChild(rb)
            issueTypeValue = when (index) {
                0 -> 1
                1 -> 2
                else -> 1
            }
        }

        mBinding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Updates the counter, for example "12/200" after 12 characters, and enables
                // submit only for a non-empty message.
                val message = mBinding.etMessage.text.toString()
                val charLength = message.length
                mBinding.tvCharCount.text = "$charLength/200"
                if (ObjectUtils.isNotEmpty(message)) {
                    mBinding.submit.alpha = 1f
                    mBinding.submit.isEnabled = true
                } else {
                    mBinding.submit.alpha = 0.5f
                    mBinding.submit.isEnabled = false
                }
            }

        })

        mBinding.submit.setOnClickListener {
            BookLogger.e(TAG, "clickSubmit: feedType: ${issueTypeValue} msg: ${mBinding.etMessage.text}")
            // Starts the upload chain; the feedback itself is submitted only after all images have
            // been handled.
            uploadFileList()
            MinePageTrack.myPageClickSuggestBlankSubmitTrack()
        }

        mBinding.aboutCloseIv.setOnClickListener {
            finish()
        }
        // Ensures the adapter's list holds a null "add" entry by appending one when the list is
        // empty or has no null. For example, [a, b] becomes [a, b, null]. uriList is then pointed
        // at the adapter's own list.
        cameraPicAdapter = UserFeedbackCameraPicAdapter {
            if (cameraPicAdapter?.getList<Uri?>() != null && ObjectUtils.isNotEmpty(cameraPicAdapter?.getList<Uri?>())) {
                var isContainsAdd = false//是否包含添加图片的类型
                for (uri in cameraPicAdapter?.getList<Uri?>()!!) {
                    if (uri == null) {
                        isContainsAdd = true
                    }
                }
                if (!isContainsAdd) {
                    cameraPicAdapter?.getList<Uri?>()?.add(null)
                    cameraPicAdapter?.notifyDataSetChanged()
                }

            } else if (!ObjectUtils.isNotEmpty(cameraPicAdapter?.getList<Uri?>())){
                cameraPicAdapter?.getList<Uri?>()?.add(null)
                cameraPicAdapter?.notifyDataSetChanged()
            }
            if (ObjectUtils.isNotEmpty(cameraPicAdapter?.getList<Uri?>())) {
                uriList = cameraPicAdapter?.getList<Uri?>() as ArrayList<Uri?>
            }


        }
        // On first run uriList is empty, so the adapter starts with just [null], the add tile.
        checkListSize()
        mBinding.picRcy.adapter = cameraPicAdapter

        //点击选图
        cameraPicAdapter?.setOnItemClickListener { view, position ->
            val size = cameraPicAdapter?.getList<Uri?>()?.size ?: 0
            // Only the null entry opens the picker; taps on real images are ignored here.
            if (position < size) {
                val addEntry = cameraPicAdapter?.getItem<Uri?>(position)//检验当前界面是否为添加模式
                if (addEntry == null) {//当前界面为 添加
                    BookLogger.e(TAG,"点击选图")
                    selectImage()
                }
            }
        }
    }

    // 选图
    private fun selectImage() {
        PermissionUtils.requestPermission(this,
                object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        // Counts real images so the album asks only for the remaining slots. For
                        // example, 3 selected gives openAlbum(…, 1), and 4 selected opens nothing.
                        var selectSize = 0
                        (uriList as List<Uri?>?)?.forEach { uri ->
                            if (uri != null){
                                selectSize += 1
                            }
                        }
                        if (selectSize < 4){
                            val bookCameraHelper = BookCameraHelper()
                            bookCameraHelper.openAlbum(this@UserFeedBackActivity,(maxSize - selectSize))
                        }


                    }

                    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                        // The permission helper handles both denial cases, with or without "never
                        // ask again".
                        PermissionUtils.permissionFailure(permissionDeny, null, this@UserFeedBackActivity)
                    }

                    override fun onRequestPermissionFailureWithAskNeverAgain(
                        permissionDeny: List<String>,
                        permissionNoAsk: List<String>
                    ) {
                        PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, this@UserFeedBackActivity)

                    }
                },
                false,
                false,
                PermissionStr.READ_EXTERNAL_STORAGE,
                PermissionStr.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun onResume() {
        super.onResume()
        MinePageTrack.myPagePvSuggestBlankTrack()
    }

    private fun checkListSize() {
        // Rebuilds the list without nulls and appends one placeholder only while below maxSize.
        // For example, [a, null, b, c] becomes [a, b, c, null], while four images get no add tile.
        uriList = uriList?.filterNotNull() as ArrayList<Uri?>
        if ((uriList?.size ?: 0) < maxSize) {
            uriList?.add(null)
        }
        cameraPicAdapter?.setList(uriList)
        cameraPicAdapter?.notifyDataSetChanged()
    }

    private fun uploadFileList() {
        // Only real URIs are uploaded; with none, the feedback is sent at once with the current
        // URL list.
        val uploadList = uriList?.filterNotNull() ?: emptyList()
        // The dialog stays open through the whole chain and is dismissed by the result observer or
        // by finish().
        loadingDialog = CommonLoadingDialog(this, false, false, "")
        loadingDialog?.showDialog()
        if (ObjectUtils.isNotEmpty(uploadList)) {
            realUploadFile(uploadList, 0)
        } else {
            submitFeedBack()
        }
    }

    private fun realUploadFile(uploadList: List<Uri>, position: Int) {
        val size = uploadList.size
        if (position == 0) {
            // Clearing only at the first step keeps a retried submit from carrying URLs over from
            // an earlier attempt.
            uploadUrlList.clear()
        }
        // Each call handles one image and starts the next from its callback, so uploads run
        // strictly in sequence. Reaching position == size triggers the submit.
        if (position < size) {
            val uri = uploadList[position]

            // Decodes the URI to a bitmap, rotates it by the degree read from the file's real
            // path, then compresses it with a size argument of 1 * 1024 * 1024 = 1,048,576.
            val bitmap = BitmapCompress.compressBySize(
                ImageLoadingUtil.rotateBitmap(
                    BitmapUtils.uriToBitmap(ContextManager.getApplication(), uri),
                    ImageLoadingUtil.readPictureDegree(
                        FileUtil.getRealFilePathFromUri(
                            ContextManager.getApplication(),
                            uri
                        )
                    )
                ),
                1 * 1024.toLong() * 1024.toLong()
            )

            // Encodes the compressed bitmap as JPEG at quality 100 for upload.
            val bitmap2Bytes = BitmapUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100)

            // An image that cannot be encoded is skipped, and the chain moves on to the next
            // position.
            if (bitmap2Bytes == null) {
                BookLogger.e(TAG,"空文件-无法文件上传")
                realUploadFile(uploadList, position + 1)
                return
            }
            if (ObjectUtils.isNotEmpty(bitmap2Bytes)) {
                // The upload reports back asynchronously; the chain only continues from onSuccess
                // or onFailed.
                ThirdInit.getOssUrl(bitmap2Bytes, object : OssCallback {
                    override fun onSuccess(url: String) {
                        try {
                            BookLogger.e(TAG,"上传资源 onSuccess = $url")
                            uploadUrlList.add(url)
                            realUploadFile(uploadList, position + 1)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            BookLogger.printErrStackTrace("RealSendLogRunnable", e, "")
                        }
                    }

                    // A failed upload is logged and skipped, so the feedback is still sent with
                    // fewer image URLs.
                    override fun onFailed(erro: String) {
                        BookLogger.e("上传资源","onFailed = $erro")
                        realUploadFile(uploadList, position + 1)
                    }
                })
            }else{
                BookLogger.e(TAG,"空文件-无法文件上传")
                realUploadFile(uploadList, position + 1)
            }
        } else {
            // All positions have been handled; uploadUrlList now holds only the successful
            // uploads.
            BookLogger.e(TAG, "uploadFile Success ： ${GsonUtil.getInstance().objToJson(uploadUrlList)}")
            //提交
            submitFeedBack()
        }
    }

    private fun submitFeedBack() {
        // Combines the collected URLs, the message as it reads now, and the selected issue type.
        uploadInfo = UserFeedbackBean(uploadUrlList, mBinding.etMessage.text.toString(), issueTypeValue)
        uploadInfo?.let { FeedData ->
            mViewModel.feedIssueBack(FeedData)
        }
    }

    private fun initObserver() {
        // The dialog closes on every result. Only true finishes the screen; false or null keeps
        // the input so the user can resubmit.
        mViewModel.feedIssueBackSuccess.observe(this) { isSuccess ->
            loadingDialog?.dismissDialog()
            if (isSuccess == true) {
                BookLogger.e(TAG, "反馈成功: ${GsonUtil.getInstance().objToJson(uploadInfo)}")
                ToastUtils.show("反馈成功!")
                finish()
            } else {
                BookLogger.e(TAG, "提交失败: ${GsonUtil.getInstance().objToJson(uploadInfo)}")
                ToastUtils.show("提交失败，请重试。")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Handles results arriving with request code 10014 by reading the picked URIs through
            // Matisse.
            10014 -> {
                if (data != null) run {
                    val obtainResult: List<Uri?> = Matisse.obtainResult(data)
                    uriList?.addAll(obtainResult)
                    // The new URIs were appended after the old placeholder; checkListSize drops it
                    // and adds a fresh one at the end if there is room.
                    checkListSize()
                }
            }
        }
    }

    override fun finish() {
        // Closes the loading dialog before finishing, for both the close button and a successful
        // submit.
        loadingDialog?.dismissDialog()
        super.finish()
    }
}
