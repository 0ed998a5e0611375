/*
 * Shows a refund-failure notice as a FrameLayout overlay. It inflates its layout into itself and
 * fills the title and content from the constructor strings. Its confirm button runs the caller's
 * callback and then hides the overlay. The init order matters, because event and data setup use
 * the views that initView looks up.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener
import com.evrirex.parentsmeeting.modules.xesmall.R

/**
 * 退款失败提示框
 */
class RefundFailedTips(var mContext: Context, var str: String, private var tip: String?, private val guideClick: ClickBack) : FrameLayout(mContext) {

    private var title: TextView? = null
    private var tipTv: TextView? = null
    private var btn: TextView? = null
    private var mRootView: View? = null

    /**
     * The view fields are declared above this block, so their null initializers run first. If they
     * were declared below it, they would reset the views found here back to null.
     */
    init {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_refund_failed_dialog, this, true)
        btn = mRootView?.findViewById<TextView?>(R.id.tv_refund_failed_confirm)
        title = mRootView?.findViewById<TextView?>(R.id.tv_refund_failed_title)
        tipTv = mRootView?.findViewById<TextView?>(R.id.tv_refund_failed_content)
    }

    private fun initEvent() {
        btn?.setOnClickListener(object : OnUnDoubleClickListener() {
            override fun onUnDoubleClick(view: View?) {
                guideClick.click()
                visibility = View.GONE
            }

        })
        // 拦截点击，避免穿透到下层视图
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
    }

    private fun initData() {
        title?.text = str
        tipTv?.text = tip

    }

    interface ClickBack {
        fun click()
    }
}
