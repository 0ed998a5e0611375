/*
 * Lists a book's words that are not yet remembered, lets the user mark one as remembered, and
 * opens a word's courseware in the classroom screen. initView sets up the list, registers
 * observers and loads words with status UN_REMEMBER. Marking a word saves the clicked position and
 * its WordBean in pendingRemember before calling the ViewModel. When rememberWordSuccess returns
 * that position, the pending entry is taken and the row is found again by WordBean identity. A
 * load that returns an empty list, or the removal of the last row, shows an empty layout.
 */
package com.garrora.publish.monkeybook.dictionary.ui

import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.constant.PageType
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.ActivityOnlineDictionaryLayoutBinding
import com.garrora.publish.monkeybook.dictionary.adapter.WordBankAdapter
import com.garrora.publish.monkeybook.dictionary.bean.LearnStatus
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.monkeybook.dictionary.vm.OnlineDictionaryViewModel
import com.garrora.publish.monkeybook.track.WordAppTrackUtil

class WordBankActivity : BaseVmActivity<ActivityOnlineDictionaryLayoutBinding, OnlineDictionaryViewModel>() {

    var bookId = ""
    var bookName = ""

    lateinit var adapter: WordBankAdapter
    /**
     * Pairs of the position sent to rememberWord and the WordBean that was at that position when
     * clicked; at most one entry per position is kept.
     */
    private val pendingRemember = mutableListOf<Pair<Int, WordBean>>()
    override fun getViewBinding(): ActivityOnlineDictionaryLayoutBinding {
        return ActivityOnlineDictionaryLayoutBinding.inflate(layoutInflater)
    }

    override fun onPrepareIntent(intent: Intent) {
        bookId = intent.getStringExtra("bookId") ?: ""
        bookName = intent.getStringExtra("key_title") ?: ""
    }

    override fun initData() {
        initView()
    }

    fun initView() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.tvTitle.setText(getString(R.string.mk_word_bank))
        mBinding.tvWorkBank.visibility = View.GONE
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = WordBankAdapter()
        mBinding.recyclerView.adapter = adapter
        // With no item animator, a row removed through notifyItemRemoved disappears at once, with
        // no animation.
        mBinding.recyclerView.itemAnimator = null

        // The position goes to the ViewModel and comes back through rememberWordSuccess. The row is
        // found again by its word when that arrives.
        adapter.setOnRememberClickListener { position ->
            val wordBean = adapter.getItem(position) as WordBean
            // A second tap on the same position replaces the older entry, so a success for that
            // position resolves to the word tapped last.
            pendingRemember.removeAll { it.first == position }
            pendingRemember.add(position to wordBean)
            mViewModel.rememberWord(position, wordBean)
            WordAppTrackUtil.click_vocabularynotebook_blank_delete(bookId, bookName, wordBean.courseware_unionid, getString(R.string.mk_word_bank))
        }

        // The word's courseware URL is sent both as the custom config JSON and as the works extra.
        // Its book, chapter and courseware union ids become the level, lecture/chapter and
        // resource ids.
        adapter.setOnItemClickListener { position ->
            val wordBean = adapter.getItem(position) as WordBean

            //开始打开课件
            ARouter.getInstance()
                .build("/mk/ClassroomActivity")
                .withString("mk_custom_config_json", wordBean?.courseware_url)
                .withString("key_my_works", wordBean?.courseware_url)
                .withString("mk_word_id", wordBean?.word_id)
                .withString("key_level_id", wordBean?.book_unionid)
                .withString("key_lecture_id", wordBean?.chapter_unionid)
                .withString("key_chapter_id", wordBean?.chapter_unionid)
                .withString("key_resource_id", wordBean?.courseware_unionid)
                .withString("cocos_view_mode", "vertical")
                .withBoolean("key_is_show_tab", false)
                .withString("key_from", "word_app")
                .withInt("mk_page_type", PageType.WORD_APP)
                .navigation()

            WordAppTrackUtil.click_vocabularynotebook_blank_blank(bookId, bookName, wordBean?.courseware_unionid, getString(R.string.mk_word_bank))
        }

        mBinding.multipleStatusView.showLoading()
        // Tapping the status view, for example after an error, reloads the list.
        mBinding.multipleStatusView.setOnViewClickListener {
            loadData()
        }

        registerObserve()
        loadData()
    }

    private fun loadData(){
        // Each load, including a retry, asks only for the book's UN_REMEMBER words.
        mViewModel.getWordList(bookId, LearnStatus.UN_REMEMBER)

    }

    private fun registerObserve(){
        // The page-view event fires for every delivered list, including an empty one, because it
        // runs before the empty check.
        mViewModel.wordAppListData.observe(this) {
            WordAppTrackUtil.pv_vocabularynotebook_blank_blank(bookId, bookName)
            if (it.list.isEmpty()) {
                showEmpty()
                return@observe
            }
            mBinding.multipleStatusView.showContent()
            adapter.setList(it.list)
            adapter.notifyDataSetChanged()
        }

        mViewModel.wordAppListErrorData.observe(this) {
            mBinding.multipleStatusView.showError()
            BookLogger.e(TAG, "error: " + it)
        }

        mViewModel.rememberWordSuccess.observe(this) { position ->
            val list = adapter.getList<Any?>()
            // A position with no pending entry, such as one already handled, is ignored.
            val pending = pendingRemember.firstOrNull { it.first == position } ?: return@observe
            pendingRemember.remove(pending)
            // The row is matched by reference, not by position. If row 1 was removed earlier, a
            // word clicked at position 3 now sits at index 2; the success still reports 3, but
            // indexOfFirst finds it at 2. After a reload replaces the list, the bean is absent and
            // nothing is removed.
            val index = list.indexOfFirst { it === pending.second }
            if (index < 0) return@observe
            // Removing from the adapter's own list and notifying only that index leaves the other
            // rows untouched.
            list.removeAt(index)
            adapter.notifyItemRemoved(index)

            // Removing the last remaining word switches to the same empty layout that an empty
            // load shows.
            if (list.isEmpty()) {
                showEmpty()
            }
        }
    }

    private fun showEmpty() {
        // The empty layout fills the status view in both width and height.
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        mBinding.multipleStatusView.showEmpty(R.layout.activity_word_bank_empty, layoutParams)
    }

}
