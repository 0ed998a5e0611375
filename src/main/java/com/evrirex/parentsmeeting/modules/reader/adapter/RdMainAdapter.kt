/*
 * Drives the multi-type home list. Each RdMainItem's itemType selects a layout registered in init,
 * and convert casts the row's root view to the matching card and hands it the item. Card callbacks
 * and member-status results go to a single OnEvent listener set through setOnEvent. Binding a 706
 * row with non-null data caches the MemberBannerEntity, which adapterExtraData exposes; until then
 * it stays null.
 */
package com.evrirex.parentsmeeting.modules.reader.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrirex.common.widget.member.MemberBannerView
import com.evrirex.common.widget.member.entity.MemberBannerEntity
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.reader.R
import com.evrirex.parentsmeeting.modules.reader.bean.RdMainItem
import com.evrirex.parentsmeeting.modules.reader.bean.RdShare
import com.evrirex.parentsmeeting.modules.reader.utils.RdUtils
import com.evrirex.parentsmeeting.modules.reader.weight.RdBannerCard
import com.evrirex.parentsmeeting.modules.reader.weight.RdBookRecomdCard
import com.evrirex.parentsmeeting.modules.reader.weight.RdBookShelfCard
import com.evrirex.parentsmeeting.modules.reader.weight.RdCourseRecomdCard
import com.evrirex.parentsmeeting.modules.reader.weight.RdFreeReadCard

/**
 * describe：首页 adapter
 */

class RdMainAdapter(data: List<RdMainItem>?) :
    BaseMultiItemQuickAdapter<RdMainItem, BaseViewHolder>(data) {
    // 会员信息
    private var memberInfo: MemberBannerEntity? = null
    /**
     * Every forward uses ?., so events raised while no listener is set are dropped.
     */
    private var onEvent: OnEvent? = null
    // adapter extra data
    private val extraData = AdapterExtraData(null)

    /**
     * These keys must match RdMainItem.itemType and the branches in convert, and each layout's
     * root view must be the class cast in that branch.
     */
    init {
        addItemType(701, R.layout.rd_itemtype_free)
        addItemType(702, R.layout.rd_itemtype_banner)
        addItemType(703, R.layout.rd_itemtype_bookshelf)
        addItemType(704, R.layout.rd_itemtype_recomd_book)
        addItemType(705, R.layout.rd_itemtype_recomd_course)
        addItemType(706, R.layout.rd_itemtype_member)
    }

    /**
     * A null item or an unregistered type matches no branch, so the row is left as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: RdMainItem?) {
        when (item?.itemType) {
            701 -> {
                val cardFree = helper.itemView as RdFreeReadCard
                // Each bind installs a fresh listener that reads onEvent when it is invoked. A
                // listener set later through setOnEvent still receives these events.
                cardFree.setOnEvent(object : RdFreeReadCard.OnEvent {
                    override fun onInviteList() {
                        onEvent?.onInviteList()
                    }

                    override fun onInviteClick(rdShare: RdShare) {
                        onEvent?.onInviteClick(rdShare)
                    }

                    override fun onNotifyFirstAward(firstAward: Boolean) {
                        onEvent?.onNotifyFirstAward(firstAward)
                    }
                })
                cardFree.loadData(item)
            }
            702 -> {
                val bannerCard = helper.itemView as RdBannerCard
                bannerCard.loadData(item)
                // Every type except 701 gets 12dp left and right margins; 701 keeps the margins
                // from its layout.
                addSideMargins(helper.itemView)
            }
            703 -> {
                val bookShelfCard = helper.itemView as RdBookShelfCard
                bookShelfCard.loadData(item)
                addSideMargins(helper.itemView)
            }
            704 -> {
                val recomedBook = helper.itemView as RdBookRecomdCard
                recomedBook.loadData(item)
                addSideMargins(helper.itemView)
            }
            705 -> {
                val recomedCourse = helper.itemView as RdCourseRecomdCard
                recomedCourse.loadData(item)
                addSideMargins(helper.itemView)
            }
            706 -> {
                val memberBannerView = helper.itemView as MemberBannerView
                // A null result skips caching, notifying and the visibility change, so the view
                // keeps its state from its previous bind; only the margins are still applied.
                val memberData = RdUtils.getMemberData(item)
                if (memberData != null) {
                    this.memberInfo = memberData
                    onEvent?.onNotifyMemberStatus(memberData)
                    // Any value other than 1 collapses the row.
                    if (memberData.isShow == 1) {
                        // A row hidden on an earlier bind has zero size, so the layout's size is restored.
                        val lp = memberBannerView.layoutParams
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        memberBannerView.layoutParams = lp
                        memberBannerView.visibility = View.VISIBLE
                        memberBannerView.bindMemberBannerData(memberData)
                    } else {
                        // 不显示，宽高定为0
                        val lp = memberBannerView.layoutParams
                        lp.width = 0
                        lp.height = 0
                        memberBannerView.layoutParams = lp
                        memberBannerView.visibility = View.GONE
                    }
                    // 会员过期
                    if (memberData.membershipStatus == 2) {
                        onEvent?.onNotifyExpireAward(true)
                    } else {
                        onEvent?.onNotifyExpireAward(false)
                    }
                }
                addSideMargins(helper.itemView)
            }
        }
    }

    /**
     * Keeps the top and bottom margins and sets left and right to 12dp in pixels. The row's
     * layoutParams must be MarginLayoutParams, which RecyclerView.LayoutParams is, or the cast
     * throws.
     */
    private fun addSideMargins(view: View) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(
            XesDensityUtils.dp2px(12f),
            lp.topMargin,
            XesDensityUtils.dp2px(12f),
            lp.bottomMargin
        )
        view.layoutParams = lp
    }

    /**
     * Copies the cached memberInfo into the one shared AdapterExtraData on each read. Callers get
     * the same instance every time, holding the latest member data bound.
     */
    val adapterExtraData: AdapterExtraData get() {
        this.extraData.memberInfo = this.memberInfo
        return this.extraData
    }

    fun setOnEvent(onEvent: OnEvent) {
        this.onEvent = onEvent
    }

    fun onDestroy() {
    }


    /**
     * onNotifyMemberStatus and onNotifyExpireAward fire on every bind of a 706 row with non-null
     * data, so they repeat as that row is rebound. The other three are relayed from
     * RdFreeReadCard.
     */
    interface OnEvent {
        /**
         * 邀请列表入口点击
         */
        fun onInviteList()

        /**
         * 邀请入口点击
         */
        fun onInviteClick(rdShare: RdShare)

        /**
         * 更新会员信息
         */
        fun onNotifyMemberStatus(memberInfo: MemberBannerEntity)

        /**
         * 会员过期
         */
        fun onNotifyExpireAward(expireAward: Boolean)

        /**
         * 首次奖励
         */
        fun onNotifyFirstAward(firstAward: Boolean)
    }
}
