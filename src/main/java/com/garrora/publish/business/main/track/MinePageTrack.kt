/*
 * Builds analytics events for the "me" page and hands each to BookTrackUtil.track under a fixed
 * event key. Each method creates a fresh JSONObject with page_name "me", a module_name, an
 * event_type and an event_name, plus a button_name for the server-module events. The role events
 * also add a content label derived from an integer role code. Nothing is shared between calls, so
 * the methods can be called in any order. @JvmStatic lets Java callers use them without going
 * through Companion.
 */
package com.garrora.publish.business.main.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Never needs an instance; all entry points live on the companion.
 */
class MinePageTrack {
    companion object {
        /**
         * 我的页面切换身份模块曝光
         */
        @JvmStatic
        fun myPageShowMeServerRoleTrack(roleType: Int) {
            // The payload is built field by field before tracking, so if any put throws, nothing
            // is sent.
            try {
                val obj = JSONObject()
                obj.put("page_name", "me"/*pageType*/)
                obj.put("module_name", "server"/*moduleType*/)
                obj.put("button_name", "role"/*buttonName*/)
                obj.put("event_type", "show"/*eventType*/)
                obj.put("event_name", "我的页面切换身份模块"/*eventName*/)

                // Only roleType 1 maps to the student label; every other value, including 0 or 2,
                // is reported as parent.
                obj.put("content", if (roleType == 1) "学生" else "家长")

                // The key passed here identifies the event to the tracker, separately from the
                // event_name text inside the payload.
                BookTrackUtil.track("show_me_server_role", obj)
            } catch (e: JSONException) {
                // JSONException is printed and swallowed, so the caller never sees a failure and
                // the event is simply dropped.
                e.printStackTrace()
            }
        }

        /**
         * 我的页面切换身份模块点击
         */
        @JvmStatic
        fun myPageClickMeServerRoleTrack(roleType: Int) {
            try {
                val obj = JSONObject()
                obj.put("page_name", "me"/*pageType*/)
                obj.put("module_name", "server"/*moduleType*/)
                obj.put("button_name", "role"/*buttonName*/)
                obj.put("event_type", "click"/*eventType*/)
                obj.put("event_name", "点击我的页面切换身份模块"/*eventName*/)
                // The same mapping as the exposure event: 1 gives student, anything else gives
                // parent.
                obj.put("content", if (roleType == 1) "学生" else "家长")

                BookTrackUtil.track("click_me_server_role", obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 我的页面家长中心模块曝光
         */
        @JvmStatic
        fun myPageShowMeServerParentCenterTrack() {
            try {
                val obj = JSONObject()
                obj.put("page_name", "me"/*pageType*/)
                obj.put("module_name", "server"/*moduleType*/)
                obj.put("button_name", "parentcenter"/*buttonName*/)
                obj.put("event_type", "show"/*eventType*/)
                obj.put("event_name", "我的页面家长中心模块"/*eventName*/)
                BookTrackUtil.track("show_me_server_parentcenter", obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 我的页面家长中心模块点击
         */
        @JvmStatic
        fun myPageClickMeServerParentCenterTrack() {
            try {
                val obj = JSONObject()
                obj.put("page_name", "me"/*pageType*/)
                obj.put("module_name", "server"/*moduleType*/)
                obj.put("button_name", "parentcenter"/*buttonName*/)
                obj.put("event_type", "click"/*eventType*/)
                obj.put("event_name", "点击我的页面家长中心模块"/*eventName*/)

                BookTrackUtil.track("click_me_server_parentcenter", obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 切换身份弹窗曝光
         */
        @JvmStatic
        fun myPageShowMeServerRolePopTrack() {
            try {
                val obj = JSONObject()
                obj.put("page_name", "me"/*pageType*/)
                obj.put("module_name", "server"/*moduleType*/)
                obj.put("button_name", "rolepop"/*buttonName*/)
                obj.put("event_type", "show"/*eventType*/)
                obj.put("event_name", "切换身份弹窗曝光"/*eventName*/)
                BookTrackUtil.track("show_me_server_rolepop", obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 切换身份弹窗点击
         */
        @JvmStatic
        fun myPageClickMeServerRolePopTrack(roleType: Int) {
            try {
                val obj = JSONObject()
                obj.put("page_name", "me"/*pageType*/)
                obj.put("module_name", "server"/*moduleType*/)
                obj.put("button_name", "rolepop"/*buttonName*/)
                obj.put("event_type", "click"/*eventType*/)
                obj.put("event_name", "点击切换身份弹窗"/*eventName*/)
                // This mapping differs from the role module's: 0 means the popup was closed, 1
                // student and 2 parent. Any other code adds no content field, but the event is
                // still tracked.
                when (roleType) {
                    0 -> {
                        obj.put("content", "关闭")
                    }
                    1 -> {
                        obj.put("content", "学生")
                    }
                    2 -> {
                        obj.put("content", "家长")
                    }
                }
                // The event is sent even when no branch above matched, for example with roleType
                // 3.
                BookTrackUtil.track("click_me_server_rolepop", obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 反馈与建议曝光
         */
        @JvmStatic
        fun  myPagePvSuggestBlankTrack() {
            try {
                val obj = JSONObject()
                obj.put("page_name", "me"/*pageType*/)
                obj.put("module_name", "suggest"/*moduleType*/)
                // A page-view event, so unlike the server-module events it carries no button_name
                // field.
                obj.put("event_type", "pv"/*eventType*/)
                obj.put("event_name", "反馈与建议曝光"/*eventName*/)

                // The key and module here are "suggest", while page_name stays "me".
                BookTrackUtil.track("pv_suggest_blank_blank", obj)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * 反馈与建议提交按钮点击
         */
        @JvmStatic
        fun  myPageClickSuggestBlankSubmitTrack() {
            try {
                val obj = JSONObject()
                obj.put("page_name", "me"/*pageType*/)
                obj.put("module_name", "suggest"/*moduleType*/)
                obj.put("event_type", "click"/*eventType*/)
                obj.put("event_name", "点击提交按钮"/*eventName*/)

                // It is sent with the same field set as the page view, differing only in
                // event_type, event_name and the key.
                BookTrackUtil.track("click_suggest_blank_submit", obj)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
