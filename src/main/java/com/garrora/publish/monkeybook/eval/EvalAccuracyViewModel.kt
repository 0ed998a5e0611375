/*
 * Reads and writes the speech recognition rate through the repository, each on an IO coroutine in
 * viewModelScope, so results are delivered with postValue rather than setValue. A read posts the
 * rate to rateData or the server message to getFailedLiveData. A write posts a fixed text to
 * resultData or the server message to setFailedLiveData.
 */
package com.garrora.publish.monkeybook.eval

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.eval.api.EvalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EvalAccuracyViewModel : BaseViewModel() {
    private val repository by lazy {
        EvalRepository()
    }
    var rateData = MutableLiveData<Int>()
    var resultData = MutableLiveData<String>()
    var getFailedLiveData = MutableLiveData<String>()
    var setFailedLiveData = MutableLiveData<String>()

    fun getSpeechRecognition() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.getSpeechRecognition()
            if (response.isSuccess()) {
                val data = response.data
                // A null body or null rate posts -1; a non-numeric rate makes toInt throw, and
                // nothing here catches it.
                val rate: Int = if (data == null || data.rate == null) {
                    -1
                } else {
                    (data.rate!!).toInt()
                }
                rateData.postValue(rate)
            } else {
                getFailedLiveData.postValue("${response.message}")
            }
        }
    }

    fun setSpeechRecognition(rate: Int, isReset: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.setSpeechRecognition(rate)
            if (response.isSuccess()) {
                // isReset only picks the success text; the same rate is sent to the server either
                // way.
                resultData.postValue(if (isReset) "重置成功！" else "设置成功")
            } else {
                setFailedLiveData.postValue("${response.message}")
            }
        }
    }
}
