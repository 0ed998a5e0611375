/*
 * Lists the route paths that LoginIntercept treats as needing a logged-in user. Only membership of
 * a key matters, so every value is stored as null. The entries are filled once, when the object is
 * first accessed.
 */
package com.garrora.publish.lib.interceptor

import java.util.HashMap
import java.util.HashSet

object LoginInterceptMap {

    /**
     * This is a public mutable var, so routes added or removed at runtime take effect on the next
     * interception.
     */
    var mapPage: HashMap<String, HashSet<String?>?> = HashMap()

    /**
     * A route left out of this list is only intercepted if its caller sets NEED_JUMP_LOGIN.
     */
    init {
        //    扫码页
        mapPage["/course/BookScanActivity"] = null
        //    结果页
        mapPage["/course/BookScanResultMainActivity"] = null
        //    点读观看记录列表
        mapPage["/course/watchhistory/BookWatchHistoryActivity"] = null
        //        唤醒一级
        mapPage["/user/BookRewakeCameraActivity"] = null
        //    编辑个人信息
        mapPage["/user/BookUserInfoEditActivity"] = null
        //    头像剪切
        mapPage["/user/BookUserInfoAvatarClipActivity"] = null
        //    头像
        mapPage["/user/BookUserInfoAvatarCameraActivity"] = null

        //    关于
        mapPage["/user/BookAboutActivity"] = null

        //    唤醒 示例2 底部 注册 扫码 按钮上去则拦截
        mapPage["/user/BookRewakeActivity"] = null
        //    唤醒 三级
        mapPage["/user/BookAlreadyRewakeActivity"] = null
        //    我的课程
        mapPage["/user/BookSiteFirstActivity"] = null
        // Both course-site levels are listed so that neither can be reached directly by a tourist.
        mapPage["/user/BookSiteSecondActivity"] = null

        //    消息中心
        mapPage["/user/MsgChannelActivity"] = null
        //    消息设置页面
        mapPage["/user/MsgSubActivity"] = null
        //   电子版
        mapPage["/course/PdfBrowseAndDownLoadFirstActivity"] = null
        //   学习轨迹
        mapPage["/course/StudyTrackActivity"] = null
        // 拍批改查看结果
        mapPage["/course/BookBatchRecordActivity"] = null
        // 学情报告
        mapPage["/course/studyreport/StudyReportActivity"] = null

        // 个人中心的设置页
        mapPage["/user/FlutterSettingActivity"] = null

        // Listed separately from BookScanActivity, so each camera route must be gated on its own.
        mapPage["/course/BookCameraActivity"] = null
    }
}
