/*
 * Lets a host activity open a camera screen or an image album and turns the chosen media into
 * base64 strings for a web page. Each opener first asks PermissionUtils for one permission and
 * launches its screen only when it is granted: the camera goes through ARouter with request code
 * 10010, and the album goes through Matisse with request code 10014. The host must hand the
 * returned Intent to one of the onActivityResult methods. The suspend variants do the decoding on
 * Dispatchers.IO and pair each URI with its base64 text in ResourceCallBackBean.Data entries.
 */
package com.garrora.publish.common.web.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.book.matisse.Matisse
import com.garrora.book.matisse.MimeType
import com.garrora.book.matisse.internal.entity.CaptureStrategy
import com.garrora.publish.common.R
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.Base64Util
import com.garrora.publish.common.utils.BitmapCompress
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.utils.FileUtil
import com.garrora.publish.common.utils.Glide4Engine
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.web.bean.ResourceCallBackBean
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.lib.img.ImageLoadingUtil

import java.io.FileNotFoundException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaOpenHelper {

    companion object {
        private const val TAG = "MediaOpenHelper"
    }

    /**
     * On a grant it opens the camera route; on a denial PermissionUtils.permissionFailure gets the
     * denied list, plus the never-ask-again list when the user has blocked further prompts.
     */
    fun initScanCameraPermission(activity: FragmentActivity) {
        PermissionUtils.requestPermission(activity, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                BookLogger.e(TAG, "intPermission")
                // The result comes back to the activity's onActivityResult under request code
                // 10010, so the host must match that code.
                ARouter.getInstance().build("/user/BookUserInfoAvatarCameraActivity")
                    .withBoolean("withOutCircle", true)
                    .withString("source_location", "卡牌任务")
                    .navigation(activity, 10010)
            }

            override fun onRequestPermissionFailure(permissionDeny: MutableList<String>) {
                PermissionUtils.permissionFailure(permissionDeny, null, activity)
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: MutableList<String>, permissionNoAsk: MutableList<String>) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, activity)
            }

        }, false, false, PermissionStr.CAMERA)
    }

    /**
     * 拍照完成后回调这里，这里获取图片数据返回给Web
     */
    suspend fun onActivityResultForTakePicture(intent: Intent, activity: FragmentActivity): Array<ResourceCallBackBean.Data?>? {
        // A missing list and an empty list both give null, so the caller handles both cases the
        // same way.
        val result = Matisse.obtainResult(intent) ?: return null

        if (result.size == 0) {
            return null
        }
        // Slot i always holds the i-th returned URI. The items are converted one at a time, and
        // each switches to IO and back, so the total time grows with the number picked.
        val array = arrayOfNulls<ResourceCallBackBean.Data>(result.size)
        for (i in result.indices) {
            val data = ResourceCallBackBean().Data()
            withContext(Dispatchers.IO) {
                //图片数据压缩成base64数据
                data.resource = compressMediaFile(activity, result[i])
            }
            data.uri = result[i].toString()
            BookLogger.e(TAG, "size = ${data.resource.length}")
            array[i] = data
        }
        return array
    }

    /**
     * Returns file paths rather than URIs and does no base64 conversion; a null intent is passed
     * straight to Matisse.
     */
    fun onActivityResult(intent: Intent?, activity: FragmentActivity): List<String> {
        return Matisse.obtainPathResult(intent)
    }

    /**
     * 返回Web需要的data数组格式
     */
    suspend fun onActivityResultForPhoto(intent: Intent, activity: FragmentActivity): Array<ResourceCallBackBean.Data>? {

        // Only the single URI in intent.data is used, so the result is either null or a
        // one-element array.
        val result = intent.data ?: return null
        val data = ResourceCallBackBean().Data()
        withContext(Dispatchers.IO) {
            //图片数据压缩成base64数据
            data.resource = compressMediaFileForTake(activity, result)
        }
        data.uri = result.toString()
        return arrayOf(data)
    }

    /**
     *  图片转base64
     */
    @Suppress("deprecation")
    private fun compressMediaFileForTake(activity: Activity, uri: Uri): String {

        // A missing file is logged and gives a null stream, so the method returns an empty string
        // instead of throwing.
        val inputStream: InputStream? = try {
            activity.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            BookLogger.e(TAG, "compressMediaFile error" + e.message)
            null
        }
        if (inputStream != null) {
            // The use block closes the stream once decoding finishes; the bitmap is then scaled by
            // zoomBitmap with a 315 by 315 target before it is rotated.
            var bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            bitmap = BitmapUtils.zoomBitmap(bitmap, 315, 315)
            // The rotation angle is read from the file's real path; any exception here is ignored,
            // so the scaled but unrotated bitmap is still encoded.
            try {
                bitmap = ImageLoadingUtil.rotateBitmap(bitmap,
                        ImageLoadingUtil.readPictureDegree(FileUtil.getRealFilePathFromUri(activity, uri)))
            } catch (e: Exception) {
            }
            return Base64Util.bitmapToBase64(bitmap)
        }
        return ""
    }

    /**
     *  视频转base64
     */
    fun compressMediaFile(activity: Activity, uri: Uri): String {
        // Encodes the bitmap that BitmapUtils.getVideoThumbnail returns for the URI; nothing is
        // caught here, so errors from either helper reach the caller.
        return Base64Util.bitmapToBase64(BitmapUtils.getVideoThumbnail(activity.contentResolver, uri))
    }


    private fun compressBitmap(bitmap: Bitmap): Bitmap {
        return BitmapCompress.compressByQuality(
                BitmapCompress.compressBySize(bitmap, (1024 * 1024).toLong()), (1024 * 1024).toLong()
        )
    }


    /**
     * Works like the camera flow but asks for READ_EXTERNAL_STORAGE and opens the album when it is
     * granted.
     */
    fun openAlbumByWeb(activity: FragmentActivity, maxSize: Int) {
        PermissionUtils.requestPermission(activity, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                openAlbum(activity, maxSize)
            }

            override fun onRequestPermissionFailure(permissionDeny: MutableList<String>) {
                PermissionUtils.permissionFailure(permissionDeny, null, activity)
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: MutableList<String>, permissionNoAsk: MutableList<String>) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, activity)
            }

        }, false, false, PermissionStr.READ_EXTERNAL_STORAGE)
    }

    fun openAlbum(activity: FragmentActivity, maxSize: Int) {
        val target = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
        // Failures from mkdirs are only printed, and the picker opens whether or not the directory
        // exists.
        if (!target.exists()) {
            try {
                target.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        CommonAioTrackUtil.openAlbumShow()
        // Shows images only, allows numbered selection of up to maxSize items, turns in-picker
        // capture off, uses 90dp grid cells and offers the original-image option; the result
        // returns under request code 10014.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(false)
                .captureStrategy(CaptureStrategy(true, "com.garrora.publish.common.provider.ZhiHuFileProvider"))
                .showSingleMediaType(true)
                .maxSelectable(maxSize)
                .gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.size_90dp))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.55f)
                .originalEnable(true)
                .imageEngine(Glide4Engine())
                .forResult(10014)
    }


}
