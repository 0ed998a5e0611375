/*
 * Screen for searching the chapters of one RAZ book. The intent supplies a book id and a JSON copy
 * of the book. A search sends the trimmed query with the book id to the view model, and shows the
 * loading state while it waits. The two LiveData observers then fill the four-column grid or show
 * a toast. Each result first gets its difficulty text from the book's difficulty list. The
 * observers read bookId and bookBean, which onPrepareIntent fills from the intent.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.utils.EditTextUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.RazChapterSearchListActivityBinding
import com.garrora.publish.monkeybook.raz.chapterlist.adapter.RazChapterSearchAdapter
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazLevelChaptersBean
import com.garrora.publish.monkeybook.raz.chapterlist.vm.RazChapterSearchListVM
import com.garrora.publish.monkeybook.raz.detail.activity.RazChapterDetailActivity
import com.garrora.publish.monkeybook.track.RazTrackUtil

class RazChapterSearchListActivity : BaseVmActivity<RazChapterSearchListActivityBinding, RazChapterSearchListVM>(),
    View.OnClickListener, View.OnKeyListener, TextWatcher {

    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【RAZ】"
        private const val M_TAG = A_TAG + " " + B_TAG

        private const val KEY_LEVEL_ID = "key_level_id"
        private const val BOOK_JSON = "book_json"

        /**
         * bookJson must be a JSON form of RazBookBean, because onPrepareIntent parses it with
         * Gson; unionId is stored under KEY_LEVEL_ID and read back as bookId.
         */
        fun start(context: Context, unionId: String, bookJson: String) {
            val intent = Intent(context, RazChapterSearchListActivity::class.java)
            intent.putExtra(KEY_LEVEL_ID,unionId)
            intent.putExtra(BOOK_JSON,bookJson)
            context.startActivity(intent)
        }
    }

    /**
     * Sent with every search and every tracking event; stays empty when the intent has no id
     * extra.
     */
    private var bookId: String = ""

    /**
     * Copied from the edit text on every change, without trimming, so tracking reports the text
     * shown now, which may differ from the trimmed query that was sent.
     */
    private var textSearch: String = ""

    private var bookBean: RazBookBean? = null

    /**
     * Holds the latest search result, so the click handler and tracking can read its column_title.
     */
    private var chaptersBean: RazLevelChaptersBean? = null

    override fun getViewBinding(): RazChapterSearchListActivityBinding {
        return RazChapterSearchListActivityBinding.inflate(layoutInflater)
    }

    override fun onPrepareIntent(intent: Intent) {
        bookId = intent.getStringExtra(KEY_LEVEL_ID) ?: ""
        val jsonString = intent.getStringExtra(BOOK_JSON) ?: ""
        bookBean = GsonUtil.getInstance().fromJson(jsonString,RazBookBean::class.java)
    }

    override fun initData() {
        hideSystemUI() // 隐藏虚拟按键
        // Focuses the search field and opens the keyboard 200 ms after setup instead of at once.
        ThreadUtils.runOnUiThreadDelayed({ openKeyboard() }, 200)
        registerObserver()
        mBinding.clContent.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivSearchClose.setOnClickListener(this)
        mBinding.ivSearch.setOnClickListener(this)
        mBinding.searchEdit.setOnClickListener(this)
        mBinding.searchEdit.setOnKeyListener(this)
        mBinding.searchEdit.addTextChangedListener(this)
    }

    private fun registerObserver() {
        // For each chapter, scans the whole difficulty list; for example, a chapter with difficult
        // equal to a difficulty_id of 2 gets that entry's difficulty_name, and with no match
        // difficult_text is left as it was.
        mViewModel.chaptersSucceedLivedata.observe(this) { bean ->
            chaptersBean = bean
            // Fill in each chapter's difficulty name from the book's difficulty list
            bean.column_list?.forEach { chapter ->
                bookBean?.difficulty_list?.forEach { difficulty ->
                    if (difficulty.difficulty_id == chapter.difficult) {
                        chapter.difficult_text = difficulty.difficulty_name
                    }
                }
            }
            bean.column_list?.let {
               mBinding.viewStatus.showContent()
                mBinding.gpEmpty.visibility = View.GONE
                // The grid and adapter are built on the first result only; later searches swap in
                // the new list through setNewData.
                if (mBinding.rlvChapter.adapter == null) {
                    mBinding.rlvChapter.layoutManager = GridLayoutManager(
                        this@RazChapterSearchListActivity,
                        4,
                        GridLayoutManager.VERTICAL,
                        false
                    )
                    mBinding.rlvChapter.adapter = RazChapterSearchAdapter(it)
                } else {
                    (mBinding.rlvChapter.adapter as? RazChapterSearchAdapter)?.setNewData(it)
                }
                // The listener is set after every result and captures this result's list, so
                // position indexes the list now on screen.
                if (mBinding.rlvChapter.adapter is RazChapterSearchAdapter) {
                    (mBinding.rlvChapter.adapter as RazChapterSearchAdapter?)?.setOnItemClickListener { _, _, position ->
                        val detailId = it[position].unionid
                        RazChapterDetailActivity.start(this@RazChapterSearchListActivity,bookId,detailId,bookBean?.learn_mode)
                        RazTrackUtil.detailClickRazsearchresultRecomstreamBookcard(bookId,chaptersBean?.column_title ?: "",textSearch,detailId,it[position].column_title)
                    }
                }

                // An empty list keeps the content view but shows the empty group on top of the
                // grid.
                if (it.size == 0) {
                    mBinding.gpEmpty.visibility = View.VISIBLE
                }
                // Joins the titles for tracking, for example A, B, C becomes "A;B;C." and an empty
                // list gives an empty string.
                val builder = StringBuilder()
                for (index in 0 until it.size) {
                    builder.append(it[index].column_title)
                    if (index < it.size - 1) {
                        builder.append(";")
                    } else {
                        builder.append(".")
                    }
                }
                RazTrackUtil.detailPvRazsearchresultBlank(bookId,chaptersBean?.column_title ?: "",builder.toString(),textSearch)
            } ?: kotlin.run {
                mBinding.viewStatus.showContent()
                mBinding.gpEmpty.visibility = View.VISIBLE
            }
        }
        // Leaves the loading state and keeps whatever results were shown before.
        mViewModel.chaptersFailureLivedata.observe(this) {
            mBinding.viewStatus.showContent()
            ToastUtils.show("搜索失败")
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                closeKeyboard()
                finish()
            }
            R.id.search_edit -> {
                openKeyboard()
            }
            R.id.iv_search_close -> {
                // Clearing the text fires onTextChanged, which hides this close button again.
                mBinding.searchEdit.text.clear()
            }
            R.id.iv_search -> {
                getSearchResult()
            }
            R.id.cl_content -> {
                closeKeyboard()
            }
        }
    }

    private fun openKeyboard() {
        with(mBinding) {
            searchEdit.requestFocus()
            EditTextUtils.openKeyboard(searchEdit)
        }
    }

    private fun closeKeyboard() {
        with(mBinding) {
            searchEdit.clearFocus()
            EditTextUtils.closeKeyboard(searchEdit)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the system bars again each time the screen resumes, and whenever the window
        // regains focus below.
        hideSystemUI() // 隐藏虚拟按键
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key-up of Enter starts a search, so one press searches once; returning true
        // consumes it, and all other keys fall through to default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event?.action == KeyEvent.ACTION_UP)) {
            getSearchResult()
            return true
        }
        return false
    }

    private fun getSearchResult() {
        // The query is trimmed, so input made only of spaces counts as empty and shows the toast
        // instead of searching.
        val editText = mBinding.searchEdit.text.toString().trim()
        if (!TextUtils.isEmpty(editText)) {
            mBinding.viewStatus.showLoading()
            mViewModel.getRazSearchBookInfo(editText,bookId)
            closeKeyboard()
        } else {
            ToastUtils.show("搜索内容不能未空")
        }
    }


    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textSearch = s.toString()
        // The close button is shown only while the field holds any text, including spaces.
        if (textSearch.isNotEmpty()) {
            mBinding.ivSearchClose.visibility = View.VISIBLE
        } else {
            mBinding.ivSearchClose.visibility = View.GONE
        }
    }
}
