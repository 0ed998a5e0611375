/*
 * Opens KZYDClassRoomActivity, a ClassroomActivity subclass, by handing the lecture bean to
 * DataCenterManager and putting only the returned key and the resource id into the intent; a null
 * bean opens nothing.
 */
package com.garrora.publish.monkeybook.leap.detail.activity

import android.content.Context
import android.content.Intent

import com.garrora.publish.monkeybook.main.activity.ClassroomActivity
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.vm.DataCenterManager

import kotlin.jvm.JvmStatic

/**
 * 分级阅读场景一二颗粒链, 普通阅读和录音评测阅读
 *
 */
class KZYDClassRoomActivity : ClassroomActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context, lectureDetailBean: BookLectureDetailBean?,
            resourceId: String?
        ) {
            if (lectureDetailBean == null) {
                return
            }
            val key = DataCenterManager.put("KZYDClassRoomActivity", lectureDetailBean)
            val intent = Intent(context, KZYDClassRoomActivity::class.java)
                .putExtra("key_lecture_detail_bean", key).putExtra("key_resource_id", resourceId)
            context.startActivity(intent)
        }
    }
}
