/*
 * Shows one book's chapters as a list and routes the user to a chapter's words or to the word
 * bank. onPrepareIntent reads the book id first, then initData calls initView, which wires the
 * clicks, shows the loading state, registers the observers and asks the view model for the chapter
 * list. A success result fills the adapter and replaces bookName with the loaded title, while a
 * failure shows the error view, whose click reloads. Chapter and word bank clicks pass bookId and
 * bookName to their routes and log a tracking event.
 */
package com.garrora.publish.monkeybook.dictionary.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityOnlineDictionaryLayoutBinding
import com.garrora.publish.monkeybook.dictionary.adapter.OnLineDictionaryAdapter
import com.garrora.publish.monkeybook.dictionary.vm.OnlineDictionaryViewModel
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.track.WordAppTrackUtil

/**
 *     desc   : 在线词典
 */
class OnLineDictionaryActivity : BaseVmActivity<ActivityOnlineDictionaryLayoutBinding, OnlineDictionaryViewModel>
    () {
    /**
     * Empty when the extra is missing; the same value goes to the view model, both routes and
     * every tracking call.
     */
    var bookId = ""
    /**
     * Replaced by the loaded column_title on success, so clicks after loading send that title to
     * routes and tracking.
     */
    var bookName = ""
    /**
     * Assigned in initView before registerObserve runs, because the success observer calls setList
     * on it.
     */
    lateinit var adapter: OnLineDictionaryAdapter
    override fun onPrepareIntent(intent: Intent) {
        bookId = intent.getStringExtra("bookId") ?: ""
        bookName = intent.getStringExtra("bookId") ?: ""
    }

    override fun getViewBinding(): ActivityOnlineDictionaryLayoutBinding {
        return ActivityOnlineDictionaryLayoutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initView()
    }

    fun initView() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.tvTitle.text=getString(R.string.mk_online_dictionary)
        // The title is set but hidden; the word bank button takes its place in the header.
        mBinding.tvTitle.visibility=View.GONE
        mBinding.tvWorkBank.visibility=View.VISIBLE
        mBinding.tvWorkBank.setOnClickListener {
            ARouter.getInstance().build("/mk/WordBankActivity").withString("bookId", bookId).withString("key_title",bookName).navigation()
            WordAppTrackUtil.click_vocabulary_blank_notebook(bookId, bookName)
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = OnLineDictionaryAdapter()
        mBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            val item = adapter.getItem(position) as MkBookChapterBean.ColumnList
            ARouter.getInstance().build("/mk/OnLineDictionaryDetailActivity").withString("bookId", bookId).withString("key_title", bookName).withString("key_chapter_id", item.unionid)
                .withString("key_chapter_title", item.column_title).navigation()
            //打点
            WordAppTrackUtil.click_vocabulary_blank_blank(bookId, bookName, item.unionid, item.column_title)
        }
        // The loading view stays until one of the two observers switches it to content or error.
        mBinding.multipleStatusView.showLoading()
        //重试
        mBinding.multipleStatusView.setOnViewClickListener {
            loadData()
        }
        registerObserve()
        loadData()
    }

    private fun loadData() {
        mViewModel.getBookContentList(bookId)
    }

    private fun registerObserve() {
        //监听获取书本章节数据成功
        mViewModel.contentSucceedLivedate.observe(this) {
            mBinding.multipleStatusView.showContent()
            // A null title becomes an empty string rather than keeping the previous name.
            bookName = it.column_title ?: ""
            adapter.setList(it.column_list)
            adapter.notifyDataSetChanged()
            //打点
            WordAppTrackUtil.pv_vocabulary_blank_blank(bookId, bookName)
        }
        //监听获取书本章节数据失败
        mViewModel.contentFailureLivedate.observe(this) {
            mBinding.multipleStatusView.showError()
        }
    }
}
