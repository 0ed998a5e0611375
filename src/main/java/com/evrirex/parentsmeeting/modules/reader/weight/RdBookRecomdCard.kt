package com.evrirex.parentsmeeting.modules.reader.weight

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.evrirex.common.business.JumpBll
import com.evrirex.common.util.GsonUtils
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.adapter.RdHomeBookAdapter
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp704
import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils

/**
 * 书单推荐模块 (704): the section title from headerMsg and the recommended books in a list.
 * A book opens its jump link; the title opens the section's link.
 */
class RdBookRecomdCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRdCard<RdMainItem> {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val tvSubTitle by lazy { findViewById<TextView>(R.id.tvSubTitle) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val bookAdapter = RdHomeBookAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.rd_item_recomd_book_area, this, true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = bookAdapter
        bookAdapter.setOnItemClickListener { _, _, position ->
            val item = bookAdapter.getItem(position) ?: return@setOnItemClickListener
            startJump(item.jumpMsg?.jumpUrl)
            RdTrackUtils.trackBookCardClick(item.clickId, item.click)
        }
    }

    override fun loadData(data: RdMainItem) {
        val header = data.headerMsg
        tvTitle.text = header?.title
        tvSubTitle.text = header?.subTitle
        tvTitle.setOnClickListener { startJump(header?.jumpMsg?.jumpUrl) }
        val books = GsonUtils.fromJson<List<RdHomeTemp704>>(
            GsonUtils.toJson(data.itemList),
            object : TypeToken<List<RdHomeTemp704>>() {}.type
        )
        bookAdapter.setNewData(books)
    }

    private fun startJump(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            JumpBll.getInstance(context).startMoudle(Uri.parse(url))
        }
    }
}
