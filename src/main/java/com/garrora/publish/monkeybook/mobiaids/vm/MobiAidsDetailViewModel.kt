/*
 * Fetches a unit's detail and its course info through BookRepository and hands the results to the
 * view through LiveData fields. getUnitList fetches the unit, then mergeCoursewareInfo attaches
 * courseware info to eligible resources in place before the bean is published. When the chapter's
 * child list is empty, that work goes through the chapter's own source list instead. getCourseInfo
 * publishes only on success with data.
 */
package com.garrora.publish.monkeybook.mobiaids.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.StudyContentJumpBean
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.BookChapterBean
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import kotlinx.coroutines.launch

open class MobiAidsDetailViewModel : BaseViewModel() {

    /**
     * 详情成功回调
     */
    val detailSucceedLiveData: MutableLiveData<MkDetailUnitBean> = MutableLiveData()

    /**
     * 详情失败回调
     */
    val detailFailedLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 课程信息回调
     */
    val courseInfo = MutableLiveData<CourseInfoBean>()

    /**
     * 章节成功回调
     */
    val chapterSucceedLiveData: MutableLiveData<List<BookChapterBean>> = MutableLiveData()

    /**
     * 资源详情回调
     */
    val resourceDetailLiveData: MutableLiveData<BookLectureDetailBean> = MutableLiveData()

    private val bookRepository: BookRepository by lazy {
        BookRepository()
    }

    /**
     * 请求Unit详情数据接口
     */
    fun getUnitList(levelUnionId: String?, lectureUnionId: String?) {
        // viewModelScope runs on the main dispatcher, so LiveData values are set directly, and the
        // request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Null ids are sent as empty strings instead of skipping the request, unlike
            // getCourseInfo.
            val result = bookRepository.getUnitList(levelUnionId ?: "", lectureUnionId ?: "")
            if (result.isSuccess()) {
                val response = result.data
                if (response != null) {
                    //请求成功
                    detailSucceedLiveData.value = mergeCoursewareInfo(response)
                } else {
                    // A successful call with no body is reported as a failure with an empty
                    // message, the same as a failure whose message is null.
                    detailFailedLiveData.value = ""
                }
            } else {
                detailFailedLiveData.value = result.message ?: ""
            }
        }
    }

    /**
     * 获取课程信息
     */
    fun getCourseInfo(levelUnionId: String?) {
        // A null or empty id makes no request, so courseInfo keeps its previous value.
        if (ObjectUtils.isEmpty(levelUnionId)) {
            return
        }
        viewModelScope.launch {
            val result = bookRepository.getCourseInfo(levelUnionId.orEmpty())
            // Failures and empty bodies are silent, since no failure LiveData exists for course
            // info.
            if (result.isSuccess()) {
                val data = result.data
                if (data != null) {
                    courseInfo.value = data
                }
            }
        }
    }

    /**
     * 合并课件信息
     */
    private fun mergeCoursewareInfo(bean: MkDetailUnitBean): MkDetailUnitBean {
        // A null child list skips merging entirely, and the bean is returned unchanged.
        bean.chapter_info?.child?.let { child ->
            if (child.isEmpty()) {//child为空列表时，走没有child的逻辑
                // An empty list takes the no-child path, which filters the chapter's own
                // source_list and replaces it.
                return mergeCoursewareInfoNoChild(bean)
            }

            // The type filter only chooses which sources to visit, and each child's source_list
            // itself is left unfiltered.
            child.forEach {
                it.source_list?.filter {
                    it.type.isValidBookType()
                }?.forEach { bean ->
                    bean.resource_list?.forEach {
                        mergeCoursewareValue(it)
                    }
                }
            }
        }

        // The child list is replaced by a new ArrayList holding the same elements, which were
        // changed above.
        bean.chapter_info?.child?.let { bean.chapter_info?.child = ArrayList(it) }
        return bean
    }

    /**
     * Only resources whose content_type is GTVD or GTAD get courseware info. GTCW and GTPW sources
     * still pass the type filter, because that filter checks the source while this check is on the
     * resource.
     */
    private fun mergeCoursewareValue(item: StudyContentJumpBean) {
        if (item.content_type.equals("GTVD") || item.content_type.equals(
                "GTAD"
            )
        ) {
            val courseWareInfo = WebCallbackBean.CourseWareInfo().apply {
                this.unionid = item.unionid
                this.title = item.title
                this.courseware_type = ""
                // For example, a view_status of 3 gives "1", and any other value, such as 2, gives
                // "0".
                this.is_finish = if (item.view_status == 3) "1" else "0"
                this.is_selected = item.is_selected
                this.desc = ""
                this.img = ""
                this.url = ""
                this.is_work = ""
                this.evaluation_type = ""
                this.business_info = mapOf()
                this.cocos_view_mode = ""
            }
            // Any courseware_info already on the item is overwritten.
            item.courseware_info = courseWareInfo
        }
    }

    private fun String.isValidBookType(): Boolean {
        //只有GTCW，GTVD，GTAD，GTPW类型的资源参与合并
        return this == "GTCW" || this == "GTVD" ||
                this == "GTAD" || this == "GTPW"
    }

    /**
     * 没有child的场景，source_list只保留有效类型
     */
    private fun mergeCoursewareInfoNoChild(bean: MkDetailUnitBean): MkDetailUnitBean {
        // With a null source_list nothing is merged or replaced.
        val list = bean.chapter_info.source_list?.filter {
            it.type.isValidBookType()
        }
        // Inside this loop, bean is the source item and shadows the method's parameter.
        list?.forEach { bean ->
            bean.resource_list?.forEach {
                mergeCoursewareValue(it)
            }
        }

        list?.let { bean.chapter_info.source_list = ArrayList(it) }
        return bean
    }

}
