/*
 * Handles both choices of CommonCheckUserRoleDialog. Each choice dismisses the activity's
 * mCommonSelectPhotoDialog field, and submitting also opens the /shelf/UserRoleCheckFirstActivity
 * route through ARouter without extras.
 */
package com.garrora.publish.course.activity.camera

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.dialog.CommonCheckUserRoleDialog

class BookCameraActivityInitObs1Listener internal constructor(private val activity: BookCameraActivity) :
    CommonCheckUserRoleDialog.OnSelectActionListener {
    override fun onSelectSubmit() {
        activity.mCommonSelectPhotoDialog?.dismiss()
        ARouter.getInstance().build("/shelf/UserRoleCheckFirstActivity").navigation()
    }

    override fun onCancel() {
        activity.mCommonSelectPhotoDialog?.dismiss()
    }
}
