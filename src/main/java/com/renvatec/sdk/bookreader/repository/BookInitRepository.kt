/*
 * Holds the data a book session starts with: the BookInitialize context, the tracking fields
 * bookId and page values, and read-only views of the config, engine, subject and sync-study lists.
 * The getters, initData, refreshBookAuth and the init block all go through JniLib1747814368 with
 * this repository, and initData receives the launching Intent.
 */
package com.renvatec.sdk.bookreader.repository

import android.content.Intent
import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.data.BookSubject
import com.renvatec.sdk.data.BookInitialize
import com.renvatec.sdk.data.EngineInfo
import com.renvatec.sdk.data.PdpInitConfig
import kotlin.jvm.internal.Lambda

class BookInitRepository {

    //初始化的url json
    val jsonUrl: String? get() = JniLib1747814368.cL(this, 572) as String?

    //初始化用的数据上下文
    var bookInitializeBean: BookInitialize? = null

    //初始化challengePage参数
    val syncStudyExpPageList: List<Int>? get() = JniLib1747814368.cL(this, 575) as List<Int>?

    val syncStudyInitFinishPageList: List<String>? get() = JniLib1747814368.cL(this, 576) as List<String>?

    //练习题单元id
    val syncStudyUnitList: List<Int>? get() = JniLib1747814368.cL(this, 577) as List<Int>?


    val subject: BookSubject? get() = JniLib1747814368.cL(this, 574) as BookSubject?

    //主播和引擎信息
    val pdpConfig: PdpInitConfig? get() = JniLib1747814368.cL(this, 573) as PdpInitConfig?

    //引擎信息
    val engineInfo: EngineInfo? get() = JniLib1747814368.cL(this, 570) as EngineInfo?


    val engineType: String? get() = JniLib1747814368.cL(this, 571) as String?

    //埋点信息，pdp埋点
    var bookId: String? = null
    var page_id: String? = null
    var page_no: String? = null
    var category: String? = null

    var extraInfo: String? = null

    // 埋点的基础属性，首次使用时生成
    private val bookTrackBaseProperty: HashMap<String, Any> by lazy(
        object : Lambda<HashMap<String, Any>>(0), () -> HashMap<String, Any> {
            override fun invoke(): HashMap<String, Any> {
                return JniLib1747814368.cL(this, 569) as HashMap<String, Any>
            }
        }
    )

    init {
        JniLib1747814368.cV(this, 582)
    }

    val isSyncStudy: Boolean get() = JniLib1747814368.cZ(this, 580)

    //页面跳转
    fun initData(intent: Intent?) {
        JniLib1747814368.cV(this, intent, 578)
    }

    /**
     * Takes a new BookInitialize, which may be null, and passes it on together with this
     * repository.
     */
    fun refreshBookAuth(bookInitialize: BookInitialize?) {
        JniLib1747814368.cV(this, bookInitialize, 581)
    }

    /**
     * 点读包买了 或者 同步听读实验
     */
    val isBuy: Boolean
        get() = JniLib1747814368.cZ(this, 579)

}
