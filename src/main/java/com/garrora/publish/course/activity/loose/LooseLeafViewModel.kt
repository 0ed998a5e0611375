/*
 * Loads study content and per-lecture unit details from a repository and hands them to observers
 * through LiveData. Unit details are cached in dataMap by lecture id. The normal load serves a
 * cached entry when one exists. The refresh path drops the entry, refetches, tags the result with
 * a position and caches it again, reporting on its own LiveData.
 */
package com.garrora.publish.course.activity.loose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.course.api.StudyContentDetailRepository
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentListBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LooseLeafViewModel : BaseViewModel() {

    val studyContentList = MutableLiveData<KapiResponse<StudyContentListBean>>()
    val studyUserInfoResult = MutableLiveData<Boolean>()
    val studyContentUnitsBean = MutableLiveData<StudyContentDetailUnitBean?>()
    val studyContentUnitsBeanRefresh = MutableLiveData<StudyContentDetailUnitBean?>()

    // Cache of loaded units, keyed by book lecture union id
    var dataMap = HashMap<String, StudyContentDetailUnitBean?>()

    /**
     * Built on first access, so no repository exists until a load is requested.
     */
    private val repository by lazy { StudyContentDetailRepository() }

    fun getStudyContentList(unionId: String) {
        viewModelScope.launch {
            studyContentList.value = repository.getStudyContent(unionId)
        }
    }

    fun getStudyContentUnitsBean(unionId: String, bookLectureUnionid: String) {
        viewModelScope.launch {
            // A cache hit skips the repository; only non-null data is stored, so a key whose load
            // returned no data is fetched again next time.
            if (dataMap.containsKey(bookLectureUnionid)) {
                studyContentUnitsBean.value = dataMap[bookLectureUnionid]
            } else {
                val resp = repository.getStudyContentUnits(unionId, bookLectureUnionid)
                if (resp.isSuccess()) {
                    studyContentUnitsBean.value = resp.data
                } else {
                    studyContentUnitsBean.value = null
                }
                if (resp.data != null) {
                    dataMap[bookLectureUnionid] = resp.data
                }
            }
        }
    }

    fun studyContentUnitsBeanRefresh(unionId: String, bookLectureUnionid: String, position: Int) {
        viewModelScope.launch {
            // The fetch runs on the IO dispatcher, which is why results go out with postValue
            // instead of setting value.
            withContext(Dispatchers.IO) {
                // Cache edits switch back to Main so the HashMap is only touched on the thread
                // where getStudyContentUnitsBean reads and writes it.
                withContext(Dispatchers.Main) {
                    if (dataMap.containsKey(bookLectureUnionid)) {
                        dataMap.remove(bookLectureUnionid)
                    }
                }
                val resp = repository.getStudyContentUnits(unionId, bookLectureUnionid)
                if (resp.isSuccess()) {
                    // The caller's position is written onto the result, so the refresh observer
                    // receives it with the data.
                    resp.data?.position = position
                    studyContentUnitsBeanRefresh.postValue(resp.data)
                } else {
                    studyContentUnitsBeanRefresh.postValue(null)
                }
                withContext(Dispatchers.Main) {
                    if (resp.data != null) {
                        dataMap[bookLectureUnionid] = resp.data
                    }
                }
            }
        }
    }
}
