/*
 * Loads pages of correction records and deletes records by id through
 * StudyContentDetailRepository, reporting each request on its own LiveData. Each call launches a
 * coroutine in viewModelScope, so the work is cancelled when the ViewModel is cleared. Observers
 * first get START, then either the response data or ERROR.
 */
package com.garrora.publish.course.activity.camera.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.course.api.StudyContentDetailRepository

import kotlinx.coroutines.launch

class BookCameraCorrectRecordViewModel : BaseViewModel() {
    private val repository: StudyContentDetailRepository by lazy { StudyContentDetailRepository() }
    @JvmField
    var cameraCorrectRecordListState = MutableLiveData<AsyncData>()
    var cameraCorrectRecordListDelete = MutableLiveData<AsyncData>()

    fun getCorrectRecordList(page: Int, limit: Int) {
        viewModelScope.launch {
            cameraCorrectRecordListState.value = AsyncData.START
            // Suspends until the repository replies; the LiveData is then set from this coroutine,
            // which viewModelScope runs on the main thread.
            val response = repository.getCorrectRecord(page, limit)
            if (response.isSuccess) {
                cameraCorrectRecordListState.value = AsyncData.ofResponse().withData(response.data)
            } else {
                cameraCorrectRecordListState.value = AsyncData.ERROR
            }
        }
    }

    fun delCorrectRecord(correctIds: List<Int>) {
        viewModelScope.launch {
            cameraCorrectRecordListDelete.value = AsyncData.START
            val response = repository.delCorrectRecord(correctIds)
            if (response.isSuccess) {
                cameraCorrectRecordListDelete.value = AsyncData.ofResponse().withData(response.data)
            } else {
                cameraCorrectRecordListDelete.value = AsyncData.ERROR
            }
        }
    }


}
