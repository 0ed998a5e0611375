/*
 * Binds TopFeatureBean items into the top-feature item layout by setting the icon drawable and
 * title text.
 */
package com.garrora.publish.course.adapter

import android.widget.ImageView
import android.widget.TextView

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.course.R
import com.garrora.publish.course.bean.TopFeatureBean

class MineShelfFeaturesAdapter : BaseRecycleViewAdapter(){
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.main_fragment_top_feature_item
    }

    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        // The cast is to a nullable type, so a null item skips both bindings, but an item of
        // another type throws ClassCastException.
        val bean = getItem(position) as TopFeatureBean?
        bean?.iconLink?.apply {
            viewHolder?.run{
                // this@apply is iconLink, because run rebinds this to the view holder.
                findViewById<ImageView>(R.id.iv_feature_icon)?.setImageDrawable(this@apply)
            }
        }
        bean?.titleText?.apply {
            viewHolder?.run {
                findViewById<TextView>(R.id.tv_feature_title)?.text = this@apply
            }
        }
    }
}
