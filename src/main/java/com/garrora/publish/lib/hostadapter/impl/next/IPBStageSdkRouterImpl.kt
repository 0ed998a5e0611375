/*
 * Opens SDK pages inside the host through fixed ARouter paths: a Disney map, a camera screen for
 * activating a product, and a card-rewards web page. Each method builds a route, attaches extras
 * under fixed keys, calls navigation() and writes a log line. The camera route is gated on the
 * camera permission, requested from the current top FragmentActivity. The route is built only
 * inside the success callback.
 */
package com.garrora.publish.lib.hostadapter.impl.next

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkRouter
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils

/**
 * Next 接口跳转（路由跳转）实现类
 *
 */
class IPBStageSdkRouterImpl : IPBStageSdkRouter {
    /**
     * 跳转到迪士尼地图
     */
    override fun toDisneyMap(
        bookName: String?,
        bookUnionId: String?,
        bookId: String?,
        bookChapterUnionId: String?,
        bookUnitUnionId: String?
    ) {
        // Book identifiers are mapped onto route keys: bookUnionId becomes key_level_id,
        // bookChapterUnionId becomes key_lecture_id, bookUnitUnionId becomes key_unit_id and
        // bookName becomes key_title. Null arguments are passed on as given, and key_is_disney is
        // always true.
        ARouter.getInstance()
            .build("/mk/DisneyMapActivity")
            .withString(
                "key_level_id",
                bookUnionId
            )
            .withString(
                "key_lecture_id",
                bookChapterUnionId
            )
            .withString(
                "key_unit_id",
                bookUnitUnionId
            )
            .withString(
                "key_title",
                bookName
            )
            .withBoolean("key_is_disney", true)
            .navigation()
        // Logs all five arguments after navigation() returns, bookId included.
        BookLogger.i(
            "IPBStageSdkRouterImpl",
            "toDisneyMap bookName: $bookName, bookUnionId: $bookUnionId, bookId: $bookId, bookChapterUnionId: $bookChapterUnionId, bookUnitUnionId: $bookUnitUnionId"
        )
    }

    /**
     * 跳转到扫描摄像激活商品
     */
    override fun toScanCameraActive() {
        // When there is no top activity, or it is not a FragmentActivity, the method does nothing
        // and writes no log.
        if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() is FragmentActivity) {
            BookLogger.i("IPBStageSdkRouterImpl", "Requesting camera permission for Scan Camera Active")
            // The cast repeats the top-activity lookup; navigation waits for the success callback,
            // so the camera page opens only once the permission is granted.
            PermissionUtils.requestPermission(
                ActivityUtils.getTopActivity() as FragmentActivity,
                object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        // The request code 10001 goes under wake_request_code_watch_key, and the
                        // same label is used for both the camera name and the single title.
                        ARouter.getInstance()
                            .build("/course/BookCameraActivity")
                            .withInt("wake_request_code_watch_key", 10001)
                            .withString("key_camera_name", "激活商品")
                            .withString("key_camera_single_tile", "激活商品")
                            .navigation()
                        BookLogger.i("IPBStageSdkRouterImpl", "Camera permission granted, navigating to camera activity")
                    }

                    // On denial the denied permissions are logged and no page is opened.
                    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                        BookLogger.e("IPBStageSdkRouterImpl", "Camera permission denied: $permissionDeny")
                    }

                    override fun onRequestPermissionFailureWithAskNeverAgain(
                        permissionDeny: List<String?>,
                        permissionNoAsk: List<String?>
                    ) {
                    }
                },
                false, false,
                PermissionStr.CAMERA
            )
        }
    }

    /**
     * 跳转到卡片奖励页面
     */
    override fun toCardRewards() {
        // The URL is the UrlConfig.STUDY_ZY_URL base with a fixed path and query (hideNavBar=1,
        // sourceId=0) appended. No separator is inserted, so any slash between them must come from
        // the base value.
        ARouter.getInstance()
            .build("/bookcommon/HorizontalWebViewActivity")
            .withString(
                "web_url_load_key",
                "${UrlConfig.STUDY_ZY_URL}touch/raz/#/disney/award?hideNavBar=1&sourceId=0"
            ).navigation()
        // Logged after navigation() returns.
        BookLogger.i("IPBStageSdkRouterImpl", "Navigating to Card Rewards page")
    }
}
