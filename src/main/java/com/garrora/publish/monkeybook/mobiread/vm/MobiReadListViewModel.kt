/*
 * Loads the full content tree of one book level from the repository and posts it to
 * contentSucceedLivedate, or posts true to contentFailureLivedate when the request reports
 * failure.
 */
package com.garrora.publish.monkeybook.mobiread.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.BookLevelBean

import kotlinx.coroutines.launch

class MobiReadListViewModel : BaseViewModel() {

    val contentSucceedLivedate = MutableLiveData<BookLevelBean>()
    val contentFailureLivedate = MutableLiveData<Boolean>()

    private val repository by lazy {
        BookRepository()
    }

    /**
     * 获取完整的课本目录
     */
    fun getBookContentList(level: BookLevelBean) {
        val unionId = level.unionId
        // An empty or null unionId sends no request and posts nothing, so observers receive
        // neither result.
        if (!TextUtils.isEmpty(unionId)) {
            viewModelScope.launch {
                val contentRes = repository.getLevelContentRead(unionId)
                if (contentRes.isSuccess) {
                    // A successful response with null data also posts nothing to either LiveData.
                    contentRes.data?.let {
                        contentSucceedLivedate.value = it
                    }
                } else {
                    contentFailureLivedate.value = true
                }
            }
        }
    }
}
