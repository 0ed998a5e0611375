/*
 * Fetches book content and section units from the repository in viewModelScope and passes each
 * result to the caller's callback.
 */
package com.garrora.publish.monkeybook.web.api

import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import kotlinx.coroutines.launch

class JsApiViewModel  :  BaseViewModel() {
    private val repository by lazy { JsRepository() }

    fun getBookContent(bookId: String, apiCallback: (KapiResponse<Any>) -> Unit) {
        // Launching in viewModelScope cancels the request when the ViewModel is cleared, and then
        // the callback never runs.
        viewModelScope.launch {
            val result = repository.getStudyContent(bookId)
            apiCallback.invoke(result)
        }
    }

    /**
     * bookId is sent as book_grade_unionid and sectionId as book_lecture_unionid.
     */
    fun getSectionContent(bookId: String, sectionId: String, apiCallback: (KapiResponse<Any>) -> Unit) {
        viewModelScope.launch {
            val result = repository.getStudyContentUnits(bookId,sectionId)
            apiCallback.invoke(result)
        }
    }

}
