/*
 * Permission-request callback that, on success, opens the book camera screen through ARouter with
 * a fixed request-code extra and a camera-name extra. On either kind of failure it passes the
 * denied list, plus the never-ask-again list when that callback supplies one, to
 * PermissionUtils.permissionFailure with the current top activity.
 */
package com.garrora.publish.common.web

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.framework.utils.ActivityUtils

class NewDsWebViewFragmentIntentToRewake constructor() : PermissionUtils.RequestPermission {
    override fun onRequestPermissionSuccess() {
        ARouter.getInstance().build("/course/BookCameraActivity")
                .withInt("wake_request_code_watch_key", 10000)
                .withString("key_camera_name", "激活商品")
                .navigation()
    }

    override fun onRequestPermissionFailure(permissionDeny: MutableList<String>?) {
        PermissionUtils.permissionFailure(permissionDeny, null, ActivityUtils.getTopActivity())
    }

    override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: MutableList<String>?, permissionNoAsk: MutableList<String>?) {
        PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, ActivityUtils.getTopActivity())
    }
}
