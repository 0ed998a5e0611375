/*
 * Fetches the resources of one lecture from the book repository in a coroutine tied to the view
 * model and reports the result through two LiveData streams. A successful response with data is
 * converted into a lecture detail and posted to detailSucceedLiveData. Every other outcome posts a
 * message string to detailFailedLiveData, which observers should treat as a failure even when the
 * string is empty.
 */
package com.garrora.publish.monkeybook.mobiread.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.ext.changeToLectureDetail

import kotlinx.coroutines.launch

class MobiReadDetailViewModel : BaseViewModel() {


    val detailSucceedLiveData = MutableLiveData<BookLectureDetailBean>()
    val detailFailedLiveData = MutableLiveData<String>()
    private val bookRepository: BookRepository by lazy { BookRepository() }


    fun getResourceList(
        levelUnionId: String?,
        lectureUnionId: String?,
        unitUnionId: String?,
        chapterUnionId: String?
    ) {
        // The job is cancelled with the view model, and viewModelScope runs on the main
        // dispatcher, so the LiveData values can be set directly.
        viewModelScope.launch {
            val resourceListResponse = bookRepository.getResourceList(
                levelUnionId,
                lectureUnionId,
                unitUnionId,
                chapterUnionId
            )
            if (resourceListResponse.isSuccess) {
                resourceListResponse.data?.let {
                    detailSucceedLiveData.value = it.changeToLectureDetail()
                } ?: run {
                    detailFailedLiveData.value = ""
                }
            } else {
                detailFailedLiveData.value = resourceListResponse.message ?: ""
            }
        }
    }
}
