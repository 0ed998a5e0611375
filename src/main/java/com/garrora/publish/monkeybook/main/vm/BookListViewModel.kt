/*
 * Loads level content, attention data, read content and unit details through a lazily created
 * BookRepository inside viewModelScope, and publishes each result to a LiveData field that screens
 * observe. The three level requests share one failure signal, contentFailureLivedate, set after a
 * LectureTrackUtil.listShow call. getLectureListByDifficulty reads the last value posted to
 * contentReadSucceedLivedate, so it returns lectures only after getBookReadContentList has
 * succeeded. Unit details are cached in dataMap by lecture id, and getUnitListHasChild also
 * flattens nested child source lists into the top-level list before publishing and caching.
 */
package com.garrora.publish.monkeybook.main.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.bean.BookDifficultyBean
import com.garrora.publish.monkeybook.main.bean.BookLectureBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import kotlinx.coroutines.launch

open class BookListViewModel : BaseViewModel() {
    /**
     * On success, a null payload is replaced by an empty MkBookChapterBean, so observers never
     * receive null from getBookContentList.
     */
    val contentSucceedLivedate = MutableLiveData<MkBookChapterBean>()
    /**
     * Set to true by getBookContentList, getAttentList and getBookReadContentList alike, so an
     * observer cannot tell which request failed.
     */
    val contentFailureLivedate = MutableLiveData<Boolean>()
    /**
     * Besides notifying observers, this holds the difficulty cards that getLectureListByDifficulty
     * reads back.
     */
    val contentReadSucceedLivedate = MutableLiveData<BookLevelBean>()
    val detailSucceedLiveData = MutableLiveData<MkDetailUnitBean>()
    /**
     * Holds the server message of a failed response, or an empty string when the message is null
     * or a successful response has no data.
     */
    val detailFailedLiveData = MutableLiveData<String>()
    val attentionSucceedLiveData = MutableLiveData<AttentionBean>()

    /**
     * Keyed by lectureUnionId and filled by both unit-loading methods; each of them checks it
     * before any request unless skipCache is true, and nothing here clears it.
     */
    var dataMap = HashMap<String, MkDetailUnitBean>()

    private val repository: BookRepository by lazy {
        BookRepository()
    }

    /**
     * An empty levelId skips the request, so no LiveData changes at all.
     */
    fun getBookContentList(levelId: String) {
        if (!TextUtils.isEmpty(levelId)) {
            viewModelScope.launch {
                var response = repository.getLevelContent(levelId)
                if (response.isSuccess) {
                    contentSucceedLivedate.value = response.data ?: MkBookChapterBean()
                } else {
                    LectureTrackUtil.listShow("", -1)
                    contentFailureLivedate.value = true
                }
            }
        }

    }

    fun getAttentList(levelId: String, functionType: String) {
        if (!TextUtils.isEmpty(levelId)) {
            viewModelScope.launch {
                var response = repository.getAttentList(levelId, functionType)
                if (response.isSuccess) {
                    attentionSucceedLiveData.value = response.data ?: AttentionBean()
                } else {
                    LectureTrackUtil.listShow("", -1)
                    contentFailureLivedate.value = true
                }
            }
        }

    }

    fun getBookReadContentList(levelId: String) {
        if (!TextUtils.isEmpty(levelId)) {
            viewModelScope.launch {
                var response = repository.getLevelContentRead(levelId)
                if (response.isSuccess) {
                    contentReadSucceedLivedate.value = response.data ?: BookLevelBean()
                } else {
                    LectureTrackUtil.listShow("", -1)
                    contentFailureLivedate.value = true
                }
            }
        }

    }

