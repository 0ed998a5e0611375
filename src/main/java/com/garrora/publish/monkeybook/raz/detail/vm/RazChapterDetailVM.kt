/*
 * Fetches a chapter's detail and sets a book's learn mode. Each request runs in a coroutine in the
 * view model scope and reports through its own pair of success and failure LiveData fields. Both
 * requests share one repository, which is created on first use.
 */
package com.garrora.publish.monkeybook.raz.detail.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.raz.api.RazRepository
import kotlinx.coroutines.launch

class RazChapterDetailVM : BaseViewModel() {
    val detailSucceedLiveData = MutableLiveData<MkDetailUnitBean>()
    val detailFailedLiveData = MutableLiveData<String>()
    val leanModeSucceedLivedata = MutableLiveData<Any>()
    val leanModeFailureLivedata = MutableLiveData<Boolean>()

    private val razRepository by lazy {
        RazRepository()
    }

    fun getRazChapterDetail(bookId: String?, chapterId: String?) {
        viewModelScope.launch {
            val result =
                razRepository.getRazChapterDetail(bookId ?: "", chapterId ?: "")
            if (result.isSuccess()) {
                // A successful result with null data is reported as a failure with an empty
                // message.
                result.data?.let {
                    detailSucceedLiveData.value = it
                } ?: detailFailedLiveData.setValue("")
            } else {
                detailFailedLiveData.value = result.message ?: ""
            }
        }
    }

    fun setLearnMode(bookId: String, learnMode: Int) {
        if (TextUtils.isEmpty(bookId))
            return
        viewModelScope.launch {
            val result = razRepository.setLearnMode(bookId, learnMode)
            if (result.isSuccess()) {
                leanModeSucceedLivedata.value = true
            } else {
                leanModeFailureLivedata.value = false
            }
        }
    }
}
