/*
 * Fetches study content and its resource lists, publishing each whole KapiResponse so observers
 * check success and read data themselves. Both resource-list methods share one job field. A call
 * to either cancels any still-active request started by either, so a stale resource response is
 * not delivered after a newer request begins. The plain content list has no such cancellation.
 */
package com.garrora.publish.course.activity.bookrack

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.course.api.StudyContentRepository
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StudyContentViewModel : BaseViewModel() {
    val studyContentList = MutableLiveData<KapiResponse<StudyContentListBean>>()
    val studyContentResourceList = MutableLiveData<KapiResponse<StudyContentResourceListBean>>()
    val studyContentResourceListRefresh = MutableLiveData<KapiResponse<StudyContentResourceListBean>>()
    /**
     * Holds whichever resource-list request was launched last, normal or refresh; it is reassigned
     * on every call.
     */
    private var job: Job? = null
    private val repository: StudyContentRepository by lazy {
        StudyContentRepository()
    }

    /**
     * Overlapping calls are not cancelled, so each posts its result and the last to finish wins.
     */
    fun getStudyContentList(unionId: String) {
        viewModelScope.launch {
            studyContentList.value = repository.getStudyContent(unionId)
        }
    }

    fun getStudyContentResourceList(unionId: String, big_column_id: String) {
        // Cancel the previous resource-list request before starting a new one
        if (job != null && job!!.isActive) {
            job!!.cancel()
        }
        job = viewModelScope.launch {
            studyContentResourceList.value = repository.getStudyContentResourceList(unionId, big_column_id)
        }
        job!!.start()
    }

    /**
     * Same cancel-then-launch flow as above, but the result goes to the refresh LiveData so
     * observers can treat a refresh differently. Calling it also cancels a pending normal load,
     * and the reverse.
     */
    fun getStudyContentResourceListRefresh(unionId: String, big_column_id: String) {
        if (job != null && job!!.isActive) {
            job!!.cancel()
        }
        job = viewModelScope.launch {
            studyContentResourceListRefresh.value = repository.getStudyContentResourceList(unionId, big_column_id)
        }
        job!!.start()
    }
}
