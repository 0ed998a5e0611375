/*
 * Binds unit child entries to pill-shaped rows whose text and background colors come from an
 * optional node color config. Each row gets a new GradientDrawable with 22dp corners. A selected
 * row is filled with the configured select color, and other rows are transparent. A progress line
 * shows finished children out of total children and is hidden when the total is zero.
 */
package com.garrora.publish.monkeybook.mobiaids.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.monkeybook.utils.toColor

class MobiAidsUnitAdapter(
    data: MutableList<MkDetailUnitBean.ChapterInfo.Child>?,
    private val nodeColorConf: MkDetailUnitBean.NodeColor?
) : BaseQuickAdapter<MkDetailUnitBean.ChapterInfo.Child, BaseViewHolder>(
    R.layout.mk_mobiaids_detail_unit_item,
    data,
) {

    /**
     * Falls back to default when colorStr cannot be parsed, so a malformed config color gives the
     * default instead of throwing. The default string itself must parse.
     */
    private fun toColor(colorStr: String, default: String): Int {
        try {
            return Color.parseColor(colorStr)
        } catch (e: Exception) {
            return Color.parseColor(default)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MkDetailUnitBean.ChapterInfo.Child?) {
        if (item == null) {
            return
        }
        val layout = helper.getView<ConstraintLayout>(R.id.unit_bg)
        val name = helper.getView<TextView>(R.id.tv_name)
        val count = helper.getView<TextView>(R.id.tv_count)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE;
        //圆角
        gradientDrawable.cornerRadius = ScreenUtil.dip2px(22f).toFloat()

        // Text colors change only when both the config and node_text_color exist; otherwise the
        // layout's own colors remain.
        nodeColorConf?.run {
            node_text_color?.apply {
                count.setTextColor(toColor(this, "#722f1a"))
                name.setTextColor(toColor(this, "#722f1a"))
            }
        }

        nodeColorConf?.run {
            // If node_list_select_color is missing, setColor is never called and the drawable has
            // no fill. When it is present, selected rows use that color (white if it fails to
            // parse) and other rows are transparent.
            node_list_select_color?.apply {
                gradientDrawable.setColor(
                    if (item.isSelect) {
                        toColor(this, "#ffffff")
                    } else {
                        "#00000000".toColor()
                    }
                )
            }
        }
        layout.background = gradientDrawable
        //标题
        helper.setText(R.id.tv_name, item.title)
        //学习进度
        if (item.extend_info?.child_num == 0) {
            helper.getView<TextView>(R.id.tv_count).visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tv_count).visibility = View.VISIBLE
            helper.setText(
                R.id.tv_count,
                mContext.getString(
                    R.string.mk_mobiaids_unit_count,
                    item.extend_info?.child_finish_num,
                    item.extend_info?.child_num,
                )
            )
        }
    }
}
