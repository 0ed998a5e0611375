/*
 * Lists evaluation stage names and marks the chosen one through the text view's selected state.
 */
package com.garrora.publish.monkeybook.main.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean

class RAZMainItemAdapter(dataList: ArrayList<RazEvaLevelBean.ItemBean>): BaseQuickAdapter<RazEvaLevelBean.ItemBean, BaseViewHolder>(R.layout.mk_raz_evaluation_item,dataList) {


    override fun convert(helper: BaseViewHolder, item: RazEvaLevelBean.ItemBean?) {

        item?.let {

            helper.setText(R.id.stage_name,item.name)

            // Set on every bind, so a reused row never keeps the selected state of an earlier
            // item; a change to isSelect shows only after the row is bound again.
            helper.getView<AppCompatTextView>(R.id.stage_name).isSelected = item.isSelect

        }
    }


}
