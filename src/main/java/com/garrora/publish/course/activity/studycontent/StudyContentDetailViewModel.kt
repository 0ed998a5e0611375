/*
 * Loads study-content data through a lazily created repository and publishes each result to its
 * own LiveData for the screen to observe. Most methods launch a coroutine in viewModelScope and
 * set exactly one LiveData; the user-info method uses a callback instead. Unit details are cached
 * in dataMap by lecture id: the normal load reads the cache first, while the refresh drops the
 * entry, refetches, tags the result with a list position and caches it again. Unit, search and
 * chat requests publish null on failure, while the list, ad, course-info and plan requests publish
 * the whole response.
 */
package com.garrora.publish.course.activity.studycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserExtendInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.user.listener.OnGetUserInfoCallBack
import com.garrora.publish.course.api.StudyContentDetailRepository
import com.garrora.publish.course.bean.AITeacherTalkBean
import com.garrora.publish.course.bean.StudyAdvBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentSearchResultBean
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyContentDetailViewModel : BaseViewModel() {
    /**
     * Holds the whole response, so observers must check success themselves.
     */
    val studyContentList = MutableLiveData<KapiResponse<StudyContentListBean>>()
    val studyUserInfoResult = MutableLiveData<Boolean>()
    val studyContentUnitsBean = MutableLiveData<StudyContentDetailUnitBean?>()
    /**
     * Kept apart from studyContentUnitsBean so observers can tell refresh results, which carry a
     * list position, from normal loads.
     */
    val studyContentUnitsBeanRefresh = MutableLiveData<StudyContentDetailUnitBean?>()
    val studyContentSearch = MutableLiveData<StudyContentSearchResultBean?>()
    /**
     * Filled whenever a response has non-null data, even if isSuccess() is false, so such data is
     * returned from cache on later loads.
     */
    var dataMap: HashMap<String,StudyContentDetailUnitBean> = hashMapOf()
    val titleList = MutableLiveData<AITeacherTalkBean>()
    val advBean = MutableLiveData<KapiResponse<StudyAdvBean>>()
    val courseInfo = MutableLiveData<KapiResponse<CourseInfoBean>>()
    val needCreatePlan = MutableLiveData<KapiResponse<Int>>()
    private val repository: StudyContentDetailRepository by lazy { StudyContentDetailRepository() }

    fun getStudyContentList(unionId:String){
        viewModelScope.launch {
            studyContentList.value = repository.getStudyContent(unionId)
        }
    }
    fun getAdvBean(bookId:String){
        viewModelScope.launch {
            advBean.value = repository.getAdvBean(bookId)
        }
    }
    fun getCourseInfo(bookId:String){
        viewModelScope.launch {
            courseInfo.value = repository.getCourseInfo(bookId)
        }
    }

    /**
     * 根据课程id 获取是否需要创建学习计划
     */
    fun getIsNeedCreatePlan(bookId:String){
        viewModelScope.launch {
            needCreatePlan.value = repository.getIsNeedCreatePlan(bookId)
        }
    }
    fun getStudyContentUnitsBean(unionId: String, bookLectureUnionid: String){
        viewModelScope.launch {
            // A cache hit publishes the stored bean and skips the network call entirely.
            dataMap.let {
                //判断缓存中是否存在值
                if(it.containsKey(bookLectureUnionid)){
                    studyContentUnitsBean.value = it[bookLectureUnionid]
                    return@launch
                }
            }

            val response = repository.getStudyContentUnits(unionId,bookLectureUnionid)
            if(response.isSuccess()){
                val value = response.data
                studyContentUnitsBean.value = value
            }else{
                studyContentUnitsBean.value = null
            }
            // Runs regardless of isSuccess(): a failed response carrying data still sets the
            // LiveData to null but caches that data.
            response.data?.let {
                //按id 缓存到map中
                dataMap[bookLectureUnionid] = it
            }
        }
    }
    fun studyContentUnitsBeanRefresh(unionId: String, bookLectureUnionid: String,position:Int){
        viewModelScope.launch {
            // The network call and postValue run on IO, while every dataMap read and write is
            // switched back to Main, the same thread viewModelScope uses in
            // getStudyContentUnitsBean, so the HashMap is only touched from one thread.
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    dataMap.let {
                        //判断缓存中是否存在值
                        if(it.containsKey(bookLectureUnionid)){
                            // Removing the entry first means a getStudyContentUnitsBean call
                            // during the refresh fetches fresh data instead of the old bean.
                            it.remove(bookLectureUnionid)
                        }
                    }
                }
                val response = repository.getStudyContentUnits(unionId,bookLectureUnionid)
                if(response.isSuccess()){
                    val value = response.data
                    // The position is set only on success with non-null data, so observers can
                    // update that row; for example position 3 comes back on the bean as position
                    // 3.
                    value?.position = position
                    studyContentUnitsBeanRefresh.postValue(response.data)
                }else{
                    studyContentUnitsBeanRefresh.postValue(null)
                }
                // The cached bean keeps the position set above, so a later
                // getStudyContentUnitsBean returns it with that position.
                withContext(Dispatchers.Main) {
                    response.data?.let {
                        //按id 缓存到map中
                        dataMap[bookLectureUnionid] = it
                    }
                }
            }
        }
    }
    fun getStudyContentSearch(unionId: String, pageText: String,bookId: String){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                BookLogger.i(TAG, "unionId = $unionId,pageText =$pageText,bookId =$bookId")
                // The repository takes bookId before pageText, the reverse of this method's
                // parameter order.
                val response = repository.getBookrackSearchResource(unionId,bookId,pageText)
                if(response.isSuccess()){
                    val value = response.data
                    studyContentSearch.postValue(value)
                }else{
                    studyContentSearch.postValue(null)
                }
            }
        }
    }

    fun getUserInfoResult() {
        BookUserManager.getInstance().userServerProvider.getUserInfo(object :OnGetUserInfoCallBack{
            override fun onSuccess(result: UserExtendInfo?) {
                // True only when getIsBindCard() returns exactly "1"; a null result or any other
                // value gives false.
                studyUserInfoResult.value = "1" == result?.getIsBindCard()
            }

            override fun onFailure(code: Int, error: String?) {
                studyUserInfoResult.value = false
                ToastUtils.show("认证失败")
            }

        })
    }

    fun getPlanChat(from: String,bookId: String) {
        viewModelScope.launch {
            // The third argument is always the fixed string "7".
            val response = repository.getPlanChat(from,bookId,"7")
            if(response.isSuccess()){
                titleList.value = response.data
            }else{
                titleList.value = null
            }
        }
    }
}
