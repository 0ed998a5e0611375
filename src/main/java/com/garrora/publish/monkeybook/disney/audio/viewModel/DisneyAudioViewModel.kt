/*
 * Keeps a book and section id pair, fetches that unit's detail through BookRepository in
 * viewModelScope, and posts the converted DisneyAudioSectionTreeBean or an error message to
 * separate LiveData. It also reads and writes the last cached audio resource id under a key built
 * from the same two ids. Call updateUnionId before getUnitList or the cache methods, since each
 * one reads the current ids.
 */
package com.garrora.publish.monkeybook.disney.audio.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioSectionTreeBean
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import kotlinx.coroutines.launch

class DisneyAudioViewModel : BaseViewModel() {

    var bookUnionId: String? = null
    var sectionUnionId: String? = null

    // kapi请求结果
    val detailSucceedLiveData = MutableLiveData<DisneyAudioSectionTreeBean>()
    val detailFailedLiveData = MutableLiveData<String>()

    private val bookRepository: BookRepository by lazy {
        BookRepository()
    }

    // 最近一次缓存音频的cache key
    private val currentCacheAudioCache: String
        get() = "CacheAudioCache_${bookUnionId}_${sectionUnionId}"

    /**更新数据源需要的id*/
    fun updateUnionId(bookUnionId: String?, sectionUnionId: String?) {
        this.sectionUnionId = sectionUnionId
        this.bookUnionId = bookUnionId
    }

    fun getUnitList() {
        viewModelScope.launch {
            // Missing ids are sent as empty strings rather than stopping the request.
            val response = bookRepository.getUnitList(bookUnionId ?: "", sectionUnionId ?: "")
            if (response.isSuccess) {
                val detailBean = response.data
                if (detailBean != null) {
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here.
                    detailSucceedLiveData.value = makeDisneyAudioInfo(detailBean)
                } else {
                    // A success with no data is reported as a failure with an empty message, which
                    // observers cannot tell apart from a failure that carried no message.
                    detailFailedLiveData.value = ""
                }
            } else {
                detailFailedLiveData.value = response.message ?: ""
            }
        }
    }

    private fun makeDisneyAudioInfo(detailBean: MkDetailUnitBean): DisneyAudioSectionTreeBean {
        val chapterInfo = detailBean.chapter_info
        // chapter_info goes to the constructor; the name and image fields are copied in
        // afterwards.
        val disneyModel = DisneyAudioSectionTreeBean(chapterInfo)
        disneyModel.bookName = detailBean.book_grade_title
        disneyModel.playerBgImg = detailBean.player_bg_img
        disneyModel.column_img = detailBean.column_img
        return disneyModel
    }

    // 1: 用户维度的缓存
    fun getLastCacheAudioResourceId(): String {
        // Falls back to an empty string when nothing has been stored for the current id pair.
        val cache =
            BookShareDataManager.getInstance().getString(currentCacheAudioCache, "", 1)
        return cache
    }

    fun updateCacheAudioResourceId(resourceId: String) {
        // Uses the same key and scope argument as the read above, so the next read with the same
        // ids returns this resourceId.
        BookShareDataManager.getInstance().put(currentCacheAudioCache, resourceId, 1)
    }
}
