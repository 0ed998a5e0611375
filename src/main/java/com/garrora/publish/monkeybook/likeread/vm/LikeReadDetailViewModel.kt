/*
 * Loads a lecture detail and the user's learn works in viewModelScope coroutines and publishes the
 * results through LiveData. getLectureDetail posts a bean to detailSucceedLiveData, or a message
 * to detailFailedLiveData when the call fails or returns no data. getMyLearn always posts to
 * worksSucceedLiveData. The two calls are independent, and each repository is created lazily on
 * first use.
 */
package com.garrora.publish.monkeybook.likeread.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.likeread.api.LikeReadRepository
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.MyWorksBean

import kotlinx.coroutines.launch

class LikeReadDetailViewModel : BaseViewModel() {
    //详情返回成功
    val detailSucceedLiveData = MutableLiveData<BookLectureDetailBean>()
    val detailFailedLiveData = MutableLiveData<String>()
    val worksSucceedLiveData = MutableLiveData<MyWorksBean>()
    private val bookRepository by lazy { BookRepository() }
    private val likeReadRepository by lazy { LikeReadRepository() }

    fun getLectureDetail(levelId: String, lectureId: String) {
        viewModelScope.launch {

            val response = bookRepository.getLectureDetail(levelId, lectureId)
            if (response.isSuccess()) {
                //返回成功
                response.data?.let {
                    detailSucceedLiveData.value = it
                } ?: let {
                    // A successful response with null data counts as a failure with an empty
                    // message, so observers cannot rely on the text being non-empty.
                    detailFailedLiveData.value = ""
                }
            } else {
                detailFailedLiveData.value = response.message.orEmpty()
            }

        }
    }

    fun getMyLearn(levelId: String, lectureId: String) {
        viewModelScope.launch {
            val response = likeReadRepository.getMyLearn(levelId, lectureId)
            // Failure and missing data both yield an empty MyWorksBean, so observers cannot tell
            // an error from an empty result.
            val works = if (response.isSuccess()) {
                response.data ?: MyWorksBean()
            } else {
                MyWorksBean()
            }
            worksSucceedLiveData.value = works
        }


    }
}
