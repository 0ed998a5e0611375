/*
 * Loads a unit's detail through the repository in viewModelScope and posts the result on one of
 * two LiveData fields. Before a successful result is posted, each resource item whose content_type
 * is "GTVD" or "GTAD" gets a courseware info object built from its own fields. Observers need to
 * watch both fields, because a failure with no server message arrives as an empty string.
 */
package com.garrora.publish.monkeybook.readtree.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.StudyContentJumpBean
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.readtree.api.RTreeRepository
import kotlinx.coroutines.launch

/**
 * description: 读读树详情页VM
 */
class ReadingTreeDetailsVM : BaseViewModel() {
    val detailSucceedLiveData = MutableLiveData<MkDetailUnitBean>()
    val detailFailedLiveData = MutableLiveData<String>()

    /**
     * Created on the first getUnitList call.
     */
    private val repository: RTreeRepository by lazy { RTreeRepository() }

    /**
     * 获取单元列表 内含表现形式
     */
    fun getUnitList(levelUnionId: String?, lectureUnionId: String?) {
        viewModelScope.launch {
            // Null ids are sent as empty strings rather than skipping the request.
            val response = repository.getUnitList(levelUnionId ?: "", lectureUnionId ?: "")
            if (response.isSuccess) {
                // A successful response with null data is reported as a failure with an empty
                // message.
                response.data?.let {
                    detailSucceedLiveData.value = mergeCoursewareInfo(it)
                } ?: let {
                    detailFailedLiveData.value = ""
                }
            } else {
                detailFailedLiveData.value = response.message ?: ""
            }
        }
    }

    // 往SourceList里赛入详情数据
    private fun mergeCoursewareInfo(bean: MkDetailUnitBean): MkDetailUnitBean {
        // Only an explicitly empty child list takes the no-child path. A null child list, or null
        // chapter_info, makes the comparison false, so the forEach is skipped and the bean is
        // returned unchanged.
        if (bean.chapter_info?.child?.isEmpty() == true) {
            return mergeCoursewareInfoNoChild(bean)
        }
        bean.chapter_info?.child?.forEach { child ->
            child.source_list?.forEach { sourceItem ->
                sourceItem.resource_list?.forEach { resourceItem ->
                    mergeCoursewareValue(resourceItem)

                }
            }
        }
        return bean
    }

    private fun mergeCoursewareInfoNoChild(bean: MkDetailUnitBean): MkDetailUnitBean {
        // This path runs only when chapter_info is non-null, because the isEmpty() == true check
        // needed it.
        bean.chapter_info.source_list?.forEach { sourceItem ->
            sourceItem.resource_list?.forEach { resourceItem ->
                mergeCoursewareValue(resourceItem)
            }
        }
        return bean
    }

    /**
     * 拼装课件数据
     */
    private fun mergeCoursewareValue(item: StudyContentJumpBean) {
        // Items of any other content_type keep their existing courseware_info.
        if (item.content_type == "GTVD" || item.content_type == "GTAD") {
            val info = WebCallbackBean.CourseWareInfo()
            info.unionid = item.unionid
            info.title = item.title
            info.courseware_type = ""
            // A view_status of 3 gives "1", and any other value, such as 2, gives "0".
            info.is_finish = if (item.view_status == 3) "1" else "0"
            info.is_selected = item.is_selected
            info.desc = ""
            info.img = ""
            info.url = ""
            info.is_work = ""
            info.evaluation_type = ""
            info.business_info = mapOf()
            info.cocos_view_mode = ""

            // Mutates the item in place, so the bean posted to detailSucceedLiveData is the same
            // response object, now carrying these values.
            item.courseware_info = info
        }
    }
}
