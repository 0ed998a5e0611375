/*
 * Footer row at the end of the plan list, inflated through create and bound through bindData. It
 * shows a deletion notice from the list entity when one applies, and otherwise shows a fixed
 * closing line.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evrirex.common.base.XesBaseActivity
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemPlanListV3NoMoreViewBinding
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.data.StudyCenterPlanListV3

/**
 * @Description 封底
 */
public class PlanFooterViewHolder(itemView: View, private val mActivity: XesBaseActivity) :
    BaseViewHolderV3(itemView) {
    private val binding: ItemPlanListV3NoMoreViewBinding
    companion object {
        private const val DEFAULT_FOOTER_TEXT = "\ufe63 我有止境，学无止境哦 \ufe63"
        fun create(parent: ViewGroup, activity: XesBaseActivity): PlanFooterViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_plan_list_v3_no_more_view, parent, false)
            return PlanFooterViewHolder(view, activity)
        }
    }
    init {
        // The !! throws if the inflated layout is not a data-binding layout.
        binding = DataBindingUtil.bind<ItemPlanListV3NoMoreViewBinding>(itemView)!!
    }

    fun bindData(studyCenterPlanListEntity: StudyCenterPlanListV3?) {
        // The custom text is used only when the entity is non-null, isDel is exactly true and
        // delTips is non-empty. A null entity, an isDel that is false or null, or an empty delTips
        // all fall back to the default text.
        val text = if (studyCenterPlanListEntity != null && studyCenterPlanListEntity.isDel == true
            && !TextUtils.isEmpty(studyCenterPlanListEntity.delTips)) {
                "\ufe63 ${studyCenterPlanListEntity.delTips} \ufe63"
        } else DEFAULT_FOOTER_TEXT
        binding.tvStudyCenterNoMore.text = text
    }
}
