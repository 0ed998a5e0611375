/*
 * Shows a search bar that cannot be typed into and reports taps to one listener. A tap on the back
 * icon becomes a back event; a tap on the search container or the text field becomes a search
 * event. The constructor inflates the layout into this view and then wires the clicks. setVipView
 * switches the back icon, hint colour and search icon between two looks and sets the alpha of the
 * inner row.
 */
package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.evrirex.parentsmeeting.modules.reader.R

/**
 * Description:静态搜索栏Layout,点击后跳转搜索
 */
class RdSearchStaticView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each child is looked up with findViewById on first use, so it can only be found after
     * initViews has inflated the layout.
     */
    private val ivBack by lazy { findViewById<ImageView>(R.id.ivBack) }

    private val clSearchRoot by lazy { findViewById<View>(R.id.clSearchRoot) }

    private val etSearch by lazy { findViewById<EditText>(R.id.etSearch) }

    private val ivSearchIcon by lazy { findViewById<ImageView>(R.id.ivSearchIcon) }


    private val llSearchRoot by lazy { findViewById<LinearLayout>(R.id.ll_search_root) }
    /**
     * Stays null until setOnItemClickListener is called, and the safe calls drop any clicks made
     * before then.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onSearchClick()
        fun onBackClick()
    }

    /**
     * The order matters because initEvent reads the lazy children, which exist only after
     * initViews has inflated the layout.
     */
    init {
        initViews()
        initEvent()
    }

    private fun initViews() {
        val rootView = LayoutInflater.from(context)
                .inflate(R.layout.rd_item_search_static_view, this, true) as LinearLayout
    }


    fun setVipView(isVip:Boolean, alpha:Float){
        // The alpha is applied in both looks, before the VIP branch is chosen.
        llSearchRoot?.alpha=alpha
        if (isVip){
            ivBack.setImageResource(R.drawable.back_28_vip)
            etSearch.setHintTextColor(resources.getColor(R.color.COLOR_FFE5C5))
            ivSearchIcon.setBackgroundResource(R.drawable.cs_nav_search_icon_vip)
        }else{
            ivBack.setImageResource(R.drawable.back_28_gray)
            etSearch.setHintTextColor(resources.getColor(R.color.COLOR_999999))
            ivSearchIcon.setBackgroundResource(R.drawable.cs_nav_search_icon)
        }
    }

    private fun initEvent() {
        ivBack.setOnClickListener {
            listener?.onBackClick()
        }
        clSearchRoot.setOnClickListener {
            listener?.onSearchClick()
        }
        etSearch.setOnClickListener {
            listener?.onSearchClick()
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
