/*
 * Shows stored search history as tappable tags, under a title and next to a clear button. All
 * three views are shown together when history exists and hidden together when it does not. Tapping
 * a tag records it again as a new search and then reports it to the listener. notifyDataChanged
 * re-reads the stored history after the host changes it.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.utils.RdSearchUtils

class RdSearchHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr){

    private val stvSearchHistory: RdSearchTagView by lazy { findViewById(R.id.stvSearchHistory) }
    private val tvSearchTitle: TextView by lazy { findViewById(R.id.tvSearchTitle) }
    private val ivSearchDelete: ImageView by lazy { findViewById(R.id.ivSearchDelete) }

    interface OnEventListener{
        fun onTagClick(tag : String)
    }

    var onEventListener: OnEventListener? = null

    init {
        initViews()
        initEvent()
        initData()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.rd_search_history_view, this, true)
    }

    private fun initEvent() {
        stvSearchHistory.setOnTagClickListener { _, tag ->
            tag as SearchTag
            // The history is written before the listener runs, so a listener that calls
            // notifyDataChanged sees the updated list.
            RdSearchUtils.addNewTag(tag.tagName)
            onEventListener?.onTagClick(tag.tagName)
            return@setOnTagClickListener
        }

        ivSearchDelete.setOnClickListener {
            // The tag list is not reset here; the stored history is cleared and the views are
            // hidden until the next notifyDataChanged.
            RdSearchUtils.clearSearchHistory()
            stvSearchHistory.visibility = GONE
            ivSearchDelete.visibility = GONE
            tvSearchTitle.visibility = GONE
        }
    }

    private fun initData() {
        // An empty history hides all three views.
        val searchHistory = RdSearchUtils.getSearchHistory().map { SearchTag(it) }
        stvSearchHistory.setTags(searchHistory)
        if (searchHistory.isNotEmpty()){
            stvSearchHistory.visibility = VISIBLE
            ivSearchDelete.visibility = VISIBLE
            tvSearchTitle.visibility = VISIBLE
        }else {
            stvSearchHistory.visibility = GONE
            ivSearchDelete.visibility = GONE
            tvSearchTitle.visibility = GONE
        }
    }

    fun notifyDataChanged() {
        initData()
    }
}