    /***
     * 根据难度获取具体的lectrue数据
     */
    fun getLectureListByDifficulty(difficultyName: String): List<BookLectureBean> {
        // Returns an empty list when no read content has been loaded yet or when no card matches.
        var children = ArrayList<BookLectureBean>()

        var bookLevelBean = contentReadSucceedLivedate.value
        var cardList = bookLevelBean?.cardList ?: ArrayList<BookDifficultyBean>()

        // Because of trim, a name such as "  " counts as empty and selects the first card's
        // lectures; with no cards the result stays empty.
        if ("" == difficultyName.trim()) {
            if (cardList.size > 0) {
                children.addAll(cardList[0].children ?: ArrayList<BookLectureBean>())
            }
            return children
        }

        // Cards whose showDifficult equals the name exactly are concatenated in order: cards "A",
        // "B", "A" with name "A" yield both A cards' lectures.
        for (item in cardList) {
            if (difficultyName == item.showDifficult) {
                children.addAll(item.children ?: ArrayList<BookLectureBean>())
            }
        }
        return children
    }

    fun getUnitList(levelUnionId: String, lectureUnionId: String, skipCache: Boolean = false) {
        viewModelScope.launch {
            // A cache hit re-posts the stored bean with no network call; skipCache = true forces a
            // fresh request.
            if (dataMap.containsKey(lectureUnionId) && !skipCache){
                detailSucceedLiveData.value = dataMap[lectureUnionId]
                return@launch
            }

            var response = repository.getUnitList(levelUnionId ?: "", lectureUnionId ?: "")
            if (response.isSuccess) {
                if (response.data != null) {
                    detailSucceedLiveData.value = response.data
                } else {
                    detailFailedLiveData.value = ""
                }
            } else {
                detailFailedLiveData.value = response.message ?: ""
            }

            // Stores the bean for later calls whenever data is non-null, after observers have been
            // notified.
            response.data?.let {
                dataMap.put(lectureUnionId, it)
            }
        }
    }

    fun getUnitListHasChild(levelUnionId: String, lectureUnionId: String, skipCache: Boolean = false) {
        viewModelScope.launch {
            if (dataMap.containsKey(lectureUnionId) && !skipCache){
                detailSucceedLiveData.value = dataMap[lectureUnionId]
                return@launch
            }

            var response = repository.getUnitList(levelUnionId ?: "", lectureUnionId ?: "")
            if (response.isSuccess) {
                if (response.data != null) {
                    // The flattened list replaces source_list on the same bean, so the copy stored
                    // in dataMap below is already flattened and a later cache hit returns it as
                    // is.
                    var childSource = getChildSourceList(response.data!!)
                    BookLogger.e(TAG, "child source list = $childSource")
                    response.data!!.chapter_info.source_list = childSource
                    detailSucceedLiveData.value = response.data
                } else {
                    detailFailedLiveData.value = ""
                }
            } else {
                detailFailedLiveData.value = response.message ?: ""
            }
            response.data?.let {
                dataMap.put(lectureUnionId, it)
            }
        }
    }

    /**
     * Keeps the top-level sources first and then appends each child's leaf sources in order. For
     * example, top-level [s1] plus a child whose two leaves hold [s2] and [s3] gives [s1, s2, s3].
     */
    private fun getChildSourceList(bean: MkDetailUnitBean): ArrayList<MkBookChapterResourceListBean.SourceListX> {
        var sourceList = ArrayList<MkBookChapterResourceListBean.SourceListX>()
        if (bean.chapter_info.source_list != null) {
            sourceList.addAll(bean.chapter_info.source_list)
        }

        if (bean.chapter_info.child != null) {
            bean.chapter_info.child.forEach {
                sourceList.addAll(getSourceList(it))
            }
        }

        return sourceList
    }


    /**
     * Recurses depth-first: a node with no children, or an empty child list, contributes its own
     * source_list, while a node with children contributes only its descendants' leaves and not its
     * own list.
     */
    private fun getSourceList(child: MkDetailUnitBean.ChapterInfo.Child): ArrayList<MkBookChapterResourceListBean.SourceListX> {
        var sourceList = ArrayList<MkBookChapterResourceListBean.SourceListX>()


        if (child.child == null || child.child.isEmpty()) {
            sourceList.addAll(child.source_list)
        } else {
            for (i in 0 until child.child.size) {
                sourceList.addAll(getSourceList(child.child[i]))
            }
        }

        return sourceList
    }


}
