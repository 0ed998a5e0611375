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
import com.evrirex.parentsmeeting.modules.reader.adapter.RdCourseAdapter
import com.evrirex.parentsmeeting.modules.reader.bean.RdHomeTemp705
import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem
import com.evrirex.parentsmeeting.modules.reader.utils.RdTrackUtils

/**
 * 课程推荐模块 (705): the section title from headerMsg and the recommended courses in a list.
 * A course opens its scheme (its jump link when it has none); the title opens the section's link.
 */
class RdCourseRecomdCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IRdCard<RdMainItem> {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val tvSubTitle by lazy { findViewById<TextView>(R.id.tvSubTitle) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val courseAdapter = RdCourseAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.rd_item_recomd_course_area, this, true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = courseAdapter
        courseAdapter.setOnItemClickListener { _, _, position ->
            val item = courseAdapter.getItem(position) ?: return@setOnItemClickListener
            val scheme = item.itemMsg?.scheme
            startJump(if (TextUtils.isEmpty(scheme)) item.jumpMsg?.jumpUrl else scheme)
            RdTrackUtils.trackCourseCardClick(item.clickId, item.click)
        }
    }

    override fun loadData(data: RdMainItem) {
        val header = data.headerMsg
        tvTitle.text = header?.title
        tvSubTitle.text = header?.subTitle
        tvTitle.setOnClickListener { startJump(header?.jumpMsg?.jumpUrl) }
        val courses = GsonUtils.fromJson<List<RdHomeTemp705>>(
            GsonUtils.toJson(data.itemList),
            object : TypeToken<List<RdHomeTemp705>>() {}.type
        )
        courseAdapter.setNewData(courses)
    }

    private fun startJump(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            JumpBll.getInstance(context).startMoudle(Uri.parse(url))
        }
    }
}
