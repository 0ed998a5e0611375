/*
 * Binds each invite record to one row of the invite item layout: it loads the avatar image and
 * fills in the nickname, invite time and reward text.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdInviteInfo

class FriendAdapter : BaseQuickAdapter<RdInviteInfo, BaseViewHolder>(R.layout.rd_invite_item) {

    override fun convert(helper: BaseViewHolder, item: RdInviteInfo?) {
        // A null item binds nothing.
        item?.let {
            val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
            ImageLoader.with(mContext).load(it.avatar).into(ivAvatar)
            helper.setText(R.id.tvNickName, it.nickname)
            helper.setText(R.id.tvTime, it.invite_time)
            // The reward reads as a plus sign, then the award days, then the day suffix; award_day
            // 3 gives "+3天".
            helper.setText(R.id.tvReward, "+" + it.award_day + "天")
        }
    }
}
