/*
 * Holds shared compile-time constants: integer codes for the notification dialog layouts and for
 * the distinct new-user and home-coupon flows, plus string keys for stored flags and key/value
 * strings for the main shelf. It has no behavior or state, and callers compare against these
 * values.
 */
package com.garrora.publish.constant

object CommonConstant {

    /**
     * 通知弹框 布局经典样式
     */
    const val COMMON_NOTIFICATION_DIALOG_LAYOUT_CLASSIC_TYPE = 0

    /**
     * 通知弹框 布局高亮样式
     */
    const val COMMON_NOTIFICATION_DIALOG_LAYOUT_HIGHLIGHT_TYPE = 1

    /**
     * 设备推送id
     */
    const val DEVICE_PUSH_ID = "device_push_id"

    /**
     * openInstall已获取数据的key
     */
    const val APP_HAS_OPEN_INSTALL_GET = "app_has_open_install_get"

    /**
     * 首页任意门暗号key
     */
    const val MAIN_SHELF_ANYTIME_ASK_KEY = "YOUR_ANYTIME_ASK_KEY"

    /**
     * 首页任意门暗号value
     */
    const val MAIN_SHELF_ANYTIME_ASK_VALUE = "YOUR_ANYTIME_ASK_VALUE"

    /**
     * The debug key string is identical to the non-debug key, so only the value sets the two pairs
     * apart.
     */
    const val MAIN_SHELF_ANYTIME_ASK_KEY_DEBUG = "YOUR_ANYTIME_ASK_KEY"
    const val MAIN_SHELF_ANYTIME_ASK_VALUE_DEBUG = "YOUR_ANYTIME_ASK_VALUE_DEBUG"

    /**
     * 新用户注册，跳过年级页
     */
    const val TYPE_NEW_USER_REGISTER_SKIP = 1

    /**
     * 新用户注册，跳转年级页
     */
    const val TYPE_NEW_USER_REGISTER_GRADE = 2

    /**
     * 新用户注册，必领优惠券通知弹框
     */
    const val TYPE_NEW_USER_COUPON_DIALOG = 3

    /**
     * 首页展示优惠券专区
     */
    const val TYPE_HOME_COUPON_SECTION = 4
}
