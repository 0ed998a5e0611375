/*
 * Binds the new-user row. It shows a dismissible advert tip banner when there is text, sizes the
 * list container from the UI strategy, and fills a nested vertical RecyclerView with the entity's
 * advert list. It also sends an exposure event on each bind. Item type 4.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.item

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.common.business.UserBll
import com.evrirex.common.util.BuryUtil
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater.NewUserItemAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.NewUserEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.BaseMultiItem
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.multiadapter.MultiViewHolder
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory

class NewUserItem : BaseMultiItem() {

    override fun provideItemType(): Int {
        return 4
    }

    override fun provideLayoutId(): Int {
        return R.layout.item_v3_study_center_new_user
    }

    override fun onBindData(viewHolder: MultiViewHolder, data: Any?, position: Int) {

        // Data that is not a NewUserEntity returns before any view is looked up.
        val itemData : NewUserEntity = (data as? NewUserEntity)?: return

        val flRoot : View = viewHolder.itemView.findViewById(R.id.rl_ad_tips)
        val tvTips : TextView = viewHolder.itemView.findViewById(R.id.tv_ad_tips)
        val ivClose : View = viewHolder.itemView.findViewById(R.id.iv_close_tips)
        val rvList : RecyclerView = viewHolder.itemView.findViewById(R.id.rl_ad_list_layout)
        val topImage : ImageView = viewHolder.itemView.findViewById(R.id.iv_ad_top_icon)
        val listConstraintLayout : View = viewHolder.itemView.findViewById(R.id.cl_ad_list_layout_container)

        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the banner.
        if (TextUtils.isEmpty(itemData.advertText)) {
            flRoot.visibility = View.GONE
        } else {
            flRoot.visibility = View.VISIBLE

            tvTips.text = itemData.advertText

            // Closing only hides the banner in this view; a later bind with non-empty text shows
            // it again.
            ivClose.setOnClickListener {
                flRoot.visibility = View.GONE
            }
        }

        // If the container has no layout params yet, the width step is skipped.
        val layoutParams = listConstraintLayout.layoutParams
        layoutParams?.width = StudyCenterUIStrategyFactory.instance.newUserListWidth()


        // The adapter, layout manager and divider are set only once per view; on rebind the
        // adapter is non-null, so no second divider is added.
        if (rvList.adapter == null) {
            rvList.adapter = NewUserItemAdapter()

            rvList.layoutManager = LinearLayoutManager(viewHolder.itemView.context, RecyclerView.VERTICAL, false)

            rvList.addItemDecoration(NewUserDivider(rvList.context))
        }

        (rvList.adapter as? NewUserItemAdapter)?.also {
            // Each bind hands this entity's advertList to the reused adapter.
            it.data = itemData.advertList
        }

        // Fires on every bind, reporting the current user's stuId.
        BuryUtil.click(R.string.show_CLBMEVff, UserBll.getInstance().myUserInfoEntity.stuId)

    }

}
