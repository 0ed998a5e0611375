/*
 * Opens the camera page for activating an item, but only after camera permission is granted. The
 * whole request is moved onto the UI thread, made against the current top activity, and the route
 * is built only inside the success callback. Both failure callbacks pass the denied permissions to
 * PermissionUtils.permissionFailure together with the top activity at the time of the callback.
 */
package com.garrora.publish.common.jump.page

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils

class PageActivateCameraJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        // Permission dialogs and activity starts are UI work, so the request is wrapped here
        // whichever thread calls jump.
        ThreadUtils.runOnUiThread {
            // The safe cast gives null when the top activity is not a FragmentActivity; what
            // happens then is left to PermissionUtils.requestPermission.
            PermissionUtils.requestPermission(
                ActivityUtils.getTopActivity() as? FragmentActivity,
                object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        // Reached only on grant; key_camera_name carries the fixed title that
                        // tells the shared camera page which flow it serves.
                        ARouter.getInstance()
                            .build("/course/BookCameraActivity")
                            .withString("key_camera_name", "激活商品").navigation()
                    }

                    // An ordinary denial has no never-ask list, so null is passed in its place.
                    override fun onRequestPermissionFailure(permissionDeny: List<String?>?) {
                        PermissionUtils.permissionFailure(
                            permissionDeny,
                            null, ActivityUtils.getTopActivity()
                        )
                    }

                    // Denial with never ask again: both lists are forwarded so the denied and
                    // permanently blocked permissions can be reported separately.
                    override fun onRequestPermissionFailureWithAskNeverAgain(
                        permissionDeny: List<String>?,
                        permissionNoAsk: List<String>?
                    ) {
                        PermissionUtils.permissionFailure(
                            permissionDeny,
                            permissionNoAsk, ActivityUtils.getTopActivity()
                        )
                    }
                },
                false,
                false,
                PermissionStr.CAMERA
            )
        }
    }
}
