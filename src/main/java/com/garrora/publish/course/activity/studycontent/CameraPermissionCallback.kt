/*
 * Handles the result of a permission request for StudyContentDetailActivity. On success it opens
 * the book camera route through ARouter with a camera name, the activity's unionId, a show flag
 * and type 1. On either kind of denial it passes the denied lists and the activity to
 * PermissionUtils.permissionFailure.
 */
package com.garrora.publish.course.activity.studycontent

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.utils.permission.PermissionUtils

class CameraPermissionCallback(private val activity: StudyContentDetailActivity) :
    PermissionUtils.RequestPermission {
    override fun onRequestPermissionSuccess() {
        // unionId is read when permission is granted, not when the callback is created.
        ARouter.getInstance().build("/course/BookCameraActivity")
            .withString(
                "key_camera_name",
                "作文批改"
            )
            .withString("key_composition_unionId", activity.unionId)
            .withBoolean("key_composition_show", true)
            .withInt("key_composition_type", 1).navigation()
    }

    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
        // Passing null as the never-ask list separates a plain denial from the never-ask-again
        // case below.
        PermissionUtils.permissionFailure(permissionDeny, null, activity as Activity)
    }

    override fun onRequestPermissionFailureWithAskNeverAgain(
        permissionDeny: List<String>,
        permissionNoAsk: List<String>
    ) {
        PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, activity as Activity)
    }
}
