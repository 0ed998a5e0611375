/*
 * Provides an editable search box that takes focus and raises the keyboard shortly after it is
 * attached. It reports search, cancel and empty input to an optional listener. The IME search
 * action trims the text and shows a toast when it is empty. Otherwise it passes the trimmed text
 * on, hides the keyboard and hides the cursor. A text watcher shows or hides the delete icon and
 * reports when the text becomes empty. Tapping the field brings the cursor back.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrirex.lib.frameutils.os.keyboard.SoftKeyBoardUtils
import com.evrirex.lib.frameutils.toast.XesToastUtils
import com.evrirex.parentsmeeting.modules.reader.R

/**
 * Description: 阅读中心 搜索输入框
 */
class RdSearchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val edtSearchView by lazy {
        findViewById<EditText>(R.id.tv_title_bar_content)
    }
    private val cancelView by lazy {
        findViewById<TextView>(R.id.tv_course_search_index_title_cancel)
    }
    private val ivDelete by lazy {
        findViewById<ImageView>(R.id.iv_course_search_index_title_delete)
    }

    /**
     * When this is null, search, cancel and empty events are ignored, but the empty-input toast
     * still appears.
     */
    var onEventListener: OnEventListener? = null

    interface OnEventListener {
        fun onSearch(searchText: String)
        fun onCancel()
        fun onInputEmpty()
    }

    init {
        initViews()
        initEvent()
    }

    private fun initViews() {
        LayoutInflater.from(context)
                .inflate(R.layout.rd_item_search, this, true) as LinearLayout
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Waits 150 ms after attachment before the focus and keyboard request, which is posted on
        // the text field.
        edtSearchView.postDelayed({
            //请求获取焦点并显示软键盘
            showSoftInput()
        }, 150)
    }

    private fun showSoftInput() {
        //请求获取焦点
        edtSearchView.isFocusable = true
        edtSearchView.isFocusableInTouchMode = true
        edtSearchView.requestFocus()
        //显示软键盘
        val imm = edtSearchView.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtSearchView, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun initEvent() {
        //点击搜索按钮
        edtSearchView.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = textView.text.toString()
                // Input made only of spaces trims to empty, so it shows the toast instead of
                // searching.
                val searchText = content.trim()
                if (TextUtils.isEmpty(searchText)) {
                    XesToastUtils.showToast("请输入关键字")
                } else {
                    onEventListener?.onSearch(searchText)
                    //隐藏键盘
                    SoftKeyBoardUtils.hideKeyboard(this)
                    edtSearchView.isCursorVisible = false
                }
                // The search action is consumed even when the input was empty; any other action
                // returns false and falls through to default handling.
                return@setOnEditorActionListener true
            }
            false
        }
        //清空搜索
        ivDelete.setOnClickListener { edtSearchView.setText("") }
        //监听文本变化
        edtSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                ivDelete.visibility = if (s.isNotEmpty()) {
                    VISIBLE
                } else {
                    GONE
                }
                // This fires on every edit that leaves the field empty, including the delete icon
                // and setSearchText with an empty string.
                if (s.isEmpty()) {
                    onEventListener?.onInputEmpty()
                }
            }
        })
        //输入框点击显示光标
        edtSearchView.setOnClickListener { edtSearchView.isCursorVisible = true }
        //取消
        cancelView.setOnClickListener {
            onEventListener?.onCancel()
        }
    }

    /**
     * 设置搜索框文字并隐藏光标
     */
    fun setSearchText(tag: String) {
        // setText runs the text watcher, so the delete icon updates and onInputEmpty fires if tag
        // is empty.
        edtSearchView.setText(tag)
        edtSearchView.isCursorVisible = false
    }
}
