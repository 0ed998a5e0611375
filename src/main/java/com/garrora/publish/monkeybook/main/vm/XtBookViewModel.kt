/*
 * Loads a level's book content from BookRepository on the IO dispatcher and turns it into
 * age-filtered list sections that are posted through LiveData. getBookContentList posts the raw
 * chapter. initAges then publishes the age labels, and initXtListData rebuilds listData. It first
 * fetches each child book column and appends its type-0 recommendation section. Then updateData
 * groups the remaining columns by learn_content and appends them as type 1 and type 2 sections.
 * filterAge must be set before a load starts, through the age argument or setSelectAge, because
 * the filtering reads it during the load.
 */
package com.garrora.publish.monkeybook.main.vm

import android.text.TextUtils

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.XtListData
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.track.LectureTrackUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class XtBookViewModel : BaseViewModel() {

    val contentSucceedLivedate = MutableLiveData<MkBookChapterBean>()
    val contentFailureLivedate = MutableLiveData<Boolean>()
    val contentReadSucceedLivedate = MutableLiveData<BookLevelBean>()
    val detailSucceedLiveData = MutableLiveData<MkDetailUnitBean>()
    val detailFailedLiveData = MutableLiveData<String>()
    val attentionSucceedLiveData = MutableLiveData<AttentionBean>()
    val ageConfigsLiveData = MutableLiveData<MutableList<MkBookChapterBean.XtAgeConf>>()
    val childBookConfigLiveData = MutableLiveData<MutableList<MkBookChapterBean.ChildBookConfig>>()
    /**
     * Holds the age configs from the last successful load; setSelectAge and getAgeByIndex look
     * ages up in it.
     */
    var xtAgeConfigs: MutableList<MkBookChapterBean.XtAgeConf>? = null

    private val repository: BookRepository by lazy { BookRepository() }
    var xtAges: MutableLiveData<List<String>> = MutableLiveData()

    var xtListData: MutableLiveData<List<XtListData>> = MutableLiveData()
    var childBookMap= ArrayMap<String,Any>()
    var columnMap = ArrayMap<String, ArrayList<MkBookChapterBean.ColumnList>>()
    var columnKeyList = ArrayList<String>()

    var listData: ArrayList<XtListData> = ArrayList()
    /**
     * Makes one load finish before the next starts, so listData, columnMap and columnKeyList are
     * never rebuilt by two coroutines at once.
     */
    private val loadMutex = Mutex()

    /**
     * Default age 3, also used as the fallback when no config matches; column ranges are checked
     * inclusively against it.
     */
    var filterAge = 3
    var canShowControlBar: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getBookContentList(levelId: String, age: Int? = null) {
        // A given age persists for later loads that pass none.
        if (age != null) {
            filterAge = age
        }
        // An empty levelId does nothing: no request is made and no failure is posted.
        if (!TextUtils.isEmpty(levelId)) {
            viewModelScope.launch(Dispatchers.IO) { loadMutex.withLock {
                val responseBean = repository.getLevelContent(levelId)
                if (responseBean.isSuccess()) {
                    val requestBookData = responseBean.data
                    // A success with null data still posts an empty bean but skips building ages
                    // and sections.
                    contentSucceedLivedate.postValue(requestBookData ?: MkBookChapterBean())
                    requestBookData?.let {
                        initAges(requestBookData)
                        initXtListData(requestBookData)
                    }
                } else {
                    // On failure a list-show event is tracked with an empty name and -1, then true
                    // is posted.
                    LectureTrackUtil.listShow("", -1)
                    contentFailureLivedate.postValue(true)
                }
            } }
        }
    }

    /**
     * Uses the same level request for a child column; an empty id, a failed request or null data
     * adds no section.
     */
    private suspend fun getChildBookData(columnId: String, childTitle:String?) {
        if (TextUtils.isEmpty(columnId)) {
            return
        }
        val responseBean = repository.getLevelContent(columnId)
        if (responseBean.isSuccess()) {
            BookLogger.e(TAG,"run thread " + Thread.currentThread().name)
            val requestBookData = responseBean.data
            requestBookData?.let {
                val allColumn=requestBookData.column_list
                allColumn?.let {
                    // Keeps a column only if filterAge lies in its range, e.g. with filterAge 3,
                    // columns for 2–4 and 3–3 stay and 4–6 is dropped.
                    val columnLists=allColumn.filter { columnList ->
                        columnList.xt_age_min <= filterAge && filterAge <= columnList.xt_age_max
                    }
                    val recommendList = getDataRange(columnLists,10)
                    // Falls back to the fixed daily-recommendation title when childTitle is null
                    // or empty.
                    val type=if (TextUtils.isEmpty(childTitle)) "每日推荐" else childTitle!!
                    if (recommendList.size> 0) {
                        listData.add(XtListData(0,type, recommendList))
                    }
                }
            }
        }
    }

    private fun initAges(chapterBean: MkBookChapterBean) {
        xtAgeConfigs = chapterBean.xt_age_conf
        xtAgeConfigs?.let {

            // Labels keep the config order, so a label's position matches the index passed to
            // getAgeByIndex.
            xtAges.postValue(xtAgeConfigs?.map { it.Desc })
        }
    }

    private suspend fun initXtListData(chapterBean: MkBookChapterBean) {
        // A fresh list means the list posted by the previous load is not appended to.
        listData = ArrayList()
        //清空数据
        columnMap.clear()
        columnKeyList.clear()

        chapterBean.column_list?.let { columns ->
            if (columns.isNotEmpty()) {
                val columnLists = columns.filter { columnList ->
                    columnList.xt_age_min <= filterAge && filterAge <= columnList.xt_age_max
                }
                for (columnList in columnLists) {
                    columnList.typeBgImg = chapterBean.bg_img
                    putColumnList(columnList.learn_content, columnList)
                }

            }
        }

        chapterBean.child_book_config?.let {
            // Child columns are fetched one after another, so their sections come first, in config
            // order.
            for (it in chapterBean.child_book_config!!){

                BookLogger.e(TAG,"create thread " + Thread.currentThread().name)
                val columnID=it.columnID

                getChildBookData(columnID, chapterBean.child_listen_name)

            }
        }
        // Runs after all child fetches, so grouped column sections follow the recommendation
        // sections.
        updateData()

    }

     /**
      * Groups columns by title while keeping first-seen order, e.g. titles A, B, A give keys [A,
      * B] with A holding two columns.
      */
     fun putColumnList(title: String, columnBean: MkBookChapterBean.ColumnList) {
        var daList = columnMap.get(title)
        if (daList == null) {
            daList = ArrayList()
            daList.add(columnBean)
            columnMap.put(title, daList)
            columnKeyList.add(title)
        } else {
            daList.add(columnBean)
        }
    }

     /**
      * Two passes put every cover-image group (type 1, full list) before every plain group (type
      * 2, at most 21); only a group's first item decides its type.
      */
     fun updateData() {
        for (type in columnKeyList) {
            columnMap.get(type)?.let {
                if (it.size > 0 && !TextUtils.isEmpty(it.get(0).raz_cover_img)) {
                    listData.add(XtListData(1,type, it))
                }
            }
        }
        for (type in columnKeyList) {
            columnMap.get(type)?.let {
                if (it.size > 0 && TextUtils.isEmpty(it.get(0).raz_cover_img)) {
                    var dataRange = getDataRange(it)
                    listData.add(XtListData(2,type, dataRange))
                }
            }
        }
        xtListData.postValue(listData)
    }

     /**
      * Copies items in order until count is reached, e.g. 30 items with count 21 gives the first
      * 21.
      */
     fun getDataRange(data: List<MkBookChapterBean.ColumnList>,count:Int=21): ArrayList<MkBookChapterBean.ColumnList> {
        var columnList = ArrayList<MkBookChapterBean.ColumnList>()
        for (column in data) {
            columnList.add(column)
            if (columnList.size == count) {
                break
            }
        }
        return columnList
    }

    fun setSelectAge(age: String) {
        // Changes only filterAge; the list is rebuilt only by a later getBookContentList call.
        var sexCon = xtAgeConfigs?.filter { it.Desc == age }?.get(0)
        filterAge = sexCon?.Age ?: 3
        BookLogger.e(TAG, "filter age  " + filterAge)
    }

    fun getAgeByIndex(index: Int):Int {
         // Returns 3 when no age configs have been loaded.
         val xtAge = xtAgeConfigs?.get(index)
         return (xtAge?.Age ?: 3)
     }

}
