/*
 * Shows the resource list of one dictionary chapter and opens a tapped item in the classroom
 * screen. Intent extras fill the book and chapter fields, and initData then builds the list,
 * registers the observers and asks the ViewModel for the chapter's units. The success observer
 * stores the returned unit bean and fills the adapter. A tap merges that stored bean with its
 * source list, stamps the tapped item's ids on the result, puts it in DataCenterManager under this
 * class's name, and routes to ClassroomActivity with that same name as an extra.
 */
package com.garrora.publish.monkeybook.dictionary.ui

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.constant.PageType
import com.garrora.publish.monkeybook.databinding.ActivityOnlineDictionaryLayoutBinding
import com.garrora.publish.monkeybook.dictionary.adapter.OnLineDictionaryDetailAdapter
import com.garrora.publish.monkeybook.dictionary.vm.OnlineDictionaryViewModel
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.main.ext.mergeRazData
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.track.WordAppTrackUtil
import androidx.recyclerview.widget.LinearLayoutManager

class OnLineDictionaryDetailActivity : BaseVmActivity<ActivityOnlineDictionaryLayoutBinding, OnlineDictionaryViewModel>() {
    var bookId = ""
    var bookName = ""
    var chapterId = ""
    var chapterName = ""
    /**
     * Set only by the success observer and read by openCourseware, so until a load succeeds
     * nothing is put into DataCenterManager.
     */
    private var detailUnitBean: MkDetailUnitBean? = null

    lateinit var adapter: OnLineDictionaryDetailAdapter

    override fun getViewBinding(): ActivityOnlineDictionaryLayoutBinding {
        return ActivityOnlineDictionaryLayoutBinding.inflate(layoutInflater)
    }

    override fun onPrepareIntent(intent: Intent) {
        // Missing extras become empty strings, so the request and the tracking calls still get
        // non-null ids.
        bookId = intent.getStringExtra("bookId") ?: ""
        bookName = intent.getStringExtra("key_title") ?: ""
        chapterId = intent.getStringExtra("key_chapter_id") ?: ""
        chapterName = intent.getStringExtra("key_chapter_title") ?: ""
    }

    override fun initData() {
        initView()
    }

    /**
     * The adapter is created before registerObserve because the success observer writes into it,
     * and showLoading runs before loadData so the status view starts in its loading state.
     */
    fun initView(){
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.tvTitle.setText(chapterName)
        mBinding.tvWorkBank.visibility = View.GONE
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = OnLineDictionaryDetailAdapter(this)
        mBinding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { view, position ->
            val sourceListX = adapter.getItem(position) as MkBookChapterResourceListBean.SourceListX
            openCourseware(sourceListX)
        }

        mBinding.multipleStatusView.showLoading()
        // Tapping the status view, for example in its error state, sends the same request again.
        mBinding.multipleStatusView.setOnViewClickListener {
            loadData()
        }

        registerObserve()
        loadData()
    }

    private fun loadData(){
        mViewModel.getUnitListHasChild(bookId, chapterId)
    }

    private fun registerObserve(){
        // Each success replaces the whole adapter list with the chapter's source_list and sends a
        // page-view event, so a successful retry tracks again.
        mViewModel.detailSucceedLiveData.observe(this){
            mBinding.multipleStatusView.showContent()
            detailUnitBean = it
            adapter.setList(it.chapter_info.source_list)
            adapter.notifyDataSetChanged()

            WordAppTrackUtil.pv_vocabularyinside_blank_blank(bookId, bookName, chapterId, chapterName)
        }

        mViewModel.detailFailedLiveData.observe(this){
            mBinding.multipleStatusView.showError()
        }
    }

    private fun openCourseware(sourceListX: MkBookChapterResourceListBean.SourceListX){
        // Only the first resource's courseware info is used. If resource_list is null or empty,
        // the current id, resource id and works extras below are all null.
        val coursewareInfo = sourceListX.resource_list?.firstOrNull()?.courseware_info

        detailUnitBean?.let { detailUnitBean ->
            val mkBookChapterResourceListBeans = detailUnitBean.source_list
            mkBookChapterResourceListBeans ?.let {
                val result = this@OnLineDictionaryDetailActivity.detailUnitBean?.mergeRazData(it)!!
                result.bookIsRazClass = false
                // Every resource in the merged result gets the tapped item's min_column_unionid as
                // its chapterUnionId and is marked non-RAZ, matching the flag on the result
                // itself.
                result.resourceList?.forEach {i ->
                    i.chapterUnionId = sourceListX.min_column_unionid
                    i.bookIsRazClass = false
                }
                // The same key string goes out below as key_lecture_detail_bean, pairing this
                // stored result with the navigation, so it must be stored before navigating.
                DataCenterManager.put("OnLineDictionaryDetailActivity", result)
            }
        }

        //开始打开课件
        ARouter.getInstance()
            .build("/mk/ClassroomActivity")
            .withString("key_lecture_detail_bean", "OnLineDictionaryDetailActivity")
            .withString("key_level_id", sourceListX.big_column_unionid)
            .withString("key_lecture_id", sourceListX.min_column_unionid)
            .withString("key_chapter_id", sourceListX.min_column_unionid)
            .withString(
                "key_current_id",
                coursewareInfo?.current_unionid
            )
            .withString("key_resource_id", coursewareInfo?.unionid)
            .withString("key_my_works", coursewareInfo?.url)
            .withString("cocos_view_mode", "vertical")
            .withBoolean("key_is_show_tab", false)
            .withString("key_from", "word_app")
            .withInt("mk_page_type", PageType.WORD_APP)
            .navigation()

        // The click is tracked after navigation is requested, with the item's resource_id turned
        // into text.
        WordAppTrackUtil.click_vocabularyinside_blank_blank(bookId, bookName, chapterId, chapterName, sourceListX.resource_id.toString(), sourceListX.title)
    }
}
