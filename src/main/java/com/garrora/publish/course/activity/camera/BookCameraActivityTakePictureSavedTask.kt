/*
 * In doInBackground, gets the compressed file for saveUri's path from getCompressResultFile.
 * onSuccess then passes that file to mViewModel.getOssImgUrl, or shows the failure UI when no
 * usable file came back.
 */
package com.garrora.publish.course.activity.camera

import android.net.Uri

import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.ThreadUtils

import java.io.File

internal class BookCameraActivityTakePictureSavedTask(private val activity: BookCameraActivity, private val saveUri: Uri) :
    ThreadUtils.SimpleTask<File?>() {
    override fun doInBackground(): File? {
        return activity.getCompressResultFile(saveUri.path)
    }

    override fun onSuccess(file: File?) {

        // Returns early so a closing activity starts neither the failure UI nor an upload.
        if (activity.isFinishing) {
            return
        }

        if (file == null || !FileUtil.fileExits(file)) {
            //scan failure;
            activity.showScanOrUploadImageFailure()
            return
        }

        try {
            // isFinishing is always false here because of the check above.
            activity.mViewModel.getOssImgUrl(file, activity.isFinishing)
        } catch (e: Exception) {
            // Exceptions are only printed, so no failure UI appears for them.
            e.printStackTrace()
        }
    }

}
