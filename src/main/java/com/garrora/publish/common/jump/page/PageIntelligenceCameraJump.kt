/*
 * Opens the camera page for photo question explanations after camera permission is granted. When
 * called off the main thread it posts itself again and returns at once, so the real work happens
 * in that second call. The route is built only in the success callback, and both failure callbacks
 * report the denied lists with the top activity at callback time.
 */
package com.garrora.publish.common.jump.page

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.jump.bean.JumpBean
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.utils.ActivityUtils

class PageIntelligenceCameraJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        // The request runs on the main thread, and only when the top activity is a FragmentActivity.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The reposted call finds itself on the main looper and goes on, so this redirect
            // happens at most once per jump.
            Handler(Looper.getMainLooper()).post { jump(jumpBean) }
            return
        }
        // Read after any repost, so it is the activity on top when the handler runs; otherwise the
        // jump ends with no request and no feedback.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        PermissionUtils.requestPermission(
            activity,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    // Only a grant reaches here; the fixed key_camera_name title picks this flow
                    // on the shared camera page.
                    ARouter.getInstance()
                        .build("/course/BookCameraActivity")
                        .withString("key_camera_name", "拍照讲题").navigation()
                }

                // A plain denial has no never-ask list, so null is passed for it.
                override fun onRequestPermissionFailure(permissionDeny: List<String?>) {
                    PermissionUtils.permissionFailure(permissionDeny, null, ActivityUtils.getTopActivity())
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>
                ) {
                    // Both the denied and the never-ask-again lists are forwarded so each group
                    // can be handled separately.
                    PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, ActivityUtils.getTopActivity())
                }
            }, false, false, PermissionStr.CAMERA
        )
    }
}
