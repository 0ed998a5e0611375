/*
 * Requests video info for an id on viewModelScope and publishes the bean through
 * aliVideoInfoLiveData. Before publishing, it copies the requested id into the bean.
 */
package com.garrora.publish.common.player.test

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil

import kotlinx.coroutines.launch

class TestVideoViewModel : BaseViewModel() {

    private val repository by lazy {
        TestVideoRepository()
    }

    var aliVideoInfoLiveData = MutableLiveData<TestAliVideoBean>()

    fun getAliVideoInfo(videoId: String) {
        viewModelScope.launch {
            val response: KapiResponse<TestAliVideoBean?> = repository.getVideoInfo(videoId)
            if (response.isSuccess && response.data != null) {
                val videoData = response.data

                // A failed request, null data or an empty mediaId leaves the LiveData unchanged,
                // and no error value is posted.
                if (videoData != null && !TextUtils.isEmpty(videoData.mediaId)) {
                    videoData.videoId = videoId
                    BookLogger.d("TestVideoViewModel", "videoData:${GsonUtil.getInstance().objToJson(videoData)}")
                    // Setting value directly works because viewModelScope runs on the main
                    // dispatcher.
                    aliVideoInfoLiveData.value = videoData
                }
            }
        }
    }
}
