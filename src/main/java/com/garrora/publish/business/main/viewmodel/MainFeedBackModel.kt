/*
 * Submits a feedback bean through MainRepository in viewModelScope, then publishes the response's
 * isSuccess() result to feedIssueBackSuccess for observers.
 */
package com.garrora.publish.business.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.business.main.api.MainRepository
import com.garrora.publish.business.main.bean.UserFeedbackBean
import com.garrora.publish.common.base.BaseViewModel
import kotlinx.coroutines.launch

class MainFeedBackModel : BaseViewModel() {

    /**
     * Lazy, so the repository is created on the first submission.
     */
    private val repository by lazy { MainRepository() }
    val feedIssueBackSuccess = MutableLiveData<Boolean>()

    fun feedIssueBack(backBean: UserFeedbackBean) {
        viewModelScope.launch {
            val response = repository.feedIssueBack(backBean)
            // viewModelScope runs on the main thread, so assigning value directly is allowed. Each
            // submission overwrites the previous result.
            feedIssueBackSuccess.value = response.isSuccess()
        }
    }

    
}
