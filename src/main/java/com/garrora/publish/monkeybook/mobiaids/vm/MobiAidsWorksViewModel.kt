/*
 * Requests the works list for a level and lecture through AidsRepository and reports the outcome
 * through two LiveData fields. A success with data goes to workSucceedLiveData; anything else sets
 * the failure field to true.
 */
package com.garrora.publish.monkeybook.mobiaids.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.mobiaids.api.AidsRepository
import com.garrora.publish.monkeybook.mobiaids.bean.AideWorkResult
import kotlinx.coroutines.launch

class MobiAidsWorksViewModel : BaseViewModel() {
    /**
     * 作品成功回调
     */
    var workSucceedLiveData: MutableLiveData<AideWorkResult> = MutableLiveData()

    /**
     * 作品失败回调
     */
    var workFailedLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val aidsRepository: AidsRepository by lazy {
        AidsRepository()
    }

    fun getWorks(levelUnionId: String?, lectureUnionId: String?) {
        viewModelScope.launch {
            // Null ids are sent as empty strings, and the repository is created lazily on the
            // first call.
            val result = aidsRepository.getAidsWorks(levelUnionId ?: "", lectureUnionId ?: "")
            if (result.isSuccess()) {//请求作品列表数据成功
                val data: AideWorkResult? = result.data
                if (data != null) {//如果作品列表不为空

                    workSucceedLiveData.value = data
                } else {//作品列表为空
                    // A missing body and a failed request both set true, and no error message is
                    // passed on, so observers can't tell the two apart.
                    workFailedLiveData.value = true
                }
            } else {//请求失败
                workFailedLiveData.value = true
            }
        }
    }
}
