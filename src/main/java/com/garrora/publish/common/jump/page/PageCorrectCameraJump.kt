/*
 * Opens the camera page for smart correction once camera permission is granted. The request is run
 * on the UI thread against the top activity cast to FragmentActivity, and the route is built only
 * from the success callback. Each failure callback reports the denied permissions through
 * PermissionUtils.permissionFailure with the top activity current when that callback fires.
 */
package com.garrora.publish.common.jump.page

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ThreadUtils

class PageCorrectCameraJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        // Wrapping the request keeps both the permission dialog and the later navigation on the UI
        // thread, whichever thread calls jump.
        ThreadUtils.runOnUiThread {
            // When the top activity is not a FragmentActivity this argument becomes null, and the
            // outcome depends on PermissionUtils.requestPermission.
            PermissionUtils.requestPermission(
                ActivityUtils.getTopActivity() as? FragmentActivity,
                object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        // Only a grant reaches here; the fixed key_camera_name title is what sets
                        // this flow apart on the shared camera page.
                        ARouter.getInstance()
                            .build("/course/BookCameraActivity")
                            .withString("key_camera_name", "智能批改").navigation()
                    }

                    // Plain denial: there is no never-ask list, so null fills that slot.
                    override fun onRequestPermissionFailure(permissionDeny: List<String?>?) {
                        PermissionUtils.permissionFailure(
                            permissionDeny,
                            null, ActivityUtils.getTopActivity()
                        )
                    }

                    // Never ask again case: the denied and permanently blocked lists both go to
                    // permissionFailure so each can be reported.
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
