/*
 * Loads and edits the user's bookrack through a lazily created repository and reports each outcome
 * through LiveData fields. Every method launches a coroutine in viewModelScope, awaits one
 * repository call and then posts either the response data or a bare signal. Failure and success
 * signals are posted as null, so observers must react to the emission itself rather than read its
 * value.
 */
package com.garrora.publish.course.activity.bookmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.course.api.StudyContentDetailRepository
import com.garrora.publish.course.bean.BookEditPostBean
import com.garrora.publish.course.bean.StudyInfoBean
import kotlinx.coroutines.launch

class BookManagerViewModel : BaseViewModel() {
    val bookList = MutableLiveData<StudyInfoBean.BookData>()
    val dealSuccess = MutableLiveData<Any>()
    val addSuccess = MutableLiveData<Any>()
    val addFail = MutableLiveData<Any>()
    val dealFail = MutableLiveData<Any>()

    /**
     * Built on first use, so the repository is not created until one of the request methods runs.
     */
    private val repository: StudyContentDetailRepository by lazy {
        StudyContentDetailRepository()
    }


    fun bookrackEdit(bean: BookEditPostBean) {
        viewModelScope.launch {
            val kapiResponse = repository.bookrackEdit(bean)
            if (kapiResponse.isSuccess()){
                // The null value only marks completion; nothing from the response reaches
                // observers.
                dealSuccess.value = null
            }else{
                dealFail.value = null
            }
        }
    }

    fun getStudyBookList() {
        viewModelScope.launch {
            val kapiResponse = repository.getStudyBookList()
            if (kapiResponse.isSuccess()){
                bookList.value = kapiResponse.data
            }else{
                // This reuses dealFail from bookrackEdit, so an observer of dealFail cannot tell a
                // failed list load from a failed edit.
                dealFail.value = null
            }

        }
    }

    fun addBook(id: String) {
        viewModelScope.launch {
            val kapiResponse = repository.edit(id)
            if (kapiResponse.isSuccess()){
                // Unlike dealSuccess, this success signal carries the response data to observers.
                addSuccess.value = kapiResponse.data
            }else{
                addFail.value = null
            }
        }
    }
}
