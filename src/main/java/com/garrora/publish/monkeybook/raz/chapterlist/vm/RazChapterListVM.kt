/*
 * Wraps the RAZ book requests in LiveData. Each public method launches a coroutine in
 * viewModelScope, awaits the matching RazRepository call, and sets either that request's success
 * LiveData or its failure LiveData. Because success and failure go to separate LiveData, the
 * screen must observe both. The requests share only the lazily built repository and need no
 * particular call order.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.raz.api.RazRepository
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazLevelChaptersBean
import kotlinx.coroutines.launch

class RazChapterListVM : BaseViewModel() {

    //RAZ的书籍信息回执
    val infoSucceedLivedata = MutableLiveData<RazBookBean>()
    /**
     * Set to true on every failed book-info response, so the Boolean only signals that a failure
     * happened.
     */
    val infoFailureLivedata = MutableLiveData<Boolean>()
    //RAZ的章节列表回执
    val chaptersSucceedLivedata = MutableLiveData<RazLevelChaptersBean>()
    val chaptersFailureLivedata = MutableLiveData<Boolean>()
    //RAZ设置周计划目标回执
    val planSucceedLivedata = MutableLiveData<RazBookBean.WeeklyPlanInfo>()
    val planFailureLivedata = MutableLiveData<Boolean>()
    //RAZ完成周计划后，领取奖励的回执
    val planRewardSucceedLivedata = MutableLiveData<SceneInfoBean>()
    val planRewardFailureLivedata = MutableLiveData<Boolean>()
    //RAZ的详情回执
    val detailSucceedLiveData = MutableLiveData<MkDetailUnitBean>()
    val detailFailedLiveData = MutableLiveData<String>()
    //RAZ设置学习模式回执
    val leanModeSucceedLivedata = MutableLiveData<Any>()
    val leanModeFailureLivedata = MutableLiveData<Boolean>()

    /**
     * Built on the first request, so constructing the view model does not create a repository.
     */
    private val mRazRepository by lazy { RazRepository() }

    fun getRazBookInfo(bookId: String) {
        // An empty bookId makes the call do nothing: neither LiveData is set, so observers get no
        // answer at all.
        if (!TextUtils.isEmpty(bookId)) {
            viewModelScope.launch {
                val response = mRazRepository.getRazBookInfo(bookId)
                if (response.isSuccess) {
                    val result = response.data
                    // A successful response without data still reaches the success observer as an
                    // empty RazBookBean rather than null, so observers need no null check.
                    infoSucceedLivedata.value = result ?: RazBookBean()
                } else {
                    infoFailureLivedata.value = true
                }
            }
        }
    }

    fun getRazLevelChapters(bookId: String, difficultyId: String) {
        if (!TextUtils.isEmpty(bookId)) {
            viewModelScope.launch {
                val response = mRazRepository.getRazLevelChapters(bookId, difficultyId)
                if (response.isSuccess) {
                    val result = response.data
                    // Null data likewise becomes an empty RazLevelChaptersBean; difficultyId is
                    // passed through unchecked, even when empty.
                    chaptersSucceedLivedata.value = result ?: RazLevelChaptersBean()
                } else {
                    chaptersFailureLivedata.value = true
                }
            }
        }
    }

    fun editRazWeeklyPlan(bookId: String, exceptedNum: Int) {
        if (!TextUtils.isEmpty(bookId)) {
            viewModelScope.launch {
                // exceptedNum is passed on without a range check.
                val response = mRazRepository.editRazWeeklyPlan(bookId, exceptedNum)
                if (response.isSuccess) {
                    val result = response.data
                    planSucceedLivedata.value = result ?: RazBookBean.WeeklyPlanInfo()
                } else {
                    planFailureLivedata.value = true
                }
            }
        }
    }

    fun receiveTaskReward(bookId: String) {
        if (!TextUtils.isEmpty(bookId)) {
            viewModelScope.launch {
                val response = mRazRepository.receiveTaskReward(bookId)
                if (response.isSuccess) {
                    val result = response.data
                    planRewardSucceedLivedata.value = result ?: SceneInfoBean()
                } else {
                    planRewardFailureLivedata.value = true
                }
            }
        }
    }


    /**
     * 获取章节详情
     */
    fun getRazChapterDetail(bookId: String?, chapterId: String?) {
        viewModelScope.launch {
            // Unlike the other requests, this one has no empty check; null ids are sent as empty
            // strings.
            val response = mRazRepository.getRazChapterDetail(bookId ?: "", chapterId ?: "")

            if (response.isSuccess) {
                val result = response.data
                // A success without data is reported as a failure with an empty message, so
                // detailFailedLiveData covers both cases.
                if (result != null) {
                    detailSucceedLiveData.value = result
                } else {
                    detailFailedLiveData.value = ""
                }
            } else {
                // The failure message falls back to an empty string when the response carries
                // none.
                detailFailedLiveData.value = response.message ?: ""
            }
        }
    }

    /**
     * RAZ变更学习模式
     * @param learnMode 学习模式
     */
    fun setLearnMode(bookId: String, learnMode: Int) {
        if (!TextUtils.isEmpty(bookId)) {
            viewModelScope.launch {
                val response = mRazRepository.setLearnMode(bookId, learnMode)
                if (response.isSuccess) {
                    // The response data is not read; success observers only learn that the call
                    // succeeded.
                    leanModeSucceedLivedata.value = true
                } else {
                    // Observers of leanModeFailureLivedata receive false here, so they should
                    // treat any emission as a failure.
                    leanModeFailureLivedata.value = false
                }
            }
        }
    }

}
