/*
 * Loads a book's chapter list filtered by keywords and publishes the outcome to observers through
 * one of two LiveData fields. The repository is created on first use. Each call launches a
 * coroutine in the view model scope, so observers get the result only after the request finishes.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.raz.api.RazRepository
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazLevelChaptersBean
import kotlinx.coroutines.launch

class RazChapterSearchListVM : BaseViewModel() {

    val chaptersSucceedLivedata = MutableLiveData<RazLevelChaptersBean>()
    val chaptersFailureLivedata = MutableLiveData<Boolean>()

    private val mRazRepository by lazy {
        RazRepository()
    }

    fun getRazSearchBookInfo(keywords: String, bookId: String) {
        // An empty book id skips the request entirely, so neither LiveData emits anything.
        if (TextUtils.isEmpty(bookId))
            return
        viewModelScope.launch {
            val result =
                mRazRepository.getRazSearchBookInfo(keywords, bookId)
            if (result.isSuccess()) {
                // A successful response without data still yields an empty bean
                chaptersSucceedLivedata.value = result.data ?: RazLevelChaptersBean()
            } else {
                chaptersFailureLivedata.value = true
            }
        }
    }
}
