/*
 * Exposes two repository requests to observers as LiveData pairs, one for success and one for
 * failure. Each method launches a coroutine, awaits the repository, logs the response as JSON and
 * sets one value of its pair.
 */
package com.garrora.publish.monkeybook.leap.detail.vm

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.leap.api.LeapRepository
import com.garrora.publish.monkeybook.leap.detail.bean.GetCreatorBean
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.utils.interact.net.GSON
import com.garrora.publish.monkeybook.utils.interact.net.LongLog
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.GetReportBean

import kotlinx.coroutines.launch

class LeapLectureDetailVM : BaseViewModel() {
    val M_TAG : String = "ReportGlobalDetailVM"

    val detailSucceedLiveData = MutableLiveData<MkDetailUnitBean>()
    val detailFailedLiveData = MutableLiveData<String>()

    val resourceDetailLiveData = MutableLiveData<BookLectureDetailBean>()

    val reportBeanLiveData = MutableLiveData<GetReportBean>()

    val creatorBeanLiveData = MutableLiveData<GetCreatorBean>()
    val creatorBeanFailLiveData = MutableLiveData<String>()


    /**
     * The repository is created on first use, so a view model that never makes a request never
     * builds one.
     */
    private val leapRepository: LeapRepository by lazy { LeapRepository() }

    /**
     * 获取单元列表数据
     */
    fun getUnitListLeap(levelUnionId: String?, lectureUnionId: String?) {
        // viewModelScope runs on the main dispatcher, so setting .value directly below is allowed,
        // and it is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Null ids are sent as empty strings instead of skipping the request.
            val globalBookList = leapRepository.getUnitListLeap(levelUnionId ?: "",lectureUnionId?:"")
            Log.d(TAG, " getUnitListLeap\n: ${GSON.toJSON(globalBookList)}")
           if(globalBookList.isSuccess()){
               var detailData = globalBookList.data
               // A successful response with null data is still reported as a failure, with an
               // empty message, so observers always get a callback.
               if(detailData != null) {
                   detailSucceedLiveData.value = detailData!!
               } else {
                   detailFailedLiveData.value = ""
               }

           } else {
               // When the response's message is null, an empty string is posted.
               detailFailedLiveData.value = globalBookList.message?:""
           }
        }

    }



    fun getMyCreator(levelUnionId: String?, lectureUnionId: String?) {

        viewModelScope.launch {
            // A null levelUnionId becomes an empty string, and the second argument is always a
            // fixed empty string.
            val title = leapRepository.getMyCreator(levelUnionId?:"","")
            LongLog.d(M_TAG, "getMyCreator: ${GSON.toJSON(title)}")

            if(title.isSuccess()){
                val creator = title.data
                if(creator != null) {
                    creatorBeanLiveData.value = creator!!
                } else {
                    creatorBeanFailLiveData.value = ""
                }

            } else {
                creatorBeanFailLiveData.value = title.message?:""
            }
        }
    }

}
