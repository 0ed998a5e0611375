/*
 * Loads a level's chapter content through LeapRepository and reports the outcome through LiveData.
 * On success it posts the response data, or an empty MkBookChapterBean when the data is null. On
 * failure it sends a list-show track event and posts true.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.leap.api.LeapRepository
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import kotlinx.coroutines.launch

class LeapChapterListVM: BaseViewModel() {
    val contentSucceedLivedate = MutableLiveData<MkBookChapterBean>()
    val contentFailureLivedate = MutableLiveData<Boolean>()
    val contentReadSucceedLivedate = MutableLiveData<BookLevelBean>()

    /**
     * An empty levelId starts no request, so neither LiveData fires. The request runs in
     * viewModelScope and is cancelled when the ViewModel is cleared.
     */
    fun getBookContentListLeap(levelId: String, difficult: Int) {
        if (!TextUtils.isEmpty(levelId)) {
            viewModelScope.launch {
                val baseResponse = leapRepository.getLevelContentLeap(levelId, difficult)
                if (baseResponse.isSuccess) {
                    val data = baseResponse.data
                    contentSucceedLivedate.value = data ?: MkBookChapterBean()
                } else {
                    LectureTrackUtil.listShow("", -1)
                    contentFailureLivedate.value = true
                }
            }
        }
    }

    /**
     * The repository is created on the first request, not when the ViewModel is built.
     */
    private val leapRepository : LeapRepository by lazy { LeapRepository() }
}
