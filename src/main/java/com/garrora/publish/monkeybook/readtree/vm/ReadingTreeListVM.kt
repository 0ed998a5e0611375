/*
 * Requests the content list for one level through the repository inside viewModelScope. It then
 * reports the outcome on one of two LiveData fields: the content bean on success, or true on
 * failure after a tracking call. Screens should observe both fields, because each request sets
 * only one of them.
 */
package com.garrora.publish.monkeybook.readtree.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.monkeybook.readtree.api.RTreeRepository
import com.garrora.publish.monkeybook.readtree.bean.ReadingTreeListBean
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import kotlinx.coroutines.launch

class ReadingTreeListVM : BaseViewModel() {


    /**
     * 成功返回
     */
    val contentSucceedLivedate = MutableLiveData<ReadingTreeListBean>()

    /**
     * 失败返回
     */
    val contentFailureLivedate = MutableLiveData<Boolean>()

    /**
     * Created lazily on first use, then reused for every later request from this view model.
     */
    private val repository by lazy { RTreeRepository() }

    /**
     * 网络获取 绘本内容列表
     * @param levelId 当前等级id
     */
    fun getPictureBookContentList(levelId: String) {
        // An empty levelId sends no request and updates neither LiveData, so observers get no
        // callback at all.
        if (!TextUtils.isEmpty(levelId)) {
            viewModelScope.launch {
                val nodeResponse = repository.getLevelContent(levelId)
                if (nodeResponse.isSuccess) {
                    // A successful response with null data is replaced by an empty bean, so
                    // success observers never receive null.
                    contentSucceedLivedate.value = nodeResponse.data ?: ReadingTreeListBean()
                } else {
                    // On failure the tracking call runs first, with an empty string and -1, and
                    // only then is the failure flag posted.
                    LectureTrackUtil.listShow("", -1)
                    contentFailureLivedate.value = true
                }
            }
        }
    }

}
