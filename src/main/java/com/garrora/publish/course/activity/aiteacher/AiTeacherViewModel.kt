/*
 * Fetches the AI teacher chat for a book and hands it to the activity through titleList, which the
 * activity observes.
 */
package com.garrora.publish.course.activity.aiteacher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.course.api.StudyContentDetailRepository
import com.garrora.publish.course.bean.AITeacherTalkBean

import kotlinx.coroutines.launch

class AiTeacherViewModel: BaseViewModel() {
    val titleList = MutableLiveData<AITeacherTalkBean?>()
    private val repository by lazy { StudyContentDetailRepository() }

    fun getPlanChat(bookId: String, from: String) {
        viewModelScope.launch {
            // The repository takes from before bookId, plus a fixed "8" argument.
            val statusResponse = repository.getPlanChat(from, bookId, "8")
            // On failure titleList keeps its old value, so no new chat is shown.
            if (statusResponse.isSuccess()) {
                titleList.value = statusResponse.data
            }
        }
    }
}
